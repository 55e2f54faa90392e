/*
 * BANNER has no size here, while Google's is 320 by 50 dp.
 */
package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads (an ad service). */
public class AdSize {
	public static final AdSize BANNER = new AdSize();
}
