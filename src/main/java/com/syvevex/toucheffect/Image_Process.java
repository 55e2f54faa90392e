/*
 * Builds a ColorMatrix for the effect index and draws the source through it onto a new ARGB_8888
 * bitmap of the same size, leaving the source unchanged.
 */
package com.syvevex.toucheffect;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

/** The 23 colour effects: 0 negative, 1 grey, 2 sepia, 3 to 7 channel swaps, then turns about a colour axis. */
public class Image_Process {
	/** For each swap, the channel that red, green and blue take. */
	private static final int[][] SWAPS = { { 1, 2, 0 }, { 2, 0, 1 }, { 0, 2, 1 }, { 2, 1, 0 }, { 1, 0, 2 } };

	public Bitmap getEffect(Bitmap src, int i) {
		ColorMatrix m = new ColorMatrix();
		if (i == 0) {
			// Each channel becomes 255 minus itself and alpha is kept, so red 0xC0 turns 0x3F.
			m.set(new float[] { -1, 0, 0, 0, 255, 0, -1, 0, 0, 255, 0, 0, -1, 0, 255, 0, 0, 0, 1, 0 });
		} else if (i < 3) {
			m.setSaturation(0);
			if (i == 2)
				m.postConcat(new ColorMatrix(new float[] { 1, 0, 0, 0, 40, 0, 1, 0, 0, 20, 0, 0, .8f, 0, 0, 0, 0, 0, 1, 0 }));
		} else if (i < 8) {
			float[] a = new float[20];
			for (int c = 0; c < 3; c++)
				a[c * 5 + SWAPS[i - 3][c]] = 1;
			a[18] = 1;
			m.set(a);
		} else {
			// Indices 8 to 22 cycle the axis i % 3 while the angle grows by 22 degrees a step, so
			// i = 8 turns 22 degrees about blue.
			m.setRotate(i % 3, (i - 7) * 22);
		}
		Bitmap out = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
		Paint paint = new Paint();
		paint.setColorFilter(new ColorMatrixColorFilter(m));
		new Canvas(out).drawBitmap(src, 0, 0, paint);
		return out;
	}
}
