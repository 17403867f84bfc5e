/*
 * Runs on the Timer's thread and forwards a delayed single tap to the view's mTimerHandler;
 * ZoomTouchListener cancels the timer when a second tap arrives.
 */
package net.velsaro.app.widget;

import java.util.TimerTask;

class ClickTimerTask extends TimerTask {
	
	final TouchImageView imageView;
	
	ClickTimerTask(TouchImageView imageView)
	{
		super();
		this.imageView = imageView;
	}
	
	@Override
	public void run() {
	  imageView.mTimerHandler.sendEmptyMessage(0);
	}
}
