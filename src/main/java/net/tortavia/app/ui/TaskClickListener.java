/*
 * Row click listener that opens GuanaiTaskDetail from the task list activity. It passes the taskId
 * captured when the row was built as the "taskId" extra.
 */
package net.tortavia.app.ui;

import android.content.Intent;
import android.view.View;

class TaskClickListener implements View.OnClickListener {
	
	final TaskListResponseListener host;
	private final String taskId;
	TaskClickListener(TaskListResponseListener host, String taskId) {
		this.host = host;
		this.taskId = taskId;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(host.host,GuanaiTaskDetail.class);
	    intent.putExtra("taskId", taskId);
	    host.host.startActivity(intent);
	}

}
