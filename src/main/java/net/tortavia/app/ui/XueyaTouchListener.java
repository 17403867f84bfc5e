/*
 * Returns true for every touch event, so all touches are consumed here and the attached view's own
 * touch handling is skipped.
 */
package net.tortavia.app.ui;

import android.view.MotionEvent;
import android.view.View;

class XueyaTouchListener implements View.OnTouchListener {
	final HistoryXueyaActivity activity;

	XueyaTouchListener(HistoryXueyaActivity activity) {
		this.activity = activity;
	}

	public boolean onTouch(View v, MotionEvent event) {
		return true;
	}
}
