/*
 * Runs ImageProcessTask on Constant.image and lets the next-effect button step the
 * NegativeTouchView through the task's shared bitmap array.
 */
package com.syvevex.toucheffect;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

/** Shows the effects of Constant.image; Next effect steps through them and wraps. */
public class EffectScreenActivity extends Activity {
	int effect = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.effect_screen);
		final NegativeTouchView view = findViewById(R.id.negative_touch_view);
		new ImageProcessTask(this, view).execute(Constant.image);
		findViewById(R.id.next_effect).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The first tap shows entry 1, and the index wraps to 0 past the array's last
				// entry.
				effect = (effect + 1) % ImageProcessTask.bitmap.length;
				// Rebuilding at the view's size also drops the strokes painted over the last
				// effect.
				view.drawBitmapOnCanvas(ImageProcessTask.bitmap[effect], view.getWidth(), view.getHeight());
				view.invalidate();
			}
		});
	}
}
