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
		// The shared handler is notified only when set; the page reload always runs.
		if (Guanai.sharedHandler != null)
		{
			Guanai.sharedHandler.sendEmptyMessage(3);
		}
		detail.loadPage(detail.type, detail.page);
	}
}
