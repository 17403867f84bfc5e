/*
 * On click, sends message 3 to the static Guanai.handler2 when it exists. It then asks the detail
 * screen to request its current task through detail.detailHandler.
 */
package net.tortavia.app.ui;

import android.view.View;

class TaskDetailClickListener implements View.OnClickListener
{
	final GuanaiTaskDetail detail;

	TaskDetailClickListener(GuanaiTaskDetail detail)
	{
		this.detail = detail;
	}

	public void onClick(View v)
	{
		if (Guanai.handler2 != null)
		{
			Guanai.handler2.sendEmptyMessage(3);
		}
		detail.requestDetail(detail.detailHandler, detail.taskId);
	}
}
