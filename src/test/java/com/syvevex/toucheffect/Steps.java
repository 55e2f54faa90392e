package com.syvevex.toucheffect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.facebook.LoginActivity;
import com.facebook.Session;

import org.robolectric.Robolectric;

import java.util.concurrent.Callable;

/** Steps that more than one test takes through the app. */
class Steps {
	/** Starts the app as it starts, logged out. */
	static FacebookLogin startLoggedOut() {
		if (Session.getActiveSession() != null)
			Session.getActiveSession().closeAndClearTokenInformation();
		return Robolectric.setupActivity(FacebookLogin.class);
	}

	/** Logs in with the login button and the stand-in login screen; returns the login request. */
	static Intent logIn(FacebookLogin login) {
		login.findViewById(R.id.button_fblogin).performClick();
		Intent request = shadowOf(login).peekNextStartedActivityForResult().intent;
		LoginActivity loginScreen = Robolectric.buildActivity(LoginActivity.class, request).setup().get();
		shadowOf(login).receiveResult(request, shadowOf(loginScreen).getResultCode(),
				shadowOf(loginScreen).getResultIntent());
		return request;
	}

	static void assertStarted(Class<?> screen, Intent intent) {
		assertEquals(screen.getName(), intent.getComponent().getClassName());
	}

	/** Runs the main looper until the condition holds, while background work goes on. */
	static void waitFor(Callable<Boolean> condition) throws Exception {
		for (int i = 0; i < 500; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call())
				return;
			Thread.sleep(20);
		}
		fail("timed out");
	}

	/** What the view shows. */
	static Bitmap snapshot(View view) {
		Bitmap shot = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(shot));
		return shot;
	}
}
