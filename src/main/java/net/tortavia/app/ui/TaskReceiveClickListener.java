/*
 * On click, passes Guanai's context and the taskId stored in this row's map to guanai.receiveTask.
 */
package net.tortavia.app.ui;

import android.view.View;

import java.util.HashMap;

class TaskReceiveClickListener implements View.OnClickListener
{
	private final HashMap taskMap;
	final GuanaiTaskAdapter adapter;

	TaskReceiveClickListener(GuanaiTaskAdapter adapter, HashMap taskMap)
	{
		this.adapter = adapter;
		this.taskMap = taskMap;
	}

	@Override
	public void onClick(View view)
	{
		this.adapter.guanai.receiveTask(this.adapter.guanai.context, (String) taskMap.get("taskId"));
	}
}
