/*
 * When a touch is released (action 1, ACTION_UP), schedules the view's scroll position check 200
 * ms later. It returns false so the touch is not consumed.
 */
package net.velsaro.app.widget;

import android.view.MotionEvent;
import android.view.View;

/**
 * 触摸监听
 * 
 */
class ScrollTouchListener implements View.OnTouchListener {
	final LazyScrollView view;
	
	ScrollTouchListener(LazyScrollView paramLazyScrollView) {
		this.view = paramLazyScrollView;
	}

	public boolean onTouch(View view, MotionEvent paramMotionEvent) {
		switch (paramMotionEvent.getAction()) {
		case 1:
			if ((this.view.view != null) && (this.view.onScrollListener != null))
				this.view.handler.sendMessageDelayed(this.view.handler
						.obtainMessage(1), 200L);
			break;
		}
		return false;
	}
}
