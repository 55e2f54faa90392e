/*
 * Robolectric tests of signing in and of the photo picker. Each test starts a local HTTP server on
 * a free port and points Constant.FB_GRAPH_URL at it, so the picker's Graph request and image
 * downloads get canned responses. logIn drives LoginButton and LoginActivity to open a session.
 * The picker works on real background threads, so waitFor polls while idling the main looper to
 * run what they post.
 */
package com.syvevex.toucheffect;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.LoginActivity;
import com.facebook.Session;
import com.facebook.login.FBPhotoPickerActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;

import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class FacebookTest {
	HttpServer server;
	/**
	 * Query string of the latest /me request, recorded by serve.
	 */
	String query;
	Intent loginRequest;

	static void assertStarted(Class<?> screen, Intent intent) {
		assertEquals(screen.getName(), intent.getComponent().getClassName());
	}

	/** Runs the main looper until the condition holds. */
	static void waitFor(Callable<Boolean> condition) throws Exception {
		// Up to 500 tries 20 ms apart. Idling the main looper runs what background threads posted
		// with runOnUiThread.
		for (int i = 0; i < 500 && !condition.call(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(condition.call());
	}

	/** Starts the app logged out and logs in through the button and the stand-in login screen. */
	FacebookLogin logIn() {
		// Signs out first, since Session keeps the active session in a static field.
		if (Session.getActiveSession() != null)
			Session.getActiveSession().closeAndClearTokenInformation();
		FacebookLogin login = Robolectric.setupActivity(FacebookLogin.class);
		login.findViewById(R.id.button_fblogin).performClick();
		// This is the intent the login button started for a result. Clearing it next leaves only
		// later starts, such as the picker's, to be read.
		loginRequest = shadowOf(login).getNextStartedActivityForResult().intent;
		shadowOf(login).clearNextStartedActivities();
		LoginActivity loginScreen = Robolectric.buildActivity(LoginActivity.class, loginRequest).setup().get();
		// Hands LoginActivity's RESULT_OK and token back to FacebookLogin as the system would.
		shadowOf(login).receiveResult(loginRequest, shadowOf(loginScreen).getResultCode(), shadowOf(loginScreen).getResultIntent());
		return login;
	}

	@Test
	public void logInOpensThePhotoPickerAndLogOutShowsTheButton() {
		FacebookLogin login = logIn();
		assertEquals(Arrays.asList("user_about_me", "user_photos"), loginRequest.getStringArrayListExtra(LoginActivity.PERMISSIONS));
		assertStarted(FBPhotoPickerActivity.class, shadowOf(login).getNextStartedActivity());
		login.onResume();
		// A resume while signed in starts no second picker.
		assertNull(shadowOf(login).getNextStartedActivity());

		View button = login.findViewById(R.id.button_fblogin);
		// Hidden first, so the check after signing out shows that the menu item made it visible
		// again.
		button.setVisibility(View.GONE);
		RoboMenu menu = new RoboMenu();
		login.onCreateOptionsMenu(menu);
		login.onOptionsItemSelected(menu.getItem(0));
		assertFalse(Session.getActiveSession().isOpened());
		assertEquals(View.VISIBLE, button.getVisibility());
	}

	@Before
	public void start() throws Exception {
		// Port 0 takes a free port. The trailing slash matters because the picker appends "me".
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.start();
		Constant.FB_GRAPH_URL = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
	}

	@After
	public void stop() {
		server.stop(0);
	}

	void serve(int status, String path, byte[] body) {
		server.createContext(path, exchange -> {
			if (path.equals("/me"))
				query = exchange.getRequestURI().getQuery();
			// The body length is sent as a fixed Content-Length. With status 500 the picker's
			// openStream throws.
			exchange.sendResponseHeaders(status, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
	}

	void servePng(String path, int colour) {
		// A 1x1 PNG of one colour, so a single pixel shows which file was fetched.
		Bitmap picture = Bitmap.createBitmap(new int[] { colour }, 1, 1, Bitmap.Config.ARGB_8888);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		serve(200, path, out.toByteArray());
	}

	FBPhotoPickerActivity openPicker() {
		FacebookLogin login = logIn();
		// Launches the picker with the very intent FacebookLogin started.
		return Robolectric.buildActivity(FBPhotoPickerActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
	}

	@Test
	public void thePickerShowsThePhotosAndATapTakesOne() throws Exception {
		String photo = "{picture: '" + Constant.FB_GRAPH_URL + "t', source: '" + Constant.FB_GRAPH_URL + "s'}";
		// The first album has no photos key and is skipped, so exactly one thumbnail appears.
		// org.json accepts the unquoted keys and single quotes.
		serve(200, "/me", ("{albums: {data: [{}, {photos: {data: [" + photo + "]}}]}}").getBytes());
		servePng("/t", Color.GREEN);
		servePng("/s", Color.BLUE);
		FBPhotoPickerActivity picker = openPicker();
		ViewGroup grid = picker.findViewById(R.id.photos_grid);
		waitFor(() -> grid.getChildCount() == 1);
		assertEquals("fields=" + Constant.FB_PHOTO_ALBUM_FIELDS + "&access_token=" + Session.getActiveSession().getAccessToken(), query);
		ImageView thumbnail = (ImageView) grid.getChildAt(0);
		assertEquals(Color.GREEN, ((BitmapDrawable) thumbnail.getDrawable()).getBitmap().getPixel(0, 0));
		thumbnail.performClick();
		// Waits for the full photo's download on its own thread.
		waitFor(() -> shadowOf(picker).peekNextStartedActivity() != null);
		assertStarted(ComfirmImageActivity.class, shadowOf(picker).getNextStartedActivity());
		// Blue proves the source URL, not the picture one, filled Constant.image.
		assertEquals(Color.BLUE, Constant.image.getPixel(0, 0));
	}

	@Test
	public void thePickerSaysWhenTheRequestFails() throws Exception {
		serve(500, "/me", "{}".getBytes());
		TextView message = openPicker().findViewById(R.id.photos_message);
		waitFor(() -> message.getText().length() > 0);
	}
}
