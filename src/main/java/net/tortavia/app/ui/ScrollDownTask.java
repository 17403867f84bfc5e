/*
 * Runnable that scrolls SubscribeActivity's scrollView to the bottom when run.
 */
package net.tortavia.app.ui;

import android.widget.ScrollView;

class ScrollDownTask implements Runnable {
	
	final SubscribeActivity activity;
	
	ScrollDownTask(SubscribeActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.scrollView.fullScroll(ScrollView.FOCUS_DOWN);
	}
}
