/*
 * Updates RelatedToMe from broadcasts, choosing the case by the int extra "action". A missing
 * action reads as 0 and is ignored.
 */
package net.tortavia.app.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import org.json.JSONException;
import org.json.JSONObject;

class RelatedToMeReceiver extends BroadcastReceiver {
	final RelatedToMe relatedToMe;
	RelatedToMeReceiver(RelatedToMe relatedToMe){
		this.relatedToMe = relatedToMe;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		int type = intent.getIntExtra("action", 0);
		switch (type) {
		// 131083 and 131084 are handled the same way. The "tweet" extra is parsed and given to
		// adapter.putObject, and the list is redrawn only if that returns true.
		case 131083:
			// Broadcasts that arrive before the adapter exists are dropped.
			if (relatedToMe.adapter != null) {
				try {
					JSONObject obj = new JSONObject(intent.getStringExtra("tweet"));
					if (relatedToMe.adapter.putObject(obj))
						relatedToMe.adapter.notifyDataSetChanged();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			break;
		case 131084:
			if (relatedToMe.adapter != null) {
				try {
					JSONObject obj = new JSONObject(intent.getStringExtra("tweet"));
					if (relatedToMe.adapter.putObject(obj))
						relatedToMe.adapter.notifyDataSetChanged();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			break;
		case 131093:
			// A pull refresh is started only when the shown user is the signed-in user.
			if (relatedToMe.userId == relatedToMe.appContext.getUserId()) {
				if (relatedToMe.refreshListView != null)
					relatedToMe.refreshListView.doPullRefreshing(true, 0L);
			}
			break;
		default:
			break;
		}
	}
}
