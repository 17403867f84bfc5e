/*
 * Reports the save result from SportsRecordSubmitRunnable, message 131111; on success SportsRecord
 * returns RESULT_OK to its caller and closes.
 */
package net.tortavia.app.ui;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import net.tellatra.util.AppUtils;
import net.velsaro.app.bean.Result;

import yx.nianjia.com.cnn.R;

class SportsRecordHandler extends Handler {
	final SportsRecord record;
		SportsRecordHandler(SportsRecord record){
			this.record=record;
		}
		@Override
		public void handleMessage(Message msg) {
			switch(msg.what){
			case 131111:
				if(msg.obj!=null){
					Result res=(Result)msg.obj;
					AppUtils.showShortToastMsg(record, res.getMessage());
					if(res.OK()){
						record.setResult(Activity.RESULT_OK);
						record.finish();
					}
				}else{
					AppUtils.showShortToastRes(record, R.string.load_failed);
				}
				// Runs after every 131111 message, so the user can submit again after a failure.
				record.progressBar.setVisibility(View.GONE);
				record.submitButton.setClickable(true);
			}
		}
	}
