/*
 * Runs on the UI thread and turns the JSON result that FamilyListLoader posts into the activity's
 * member list, list adapter and view visibility. A result with type true rebuilds members and the
 * adapter and shows the list. A false type or a null result hides the list and shows the refresh
 * button with a toast. After the first successful result while initialLoad is set, it clears the
 * flag and asks loadFamily for one more load.
 */
package net.tortavia.app.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import yx.nianjia.com.cnn.R;

class FamilyListHandler extends Handler {

	final MyFamilyActivity activity;

	FamilyListHandler(MyFamilyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		// Matches the message what value 1, which FamilyListLoader uses for its indexfamily
		// request type.
		case 1:
			if (msg.obj != null) {
				JSONObject resultData = (JSONObject) msg.obj;
				if (resultData.optBoolean("type", false)) {
					// The same list object is cleared and reused when one already exists, so
					// earlier references to members see the new contents.
					if (activity.members == null)
						activity.members = new ArrayList<HashMap<String, String>>();
					else
						activity.members.clear();
					// Defaults to 0 when the response has no fs_id.
					activity.familyId = resultData.optInt("fs_id", 0);
					JSONArray list = resultData.optJSONArray("familyArray");
					if (list != null && list.length() > 0) {
						for (int i = 0; i < list.length(); i++) {
							HashMap<String, String> map = new HashMap<String, String>();
							JSONObject data = list.optJSONObject(i);
							// memberName is overwritten for every row, so after the loop it holds
							// the last row's mem_userid.
							activity.memberName = data
									.optString("mem_userid", "");
							map.put("key_userid", activity.memberName);
							map.put("fs_name", data.optString("fs_name", ""));
							map.put("key_headpic",
									data.optString("mem_headpic", ""));
							map.put("key_relation", data.optString("guanxi",
									""));
							// With enterState 0, the signed-in user's own entry is left out; the
							// ids are compared as strings, so the user id is turned into text
							// first.
							if (activity.enterState == 0) {
								if (!activity.memberName.equals(activity.appContext
										.getUserId() + ""))
									activity.members.add(map);
							} else {
								activity.members.add(map);
							}
						}
					}
					// A new adapter is built on every successful result rather than refreshing the
					// old one.
					activity.adapter = new FamilyListAdapter(this,
							activity.appContext, R.layout.my_family_list_item,
							activity.members);
					activity.listView.setAdapter(activity.adapter);
					activity.setViewsVisible(false, activity.refreshButton, activity.progressBar, activity.progressLayout);
					activity.setViewsVisible(true, activity.listView);
					// Example: the first pass served from cache leaves initialLoad true, so it is
					// cleared here and loadFamily(1) runs once more; a pass that starts with
					// initialLoad false never reaches this call again.
					if (activity.initialLoad) {
						activity.initialLoad = false;
						activity.loadFamily(1);
					}
				} else {
					// type false: the server answered, so its msg text is shown, or "未知错误" if msg
					// is missing.
					activity.setViewsVisible(false, activity.progressBar, activity.listView);
					activity.setViewsVisible(true, activity.refreshButton,
							activity.progressLayout);
					Toast.makeText(activity.appContext,
							resultData.optString("msg", "未知错误"),
							Toast.LENGTH_SHORT).show();
				}
			} else {
				// obj is null when the loader's request threw, because the loader still sends the
				// message.
				activity.setViewsVisible(false, activity.progressBar, activity.listView);
				activity.setViewsVisible(true, activity.refreshButton,
						activity.progressLayout);
				Toast.makeText(activity.appContext, "获取数据失败",
						Toast.LENGTH_SHORT).show();
			}
			break;
		}
	}
}
