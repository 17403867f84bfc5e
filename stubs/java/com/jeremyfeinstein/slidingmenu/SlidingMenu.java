/*
 * Stand-in for the sliding menu library (com.jeremyfeinstein.slidingmenu), which no registry
 * serves. A RelativeLayout whose first child is the content and whose second child, if any, is
 * the menu (on the left); setSecondaryMenu adds the one on the right. A menu shows over the
 * content and hides again; the open and close listeners hear of it. With sliding enabled and
 * a touch mode other than TOUCHMODE_NONE, a sideways swipe opens or closes the menus.
 */
package com.jeremyfeinstein.slidingmenu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

public class SlidingMenu extends RelativeLayout {

	public static final int LEFT_RIGHT = 2;
	public static final int TOUCHMODE_NONE = 2;

	/** Hears that a menu has opened. */
	public interface OnOpenListener {
		void onOpen();
	}

	/** Hears that the menu has closed. */
	public interface OnCloseListener {
		void onClose();
	}

	private View menu;
	private View secondaryMenu;
	private View showing;
	private int touchModeAbove;
	private boolean slidingEnabled = true;
	private OnOpenListener openListener;
	private OnCloseListener closeListener;
	private float downX;
	private final int touchSlop;

	public SlidingMenu(Context context) {
		this(context, null);
	}

	public SlidingMenu(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		if (getChildCount() > 1) {
			menu = getChildAt(1);
			menu.setVisibility(View.GONE);
		}
	}

	/** The code asks only for LEFT_RIGHT, which this layout always is: a menu on each side. */
	public void setMode(int mode) {
	}

	public void setTouchModeAbove(int mode) {
		touchModeAbove = mode;
	}

	public void setSlidingEnabled(boolean enabled) {
		slidingEnabled = enabled;
	}

	public void setOnOpenListener(OnOpenListener listener) {
		openListener = listener;
	}

	public void setOnCloseListener(OnCloseListener listener) {
		closeListener = listener;
	}

	public void setSecondaryMenu(int layoutRes) {
		setSecondaryMenu(LayoutInflater.from(getContext()).inflate(layoutRes, this, false));
	}

	public void setSecondaryMenu(View view) {
		if (view == secondaryMenu)
			return;
		if (secondaryMenu != null)
			removeView(secondaryMenu);
		secondaryMenu = view;
		LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		params.addRule(ALIGN_PARENT_RIGHT);
		view.setVisibility(showing == view ? View.VISIBLE : View.GONE);
		addView(view, params);
	}

	/** True while either menu shows. */
	public boolean isMenuShowing() {
		return showing != null;
	}

	public boolean isSecondaryMenuShowing() {
		return showing != null && showing == secondaryMenu;
	}

	public void showMenu() {
		showMenu(true);
	}

	public void showMenu(boolean animate) {
		show(menu);
	}

	public void showSecondaryMenu(boolean animate) {
		show(secondaryMenu);
	}

	public void showContent() {
		showContent(true);
	}

	public void showContent(boolean animate) {
		if (showing == null)
			return;
		showing.setVisibility(View.GONE);
		showing = null;
		if (closeListener != null)
			closeListener.onClose();
	}

	private void show(View view) {
		if (view == null || view == showing)
			return;
		if (showing != null)
			showing.setVisibility(View.GONE);
		showing = view;
		view.setVisibility(View.VISIBLE);
		view.bringToFront();
		if (openListener != null)
			openListener.onOpen();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getActionMasked() == MotionEvent.ACTION_DOWN)
			downX = ev.getX();
		else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && slidingEnabled && touchModeAbove != TOUCHMODE_NONE)
			return Math.abs(ev.getX() - downX) > touchSlop;
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (ev.getActionMasked() != MotionEvent.ACTION_UP)
			return true;
		float dx = ev.getX() - downX;
		if (Math.abs(dx) <= touchSlop)
			return true;
		// A swipe to the right opens the left menu or closes the right one, and the other way round.
		boolean toRight = dx > 0;
		if (showing == null)
			show(toRight ? menu : secondaryMenu);
		else if (toRight == (showing == secondaryMenu))
			showContent(true);
		return true;
	}
}
