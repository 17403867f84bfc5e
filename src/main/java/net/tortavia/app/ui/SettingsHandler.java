/*
 * Handler on SterSettings for two results: 131074 from QuitCircleTask and 131080 from
 * SettingsUpdateTask. In both, a null result shows a generic error and a Result's message is
 * toasted. On success a broadcast with the action code and fs_id is sent. Leaving the circle also
 * adds userID to that broadcast and closes the screen.
 */
package net.tortavia.app.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import net.tellatra.util.AppUtils;
import net.velsaro.app.bean.Result;

import yx.nianjia.com.cnn.R;

class SettingsHandler extends Handler {
	
	final SterSettings settings;
	
	SettingsHandler(SterSettings settings)
	{
		this.settings = settings;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 131074:
			if(msg.obj == null)
			{
				AppUtils.showShortToast(settings, R.string.unknow_error);
			}
			else
			{
				Result rsp = (Result) msg.obj;
				AppUtils.showShortToastText(settings, rsp.getMessage());
				if(rsp.OK())
				{
					Intent intent = new Intent();
					intent.setAction("yx.nianjia.com.cn.STER");
					intent.putExtra("action", 131074);
					intent.putExtra("fsID", settings.sterInfo.optInt("fs_id"));
					intent.putExtra("userID", settings.appContext.getUserId());
					settings.sendBroadcast(intent);
					settings.finish();
				}
			}
			// Runs whatever the outcome, undoing the disabled state set by
			// QuitCircleDialogListener.
			settings.exitButton.setText("退出圈子");
			settings.exitButton.setClickable(true);
			break;
			
		case 131080:
			if(msg.obj == null)
			{
				AppUtils.showShortToast(settings, R.string.unknow_error);
			}
			else
			{
				Result rsp = (Result) msg.obj;
				if(rsp.OK())
				{
					Intent intent = new Intent();
					intent.setAction("yx.nianjia.com.cn.STER");
					intent.putExtra("action", 131080);
					// This broadcast carries no userID, unlike the quit broadcast.
					intent.putExtra("fsID", settings.sterInfo.optInt("fs_id"));
					settings.sendBroadcast(intent);
				}
				AppUtils.showShortToastText(settings, rsp.getMessage());
			}
			break;
		}
	}
}
