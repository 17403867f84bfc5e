/*
 * Background job that asks the server to delete the current article. It posts the outcome to the
 * details handler as message 131082, which broadcasts the change and finishes the screen on
 * success.
 */
package net.tortavia.app.ui;

import android.os.Message;

import java.util.HashMap;

class DeleteArticleRunnable implements Runnable {
	
	final ConfirmDeleteListener owner;

	DeleteArticleRunnable(ConfirmDeleteListener owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void run() {
		Message msg = owner.details.handler.obtainMessage(131082);
		HashMap<String, Object> params = new HashMap<String, Object>(){
			{
				put("fs_art_id", owner.details.articleId);
			}};
		params.putAll(new DeleteArticleParams(this));
		try {
			msg.obj = owner.details.app.requestResult("http://api.example/action/json_201411/guanai_quanzi.jsp", 
					params, "fs_id");
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Sent even after an exception, with obj left null, so the handler shows an error toast.
		owner.details.handler.sendMessage(msg);
	}

}
