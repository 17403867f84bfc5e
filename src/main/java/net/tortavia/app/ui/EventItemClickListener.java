/*
 * Opens TweetDetailsNew for a tapped event row, passing the row view's tag as the "tweet" string
 * extra.
 */
package net.tortavia.app.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class EventItemClickListener implements AdapterView.OnItemClickListener {
	final EventsNearby eventsPage;

	EventItemClickListener(final EventsNearby eventsPage) {
		this.eventsPage = eventsPage;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		// Rows without a tag are ignored; a tag that is not a String makes the cast throw.
		if (arg1.getTag() != null) {
			Intent intent = new Intent(eventsPage, TweetDetailsNew.class);
			intent.putExtra("tweet", (String) arg1.getTag());
			eventsPage.startActivity(intent);
		}
	}
}
