/*
 * Applies a 131073 result from MySterLoadRunnable to MySterFragment on the UI thread. It stores
 * the JSON and binds it when "type" is true, otherwise toasts the server "msg" or an unknown-error
 * text, or a load-failed text for null. The pull-down indicator stops in every case.
 */
package net.lorlarel.fragment;

import android.os.Handler;
import android.os.Message;

import org.json.JSONObject;

import net.tellatra.util.AppUtils;

import yx.nianjia.com.cnn.R;

class MySterDataHandler extends Handler {
	final MySterFragment fragment;
	MySterDataHandler(MySterFragment fragment){
		this.fragment=fragment;
	}
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 131073:
			if(msg.obj!=null){
				fragment.data=(JSONObject)msg.obj;
				if(fragment.data.optBoolean("type",false)){
					fragment.bindData();
				}else{
					AppUtils.showShortToastText(fragment.activity, fragment.data.optString("msg",fragment.getString(R.string.unknow_error)));
				}
			}else{
				AppUtils.showShortToastRes(fragment.activity, R.string.load_failed);
			}
			fragment.refreshView.onPullDownRefreshComplete();
			break;
		}
	}
}
