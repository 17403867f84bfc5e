package net.tortavia.app.ui;

import com.lee.pullrefresh.ui.PullToRefreshBase;

/**
 * 任务列表分页: pull-down loads page 1 afresh (type 2), the end of the list the next page (type 3).
 */
class TasksListRefreshListener implements PullToRefreshBase.OnRefreshListener {
	final TasksList owner;

	TasksListRefreshListener(final TasksList outer) {
		owner = outer;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		owner.pageNo = 1;
		owner.fetchTasks(owner.pageNo, owner.handler, 2);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		owner.pageNo++;
		owner.fetchTasks(owner.pageNo, owner.handler, 3);
	}
}
