/*
 * Runs on the UI thread and shows the health index result that HealthDataLoader posts. On a
 * successful result it applies the member data, fills the steward items and binds them to the list
 * with a fixed height. The progress dialog is dismissed after every what 1 message, whether it
 * succeeded or failed.
 */
package net.tortavia.app.ui;

import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.widget.Toast;

import org.json.JSONObject;

import yx.nianjia.com.cnn.R;

class HealthDataHandler extends Handler {

	final MyFamilyHealthActivity activity;

	HealthDataHandler(MyFamilyHealthActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			if (msg.obj != null) {
				JSONObject resultData = (JSONObject) msg.obj;
				if (resultData.optBoolean("type", false)) {
					JSONObject healthData = resultData.optJSONObject("jsondata");
					// stewardItems is read right after these two calls, when the adapter is built
					// and the height worked out, so both calls run first.
					activity.applyMemberArea(healthData);
					activity.fillHealthData(healthData);
					activity.stewardAdapter = new StewardListAdapter(
							this, activity, R.layout.steward_list_item,
							activity.stewardItems);
					activity.stewardList.setAdapter(activity.stewardAdapter);
					// The height is 60 dp per row plus 1 dp per gap between rows; example: 3 items
					// at density 2 gives 120 × 3 + 4 = 364 px. With no items the second term is
					// negative.
					activity.stewardList.getLayoutParams().height = (int) TypedValue
							.applyDimension(
									TypedValue.COMPLEX_UNIT_DIP, 60,
									activity.displayMetrics)
							* activity.stewardItems.size()
							+ (int) TypedValue.applyDimension(
									TypedValue.COMPLEX_UNIT_DIP,
									activity.stewardItems.size() - 1,
									activity.displayMetrics);
				} else
					Toast.makeText(activity.appContext,
							resultData.optString("msg", "未知错误"),
							Toast.LENGTH_SHORT).show();
			} else
				Toast.makeText(activity.appContext, "获取数据失败",
						Toast.LENGTH_SHORT).show();
			// Runs on the success path and on both failure paths, so the dialog never stays open
			// after a what 1 message.
			activity.progressDialog.dismiss();
			break;
		}
	}
}
