/*
 * Background job that sends the like request for the current article with LikeParams merged in. It
 * posts the Result to the details handler as message 131084, which reloads page 1 on success.
 */
package net.tortavia.app.ui;

import android.os.Message;

import java.util.HashMap;

import net.tortavia.app.AppException;

class LikeTask implements Runnable {
	final PostDetails details;

	LikeTask(PostDetails details) {
		super();
		this.details = details;
	}

	@Override
	public void run() {
		Message msg = details.handler.obtainMessage(131084);
		HashMap<String, Object> params = new HashMap<String, Object>(){
			{
				put("fs_art_id", details.articleId);
			}};
		params.putAll(new LikeParams(this));
		try {
			msg.obj = details.app.requestResult("http://api.example/action/json_201411/guanai_quanzi.jsp", params,
					"now_num");
		} catch (Exception e){
			e.printStackTrace();
		}
		// Sent even on failure, so the handler can toast an error.
		details.handler.sendMessage(msg);
	}

}
