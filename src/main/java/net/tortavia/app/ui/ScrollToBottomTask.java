/*
 * Runnable that SubscribeHandler posts after adding an image message; it scrolls the activity's
 * scrollView to the bottom so the newest entry shows.
 */
package net.tortavia.app.ui;

import android.widget.ScrollView;

class ScrollToBottomTask implements Runnable {
	
	final SubscribeHandler handler;
	
	ScrollToBottomTask(SubscribeHandler handler)
	{
		this.handler = handler;
	}

	@Override
	public void run() {
		handler.activity.scrollView.fullScroll(ScrollView.FOCUS_DOWN);		
	}
}
