/*
 * Applies a 131073 load result to MissionCenter on the UI thread. It stores the JSON, takes its
 * "recomArr" array and refreshes the list, or shows a toast for empty, rejected or missing data.
 */
package net.lorlarel.fragment;

import android.os.Handler;
import android.os.Message;

import org.json.JSONObject;

import net.tellatra.util.AppUtils;

import yx.nianjia.com.cnn.R;

class MissionListHandler extends Handler {
	final MissionCenter center;
	MissionListHandler(MissionCenter quanService){
		this.center=quanService;
	}
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 131073:
			if(msg.obj!=null){
				center.data=(JSONObject)msg.obj;
				if(center.data.optBoolean("type", false)){
					center.recomArray = center.data.optJSONArray("recomArr");
					if (center.recomArray.length()>0) {
						// The first non-empty result creates the adapter and later ones notify the
						// existing one; refreshUi runs in both cases.
						if(center.adapter==null){
							center.adapter=new FriendListAdapter(center);
						}else{
							center.adapter.notifyDataSetChanged();
						}
						center.refreshUi();
					}
					else {
						AppUtils.showShortToastRes(center.activity, R.string.load_empty);
					}
				}else{
					AppUtils.showShortToastText(center.activity, center.data.optString("msg",center.getString(R.string.load_failed)));
				}
			}else {
				AppUtils.showShortToastRes(center.activity, R.string.load_failed);
			}
			// Runs for every outcome, so the pull-down indicator always stops.
			center.refreshView.onPullDownRefreshComplete();
			break;
		}
	}
}
