/*
 * Applies the task detail response to GuanaiTaskDetail on the main thread. It copies the first
 * entry of "dataArray" into the screen's fields, shows or hides the child-task list, then calls
 * refreshTaskViews. Messages with another code, a null payload or a false "type" flag are ignored.
 */
package net.tortavia.app.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class TaskDetailDataHandler extends Handler
{
	final GuanaiTaskDetail detail;

	TaskDetailDataHandler(GuanaiTaskDetail detail)
	{
		this.detail = detail;
	}

	public void handleMessage(Message msg)
	{
		if ((msg.what == 0) && (msg.obj != null))
		{
			detail.responseJson = ((JSONObject) msg.obj);
			if (detail.responseJson.optBoolean("type", false))
			{
				JSONArray resultArray = null;
				try
				{
					// "dataArray" is read as a string and parsed again. A missing key or bad JSON
					// lands in the catch, and the views are still refreshed after it.
					resultArray = new JSONArray(detail.responseJson.getString("dataArray"));
					System.out.println("resultArray+++" + resultArray);
					JSONObject taskDetail = resultArray.getJSONObject(0);

					System.out.println(taskDetail.has("childTask") + "{{childTask");
					detail.taskTitle = taskDetail.optString("taskTitle");
					detail.taskPic = taskDetail.optString("taskPic");
					detail.taskNum = taskDetail.optString("taskNum");
					detail.taskStatus = taskDetail.optString("taskStatus");
					detail.taskPercent = taskDetail.optString("taskPercent");
					detail.taskSummary = taskDetail.optString("taskSummary");
					// Without a "childTask" key, childTasks and the list keep their earlier state.
					if (taskDetail.has("childTask"))
					{
						detail.childTasks = taskDetail.optJSONArray("childTask");
						if (detail.childTasks.length() > 0)
						{
							detail.childTaskList.setVisibility(View.VISIBLE);
							// One adapter is attached to the list, and a second instance is used
							// only for measuring. This works because both read the same
							// detail.childTasks.
							detail.childTaskList.setAdapter(new ChildTaskAdapter(detail));

							// 以下是重新计算子任务列表的高度
							ChildTaskAdapter listAdapter = new ChildTaskAdapter(detail);
							int totalHeight = 0;
							for (int i = 0; i < listAdapter.getCount(); i++)
							{
								// measure(0, 0) sizes each row with no constraints. The list
								// height becomes the row heights plus the dividers between rows: 3
								// rows of 100 px with 2 px dividers give 300 + 2*2 = 304.
								View listItem = listAdapter.getView(i, null, detail.childTaskList);
								listItem.measure(0, 0);

								totalHeight += listItem.getMeasuredHeight();
							}
							ViewGroup.LayoutParams params = detail.childTaskList.getLayoutParams();
							// The height is written into the list's current LayoutParams object in
							// place.
							params.height = (totalHeight + detail.childTaskList.getDividerHeight() * (listAdapter.getCount() - 1));

							detail.childTaskList.getLayoutParams();
						} else
						{
							// refreshTaskViews also runs after the try, so an empty child list
							// refreshes the views twice.
							detail.refreshTaskViews();
							detail.childTaskList.setVisibility(View.GONE);
						}

					}

				} catch (JSONException e)
				{
					e.printStackTrace();
				}
				detail.refreshTaskViews();
			}
		}
	}
}
