package net.velsaro.app.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A pager of zoomable pictures: while the shown picture (mCurrentView, set by its adapter) is
 * zoomed and not at an edge, drags move the picture instead of turning the page.
 */
public class GalleryViewPager extends ViewPager {
	public TouchImageView mCurrentView;

	public GalleryViewPager(Context context) {
		super(context);
	}

	public GalleryViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (mCurrentView != null && mCurrentView.saveScale > mCurrentView.minScale
				&& !mCurrentView.onLeftSide && !mCurrentView.onRightSide)
			return false;
		return super.onInterceptTouchEvent(event);
	}
}
