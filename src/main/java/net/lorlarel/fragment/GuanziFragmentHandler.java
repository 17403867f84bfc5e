/*
 * Handles code 1 on the UI thread. A JSONObject whose "type" flag is true goes to
 * GuanziFragment.showArticles; otherwise its "msg" text or a fallback is shown as a toast, and a
 * null obj gets a fixed failure toast.
 */
package net.lorlarel.fragment;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import org.json.JSONObject;

class GuanziFragmentHandler extends Handler{
	final GuanziFragment fragment;
	GuanziFragmentHandler(GuanziFragment fragment){
		this.fragment=fragment;
	}
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			if(msg.obj!=null){
				JSONObject data=(JSONObject)msg.obj;
				if(data.optBoolean("type", false)){
					GuanziFragment.showArticles(fragment, data);
				}else{
					Toast.makeText(fragment.appContext, data.optString("msg", "未知错误"), Toast.LENGTH_SHORT).show();
				}
			}else{
				Toast.makeText(fragment.appContext, "获取数据失败", Toast.LENGTH_SHORT).show();
			}
			break;
		}
	}
}
