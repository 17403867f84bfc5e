/*
 * Callbacks for a scroll view: reaching the bottom or top, scrolling in between, and scroll
 * position changes.
 */
package net.velsaro.app.widget;

public interface LazyScrollListener {
	public abstract void onBottomReached();

	public abstract void onScrollChanged(int paramInt1, int paramInt2,
			int paramInt3, int paramInt4);

	public abstract void onTopReached();

	public abstract void onScrolling();
}
