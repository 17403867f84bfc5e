/*
 * Volley success callback that turns the task list JSON into views in GetGuanaiTaskActivity. When
 * type is true and dataArray is non-empty, it clears host.taskLayout and inflates one clickable
 * row per task with image, title, summary and status. A non-empty memberTask array replaces the
 * contents of host.memberLayout. A false type or a null response shows a toast instead. The
 * progress dialog is dismissed on every path, including an empty list.
 */
package net.tortavia.app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.toolbox.ImageLoader;

import org.json.JSONArray;
import org.json.JSONObject;

import net.tellatra.util.AppUtils;

import yx.nianjia.com.cnn.R;

class TaskListResponseListener implements Response.Listener<JSONObject> {

	final GetGuanaiTaskActivity host;
	TaskListResponseListener(GetGuanaiTaskActivity host) {
		this.host = host;
	}
	
	@Override
	public void onResponse(JSONObject response) {
		renderTasks(response);
	}

	public void renderTasks(JSONObject response) {
		if(response!=null){
			if(response.optBoolean("type", false)){
				JSONArray tasklist = response.optJSONArray("dataArray");
				// A missing or empty dataArray leaves the existing rows on screen.
				if(tasklist!=null&&tasklist.length()>0){
					host.taskLayout.removeAllViews();
					for(int i=0;i<tasklist.length();i++){
						JSONObject task = tasklist.optJSONObject(i);
						View v = host.getLayoutInflater().inflate(R.layout.activity_get_guanai_task_item, null);
						ImageView iv_task_pic = (ImageView) v.findViewById(R.id.iv_task_pic);	
						// The default picture stays until the network image loads, and the error
						// drawable replaces it if loading fails.
						iv_task_pic.setImageResource(R.drawable.default_pic);
						// The activity's request queue and a new 20-entry cache are used for each
						// item, so cached images do not carry over between items.
						ImageLoader loader = new ImageLoader(host.requestQueue, new TaskImageCache(this));
						loader.get(task.optString("taskPic",""), ImageLoader.getImageListener(iv_task_pic, R.drawable.default_pic, R.drawable.default_error));
						TextView tv_task_title = (TextView) v.findViewById(R.id.tv_task_title);
						tv_task_title.setText(task.optString("taskTitle",""));
						TextView tv_task_desc = (TextView) v.findViewById(R.id.tv_task_desc);
						tv_task_desc.setText(task.optString("taskSummary",""));	
						TextView tv_task_get = (TextView) v.findViewById(R.id.tv_task_get);
						LinearLayout layout = (LinearLayout) v.findViewById(R.id.guanllinearlayout);
						// A task without taskId gets "0", which is still passed to the detail
						// screen on click.
						final String taskId = task.optString("taskId", "0");
						layout.setOnClickListener(new TaskClickListener(this, taskId));
						// Status 0 marks the label selected with a fixed prompt. Status 1 shows
						// taskPercent in the main color, such as "2/5", or "0/0" when missing. Any
						// other status shows a fixed completed label.
						int taskStatus = task.optInt("taskStatus", 0);
						if(taskStatus==0){
							tv_task_get.setSelected(true);
							tv_task_get.setText("去关爱");
						}else if(taskStatus==1){
							tv_task_get.setSelected(false);
							tv_task_get.setTextColor(host.getResources().getColor(R.color.main));
							tv_task_get.setText(task.optString("taskPercent","0/0"));
						}else{
							tv_task_get.setSelected(false);
							tv_task_get.setText("已完成");
						}
						host.taskLayout.addView(v);
						JSONArray memberlist = task.optJSONArray("memberTask");
						if(memberlist!=null&&memberlist.length()>0){
							// memberLayout is cleared for each task that has members, so after the
							// loop it holds only the members of the last such task.
							host.memberLayout.removeAllViews();
							for(int j=0;j<memberlist.length();j++){
								JSONObject mem = memberlist.optJSONObject(j);
								View mv = host.getLayoutInflater().inflate(R.layout.activity_get_guanai_task_member, null);
								ImageView memphoto = (ImageView) mv.findViewById(R.id.iv_mem_pic);
								memphoto.setImageResource(R.drawable.user);
								// Each member avatar also gets a new 20-entry cache, so bitmaps
								// are not shared between members.
								ImageLoader memloader = new ImageLoader(host.requestQueue, new MemberImageCache(this));
								memloader.get(mem.optString("mem_pic", ""), ImageLoader.getImageListener(memphoto, R.drawable.user, R.drawable.user));
								TextView memname = (TextView) mv.findViewById(R.id.tv_mem_name);
								memname.setText(mem.optString("mem_name", ""));
								TextView memtime = (TextView) mv.findViewById(R.id.tv_mem_time);
								memtime.setText(mem.optString("complete_time", ""));
								host.memberLayout.addView(mv);
							}
						}
					}	
				}
			}else{
				AppUtils.showShortToastMsg(host.appContext, response.optString("msg","系统忙,请稍后重试"));
			}
		}else{
			AppUtils.showShortToastMsg(host.appContext, "未知错误");
		}
		// This line is reached on every branch above, so the dialog shown for the request always
		// closes.
		host.progressDialog.dismiss();
	}
}
