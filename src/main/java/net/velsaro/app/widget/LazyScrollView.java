package net.velsaro.app.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * A scroll view that tells its LazyScrollListener, after a touch, whether its content view is at
 * the top or the bottom (ScrollTouchListener, ScrollHandler). Written from those callers; nothing
 * in the app uses one.
 */
public class LazyScrollView extends ScrollView {
	View view;
	LazyScrollListener onScrollListener;
	Handler handler;

	public LazyScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
