/*
 * Signs in at once with a random token, while the SDK's login screen waits for the user.
 */
package com.facebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.UUID;

/** Stand-in for the Facebook SDK's login screen (a sign-in service): signs in at once with a fresh token. */
public class LoginActivity extends Activity {
	public static final int REQUEST_CODE = 64206;
	public static final String PERMISSIONS = "permissions";
	static final String ACCESS_TOKEN = "access_token";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setResult(RESULT_OK, new Intent().putExtra(ACCESS_TOKEN, UUID.randomUUID().toString()));
		finish();
	}
}
