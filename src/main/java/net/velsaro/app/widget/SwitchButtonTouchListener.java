/*
 * Touch listener for Draw_SwitchButton that never consumes events, returning false so the view's
 * own touch handling still runs.
 */
package net.velsaro.app.widget;

import android.view.MotionEvent;
import android.view.View;

class SwitchButtonTouchListener implements View.OnTouchListener {

	final Draw_SwitchButton button;

	SwitchButtonTouchListener(Draw_SwitchButton button) {
		this.button = button;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		return false;
	}

}
