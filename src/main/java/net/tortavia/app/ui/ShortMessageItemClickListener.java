/*
 * Opens the target of a tapped message, whose JSON is stored in the row tag, and marks the message
 * read if it is unread.
 */
package net.tortavia.app.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息盒子-点击
 *
 */
class ShortMessageItemClickListener implements AdapterView.OnItemClickListener {

	final ShortMessageNew shortMessage;
	
	ShortMessageItemClickListener(ShortMessageNew shortMessage) {
		this.shortMessage = shortMessage;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (null == view.getTag()) return;
		try {
			JSONObject messageObject = new JSONObject((String) view.getTag());
			Intent intent = new Intent();
			// ms_type 0 to 2 opens the article, 3 and 5 open the organisation, and 4 or any other
			// type opens nothing.
			switch (messageObject.optInt("ms_type")) {
				case 0:
				case 1:
				case 2:
					// 跳往详情
					intent.setClass(shortMessage, TweetDetailsNew.class);
					// Wraps art_id in a JSON string: 57 becomes {"art_id":57}.
					intent.putExtra("tweet", ("{\"art_id\":" + messageObject.optInt("art_id") + "}"));
					shortMessage.startActivity(intent);
					break;
				case 3:
				case 5:
					// 跳往机构圈
					intent.setClass(shortMessage, FriendSterNew.class);
					intent.putExtra("fsid", messageObject.optInt("fs_id"));
					shortMessage.startActivity(intent);
					break;
				case 4:
				default:
					break;
			}
			// 标记为已读
			if (0 == messageObject.optInt("is_look", 1)) {
				new ShortMessageMarkReadThread(this, id).start();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
