/*
 * Supplies the rows of the child-task list on the task detail screen. Each row is read straight
 * from detail.childTasks, a JSONArray that must be set before the adapter is attached. A row shows
 * the title, a status label and a picture loaded through detail.imageLoader. A click on its
 * content area hands the task's content URL and title to ChildTaskClickListener.
 */
package net.tortavia.app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.json.JSONObject;

import yx.nianjia.com.cnn.R;

class ChildTaskAdapter extends BaseAdapter {
	final GuanaiTaskDetail detail;

	ChildTaskAdapter(GuanaiTaskDetail detail) {
		this.detail = detail;
	}

	public JSONObject getChildTask(int position) {
		return detail.childTasks.optJSONObject(position);
	}

	public int getCount() {
		return detail.childTasks.length();
	}

	public Object getItem(int position) {
		return getChildTask(position);
	}

	public long getItemId(int position) {
		// Items without a numeric "bp_id" get id 0, so ids need not be unique.
		return getChildTask(position).optInt("bp_id");
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// Each call inflates a fresh row and replaces the incoming convertView. The measuring loop
		// in TaskDetailDataHandler also calls this with a null convertView.
		convertView = LayoutInflater.from(this.detail).inflate(
				R.layout.guanaitask_list_item, parent, false);
		JSONObject childTask = getChildTask(position);
		TextView tvchild_title = (TextView) convertView
				.findViewById(R.id.tv_childTaskTitle);
		TextView tvchild_status = (TextView) convertView
				.findViewById(R.id.tv_childTaskStatus);
		ImageView iv_pic = (ImageView) convertView
				.findViewById(R.id.iv_childTaskPic);
		LinearLayout ll_content_url = (LinearLayout) convertView
				.findViewById(R.id.ll_childTaskContentUrl);
		tvchild_title.setText(new StringBuilder(String.valueOf(childTask
				.optString("childTaskTitle"))).toString());
		// Status "0" gets a fixed label in the main colour and "1" shows the status text itself.
		// Any other value, including a missing one read as "", gets the completed label.
		if (childTask.optString("childTaskStatus").equals("0")) {
			tvchild_status.setText("查看");
			tvchild_status.setTextColor(detail.getResources().getColor(
					R.color.main));
		} else if (childTask.optString("childTaskStatus").equals("1")) {
			tvchild_status.setText(new StringBuilder(String
					.valueOf(childTask.optString("childTaskStatus")))
					.toString());
		} else {
			tvchild_status.setText("已完成");
		}
		this.detail.imageLoader.display(new StringBuilder(String
				.valueOf(childTask.optString("childTaskPic"))).toString(),
				iv_pic);
		String url = childTask.optString("childTaskContentUrl");
		String title = childTask.optString("childTaskTitle");

		// url and title are captured here, so each row's listener opens that row's own link.
		ll_content_url.setOnClickListener(new ChildTaskClickListener(this, url,
				title));
		convertView.setTag(childTask);
		return convertView;
	}
}
