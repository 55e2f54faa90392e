/*
 * Gates the Facebook photo picker behind a Facebook login and shows AdMob ads around it. onCreate
 * sets up one interstitial and two banners, hands lifecycle events to UiLifecycleHelper, and
 * either opens FBPhotoPickerActivity at once when the active session is open or shows the login
 * button with the read permissions from Constant. onResume and onActivityResult repeat the session
 * check so the picker opens once login completes, and mPickerShown stops onResume from opening it
 * twice. The options menu logs out by closing the session and clearing its token.
 */
package com.syvevex.toucheffect;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.facebook.AppEventsLogger;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.UiLifecycleHelper;
import com.facebook.login.FBPhotoPickerActivity;
import com.facebook.widget.LoginButton;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.InterstitialAd;
import com.ironsource.mobilcore.MobileCore;

import java.util.Arrays;

public class FacebookLogin extends Activity {
	private LoginButton mLoginButton;
	private UiLifecycleHelper mUiLifecycleHelper;
	private InterstitialAd interstitialAd;
	private com.google.android.gms.ads.AdView adView;
	private com.google.android.gms.ads.AdView adView1;
	/**
	 * Set when the picker is launched and never cleared, so onResume launches it at most once per
	 * activity instance; onActivityResult does not consult it.
	 */
	private boolean mPickerShown;
	
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.fb_login);
    	interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(Constant.adMob_fullscreen);
		interstitialAd.loadAd(new AdRequest.Builder().build());
		
		// Header and footer banners use the same ad unit but separate AdView instances, since an
		// Android view can have only one parent.
		adView = new com.google.android.gms.ads.AdView(this);
		adView.setAdSize(AdSize.BANNER);
		adView.setAdUnitId("YOUR_ADMOB_LOGIN_BANNER_ID");
		// Initiate a generic request to load it with an ad
		adView.loadAd(new AdRequest.Builder().build());

		adView1 = new com.google.android.gms.ads.AdView(this);
		adView1.setAdSize(AdSize.BANNER);
		adView1.setAdUnitId("YOUR_ADMOB_LOGIN_BANNER_ID");
		// Initiate a generic request to load it with an ad
		adView1.loadAd(new AdRequest.Builder().build());
		   
		FrameLayout headerLayout = findViewById(R.id.header_ads);
		RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		adParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		adView.setLayoutParams(adParams);
		headerLayout.addView(adView);

		FrameLayout footerLayout = findViewById(R.id.footer_ads);
		RelativeLayout.LayoutParams adParams1 = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		adParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		adView1.setLayoutParams(adParams);
		footerLayout.addView(adView1);
		// The helper gets onCreate with the saved state before the session is checked, and each
		// later lifecycle callback below is forwarded to it.
		mUiLifecycleHelper = new UiLifecycleHelper(this,
				mCallback);
		mUiLifecycleHelper.onCreate(savedInstanceState);
		mLoginButton = findViewById(R.id.button_fblogin);
		// Open FB Photo Picker...
		if (Session.getActiveSession() != null && Session.getActiveSession()
				.isOpened()) {
			showFBPhotoPicker();
		} else {
			
		// Old permissions are cleared and the read permissions from Constant.FACEBOOK_PERMS are
		// set, so the login asks for exactly those.
		mLoginButton.setVisibility(View.VISIBLE);
			mLoginButton.clearPermissions();
			mLoginButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			mLoginButton.setReadPermissions(Arrays.asList(Constant.FACEBOOK_PERMS));
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
	}

	/**
	 * Its body takes no action; opening the picker after login is left to onResume and
	 * onActivityResult.
	 */
	Session.StatusCallback mCallback = new Session.StatusCallback() {
		@Override
		public void call(Session session, SessionState state, Exception exception) {
			if (session.isOpened()) {
			}
		}
	};

	private void showFBPhotoPicker() {
		mPickerShown = true;
		final Intent intent = new Intent(this, FBPhotoPickerActivity.class);
		startActivity(intent);
	}
	
	@Override
	public void onBackPressed() {
		// Prefers the MobileCore interstitial when it reports ready, otherwise asks the AdMob
		// interstitial to show; finish then closes the login screen either way.
		if(MobileCore.isInterstitialReady())
			MobileCore.showInterstitial(this, null);
		else
			interstitialAd.show();
		finish();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Repeats the onCreate check so the picker opens when the user returns here with a session
		// that has since opened, unless already shown.
		System.out.println("onResume ...........................");
		// Open FB Photo Picker...
				if (Session.getActiveSession() != null && Session.getActiveSession()
						.isOpened()) {
					if (!mPickerShown)
						showFBPhotoPicker();
				} else {
					
				mLoginButton.setVisibility(View.VISIBLE);
					mLoginButton.clearPermissions();
					mLoginButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
					mLoginButton.setReadPermissions(Arrays.asList(Constant.FACEBOOK_PERMS));
					getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
							WindowManager.LayoutParams.FLAG_FULLSCREEN);
				}
		// Reports app activation to Facebook's event logging each time the screen resumes.
		AppEventsLogger.activateApp(this);
		if (mUiLifecycleHelper != null)
			mUiLifecycleHelper.onResume();
	}
	@Override
	protected void onPause() {
		super.onPause();
		if (mUiLifecycleHelper != null)
			mUiLifecycleHelper.onPause();
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (mUiLifecycleHelper != null)

			mUiLifecycleHelper.onDestroy();
	}
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (mUiLifecycleHelper != null)

			mUiLifecycleHelper.onSaveInstanceState(outState);
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {

		// The login flow returns here, so the result is passed to the active session first; only
		// after that can isOpened reflect the new login and open the picker.
		Session.getActiveSession().onActivityResult(this, requestCode,
				resultCode, data);
		if (Session.getActiveSession().isOpened()) {
			showFBPhotoPicker();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Group 1, id 1; onOptionsItemSelected matches on the group id.
		menu.add(1, 1, 0, "LogOut Facebook");
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getGroupId() == 1 && Session.getActiveSession() != null
				&& Session.getActiveSession().isOpened()) {
			// Clearing the token means the next visit shows the login button rather than opening
			// the picker.
			Session.getActiveSession().closeAndClearTokenInformation();
			mLoginButton.setVisibility(View.VISIBLE);
		}
		return super.onOptionsItemSelected(item);
	}

}
