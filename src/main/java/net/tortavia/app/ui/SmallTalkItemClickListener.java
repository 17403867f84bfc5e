/*
 * Opens SmallTaklDetails for a tapped list row, passing the row's tag as the "tweet" extra. Rows
 * without a tag are ignored.
 */
package net.tortavia.app.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class SmallTalkItemClickListener implements AdapterView.OnItemClickListener {

	final SmallTalk talk;

	SmallTalkItemClickListener(final SmallTalk talk) {
		this.talk = talk;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View view, int arg2, long arg3) {
		if (view.getTag() != null) {
			Intent it = new Intent(talk, SmallTaklDetails.class);
			// The tag must be a String, or the cast throws.
			it.putExtra("tweet", (String) view.getTag());
			talk.startActivity(it);
		}
	}

}
