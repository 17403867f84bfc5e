/*
 * Touch listener that always returns false, so the view still handles each event itself.
 */
package net.tortavia.app.ui;

import android.view.MotionEvent;
import android.view.View;

class PassThroughTouchListener implements View.OnTouchListener {
	final FriendSterNew owner;

	PassThroughTouchListener(FriendSterNew owner) {
		this.owner = owner;
	}

	public boolean onTouch(View v, MotionEvent event) {
		return false;
	}
}
