/*
 * Builds a scrolling row of page titles from a ViewPager's adapter and draws an indicator bar
 * under the current tab. setViewPager needs a pager that already has an adapter: it installs
 * TabStrip2PageChangeListener, rebuilds one equal-width TextView per page and schedules the first
 * scroll after layout. onDraw reads currentPosition and currentPositionOffset to slide the
 * indicator between two neighbouring tabs. The setters store colours, heights or text style and
 * then redraw or restyle.
 */
package net.velsaro.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of page titles over a ViewPager: a tap opens the page, and a line under the titles follows
 * the pager as it scrolls.
 */
public class PagerSlidingTabStrip2 extends HorizontalScrollView {
	LinearLayout tabsContainer;
	ViewPager pager;
	ViewPager.OnPageChangeListener delegatePageListener;
	/**
	 * Index of the tab the indicator starts from; the offset is the fraction of the way toward the
	 * next tab.
	 */
	int currentPosition = 0;
	float currentPositionOffset = 0f;
	private final Paint paint = new Paint();
	private int indicatorColor = 0xff3f9fe0;
	private int underlineColor = 0x1a000000;
	private int dividerColor = 0x1a000000;
	/**
	 * Heights are in pixels.
	 */
	private int indicatorHeight = 8;
	private int underlineHeight = 2;
	private int textColor = 0xff666666;
	private int textSize = 24;

	public PagerSlidingTabStrip2(Context context) {
		this(context, null);
	}

	public PagerSlidingTabStrip2(Context context, AttributeSet attrs) {
		super(context, attrs);
		setFillViewport(true);
		// A ViewGroup skips onDraw unless this is cleared, and the underline and indicator are
		// drawn there.
		setWillNotDraw(false);
		tabsContainer = new LinearLayout(context);
		tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
		addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void setViewPager(ViewPager pager) {
		this.pager = pager;
		// This replaces any listener on the pager, so a caller's own listener is kept in
		// delegatePageListener instead.
		pager.setOnPageChangeListener(new TabStrip2PageChangeListener(this));
		tabsContainer.removeAllViews();
		int count = pager.getAdapter().getCount();
		for (int i = 0; i < count; i++) {
			TextView tab = new TextView(getContext());
			tab.setText(pager.getAdapter().getPageTitle(i));
			tab.setGravity(Gravity.CENTER);
			tab.setPadding(24, 16, 24, 16);
			tab.setOnClickListener(new TabStrip2ClickListener(this, i));
			// Width 0 with weight 1 splits the row evenly: 4 tabs on 1080 px get 270 px each.
			tabsContainer.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
		}
		updateTabStyles();
		// The tabs have no positions until layout, so the first scroll waits for a global layout
		// pass.
		getViewTreeObserver().addOnGlobalLayoutListener(new TabStrip2InitialScrollListener(this));
	}

	private void updateTabStyles() {
		for (int i = 0; i < tabsContainer.getChildCount(); i++) {
			TextView tab = (TextView) tabsContainer.getChildAt(i);
			tab.setTextColor(textColor);
			tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		}
	}

	void scrollToChild(int position, int offset) {
		if (tabsContainer.getChildCount() == 0)
			return;
		// position must be a valid tab index. With a tab left of 300 and an offset of -100, the
		// view scrolls to 200.
		scrollTo(tabsContainer.getChildAt(position).getLeft() + offset, 0);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (tabsContainer.getChildCount() == 0)
			return;
		int height = getHeight();
		paint.setColor(underlineColor);
		canvas.drawRect(0, height - underlineHeight, tabsContainer.getWidth(), height, paint);
		View tab = tabsContainer.getChildAt(currentPosition);
		float left = tab.getLeft();
		float right = tab.getRight();
		if (currentPositionOffset > 0f && currentPosition < tabsContainer.getChildCount() - 1) {
			View next = tabsContainer.getChildAt(currentPosition + 1);
			// Halfway (0.5) from a tab at 0 to 270 to one at 270 to 540 draws the bar from 135 to
			// 405.
			left += currentPositionOffset * (next.getLeft() - left);
			right += currentPositionOffset * (next.getRight() - right);
		}
		paint.setColor(indicatorColor);
		canvas.drawRect(left, height - indicatorHeight, right, height, paint);
		paint.setColor(dividerColor);
		for (int i = 1; i < tabsContainer.getChildCount(); i++) {
			int x = tabsContainer.getChildAt(i).getLeft();
			// Dividers run from a quarter to three quarters of the height: 25 to 75 on a 100 px
			// strip.
			canvas.drawLine(x, height / 4, x, height * 3 / 4, paint);
		}
	}

	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		delegatePageListener = listener;
	}

	public void setIndicatorColorResource(int resId) {
		indicatorColor = getResources().getColor(resId);
		invalidate();
	}

	public void setUnderlineColorResource(int resId) {
		underlineColor = getResources().getColor(resId);
		invalidate();
	}

	public void setDividerColorResource(int resId) {
		dividerColor = getResources().getColor(resId);
		invalidate();
	}

	public void setIndicatorHeight(int px) {
		indicatorHeight = px;
		invalidate();
	}

	public void setUnderlineHeight(int px) {
		underlineHeight = px;
		invalidate();
	}

	/**
	 * Restyles only the tabs that exist now; setViewPager applies the style again to the tabs it
	 * builds.
	 */
	public void setTextColor(int color) {
		textColor = color;
		updateTabStyles();
	}

	public void setTextSize(int px) {
		textSize = px;
		updateTabStyles();
	}
}
