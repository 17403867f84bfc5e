/*
 * Sends the user's review of a problem to the chat service on a background thread and reports the
 * outcome to DoctorChatContentEnd's handler. The text is URL-encoded as UTF-8 and placed in the
 * request map with the problem id, and the first object of the reply decides success. A run that
 * reaches the end sends one message: 0 on success, -1 carrying an AppException, or -2 carrying
 * text for display.
 */
package net.tortavia.app.ui;

import android.os.Message;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import net.tortavia.app.AppException;
import net.velsaro.app.bean.JSONString;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发布问题点评
 */
class CreateProblemAssessThread extends Thread {

	private final String content;
	final DoctorChatContentEnd activity;

	CreateProblemAssessThread(DoctorChatContentEnd activity, String content) {
		this.activity = activity;
		this.content = content;
	}

	@Override
	public void run() {
		final Message msg = new Message();
		try {
			String c = URLEncoder.encode(content, "UTF-8");
			final LoadDataListener l = new LoadDataListener() {
				@Override
				public Map<String, Object> getMap() {
					Map<String, Object> map = new HashMap<String, Object>();
					map.put("yourpingjia", c);
					map.put("jsonrequest", "ai.chunyu.questionAssess");
					map.put("problem_id", activity.problemId);
					map.put("room_id", "0");
					return map;
				}
			};
			l.putAll(new CreateProblemAssessParams(this, c));
			// The cache key joins the user id and problem id; for example, user 7 and problem 42
			// give JSON_CHUNYU_createProblemAssess_7_42.
			JSONString jsonStr = activity.appContext.requestJsonString(0, "JSON_CHUNYU_createProblemAssess_"
					+ activity.appContext.getUserId() + "_" + activity.problemId,
					"http://chat.example/action/json/chunyu.jsp", true, l);
			JSONObject jsobj = jsonStr.getArrry().getJSONObject(0);
			System.out.println("favoriteList>>>" + jsonStr.getfanhui());
			// Success needs a type field that is present and true. A missing or false type gives
			// -2 with the server's msg value, or an empty string if there is none.
			if ( jsobj.has("type")&&jsobj.getBoolean("type") ) {
				msg.what = 0;
			} else {
				msg.what = -2;
				msg.obj = "";
				if ( jsobj.has("msg") ) {
					msg.obj = jsobj.get("msg");
				}
			}
		} catch (AppException e) {
			msg.what = -1;
			msg.obj = e;
			e.printStackTrace();
		} catch (final JSONException e) {
			msg.what = -2;
			msg.obj = "JSON error";
			e.printStackTrace();
		} catch (final UnsupportedEncodingException e) {
			msg.what = -2;
			msg.obj = "Encoding error";
			e.printStackTrace();
		}
		activity.handler.sendMessage(msg);
	}
}
