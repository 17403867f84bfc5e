/*
 * Opens QuanZi for the fsid stored as an Integer tag on the tapped topic view and passes it as the
 * "fsid" extra. A null tag throws on unboxing.
 */
package net.velsaro.app.adapter;

import android.content.Intent;
import android.view.View;

import net.tortavia.app.ui.QuanZi;

class TopicQuanziClickListener implements View.OnClickListener {
	final TopicListAdapter adapter;

	TopicQuanziClickListener(final TopicListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.context, QuanZi.class);
		int fsid = (Integer) v.getTag();
		intent.putExtra("fsid", fsid);
		adapter.context.startActivity(intent);
	}
}
