/*
 * Scrolls HealthFameOnline's scroll view to the bottom; it reaches that view through the send
 * listener that posts it.
 */
package net.tortavia.app.ui;

import android.widget.ScrollView;

class OnlineScrollRunnable implements Runnable {
	final OnlineSendClickListener listener;

	OnlineScrollRunnable(OnlineSendClickListener listener) {
		this.listener = listener;
	}

	public void run() {
		listener.online.scrollView.fullScroll(ScrollView.FOCUS_DOWN);
	}
}
