/*
 * No StatusCallback is ever called here, while the SDK's session calls it on each state change.
 */
package com.facebook;

import android.app.Activity;
import android.content.Intent;

/** Stand-in for the Facebook SDK's session (a sign-in service), opened by LoginActivity's RESULT_OK. */
public class Session {
	static Session activeSession;
	private boolean opened;
	private String accessToken;

	public interface StatusCallback {
		void call(Session session, SessionState state, Exception exception);
	}

	public static Session getActiveSession() {
		return activeSession;
	}

	public boolean isOpened() {
		return opened;
	}

	public String getAccessToken() {
		return accessToken;
	}

	public boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		if (requestCode != LoginActivity.REQUEST_CODE)
			return false;
		if (resultCode == Activity.RESULT_OK) {
			accessToken = data.getStringExtra(LoginActivity.ACCESS_TOKEN);
			opened = true;
		}
		return true;
	}

	public void closeAndClearTokenInformation() {
		accessToken = null;
		opened = false;
	}
}
