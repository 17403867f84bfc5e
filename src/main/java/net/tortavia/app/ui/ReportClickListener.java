/*
 * Maps a tapped report option to its reason text, URL-encodes it as UTF-8 and starts ReportTask,
 * which reads reason from this listener.
 */
package net.tortavia.app.ui;

import android.view.View;

import java.io.UnsupportedEncodingException;

import yx.nianjia.com.cnn.R;

class ReportClickListener implements View.OnClickListener {
	final PostDetails details;
	String reason;

	ReportClickListener(PostDetails details) {
		super();
		this.details = details;
	}

	@Override
	public void onClick(View v) {
		// The dialog closes on any tap; ids other than the four options send nothing.
		details.reportDialog.dismiss();
		switch(v.getId()){
		case R.id.report_tv_advertisement:
			reason = "广告信息";
			break;
		case R.id.report_tv_erotic:
			reason = "情色话题";
			break;
		case R.id.report_tv_abuse:
			reason = "人身攻击";
			break;
		case R.id.report_tv_unconcerned:
			reason = "无关内容";
			break;
		default:
			return;
		}
		try {
			reason = java.net.URLEncoder.encode(reason, "utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// ReportTask reads reason and the details' commentId when it runs.
		new Thread(new ReportTask(this)).start();
	}

}
