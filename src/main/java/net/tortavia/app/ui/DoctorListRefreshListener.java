package net.tortavia.app.ui;

import android.util.Log;

import com.lee.pullrefresh.ui.PullToRefreshBase;

class DoctorListRefreshListener implements
		com.lee.pullrefresh.ui.m {

	final DoctorList activity;

	DoctorListRefreshListener(DoctorList activity) {
		this.activity = activity;
	}

	@Override
	public void a(PullToRefreshBase refreshView) {
		activity.pageIndex = 0;
		activity.offset = 0;
		activity.requestPage(activity.pageIndex, activity.handler, 2);
	}

	@Override
	public void b(PullToRefreshBase refreshView) {
		if (activity.pageIndex < activity.offset) {
			Log.i("", String.format("mnCurpage = %d mnPageCount = %d",
					activity.pageIndex, activity.offset));
			activity.requestPage(++activity.pageIndex, activity.handler, 3);
		}
	}
}
