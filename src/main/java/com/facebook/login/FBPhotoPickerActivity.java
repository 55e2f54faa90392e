/*
 * Fetches the signed-in user's albums and their photos as JSON from Constant.FB_GRAPH_URL and
 * shows each photo's thumbnail in the grid. A tap downloads the full photo into Constant.image and
 * opens ComfirmImageActivity. Downloads and decoding run on background threads. Every view change
 * is posted with runOnUiThread, since views belong to the main thread. Any failure shows one
 * message and ends the loading.
 */
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.Session;
import com.syvevex.toucheffect.ComfirmImageActivity;
import com.syvevex.toucheffect.Constant;
import com.syvevex.toucheffect.R;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

/** Thumbnails of the photos in all the user's albums; a tap loads one into Constant.image for the crop screen. */
public class FBPhotoPickerActivity extends Activity {
	private TextView message;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fb_photo_picker);
		message = findViewById(R.id.photos_message);
		final GridLayout grid = findViewById(R.id.photos_grid);
		// Session.getActiveSession() must not be null here, or onCreate throws before any thread
		// starts.
		final String url = Uri.parse(Constant.FB_GRAPH_URL + "me").buildUpon()
				.appendQueryParameter(Constant.FB_FIELDS_PARAM, Constant.FB_PHOTO_ALBUM_FIELDS)
				.appendQueryParameter("access_token", Session.getActiveSession().getAccessToken()).toString();
		new Thread(() -> {
			try (Scanner in = new Scanner(new URL(url).openStream(), "UTF-8")) {
				// The \\A delimiter makes next() return the whole body. A missing albums key gives
				// an empty grid and no message.
				JSONObject albums = new JSONObject(in.useDelimiter("\\A").next()).optJSONObject("albums");
				JSONArray data = albums == null ? new JSONArray() : albums.getJSONArray("data");
				for (int a = 0; a < data.length(); a++) {
					JSONObject album = data.getJSONObject(a).optJSONObject("photos");
					JSONArray photos = album == null ? new JSONArray() : album.getJSONArray("data");
					for (int p = 0; p < photos.length(); p++) {
						final JSONObject photo = photos.getJSONObject(p);
						// Each thumbnail is downloaded on this thread before its view is posted,
						// so thumbnails appear one by one in album order.
						final Bitmap thumbnail = load(photo.getString("picture"));
						runOnUiThread(() -> {
							ImageView image = new ImageView(this);
							image.setImageBitmap(thumbnail);
							// A missing source gives an empty string, whose URL is malformed, so
							// open shows the failure message.
							image.setOnClickListener(v -> open(photo.optString("source")));
							grid.addView(image);
						});
					}
				}
			} catch (Exception e) {
				// Reached on network, HTTP status or JSON errors. Thumbnails already added stay in
				// the grid.
				failed();
			}
		}).start();
	}

	private void open(final String source) {
		new Thread(() -> {
			try {
				final Bitmap photo = load(source);
				runOnUiThread(() -> {
					Constant.image = photo;
					startActivity(new Intent(this, ComfirmImageActivity.class));
				});
			} catch (IOException e) {
				failed();
			}
		}).start();
	}

	private static Bitmap load(String url) throws IOException {
		try (InputStream in = new URL(url).openStream()) {
			return BitmapFactory.decodeStream(in);
		}
	}

	private void failed() {
		runOnUiThread(() -> message.setText("Could not load your photos."));
	}
}
