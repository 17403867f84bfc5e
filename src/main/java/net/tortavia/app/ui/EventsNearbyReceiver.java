/*
 * Updates the nearby-events page from broadcasts whose "fsid" extra is 419 and ignores all others.
 * Actions 131082 and 131093 start a pull-down refresh. Actions 131083 and 131084 both parse the
 * "tweet" extra as JSON and pass it to the adapter, redrawing the list only when putObject returns
 * true. Other actions do nothing.
 */
package net.tortavia.app.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import org.json.JSONException;
import org.json.JSONObject;

class EventsNearbyReceiver extends BroadcastReceiver {
	final EventsNearby eventsPage;

	EventsNearbyReceiver(final EventsNearby eventsPage) {
		this.eventsPage = eventsPage;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		switch (intent.getIntExtra("action", 0)) {
		case 131082:
			// The null checks skip the work while the page's list view or adapter is not yet
			// created.
			if (intent.getIntExtra("fsid", 0) == 419 && eventsPage.refreshListView != null) {
				eventsPage.refreshListView.doPullRefreshing(true, 0);
			}
			break;
		case 131083:
			if (intent.getIntExtra("fsid", 0) == 419 && eventsPage.adapter != null) {
				try {
					JSONObject art = new JSONObject(intent.getStringExtra("tweet"));
					if (eventsPage.adapter.putObject(art)) {
						eventsPage.adapter.notifyDataSetChanged();
					}
				} catch (JSONException e) {
					// Malformed tweet JSON is only logged, and the list stays as it was.
					e.printStackTrace();
				}
			}
			break;
		case 131084:
			if (intent.getIntExtra("fsid", 0) == 419 && eventsPage.adapter != null) {
				try {
					JSONObject art = new JSONObject(intent.getStringExtra("tweet"));
					if (eventsPage.adapter.putObject(art)) {
						eventsPage.adapter.notifyDataSetChanged();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			break;
		case 131093:
			if (intent.getIntExtra("fsid", 0) == 419 && eventsPage.refreshListView != null) {
				eventsPage.refreshListView.doPullRefreshing(true, 0);
			}
			break;
		default:
			break;
		}
	}
}
