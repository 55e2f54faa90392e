package com.syvevex.toucheffect;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

/**
 * Builds the effects of Constant.image with ImageProcessTask and shows the first. Next effect steps
 * through them, wrapping after the last.
 */
public class EffectScreenActivity extends Activity {
	int effect = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.effect_screen);
		final NegativeTouchView view = (NegativeTouchView) findViewById(R.id.negative_touch_view);
		new ImageProcessTask(this, view).execute(Constant.image);
		findViewById(R.id.next_effect).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				effect = (effect + 1) % ImageProcessTask.bitmap.length;
				view.drawBitmapOnCanvas(ImageProcessTask.bitmap[effect], view.getWidth(), view.getHeight());
				view.invalidate();
			}
		});
	}
}
