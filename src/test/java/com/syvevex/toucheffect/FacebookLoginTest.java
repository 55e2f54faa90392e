package com.syvevex.toucheffect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MenuItem;
import android.view.View;

import com.facebook.LoginActivity;
import com.facebook.Session;
import com.facebook.login.FBPhotoPickerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class FacebookLoginTest {
	@Test
	public void logInOpensThePhotoPickerAndLogOutShowsTheButton() {
		FacebookLogin login = Steps.startLoggedOut();
		Intent request = Steps.logIn(login);
		Steps.assertStarted(LoginActivity.class, request);
		assertEquals(Arrays.asList("user_about_me", "user_photos"),
				request.getStringArrayListExtra(LoginActivity.PERMISSIONS));
		assertTrue(Session.getActiveSession().isOpened());
		Steps.assertStarted(FBPhotoPickerActivity.class, shadowOf(login).getNextStartedActivity());

		View button = login.findViewById(R.id.button_fblogin);
		button.setVisibility(View.GONE);
		RoboMenu menu = new RoboMenu();
		login.onCreateOptionsMenu(menu);
		MenuItem logOut = menu.getItem(0);
		assertEquals("LogOut Facebook", logOut.getTitle());
		login.onOptionsItemSelected(logOut);
		assertFalse(Session.getActiveSession().isOpened());
		assertEquals(View.VISIBLE, button.getVisibility());
	}
}
