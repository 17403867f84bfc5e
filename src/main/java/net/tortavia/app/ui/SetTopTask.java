package net.tortavia.app.ui;

import android.os.Message;

import java.util.HashMap;

import net.tortavia.app.AppException;

/**
 * Sends isTop as "top". The reply is handled as 131088, which reloads on success and
 * re-enables the top button.
 */
class SetTopTask implements Runnable {
	final PostDetails details;
	private final int isTop;

	SetTopTask(PostDetails details, int isTop) {
		super();
		this.details = details;
		this.isTop = isTop;
	}

	@Override
	public void run() {
		Message msg = details.handler.obtainMessage(131088);
		HashMap<String, Object> params = new HashMap<String, Object>(){
			{
				put("fs_art_id", details.articleId);
				put("top", isTop);
			}};
		params.putAll(new TopParams(this, isTop));
		try {
			msg.obj = details.app.requestResult("http://api.example/action/json_201411/guanai_quanzi.jsp", 
					params, "fs_art_id");
		} catch (Exception e){
			e.printStackTrace();
		}
		details.handler.sendMessage(msg);
	}

}
