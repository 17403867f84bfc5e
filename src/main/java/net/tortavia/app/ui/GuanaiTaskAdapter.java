/*
 * Binds each task map of the Guanai task list to a row: picture, title, summary and a status
 * button. The button's look and click behaviour depend on taskStatus. Only status "0" rows get a
 * click listener, which passes that task's id back to Guanai.
 */
package net.tortavia.app.ui;

import android.content.Context;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

import net.velsaro.app.adapter.AdapterViewHolder;
import net.velsaro.app.adapter.QuickAdapter;

import yx.nianjia.com.cnn.R;

class GuanaiTaskAdapter extends QuickAdapter
{
	final Guanai guanai;

	GuanaiTaskAdapter(Guanai guanai, Context context, int layoutResourceId, List<?> items)
	{
		super(context, layoutResourceId, items);
		this.guanai = guanai;
	}

	protected void bindTask(AdapterViewHolder holder, HashMap task)
	{
		holder.setImageUrl(R.id.iv_guanai_head, new StringBuilder(String
				.valueOf((String) task.get("taskPic"))).toString());

		holder.setText2(R.id.taskTitle, (String) task.get("taskTitle"));
		holder.setText2(R.id.taskSummary, (String) task.get("taskSummary"));
		// This is overwritten on every bind, so guanai.taskId ends up holding the id of the last
		// row bound.
		guanai.taskId = (String) task.get("taskId");

		// taskStatus must be present, since a missing key gives null and the equals call throws.
		// Values other than "0", "1" and "2" leave the button untouched.
		if (task.get("taskStatus").equals("0"))
		{
			holder.setText2(R.id.tv_guanai_lingqu, "领取");

			((TextView) holder.getView(R.id.tv_guanai_lingqu)).setSelected(true);
			((TextView) holder.getView(R.id.tv_guanai_lingqu)).setEnabled(true);

			holder.setBackgroundResource2(R.id.tv_guanai_lingqu, R.drawable.pencil_corners_4radius);
			// The listener keeps this task's own map, so the click uses this row's id rather than
			// guanai.taskId.
			holder.setOnClickListener2(R.id.tv_guanai_lingqu, new TaskReceiveClickListener(this, task));

		} else if (task.get("taskStatus").equals("1"))
		{
			holder.setText2(R.id.tv_guanai_lingqu, new StringBuilder(String.valueOf((String) task.get("taskPercent"))).toString());

			holder.setBackgroundResource2(R.id.tv_guanai_lingqu, android.R.color.transparent);
			((TextView) holder.getView(R.id.tv_guanai_lingqu)).setTextColor(guanai.getResources().getColor(R.color.main));
			((TextView) holder.getView(R.id.tv_guanai_lingqu)).setOnClickListener(null);
			((TextView) holder.getView(R.id.tv_guanai_lingqu)).setClickable(false);

		} else if (task.get("taskStatus").equals("2"))
		{
			holder.setText2(R.id.tv_guanai_lingqu, "已完成");
			((TextView) holder.getView(R.id.tv_guanai_lingqu)).setEnabled(false);
			((TextView) holder.getView(R.id.tv_guanai_lingqu)).setOnClickListener(null);
			((TextView) holder.getView(R.id.tv_guanai_lingqu)).setClickable(false);
		}
	}

	@Override
	protected void convert(AdapterViewHolder holder, Object item)
	{
		bindTask((AdapterViewHolder) holder, (HashMap) item);
	}

}
