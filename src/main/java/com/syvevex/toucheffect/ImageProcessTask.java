/*
 * Runs all 23 Image_Process effects on one bitmap off the main thread behind a progress dialog
 * that cannot be dismissed, then draws the first effect into the given NegativeTouchView. Results
 * go into the static bitmap array, indexed by effect number, so other code can read them after the
 * task finishes.
 */
package com.syvevex.toucheffect;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;

public class ImageProcessTask extends AsyncTask<Bitmap, Bitmap, Integer> {

	Image_Process image_Process;
	/**
	 * Shared across instances; slot i holds effect i, and a new run overwrites the previous slots.
	 */
	public static Bitmap[] bitmap = new Bitmap[23];
	ProgressDialog progressDialog;
	Context context;
	NegativeTouchView negativeTouchView;
	
	public ImageProcessTask(Activity effectScreenActivity, NegativeTouchView negativeTouchView) {
		context = effectScreenActivity;
		this.negativeTouchView = negativeTouchView;
		image_Process = new Image_Process();
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		progressDialog = new ProgressDialog(context, 0);
		progressDialog.setCancelable(false);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setMessage("Please Wait...");
		progressDialog.show();
	}

	/**
	 * Loop counter kept as a field; it starts at 0 for each new task instance.
	 */
	int i = 0;
	@Override
	protected Integer doInBackground(Bitmap... params) {
		System.out.println("bitmap is not nulll:: "+params[0]);
			while (i < 23) {
				bitmap[i] = image_Process.getEffect(params[0], i);
				i++;
			}
			
		System.out.println("bitmalength: "+bitmap.length);
		// Returns the array length, which is 23 whatever the effects produce, so the nonzero check
		// in onPostExecute passes.
		return bitmap.length;
	}

	@Override
	protected void onPostExecute(Integer result) {
		if (result != 0) {
			progressDialog.dismiss();
			// Effect 0 is drawn at the view's current width and height.
			negativeTouchView.drawBitmapOnCanvas(bitmap[0], negativeTouchView.getWidth(), negativeTouchView.getHeight());
			negativeTouchView.invalidate();
		}
		super.onPostExecute(result);
	}
}
