/*
 * The hooks after onCreate do nothing here, unlike the SDK's, which track the active session.
 */
package com.facebook;

import android.app.Activity;
import android.os.Bundle;

/** Stand-in for the Facebook SDK's lifecycle helper (a sign-in service): onCreate leaves an active session, not yet open. */
public class UiLifecycleHelper {
	public UiLifecycleHelper(Activity activity, Session.StatusCallback callback) {
	}

	public void onCreate(Bundle savedInstanceState) {
		if (Session.activeSession == null)
			Session.activeSession = new Session();
	}

	public void onResume() {
	}

	public void onPause() {
	}

	public void onDestroy() {
	}

	public void onSaveInstanceState(Bundle outState) {
	}
}
