/*
 * Background job that sends the essence request for the current article, with EssenceParams merged
 * into its parameters, and delivers the Result to the details handler as message 131087.
 */
package net.tortavia.app.ui;

import android.os.Message;

import java.util.HashMap;

class EssenceTask implements Runnable {
	
	final PostDetails details;

	EssenceTask(PostDetails details) {
		this.details = details;
	}

	@Override
	public void run() {
		Message msg = details.handler.obtainMessage(131087);
		HashMap<String, Object> params = new HashMap<String, Object>(){
			{
				put("fs_art_id", details.articleId);
			}};
		params.putAll(new EssenceParams(this));
		try {
			msg.obj = details.app.requestResult("http://api.example/action/json_201411/guanai_quanzi.jsp",
					params, "fs_art_id");
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Sent even when the request threw; the handler then toasts an error and re-enables the
		// essence button.
		details.handler.sendMessage(msg);
	}

}
