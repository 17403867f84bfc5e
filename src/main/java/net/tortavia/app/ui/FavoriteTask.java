/*
 * Sends a favorite toggle for the open post and always posts one message to details.handler,
 * whatever the request does.
 */
package net.tortavia.app.ui;

import android.os.Message;

import java.util.HashMap;

import net.tortavia.app.AppException;

/**
 * As LikeTask, but also sends commentId, read when the thread runs. The reply is handled
 * as 131084.
 */
class FavoriteTask implements Runnable {
	final PostDetails details;

	FavoriteTask(PostDetails details) {
		super();
		this.details = details;
	}

	@Override
	public void run() {
		Message msg = details.handler.obtainMessage(131084);
		HashMap<String, Object> params = new HashMap<String, Object>(){
			{
				put("fs_art_id", details.articleId);
				put("com_id", details.commentId);
			}};
		// putAll comes after the inner puts, so FavoriteParams' fs_art_id overwrites the one set
		// above.
		params.putAll(new FavoriteParams(this));
		try {
			msg.obj = details.app.requestResult("http://api.example/action/json_201411/guanai_quanzi.jsp",  
					params, null);
		} catch (Exception e){
			e.printStackTrace();
		}
		details.handler.sendMessage(msg);
	}

}
