/*
 * Shows the outcome of the circle quit request on the UI thread. -1 gives a generic error toast.
 * 131074 shows the server message; on success it broadcasts action 8206 with the circle's fs_id
 * and then closes the screen.
 */
package net.tortavia.app.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import net.tellatra.util.AppUtils;
import net.velsaro.app.bean.Result;

import yx.nianjia.com.cnn.R;

class QuitCircleHandler extends Handler {
	final FriendSterjieshao owner;

	QuitCircleHandler(FriendSterjieshao owner) {
		this.owner = owner;
	}

	public void handleMessage(Message msg) {
		if (msg.what == -1) {
			AppUtils.showShortToastRes(owner, R.string.unknow_error);
		} else if (msg.what == 131074) {
			Result result = (Result) msg.obj;
			AppUtils.showShortToastMsg(owner, result.getMessage());
			if (result.OK()) {
				Intent intent = new Intent();
				intent.setAction("yx.nianjia.com.cn.STER");
				intent.putExtra("action", 8206);
				intent.putExtra("fsid", owner.friendSterData.optInt("fs_id"));
				owner.sendBroadcast(intent);
				owner.finish();
			} else {
				// On failure the button text and clickability are restored, so the user can try
				// again.
				owner.followButton.setText("退出圈子");
				owner.followButton.setClickable(true);
			}
		} else if (msg.what == 131080) {
			// 131080 only shows the server message.
			Result result = (Result) msg.obj;
			AppUtils.showShortToastMsg(owner, result.getMessage());
			result.OK();
		}
	}

}
