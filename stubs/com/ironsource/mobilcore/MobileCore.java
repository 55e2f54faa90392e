/*
 * isInterstitialReady is always false here, unlike MobileCore once an interstitial loads.
 */
package com.ironsource.mobilcore;

import android.app.Activity;

/** Stand-in for MobileCore (an ad service): no interstitial is ever ready. */
public class MobileCore {
	public static boolean isInterstitialReady() {
		return false;
	}

	public static void showInterstitial(Activity activity, Object callback) {
	}
}
