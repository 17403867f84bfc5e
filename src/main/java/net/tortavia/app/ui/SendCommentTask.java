package net.tortavia.app.ui;

import android.os.Message;

import java.util.HashMap;

import net.tortavia.app.AppException;

class SendCommentTask implements Runnable {
	final SendCommentListener owner;

	SendCommentTask(SendCommentListener owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void run() {
		// Uses postForResult, unlike the other tasks. The reply goes to 131083, which restores the
		// send button even when obj is null after an exception.
		Message msg = owner.details.handler.obtainMessage(131083);
		HashMap<String, Object> params = new HashMap<String, Object>(){
			{
				put("fs_art_id", owner.details.articleId);
				put("content", owner.content);
			}};
		params.putAll(new CommentParams(this));
		try {
			msg.obj = owner.details.app.postForResult("http://api.example/action/json_201411/guanai_quanzi.jsp",
					params, "now_num");
		} catch (Exception e) {
			e.printStackTrace();
		}
		owner.details.handler.sendMessage(msg);
	}

}
