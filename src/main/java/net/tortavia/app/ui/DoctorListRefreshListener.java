/*
 * Connects the list's pull gestures to page requests: pulling down restarts at page 0 in mode 2,
 * and pulling up asks for the next page in mode 3 while pages remain.
 */
package net.tortavia.app.ui;

import android.util.Log;

import com.lee.pullrefresh.ui.PullToRefreshBase;

class DoctorListRefreshListener implements
		com.lee.pullrefresh.ui.PullToRefreshBase.OnRefreshListener {

	final DoctorList activity;

	DoctorListRefreshListener(DoctorList activity) {
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		activity.pageIndex = 0;
		activity.offset = 0;
		activity.requestPage(activity.pageIndex, activity.handler, 2);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		// offset is the page count set by the handler. With pageIndex 2 and offset 3, page 3 is
		// requested, and after that pull-up requests nothing.
		if (activity.pageIndex < activity.offset) {
			Log.i("", String.format("mnCurpage = %d mnPageCount = %d",
					activity.pageIndex, activity.offset));
			activity.requestPage(++activity.pageIndex, activity.handler, 3);
		}
	}
}
