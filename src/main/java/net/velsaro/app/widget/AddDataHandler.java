/*
 * Reacts to messages sent back to the activity after an add request, and to a date refresh
 * request. For code 131111 with a non-null Result, it re-enables the add button, resets input 1
 * and shows the server message. On success it also sends ACTION_INPUTHEALTHDATA_SUCCEED through
 * LocalBroadcastManager and passes pendingRecord to handleRecord(2, ...). A null result only shows
 * a load-failed toast. Code 156 only calls refreshDate.
 */
package net.velsaro.app.widget;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;

import net.tellatra.util.AppUtils;
import net.velsaro.app.bean.Result;

import yx.nianjia.com.cnn.R;

/**
 * 添加数据处理handler
 * 
 */
class AddDataHandler extends Handler {
	final HealthXueyaActivity activity;
	AddDataHandler(final HealthXueyaActivity paramHealthXueyaActivity) {
		this.activity = paramHealthXueyaActivity;
	}

	public void handleMessage(Message message) {
		switch (message.what) {
		case 131111:
			if (message.obj != null) {
				
				//重新恢复添加按钮可用
				this.activity.addButton.setClickable(true);
				
				this.activity.resetInput(1);
				
				System.out.println("进来handler Constant.MSG_ADD_DATA");
				
				Result result = (Result) message.obj;
				AppUtils.showShortToastMsg(this.activity, result.getMessage());
				
				//添加成功
				if (result.OK()) {
					//发送添加成功广播
					LocalBroadcastManager localLocalBroadcastManager = LocalBroadcastManager
							.getInstance(this.activity);
					Intent localIntent = new Intent("ACTION_INPUTHEALTHDATA_SUCCEED");
					localLocalBroadcastManager.sendBroadcast(localIntent);
					
					this.activity.handleRecord(2, this.activity.pendingRecord);
				}
			} else {
				AppUtils.showShortToastRes(this.activity, R.string.load_failed);
			}
			
			
			// This runs for both null and non-null results, so the submit button becomes clickable
			// again even when the add failed.
			this.activity.submitButton.setClickable(true);
			break;
			
		case 156:
			this.activity.refreshDate();
			break;
			
		}
	}
}
