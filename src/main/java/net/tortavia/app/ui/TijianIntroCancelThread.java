/*
 * Sends a forced request to the tijian endpoint, keyed by the user id and owner.yuyueId, on a
 * worker thread and posts the outcome to reloadHandler. what is 0 when the first JSON object has
 * type true. It is -2 otherwise or on a parse error, and -1 with the AppException when the request
 * fails. obj carries the server msg or an error text.
 */
package net.tortavia.app.ui;

import android.os.Message;

import net.tortavia.app.AppException;
import net.velsaro.app.bean.JSONString;

import org.json.JSONException;
import org.json.JSONObject;

class TijianIntroCancelThread extends Thread {
    final TijianIntro owner;

    TijianIntroCancelThread(final TijianIntro outer) {
    	owner = outer;
    }

	@Override
	public void run() {
		Message msg = new Message();
		try {
			UpdatavesionStatusNotify updatavesionStatusNotify = new UpdatavesionStatusNotify() {
				public void onFailed() {
				}
				public void onError() {
				}
				public void onDownError(String strFileUrl) {
				}
				public void onCancel() {
				}
				public void onBeforSave() {
				}
				public void onAfterSave(Object obj) {
				}
				@Override
				public void onfinishupdate(Object object) {
				}
			};
			updatavesionStatusNotify.putAll(new TijianIntroCancelParams(this));
			// For example, user 7 and yuyueId 12 give JSON_TIJIAN_quxiaoYuyue_7_12.
			String jsonFileName = String.format("JSON_TIJIAN_quxiaoYuyue_%s_%s",owner.app.getUserId(),owner.yuyueId);
			String url = "http://service.example/action/json/tijian.jsp";
			// Refresh is always true, and the page index is 0.
			JSONString post_json = owner.app.getJSONString(
					0, jsonFileName, url, true,updatavesionStatusNotify);
			JSONObject jsonObject = post_json.getArrry().getJSONObject(0);
			// -2 is preset, so an answer without a true type counts as failure.
			msg.what = -2;
			if (jsonObject.has("type")
					&& jsonObject.getBoolean("type")) {
				msg.what = 0;
			}
			// obj defaults to an empty string, so the failure text is a String even when the
			// server sends no msg.
			msg.obj = "";
			if (jsonObject.has("msg")) {
				msg.obj = jsonObject.get("msg");
			}
		} catch (AppException e) {
			msg.what = -1;
			msg.obj = e;
			e.printStackTrace();
		} catch (JSONException e) {
			msg.what = -2;
			msg.obj = "JSON error";
			e.printStackTrace();
		}
		owner.reloadHandler.sendMessage(msg);
	}
}
