/*
 * Holds app-wide static state and settings: the image passed between activities, ad unit IDs, and
 * constants for Facebook Graph photo requests.
 */
package com.syvevex.toucheffect;

import android.graphics.Bitmap;

public class Constant {
	//Selected Picture from Gallery...
	public static final int SELECT_PHOTO = 99;
	/**
	 * Written by ComfirmImageActivity after each flip, rotate or crop, and read back by it on the
	 * next tap; it is null until something assigns it.
	 */
	public static Bitmap image = null;
	public static Bitmap RESULT_IMAGE = null;
	public static int picture_number = 0;
	public static boolean isAdShown = true;
	/**
	 * Ad unit IDs are read when ads are built: adMob_fullscreen by FacebookLogin, the two middle
	 * IDs by ComfirmImageActivity.
	 */
	public static String adMob_fullscreen="YOUR_ADMOB_FULLSCREEN_ID";
	public static String Negative_Touch_MainScreen_Banner = "YOUR_ADMOB_MAINSCREEN_BANNER_ID";
	public static String adMob_middle_banner="YOUR_ADMOB_MIDDLE_BANNER_ID";
	public static String adMob_middle_fullscreen = "YOUR_ADMOB_MIDDLE_FULLSCREEN_ID";
	// Facebook Graph API base address...
	public static String FB_GRAPH_URL = "https://graph.facebook.com/";
	
	// Facebook Permissions...
	public static final String FACEBOOK_PERMS[] = 
		{"user_about_me", "user_photos"};
	// Facebook Photo Fields...
	public static final String FB_PHOTO_ALBUM_FIELDS = 
			"albums.fields(id,name,photos.fields(id,icon,picture,source,name,height,width),count,cover_photo)";
	// Facebook parameter...
	public static final String FB_FIELDS_PARAM = "fields";
}
