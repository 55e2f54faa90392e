/*
 * Draws a bitmap scaled to fit inside the view and centred, with an outlined crop frame over it
 * that a finger drags. The part under the frame can then be cut out of the full-size bitmap.
 * Drawing, dragging and cropping all take the frame from frame(), which also clamps the stored
 * corner, so the three always agree.
 */
package com.syvevex.toucheffect;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/** A picture fitted in the view under a crop frame that a finger drags, kept inside the picture. */
public class CropImage extends View {
	private Bitmap bitmap;
	/**
	 * Requested frame size in view pixels. frame() shrinks it to the picture when it is larger.
	 */
	private int frameWidth, frameHeight;
	/** The frame's top left corner in the view; NaN centres it. */
	private float frameX = Float.NaN, frameY, lastX, lastY;
	private final Paint paint = new Paint();

	public CropImage(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setStyle(Paint.Style.STROKE);
	}

	public void setDrawable(Drawable d, int w, int h) {
		bitmap = ((BitmapDrawable) d).getBitmap();
		frameWidth = w;
		frameHeight = h;
		frameX = Float.NaN;
	}

	private RectF picture() {
		// Fit-inside scale: a 400x300 bitmap in a 600x600 view gets s = 1.5 and shows 600x450 at
		// top 75.
		float s = Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
		float w = bitmap.getWidth() * s, h = bitmap.getHeight() * s;
		float l = (getWidth() - w) / 2, t = (getHeight() - h) / 2;
		return new RectF(l, t, l + w, t + h);
	}

	private RectF frame() {
		RectF p = picture();
		float w = Math.min(frameWidth, p.width()), h = Math.min(frameHeight, p.height());
		if (Float.isNaN(frameX)) {
			frameX = p.centerX() - w / 2;
			frameY = p.centerY() - h / 2;
		}
		frameX = Math.max(p.left, Math.min(frameX, p.right - w));
		frameY = Math.max(p.top, Math.min(frameY, p.bottom - h));
		return new RectF(frameX, frameY, frameX + w, frameY + h);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (bitmap != null) {
			canvas.drawBitmap(bitmap, null, picture(), null);
			canvas.drawRect(frame(), paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_MOVE) {
			// Taking frame() first resolves a NaN corner and clamps it before the move is added.
			// The new corner is clamped on the next draw. A drag needs a bitmap from setDrawable.
			RectF f = frame();
			frameX = f.left + event.getX() - lastX;
			frameY = f.top + event.getY() - lastY;
			invalidate();
		}
		lastX = event.getX();
		lastY = event.getY();
		return true;
	}

	public Bitmap getCropImage() {
		RectF p = picture(), f = frame();
		// Undoes the display scale. A frame at (300, 225) over that 600x450 picture at top 75 maps
		// to x 200, y 100 of the 400x300 bitmap.
		float s = bitmap.getWidth() / p.width();
		int x = (int) ((f.left - p.left) * s), y = (int) ((f.top - p.top) * s);
		return Bitmap.createBitmap(bitmap, x, y, Math.min(Math.round(f.width() * s), bitmap.getWidth() - x),
				Math.min(Math.round(f.height() * s), bitmap.getHeight() - y));
	}
}
