/*
 * Worker-thread half of posting a comment. It builds the request from the user id, the article id
 * and the text the click listener captured, merges in CommentSendParams, posts it and hands the
 * Result to the adapter's handler under code 131083.
 */
package net.velsaro.app.adapter;

import android.os.Message;

import java.util.HashMap;

import net.tortavia.app.AppException;

class CommentSendRunnable implements Runnable {
	final CommentSendClickListener parent;

	CommentSendRunnable(CommentSendClickListener parent) {
		this.parent = parent; // remember outer obj
	}

	@Override
	public void run() {
		Message msg = parent.adapter.handler
				.obtainMessage(131083);
		@SuppressWarnings("serial")
		HashMap<String, String> params = new HashMap<String, String>() {
			{
				put("act", "member_commenting");
				put("mem_id", String.valueOf(parent.adapter.app.getUserId()));
				put("fs_art_id", String.valueOf(parent.adapter.json
						.optInt("fs_art_id")));
				put("content", parent.text);
			}
		};
		params.putAll(new CommentSendParams(this));
		// Any exception leaves msg.obj null, which CommentHandler reports as an unknown error. The
		// message is sent either way, so the send button is always re-enabled.
		try {
			if (false) {
				throw (AppException) null;
			}
			msg.obj = parent.adapter.app
					.postForResult("http://api.example/action/json_201411/guanai_quanzi.jsp", params, "now_num");
		} catch (AppException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		parent.adapter.handler.sendMessage(msg);
	}

}
