/*
 * Background job that posts a report for the current article, with the comment id and encoded
 * reason, and hands the Result to the details handler as message 131116.
 */
package net.tortavia.app.ui;

import android.os.Message;

import java.util.HashMap;

import net.tortavia.app.AppException;

class ReportTask implements Runnable {
	final ReportClickListener owner;

	ReportTask(ReportClickListener owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void run() {
		Message msg = owner.details.handler.obtainMessage(131116);
		HashMap<String, Object> params = new HashMap<String, Object>(){
			{
				put("fs_art_id", owner.details.articleId);
				// commentId is whatever ItemLongClickListener last set; reportType on details
				// tells the handler which kind was reported.
				put("com_id", owner.details.commentId);
				put("reason", owner.reason);
			}};
		params.putAll(new ReportParams(this));
		try {
			// Passes null as the third argument, unlike the other tasks here.
			msg.obj = owner.details.app.requestResult("http://api.example/action/json_201411/guanai_quanzi.jsp",
					params, null);
		} catch (Exception e){
			e.printStackTrace();
		}
		owner.details.handler.sendMessage(msg);
	}

}
