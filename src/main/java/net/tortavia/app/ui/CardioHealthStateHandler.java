/*
 * Main-thread handler for CardioHealthState. Every message first ends both pull-to-refresh
 * animations and stamps the last-updated label with the current time as MM-dd HH:mm. It then acts
 * on the code: 100 is CardioHealthStateLoader's reply and 131125 is CardioHealthStateSosThread's.
 */
package net.tortavia.app.ui;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import java.text.SimpleDateFormat;
import java.util.Date;

import net.tellatra.util.AppUtils;

class CardioHealthStateHandler extends Handler {
	final CardioHealthState state;

	CardioHealthStateHandler(CardioHealthState cardioHealthState) {
		this.state = cardioHealthState;
	}

	@SuppressLint("SimpleDateFormat")
	@Override
	public void handleMessage(Message msg) {
		SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");
		state.refreshView.onPullDownRefreshComplete();
		state.refreshView.onPullUpRefreshComplete();
		state.refreshView.setLastUpdatedLabel(sdf.format(new Date()));
		switch (msg.what) {
		case 1:
			state.refreshDisplay();
			break;
		case 5:
			state.updateHeartRate();
			break;
		case 100:
			// With a usable record it shows it, sets its add time and heart rate, then starts its
			// download; otherwise a no-data toast is shown.
			if (state.downloadStatus != -1
					&& state.lastRecord != null) {
				state.refreshDisplay();
				state.currentTimeView.setText(state.lastRecord.getAddTime());
				state.updateHeartRate();
				state.downloadRecord(state.lastRecord);
			} else {
				AppUtils.showShortToastText(state.hostActivity, "未请求到数据！");
			}
			break;
		case 101:
			AppUtils.showShortToastText(state.hostActivity, "无心电数据或者出错！");
			break;
		case 131125:
			// Only a null obj, which the SOS thread leaves when its post throws, is reported; a
			// non-null reply is not inspected.
			if (msg.obj == null) {
				AppUtils.showShortToastText(state.hostActivity, "无心电数据或者出错！");
			}
			break;
		}
	}
}
