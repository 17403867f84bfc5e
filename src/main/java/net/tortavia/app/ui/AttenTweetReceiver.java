/*
 * Receives broadcasts for the AttenTweet screen and merges a tweet, carried as a JSON string, into
 * that screen's adapter. Actions 131083 and 131084 take the same path: parse the "tweet" extra,
 * pass it to putObject, and redraw the list only when putObject reports a change. Every other
 * action code is ignored.
 */
package net.tortavia.app.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import org.json.JSONException;
import org.json.JSONObject;

class AttenTweetReceiver extends BroadcastReceiver {
	final AttenTweet attenTweet;

	AttenTweetReceiver(final AttenTweet attenTweet) {
		this.attenTweet = attenTweet;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// A missing action extra reads as 0, which falls to the default case and does nothing.
		int action = intent.getIntExtra("action", 0);
		boolean updated = false;
		JSONObject jo = null;
		switch (action) {
		case 131083:
			// The adapter may not exist yet, so the broadcast is dropped until it does.
			if (attenTweet.adapter != null) {
				try {
					jo = new JSONObject(
							intent.getStringExtra("tweet"));
					updated = attenTweet.adapter.putObject(jo);
					if (updated) {
						attenTweet.adapter.notifyDataSetChanged();
					}
				} catch (JSONException e) {
					// A malformed tweet string is logged and the list is left unchanged.
					e.printStackTrace();
				}
			}
			break;
		case 131084:
			if (attenTweet.adapter != null) {
				try {
					jo = new JSONObject(
							intent.getStringExtra("tweet"));
					updated = attenTweet.adapter.putObject(jo);
					if (updated) {
						attenTweet.adapter.notifyDataSetChanged();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			break;
		default:
		}
	}

}
