/*
 * Stand-in for the pull-to-refresh library (com.lee.pullrefresh.ui), which no registry serves.
 * A vertical LinearLayout holding a header line, the real refreshable view and a footer line.
 * Pulling down at the top, or doPullRefreshing, calls the listener's onPullDownToRefresh;
 * pulling up at the bottom (pull load on), or scrolling to the end (scroll load on), calls
 * onPullUpToRefresh while there is more data. The complete calls end each state.
 */
package com.lee.pullrefresh.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	/** The refresh listener. */
	public interface OnRefreshListener<V extends View> {

		/** Pulled down (or doPullRefreshing): reload. */
		void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

		/** Pulled up, or scrolled to the end with scroll load on: load more. */
		void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
	}

	private final Handler handler = new Handler(Looper.getMainLooper());
	private final TextView headerView;
	private final TextView footerView;
	T refreshableView;
	private OnRefreshListener<T> refreshListener;
	private boolean pullRefreshEnabled = true;
	private boolean pullLoadEnabled = false;
	private boolean scrollLoadEnabled = false;
	boolean hasMoreData = true;
	private boolean refreshing;
	private boolean loading;
	private CharSequence lastUpdatedLabel = "";
	private float downY;
	private final int touchSlop;
	private final int pullDistance;

	public PullToRefreshBase(Context context) {
		this(context, null);
	}

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		pullDistance = (int) (60 * context.getResources().getDisplayMetrics().density);
		headerView = newLabel(context);
		footerView = newLabel(context);
		refreshableView = createRefreshableView(context);
		addView(headerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
		addView(footerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	private static TextView newLabel(Context context) {
		TextView label = new TextView(context);
		label.setGravity(Gravity.CENTER);
		int pad = (int) (10 * context.getResources().getDisplayMetrics().density);
		label.setPadding(pad, pad, pad, pad);
		label.setVisibility(View.GONE);
		return label;
	}

	/** The list, scroll or grid view that this layout holds. */
	protected abstract T createRefreshableView(Context context);

	protected abstract boolean isReadyForPullDown();

	protected abstract boolean isReadyForPullUp();

	public T getRefreshableView() {
		return refreshableView;
	}

	public void setOnRefreshListener(OnRefreshListener<T> listener) {
		refreshListener = listener;
	}

	public void setPullRefreshEnabled(boolean enabled) {
		pullRefreshEnabled = enabled;
	}

	public void setPullLoadEnabled(boolean enabled) {
		pullLoadEnabled = enabled;
	}

	public boolean isPullLoadEnabled() {
		return pullLoadEnabled;
	}

	public void setScrollLoadEnabled(boolean enabled) {
		scrollLoadEnabled = enabled;
	}

	public void setLastUpdatedLabel(CharSequence label) {
		lastUpdatedLabel = label;
		if (refreshing)
			showHeader("正在刷新...");
	}

	public void setLastUpdatedLabel(long timeMillis) {
		setLastUpdatedLabel(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(timeMillis)));
	}

	/** Shows the refreshing header and calls the listener's onPullDownToRefresh after delayMillis. */
	public void doPullRefreshing(boolean smoothScroll, long delayMillis) {
		handler.postDelayed(new Runnable() {
			public void run() {
				startRefreshing();
			}
		}, delayMillis);
	}

	public void onPullDownRefreshComplete() {
		refreshing = false;
		headerView.setVisibility(View.GONE);
	}

	public void onPullUpRefreshComplete() {
		loading = false;
		updateFooter();
	}

	void updateFooter() {
		if (loading) {
			footerView.setText("正在加载...");
			footerView.setVisibility(View.VISIBLE);
		} else if (!hasMoreData && (pullLoadEnabled || scrollLoadEnabled)) {
			footerView.setText("没有更多数据了");
			footerView.setVisibility(View.VISIBLE);
		} else {
			footerView.setVisibility(View.GONE);
		}
	}

	private void showHeader(String state) {
		headerView.setText(lastUpdatedLabel == null || lastUpdatedLabel.length() == 0 ? state
				: state + "\n最后更新: " + lastUpdatedLabel);
		headerView.setVisibility(View.VISIBLE);
	}

	private void startRefreshing() {
		refreshing = true;
		showHeader("正在刷新...");
		if (refreshListener != null)
			refreshListener.onPullDownToRefresh(this);
	}

	private void startLoading() {
		loading = true;
		updateFooter();
		if (refreshListener != null)
			refreshListener.onPullUpToRefresh(this);
	}

	/** Called by the subclasses when their view has scrolled to its end. */
	void onScrolledToEnd() {
		if (scrollLoadEnabled && hasMoreData && !loading && !refreshing)
			startLoading();
	}

	/** For the list and grid variants: whether view is empty or shows its first item from its top. */
	static boolean atTop(AbsListView view) {
		View first = view.getChildAt(0);
		return first == null || (view.getFirstVisiblePosition() == 0 && first.getTop() >= view.getPaddingTop());
	}

	/** For the list and grid variants: whether view is empty or shows its last item to its bottom. */
	static boolean atBottom(AbsListView view) {
		View last = view.getChildAt(view.getChildCount() - 1);
		return last == null || (view.getLastVisiblePosition() == view.getCount() - 1
				&& last.getBottom() <= view.getHeight() - view.getPaddingBottom());
	}

	/** For the list and grid variants: calls onScrolledToEnd when view comes to rest at its end. */
	void watchEnd(AbsListView view) {
		view.setOnScrollListener(new AbsListView.OnScrollListener() {
			public void onScrollStateChanged(AbsListView v, int state) {
				if (state == SCROLL_STATE_IDLE && v.getCount() > 0 && v.getLastVisiblePosition() == v.getCount() - 1)
					onScrolledToEnd();
			}

			public void onScroll(AbsListView v, int first, int visible, int total) {
			}
		});
	}

	private boolean canPullDown() {
		return pullRefreshEnabled && !refreshing && !loading && isReadyForPullDown();
	}

	private boolean canPullUp() {
		return pullLoadEnabled && hasMoreData && !refreshing && !loading && isReadyForPullUp();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downY = ev.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			float dy = ev.getY() - downY;
			return (dy > touchSlop && canPullDown()) || (dy < -touchSlop && canPullUp());
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		float dy = ev.getY() - downY;
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downY = ev.getY();
			return true;
		case MotionEvent.ACTION_MOVE:
			if (dy > 0 && canPullDown())
				showHeader(dy >= pullDistance ? "松开刷新" : "下拉刷新");
			else if (dy < 0 && canPullUp()) {
				footerView.setText(-dy >= pullDistance ? "松开加载更多" : "上拉加载更多");
				footerView.setVisibility(View.VISIBLE);
			}
			return true;
		case MotionEvent.ACTION_UP:
			if (dy >= pullDistance && canPullDown())
				startRefreshing();
			else if (-dy >= pullDistance && canPullUp())
				startLoading();
			else
				resetLabels();
			return true;
		case MotionEvent.ACTION_CANCEL:
			resetLabels();
			return true;
		}
		return super.onTouchEvent(ev);
	}

	private void resetLabels() {
		if (!refreshing)
			headerView.setVisibility(View.GONE);
		updateFooter();
	}
}
