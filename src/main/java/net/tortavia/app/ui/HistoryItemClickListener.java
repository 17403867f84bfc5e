/*
 * Opens DoctorChatContent for the tapped history entry and always marks it as the user's own. The
 * review and reply counts are read from preferences keyed by problem id first. Only when the
 * stored value is 0 is the item's own field used, and a positive value is then saved so later taps
 * see it.
 */
package net.tortavia.app.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import net.velsaro.app.api.ApiUtil;
import net.velsaro.app.api.Doc;

/**
 * 问题历史的点击事件
 */
class HistoryItemClickListener implements OnItemClickListener {

	final DoctorChatHistory activity;

	HistoryItemClickListener(DoctorChatHistory activity) {
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
		final Doc map = (Doc) activity.items.get(position);
		if (map != null) {
			final int id = ApiUtil.toInt(map.get("problem_id"), 0);

			int ypl = activity.getPrefInt("ypl", id);
			// Example: stored 0 and item yi_pinglun 3 give 3, which is saved; a stored 5 is used
			// as is, and the item's value is ignored.
			if (ypl == 0) {
				ypl = ApiUtil.toInt(map.get("yi_pinglun"), 0);
				if (ypl > 0)
					activity.savePref("ypl", id, ypl);
			}

			int yhf = activity.getPrefInt("yhf", id);
			if (yhf == 0) {
				yhf = ApiUtil.toInt(map.get("yi_huifu"), 0);
				if (yhf > 0)
					activity.savePref("yhf", id, yhf);
			}
			final Intent intent = new Intent(activity.context, DoctorChatContent.class);
			intent.putExtra("id", id);
			intent.putExtra("yi_pinglun", ypl);
			intent.putExtra("yi_huifu", yhf);
			intent.putExtra("is_my", true);
			activity.context.startActivity(intent);
		}
	}
}
