/*
 * Background thread that sends one chat message. It first writes the current messages and lastTime
 * into the cache under the same key ChatHistoryLoader passes to requestJsonString. It then posts
 * the text and attachedImages through ApiClient and empties the image list. resultHandler gets
 * what 0 for an OK result or -1 otherwise, both with the server message as obj. Encoding, app and
 * IO errors give -2 with no obj.
 */
package net.tortavia.app.ui;

import android.os.Message;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

import net.tortavia.app.AppException;
import net.velsaro.app.api.ApiClient;
import net.velsaro.app.bean.JSONString;
import net.velsaro.app.bean.Result;

/**
 * 消息同步
 * 
 */
class ChatSyncThread extends Thread {
	
	final DoctorChatContent content;

    ChatSyncThread(DoctorChatContent content2, String text) {
		super();
        this.content = content2;
		this.text = text;
	}

	private final String text;

	@Override
	public void run() {
		Message msg = new Message();
        try {
			String key = "JSON_CHUNYU_getProblemDetail_" + content.currentUser.getUid() + "_" + content.problemId;
			JSONString jsonString = new JSONString();
			String body = jsonString.Updatefanhui(content.messages, "dataArr", "refresh_time", content.lastTime + "");
			content.appContext.writeCache(key, body);
			// 发送消息与图片
			CreateProblemAddParams cb = new CreateProblemAddParams(this, text);
			Result res = ApiClient.postChunyu(content.appContext, cb, content.attachedImages);
			// Emptied after the post returns, so the next message starts with no attachments; if
			// the post throws, this step is skipped.
			if (content.attachedImages != null && content.attachedImages.size() > 0) {
				content.attachedImages.clear();
			}
			if (res.OK()) {
				msg.what = 0;
			} else {
				msg.what = -1;
			}
			msg.obj = res.getMessage();
		} catch (UnsupportedEncodingException e) {
			msg.what = -2;
			e.printStackTrace();
		} catch (AppException e) {
			msg.what = -2;
			e.printStackTrace();
		} catch (IOException e) {
			msg.what = -2;
			e.printStackTrace();
		}
		content.resultHandler.sendMessage(msg);
	}
	
}
