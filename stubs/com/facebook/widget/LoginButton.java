/*
 * A click always starts LoginActivity here, even when signed in, where the SDK's button offers to
 * log out.
 */
package com.facebook.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.widget.Button;

import com.facebook.LoginActivity;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the Facebook SDK's login button (a sign-in service): a click starts LoginActivity. */
public class LoginButton extends Button {
	private ArrayList<String> permissions = new ArrayList<String>();

	public LoginButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnClickListener(v -> ((Activity) context).startActivityForResult(new Intent(context, LoginActivity.class)
				.putStringArrayListExtra(LoginActivity.PERMISSIONS, permissions), LoginActivity.REQUEST_CODE));
	}

	public void setReadPermissions(List<String> permissions) {
		this.permissions = new ArrayList<String>(permissions);
	}

	public void clearPermissions() {
		permissions.clear();
	}
}
