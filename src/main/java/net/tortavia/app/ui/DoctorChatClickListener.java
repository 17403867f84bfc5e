/*
 * Opens the chat screen for a doctor's question, passing the question id, two counts and an
 * ownership flag as intent extras.
 */
package net.tortavia.app.ui;

import android.content.Intent;
import android.view.View;

import net.velsaro.app.api.Doc;
import net.velsaro.app.api.ApiUtil;

class DoctorChatClickListener implements View.OnClickListener {
	final DoctorIntro activity;
	private final Doc doc;

	DoctorChatClickListener(DoctorIntro activity, Doc doc) {
		this.activity = activity;
		this.doc = doc;
	}
	@Override
	public void onClick(View v) {
		int id = ApiUtil.toInt(doc.get("problem_id"), 0);
		// A cached 0 is treated as missing, and the count from the list item is used instead. It
		// is cached only when positive, so this code never stores a 0.
		int ypl = activity.getCachedInt("ypl", id);
		if(ypl == 0){
			ypl = ApiUtil.toInt(doc.get("yi_pinglun"), 0);
			if(ypl >0){
				activity.putCachedInt("ypl", id, ypl);
			}
		}
		// Same lookup-then-fallback for the second count.
		int yhf = activity.getCachedInt("yhf", id);
		if(yhf == 0){
			yhf = ApiUtil.toInt(doc.get("yi_huifu"), 0);
			if(yhf >0){
				activity.putCachedInt("yhf", id, yhf);
			}
		}
		Intent i = new Intent(activity.context, DoctorChatContent.class);
		i.putExtra("id", id);
		i.putExtra("yi_pinglun", ypl);
		i.putExtra("yi_huifu", yhf);
		i.putExtra("is_my", doc.getB("is_my"));
		activity.context.startActivity(i);
	}
}
