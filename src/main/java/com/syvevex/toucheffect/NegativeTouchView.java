/*
 * Shows an effect bitmap scaled to the view and lets a finger paint the original back. Strokes go
 * into that bitmap with a brush whose shader is Constant.image scaled to the same size, so each
 * stroke uncovers the original at the same spot.
 */
package com.syvevex.toucheffect;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/** An effect picture, over which a finger paints the original, Constant.image, back. */
public class NegativeTouchView extends View {
	private Bitmap bitmap;
	private Canvas canvas;
	private final Paint brush = new Paint(Paint.ANTI_ALIAS_FLAG);
	private float lastX, lastY;

	public NegativeTouchView(Context context, AttributeSet attrs) {
		super(context, attrs);
		brush.setStyle(Paint.Style.STROKE);
		brush.setStrokeWidth(40);
		brush.setStrokeCap(Paint.Cap.ROUND);
	}

	public void drawBitmapOnCanvas(Bitmap b, int w, int h) {
		// A Canvas can draw only into a mutable bitmap, hence the copy. Each call replaces it and
		// drops earlier strokes.
		bitmap = Bitmap.createScaledBitmap(b, w, h, true).copy(Bitmap.Config.ARGB_8888, true);
		canvas = new Canvas(bitmap);
		brush.setShader(new BitmapShader(Bitmap.createScaledBitmap(Constant.image, w, h, true),
				Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
	}

	@Override
	protected void onDraw(Canvas c) {
		if (bitmap != null)
			c.drawBitmap(bitmap, 0, 0, null);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Strokes need drawBitmapOnCanvas first. Each move draws from the previous event's point,
		// so ACTION_DOWN only sets the start.
		if (canvas != null && event.getAction() == MotionEvent.ACTION_MOVE) {
			canvas.drawLine(lastX, lastY, event.getX(), event.getY(), brush);
			invalidate();
		}
		lastX = event.getX();
		lastY = event.getY();
		return true;
	}
}
