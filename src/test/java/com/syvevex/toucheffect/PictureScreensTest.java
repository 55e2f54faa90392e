/*
 * Robolectric tests of the crop screen, the effect screen and Image_Process. Most use a 400x300
 * picture whose quarters have four distinct colours, so a turn, flip or crop shows in one sampled
 * pixel per quarter. Each test sets Constant.image before starting a screen, since that static
 * field is how the screens get their picture.
 */
package com.syvevex.toucheffect;

import static android.view.MotionEvent.obtain;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PictureScreensTest {
	/** Top left, top right, bottom left, bottom right. */
	static final int[] COLOURS = { 0xFFC03020, 0xFF30A050, 0xFF2040B0, 0xFFA0A040 };

	/** A 400x300 picture in four COLOURS. */
	static Bitmap quarters() {
		Bitmap picture = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
		Paint paint = new Paint();
		for (int q = 0; q < 4; q++) {
			paint.setColor(COLOURS[q]);
			// q % 2 picks the column and q / 2 the row, so q = 3 fills (200, 150) to (400, 300).
			new Canvas(picture).drawRect(q % 2 * 200, q / 2 * 150, q % 2 * 200 + 200, q / 2 * 150 + 150, paint);
		}
		return picture;
	}

	/** Checks the colours of the quarters of Constant.image, w by h, by index into COLOURS. */
	static void assertQuarters(int w, int h, int... colours) {
		for (int q = 0; q < 4; q++)
			assertEquals(COLOURS[colours[q]], Constant.image.getPixel(w / 4 + q % 2 * w / 2, h / 4 + q / 2 * h / 2));
	}

	static int pixel(View view, int x, int y) {
		Bitmap shot = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(shot));
		return shot.getPixel(x, y);
	}

	@Test
	public void rotateAndFlipsTurnThePicture() {
		Constant.image = quarters();
		ComfirmImageActivity screen = Robolectric.setupActivity(ComfirmImageActivity.class);
		screen.findViewById(R.id.id_rotate).performClick();
		// Turned clockwise: the old bottom left quarter is now top left.
		assertQuarters(300, 400, 2, 0, 3, 1);
		screen.findViewById(R.id.id_flip_H).performClick();
		// As asserted, id_flip_H swaps top and bottom, and id_flip_V, next, swaps left and right.
		assertQuarters(300, 400, 3, 1, 2, 0);
		screen.findViewById(R.id.id_flip_V).performClick();
		assertQuarters(300, 400, 1, 3, 0, 2);
	}

	@Test
	public void doneKeepsWhatLiesUnderTheDraggedFrame() {
		Bitmap picture = Constant.image = quarters();
		ComfirmImageActivity screen = Robolectric.setupActivity(ComfirmImageActivity.class);
		View crop = screen.findViewById(R.id.cropimage);
		crop.dispatchTouchEvent(obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
		// A drag far past the corner leaves the frame clamped in the bottom right of the picture.
		crop.dispatchTouchEvent(obtain(0, 0, MotionEvent.ACTION_MOVE, 900, 900, 0));
		screen.findViewById(R.id.id_done).performClick();
		int w = Constant.image.getWidth(), h = Constant.image.getHeight();
		assertTrue(w < 400);
		// So the crop must equal the bottom right w by h block of the original.
		assertTrue(Constant.image.sameAs(Bitmap.createBitmap(picture, 400 - w, 300 - h, w, h)));
		FacebookTest.assertStarted(EffectScreenActivity.class, shadowOf(screen).getNextStartedActivity());
		screen.onBackPressed();
		assertTrue(screen.isFinishing());
	}

	@Test
	public void theEffectScreenShowsTheNegativeAndAFingerBringsTheOriginalBack() throws Exception {
		Constant.image = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
		Constant.image.eraseColor(Color.RED);
		EffectScreenActivity screen = Robolectric.setupActivity(EffectScreenActivity.class);
		View view = screen.findViewById(R.id.negative_touch_view);
		// Waits for the latest dialog to close, the sign here that the effects are ready.
		FacebookTest.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
		// The negative of red is cyan, since each channel becomes 255 minus itself.
		assertEquals(Color.CYAN, pixel(view, 100, 20));
		view.dispatchTouchEvent(obtain(0, 0, MotionEvent.ACTION_DOWN, 20, 20, 0));
		view.dispatchTouchEvent(obtain(0, 0, MotionEvent.ACTION_MOVE, 200, 20, 0));
		// The stroke along y = 20 uncovers red, while (100, 200) lies outside the 40 px brush.
		assertEquals(Color.RED, pixel(view, 100, 20));
		assertEquals(Color.CYAN, pixel(view, 100, 200));
		screen.findViewById(R.id.next_effect).performClick();
		// The next effect replaces the view's bitmap, strokes included, with entry 1.
		assertEquals(ImageProcessTask.bitmap[1].getPixel(0, 0), pixel(view, 100, 20));
	}

	@Test
	public void imageProcessMakesTwentyThreeDifferentEffects() {
		Bitmap[] effects = new Bitmap[23];
		for (int i = 0; i < 23; i++) {
			effects[i] = new Image_Process().getEffect(quarters(), i);
			assertEquals(400, effects[i].getWidth());
			assertEquals(300, effects[i].getHeight());
			for (int j = 0; j < i; j++)
				assertFalse(i + " = " + j, effects[i].sameAs(effects[j]));
		}
		// The negative of 0xFFC03020, the top left quarter.
		assertEquals(0xFF3FCFDF, effects[0].getPixel(0, 0));
	}
}
