/*
 * When message 1 arrives, decides whether the LazyScrollView is at its bottom, at its top or in
 * between, and calls the matching listener method.
 */
package net.velsaro.app.widget;

import android.os.Handler;
import android.os.Message;

/**
 * 处理滚动位置检测
 * 
 */
class ScrollHandler extends Handler {
	final LazyScrollView view;

	ScrollHandler(LazyScrollView paramLazyScrollView) {
		this.view = paramLazyScrollView;
	}

	public void handleMessage(Message paramMessage) {
		super.handleMessage(paramMessage);
		switch (paramMessage.what) {
		case 1:
			// The bottom test allows 20 px of slack. For example, content 1000, height 400 and
			// scrollY 580 give 980 <= 980, which counts as the bottom.
			if (this.view.view.getMeasuredHeight() - 20 <= this.view.getScrollY()
					+ this.view.getHeight()) {
				if (this.view.onScrollListener != null)
					this.view.onScrollListener.onBottomReached();

			} else if (this.view.getScrollY() == 0) {
				if (this.view.onScrollListener != null)
					this.view.onScrollListener.onTopReached();
			} else if (this.view.onScrollListener != null)
				this.view.onScrollListener.onScrolling();

		}
	}
}
