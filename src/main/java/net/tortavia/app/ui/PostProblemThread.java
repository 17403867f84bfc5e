/*
 * Posts a new question, with the chosen sex and any attached images, on a background thread and
 * reports to the posting screen's handler. Content and sex are URL-encoded as UTF-8 before going
 * into the request map alongside the fixed jsonrequest and kef values.
 */
package net.tortavia.app.ui;

import android.os.Message;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import net.tortavia.app.AppException;
import net.velsaro.app.api.ApiClient;
import net.velsaro.app.api.ApiUtil;
import net.velsaro.app.bean.Result;

/**
 * 发布问题
 */
class PostProblemThread extends Thread {

	private final String content;

	final DoctorChatContentStart activity;

	PostProblemThread(DoctorChatContentStart activity, String content) {
		this.activity = activity;
		this.content = content;
	}

	@Override
	public void run() {
		final Message msg = new Message();
		try {
			String c = URLEncoder.encode(content, "UTF-8");

			String sex = activity.sex;
			sex = URLEncoder.encode(sex, "UTF-8");
			String se = sex;

			final LoadDataListener l = new LoadDataListener() {
				@Override
				public Map<String, Object> getMap() {
					Map<String, Object> map = new HashMap<String, Object>();
					map.put("content", c);
					map.put("sex", se);
					map.put("jsonrequest", "ai.chunyu.createProblem");
					map.put("kef", "2");
					return map;
				}
			};
			l.putAll(new PostProblemParams(this, se, c));

			// problem_id names the reply field whose value comes back as the extra message. The
			// image list is cleared once this call returns, whatever its result, but it is left as
			// is if the call throws an AppException.
			final Result res = ApiClient.postChunyuWithKey(activity.appContext, l,
					activity.imageFiles, "problem_id");
			
			activity.imageFiles.clear();
			if (res.OK()) {
				msg.what = 100;
			} else {
				msg.what = -2;
			}
			// arg1 and obj are set for both 100 and -2, so a failure still carries the server's
			// message for ContentStartHandler's toast, and a success carries the id it returns.
			msg.arg1 = ApiUtil.toInt(res.getExMessage(), 0);
			msg.obj = res.getMessage();
		} catch (AppException e) {
			msg.what = -1;
			msg.obj = e;
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		activity.handler.sendMessage(msg);
	}
}
