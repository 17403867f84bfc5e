/*
 * Handles the result of sending a message from FriendSterNew. It always closes the loading dialog
 * and re-enables the record and send controls, then reads the first entry of the JSONString reply.
 * A tx_type other than "0" triggers a lookxiaoxi reload. tx_type "0" with pagesize "0" shows the
 * server's text. Otherwise the entry is copied into a Doc, appended to messages and shown.
 */
package net.tortavia.app.ui;

import android.os.Handler;
import android.os.Message;

import net.velsaro.app.api.Doc;
import net.velsaro.app.bean.JSONString;
import net.tellatra.util.AppUtils;

import org.json.JSONException;

class MessageSendHandler extends Handler {
	final FriendSterNew owner;

	MessageSendHandler(FriendSterNew owner) {
		this.owner = owner;
	}

	public void handleMessage(Message msg) {
		if (owner.loadingDialog != null)
			owner.loadingDialog.dismiss();
		owner.recordButton.setEnabled(true);
		owner.sendTextButton.setClickable(true);
		// An offline reply from JsonUploadThread sets arg2 to -3 and also leaves obj null, so both
		// toasts appear.
		if (msg.arg2 == 0xfffffffd) {
			AppUtils.showShortToastText(FriendSterNew.currentContext, "当前未连接网络");
		}
		if (msg.obj == null) {
			AppUtils.showShortToastText(FriendSterNew.currentContext, "当前网络不稳定未能提交数据");
		} else {
			// Negative what values change nothing beyond the controls reset above.
			if (msg.what >= 0) {
				JSONString result = (JSONString) msg.obj;
				try {
					// getString throws when a field is missing, which goes to the catch and shows
					// a generic network toast.
					String txType = result.getArrry().getJSONObject(0)
							.getString("tx_type");
					String pagesize = result.getArrry().getJSONObject(0)
							.getString("pagesize");
					String msgText = result.getArrry().getJSONObject(0)
							.getString("text");
					String action = result.getArrry().getJSONObject(0)
							.getString("action");
					if (!txType.equals("0")) {
						owner.postRequest("lookxiaoxi", 0, owner.infoHandler,
								2, owner.action);
					} else {
						if (pagesize.equals("0")) {
							AppUtils.showShortToastText(FriendSterNew.currentContext, msgText);
						} else {
							Doc tt = new Doc();
							tt.put("uid", result.getArrry().getJSONObject(0)
									.getString("uid"));
							tt.put("id", result.getArrry().getJSONObject(0)
									.getString("id"));
							tt.put("mainid", result.getArrry().getJSONObject(0)
									.getString("mainid"));
							tt.put("username", result.getArrry().getJSONObject(0)
									.getString("username"));
							tt.put("userid", result.getArrry().getJSONObject(0)
									.getString("userid"));
							tt.put("content", result.getArrry().getJSONObject(0)
									.getString("content"));
							tt.put("addtime", result.getArrry().getJSONObject(0)
									.getString("addtime"));
							tt.put("tx_type", result.getArrry().getJSONObject(0)
									.getString("tx_type"));
							// userpic comes from the current user's face, not from the reply.
							tt.put("userpic", owner.currentUser.getFace() + "");

							// needsSync is set and addtime becomes lastTimeText before the row is
							// added.
							owner.needsSync = true;
							owner.lastTimeText = result.getArrry().getJSONObject(0)
									.getString("addtime");
							owner.messages.add(tt);
							owner.listAdapter.notifyDataSetChanged();
						}
					}
				} catch (JSONException e) {
					AppUtils.showShortToastText(FriendSterNew.currentContext, "当前网络不稳定");
					e.printStackTrace();
				}
			}
		}
	}
}
