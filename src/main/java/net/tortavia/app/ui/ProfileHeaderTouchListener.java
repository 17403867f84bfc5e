/*
 * Stretches the profile list's header while the list sits at the top and the finger drags down,
 * then restores it on release. The header grows by a third of the drag, e.g. a 150-pixel drag adds
 * 50 pixels. Releasing after more than 384 pixels, with the first row exactly at the top, reloads
 * from page 1.
 */
package net.tortavia.app.ui;

import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;

import net.tellatra.util.AppUtils;

class ProfileHeaderTouchListener implements View.OnTouchListener {
	final MyProfile profile;

	ProfileHeaderTouchListener(MyProfile myProfile) {
		profile = myProfile;
	}

	/**
	 * downY is updated only when a press starts at the top of the list; a press elsewhere keeps
	 * the previous value.
	 */
	private float downY;

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN: {
			if (profile.listView.getFirstVisiblePosition() == 0
					&& profile.listView.getChildAt(0).getTop() >= 0) {
				downY = event.getY();
			}
			break;
		}
		case MotionEvent.ACTION_MOVE: {
			float newY = event.getY();
			if (profile.listView.getFirstVisiblePosition() == 0
					&& profile.listView.getChildAt(0).getTop() >= 0) {
				if (newY - downY > 0) {
					profile.headerView
							.setLayoutParams(new AbsListView.LayoutParams(
									AbsListView.LayoutParams.MATCH_PARENT,
									profile.headerHeight
											+ (int) Math.abs(newY - downY)
											/ 3));
					profile.headerView.invalidate();
				}
			}
			break;
		}
		case MotionEvent.ACTION_UP: {
			profile.headerView.setLayoutParams(new AbsListView.LayoutParams(
					AbsListView.LayoutParams.MATCH_PARENT, AppUtils
							.dpToPx(profile.appContext,
									256.0F)));
			profile.headerView.invalidate();
			float newY = event.getY();
			if (profile.listView.getFirstVisiblePosition() == 0
					&& profile.listView.getChildAt(0).getTop() == 0) {
				if (newY - downY > 384.0F) {
					profile.progressBar.setVisibility(View.VISIBLE);
					profile.currentPage = 0;
					profile.requestType = 131081;
					profile.loadPage(profile.userId, 1, true);
				}
			}
			break;
		}
		default:
			break;
		}
		// Returning false lets the list still handle these touch events for normal scrolling.
		return false;
	}
}
