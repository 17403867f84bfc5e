/*
 * Handles message 131079, the result of the label save from SterLabelSubmitRunnable.
 */
package net.tortavia.app.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import net.tellatra.util.AppUtils;
import net.velsaro.app.bean.Result;

import yx.nianjia.com.cnn.R;

class SterLabelHandler extends Handler {
	final SterLabel label;
		SterLabelHandler(SterLabel label){
			this.label=label;
		}
		@Override
		public void handleMessage(Message msg) {
			switch(msg.what){
			case 131079:
				if(msg.obj!=null){
					Result res=(Result)msg.obj;
					if(res.OK()) {
						// tell the circle list to update this cell
						Intent intent = new Intent();
						intent.setAction("yx.nianjia.com.cn.STER");
						intent.putExtra("action", 131117);
						intent.putExtra("fsID", label.sterInfo.optInt("fs_id"));
						label.sendBroadcast(intent);
						Intent data=new Intent();
						data.putStringArrayListExtra("labels", label.adapter.getLabels());
						label.setResult(Activity.RESULT_OK, data);
						label.finish();
					}
					// The server message is shown whether or not the save succeeded.
					AppUtils.showShortToastText(label, res.getMessage());
				}else{
					AppUtils.showShortToast(label, R.string.unknow_error);
				}
				// Shows the submit text again and hides the progress bar in every 131079 outcome.
				label.submitText.setVisibility(View.VISIBLE);
				label.progressBar.setVisibility(View.GONE);
				break;
				
			}
		}
	}
