/*
 * Shows the server msg from a what 131073 response as a long toast and closes
 * ModifyMyFamilyInfoActivity. Every message, handled or not, then goes to Handler's default
 * handleMessage.
 */
package net.tortavia.app.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import org.json.JSONObject;

/**
	 * 返回修改个人信息消息
	 */
	class ModifyFamilyInfoResultHandler extends Handler {

		final ModifyMyFamilyInfoActivity owner;
		ModifyFamilyInfoResultHandler(ModifyMyFamilyInfoActivity _p){
			owner = _p;
		}

		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {

			case 131073:
				System.out.println(msg.obj + "=====");
				JSONObject json = (JSONObject) msg.obj;
				Toast.makeText(owner.appContext, json.optString("msg"), Toast.LENGTH_LONG).show();

				owner.finish();
				break;

			}

			super.handleMessage(msg);
		}
	}
