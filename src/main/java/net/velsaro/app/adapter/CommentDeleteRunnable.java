/*
 * Runs on a worker thread. It builds the delete-comment request from the user id, the article id
 * and the adapter's currentID, merges in CommentDeleteParams, posts it, and sends the result to
 * the adapter's handler under code 131082.
 */
package net.velsaro.app.adapter;

import android.os.Message;

import java.util.HashMap;

class CommentDeleteRunnable implements Runnable {
	final CommentDeleteConfirmListener parent;

	CommentDeleteRunnable(CommentDeleteConfirmListener parent) {
		this.parent = parent; // remember outer obj
	}

	@Override
	public void run() {
		Message msg = parent.parent.adapter.handler
				.obtainMessage(131082);
		HashMap<String, String> params = new HashMap<String, String>() {
			{
				put("act", "member_del_comment");
				put("mem_id", String.valueOf(parent.parent.adapter.app
						.getUserId()));
				put("fs_art_id", String.valueOf(parent.parent.adapter.json
						.optInt("fs_art_id")));
				put("cm_id", String
						.valueOf(parent.parent.adapter.currentID));
			}
		};
		params.putAll(new CommentDeleteParams(this));
		// If the post throws, msg.obj stays null and CommentHandler shows its unknown-error toast.
		try {
			msg.obj = parent.parent.adapter.app
					.postForResult("http://api.example/action/json_201411/guanai_quanzi.jsp", params, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
		parent.parent.adapter.handler.sendMessage(msg);
	}

}
