/*
 * Shows the shared image from Constant.image in a crop view and a preview, lets the user flip or
 * rotate it, and on done stores the cropped result back in Constant.image before opening
 * EffectScreenActivity. onCreate loads an interstitial and a banner ad, fills the crop view and
 * wires four buttons to onClick. Each transform button bakes its change into a new bitmap, redraws
 * both views, then resets the shared matrix so the next tap starts from identity. Constant.image
 * must already be set when this activity starts, since onCreate draws it straight away.
 */
package com.syvevex.toucheffect;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.InterstitialAd;

public class ComfirmImageActivity extends Activity implements OnClickListener {
	CropImage cropImage;
	private ImageView imageView;
	/**
	 * Rotation step in degrees for the rotate button; because each rotation is baked into
	 * Constant.image, this is a per-tap step rather than a running total.
	 */
	int angle=0;
	/**
	 * Reused by every transform branch, and each branch resets it after use, so transforms never
	 * pile up across taps.
	 */
	Matrix matrix = new Matrix();

	private InterstitialAd interstitialAd;
	private com.google.android.gms.ads.AdView adView;
	
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
		WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.comfirm_image);
		
    	// The interstitial starts loading here so it may be ready by the time onBackPressed checks
    	// isLoaded.
    	interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(Constant.adMob_middle_fullscreen);
		interstitialAd.loadAd(new AdRequest.Builder().build());
		
		adView = new com.google.android.gms.ads.AdView(this);
		adView.setAdUnitId(Constant.adMob_middle_banner);
		adView.setAdSize(AdSize.BANNER);
		// Initiate a generic request to load it with an ad
		adView.loadAd(new AdRequest.Builder().build());
		RelativeLayout adLayout = findViewById(R.id.comfirmrscreen_ads);
		// Create the LayoutParams for our AdView
		RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(
		        RelativeLayout.LayoutParams.MATCH_PARENT,
		        RelativeLayout.LayoutParams.WRAP_CONTENT);
		adParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		adView.setLayoutParams(adParams);
		// Add the AdView to the view hierarchy.
		adLayout.addView(adView);
		
		cropImage = findViewById(R.id.cropimage);
		imageView = findViewById(R.id.user_comfirm_image);
		
		cropImage.setDrawable(new BitmapDrawable(getResources(), Constant.image), 300, 300);
		ImageView mImageFlipH = findViewById(R.id.id_flip_H);
		mImageFlipH.setOnClickListener(this);
		ImageView mImageFlipV = findViewById(R.id.id_flip_V);
		mImageFlipV.setOnClickListener(this);
		ImageView mImageRotate = findViewById(R.id.id_rotate);
		mImageRotate.setOnClickListener(this);
		ImageView mImageDone = findViewById(R.id.id_done);
		mImageDone.setOnClickListener(this);
	}

	public static final int FLIP_VERTICAL = 1;
	public static final int FLIP_HORIZONTAL = 2;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.id_flip_H:
		{

			matrix.preScale(1.0f, -1.0f);
			// createBitmap with the matrix builds a new flipped bitmap of the same size, and
			// filter true smooths resampled pixels; the result replaces the shared image so later
			// taps and the done step work on it.
			Constant.image = Bitmap.createBitmap(Constant.image, 0, 0, Constant.image.getWidth(), Constant.image.getHeight(), matrix, true);
			imageView.setImageBitmap(Constant.image);
			// The crop view is refilled with the same arguments as in onCreate after every
			// transform, so it always shows the current bitmap.
			cropImage.setDrawable(new BitmapDrawable(getResources(), Constant.image), 300, 300);
			cropImage.invalidate();
			imageView.invalidate();
			matrix.reset();
		}
		break;
		case R.id.id_flip_V:
		{
			matrix.preScale(-1.0f, 1.0f);
			Constant.image = Bitmap.createBitmap(Constant.image, 0, 0, Constant.image.getWidth(), Constant.image.getHeight(), matrix, true);
			imageView.setImageBitmap(Constant.image);
			cropImage.setDrawable(new BitmapDrawable(getResources(), Constant.image), 300, 300);
			cropImage.invalidate();
			imageView.invalidate();
			matrix.reset();
		}
		break;
		case R.id.id_rotate:
		{
			// From 0 the step becomes 90, and from 90 or 180 it stays 90, so every tap after the
			// first turns the image a further 90 degrees.
			if (angle == 0) {
				angle =90;
			} else if (angle == 90) {
				angle =90;
			} else if (angle == 180) {
				angle =90;
			} else if (angle == 270) {
				angle = 0;
			}
			matrix.postRotate(angle);
			// A 90 degree rotation swaps the sides, so a 400x300 bitmap comes out 300x400.
			Constant.image = Bitmap.createBitmap(Constant.image, 0, 0, 
					Constant.image.getWidth(), Constant.image.getHeight(), matrix, true);
			imageView.setImageBitmap(Constant.image);
			cropImage.setDrawable(new BitmapDrawable(getResources(), Constant.image), 300, 300);
			cropImage.invalidate();
			imageView.invalidate();
			matrix.reset();
		}
		break;
		case R.id.id_done:
			// The crop view's current selection becomes the shared image handed on through the
			// static field rather than the intent; this activity is not finished and stays on the
			// back stack.
			Constant.image = cropImage.getCropImage();
			Intent i = new Intent(ComfirmImageActivity.this,
					EffectScreenActivity.class);
			startActivity(i);
			break;
		}
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// The interstitial is shown only if its load has finished; otherwise the activity just
		// closes.
		if(interstitialAd.isLoaded()){
			interstitialAd.show();
		}
			finish();
	}
}
