/*
 * activateApp does nothing here, while the SDK's reports the app's activation to Facebook.
 */
package com.facebook;

import android.content.Context;

/** Stand-in for the Facebook SDK's app events (an analytics service): logs nothing. */
public class AppEventsLogger {
	public static void activateApp(Context context) {
	}
}
