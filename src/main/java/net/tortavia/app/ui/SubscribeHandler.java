/*
 * Main-thread Handler for SubscribeActivity. Every message first closes both pull indicators and
 * stamps the last-updated label with the current time. After that, 103 adds a loaded message list,
 * 101 adds an image message and scrolls down, and 102 builds the bottom menu from menu_daohang. A
 * missing or failed menu response switches to the second tool layout.
 */
package net.tortavia.app.ui;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

class SubscribeHandler extends Handler{
	
	final SubscribeActivity activity;
	
	SubscribeHandler(SubscribeActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// Label format is month-day then hour:minute.
		SimpleDateFormat dateformater=new SimpleDateFormat("MM-dd HH:mm");
		activity.refreshLayout.onPullDownRefreshComplete();
		activity.refreshLayout.onPullUpRefreshComplete();
		activity.refreshLayout.setLastUpdatedLabel(dateformater.format(new Date()));
		switch (msg.what) {
		case 103:
			JSONObject list = (JSONObject) msg.obj;
			activity.addMessageList(list, false);
			break;
		case 101:
			Bitmap bitmap = (Bitmap)msg.obj;
			activity.addMessage("", "", true, bitmap, false);
			//聊天ScrollView自动滚到底部
			activity.scrollView.post(new ScrollToBottomTask(this));
			break;
		case 102:
			JSONObject infos = (JSONObject) msg.obj;
			if (infos == null || !infos.optBoolean("type") || infos.optJSONObject("menu_daohang") == null) {
				activity.toolLayout1.setVisibility(View.GONE);
				activity.toolLayout2.setVisibility(View.VISIBLE);
			} else {
				JSONObject obj = infos.optJSONObject("menu_daohang");
				JSONArray buttonArray = obj.optJSONArray("button");
				// With no buttons the layouts still switch, and showInfoList is then called with
				// the array as it is, null or empty.
				if (buttonArray == null || buttonArray.length() == 0) {
					activity.toolLayout1.setVisibility(View.GONE);
					activity.toolLayout2.setVisibility(View.VISIBLE);
				}
				activity.showInfoList(buttonArray);
			}
			break;
		}
	}
}
