/*
 * Main-thread Handler for SubscribeJiGouActivity that reacts to three message codes. Code 100
 * carries a profile response: on failure its msg is toasted, and on success its fields are copied
 * under new names into a fresh JSONObject passed to callShowJiGouInfo. Codes 101 and 102 carry
 * follow-state responses: each toasts the message, relabels followButton and swaps in the other
 * click listener, so the button alternates between the two actions.
 */
package net.tortavia.app.ui;

import android.os.Handler;
import android.os.Message;

import net.tellatra.util.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

class JiGouHandler extends Handler {
	
	final SubscribeJiGouActivity activity;
	
	JiGouHandler(SubscribeJiGouActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 100:
			JSONObject strr = (JSONObject) msg.obj;
			// A type that is false or missing counts as failure.
			if (!strr.optBoolean("type")) {
				AppUtils.showShortToastText(
						activity.appContext,
						strr.optString("msg", ""));
			} else {
				// Renames server keys to fs_ style keys, e.g. name becomes fs_name and beizhu
				// becomes fs_note; missing strings become empty.
				JSONObject object = new JSONObject();
				try {
					object.put("fs_name", strr.optString("name", ""));
					object.put("fs_note", strr.optString("beizhu", ""));
					// is_guanzhu becomes 0 when absent.
					object.put("is_guanzhu",
							strr.optInt("is_guanzhu"));
					object.put("fs_id", strr.optString("id", ""));
					object.put("fs_headpic",
							strr.optString("logo", ""));
					object.put("company",
							strr.optString("company", ""));
					SubscribeJiGouActivity.callShowJiGouInfo(activity, object);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			break;
		case 101:
			final JSONObject obj3 = (JSONObject) msg.obj;
			AppUtils.showShortToastText(activity.appContext,
					obj3.optString("msg", ""));
			activity.followButton.setText("取消关注");
			// The new listener keeps this message's JSON, so its later click uses this response's
			// fs_id.
			activity.followButton.setOnClickListener(new CancelFollowClickListener(this, obj3));
			break;
		case 102:
			final JSONObject obj = (JSONObject) msg.obj;
			AppUtils.showShortToastText(activity.appContext,
					obj.optString("msg", ""));
			activity.followButton.setText("关注");
			activity.followButton.setOnClickListener(new FollowClickListener(this, obj));
			break;
		}
	}
}
