/*
 * Reacts to broadcasts for the SmallTalk screen by action code. 131082 and 131093 start a
 * pull-down refresh of the list. 131083 and 131084 parse the "tweet" extra as JSON, merge it
 * through adapter.putObject and redraw only if something changed. Other codes, including a missing
 * action read as 0, are ignored.
 */
package net.tortavia.app.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import org.json.JSONException;
import org.json.JSONObject;

class SmallTalkReceiver extends BroadcastReceiver {
	final SmallTalk talk;
	SmallTalkReceiver(final SmallTalk talk) {
		this.talk = talk;
	}
	@Override
	public void onReceive(Context context, Intent intent) {
		int action = intent.getIntExtra("action", 0);
		boolean updated = false;
		JSONObject jo = null;
		switch (action) {
		case 131082:
			// refreshList and adapter may be null before the screen builds them, so each case
			// checks first.
			if (talk.refreshList != null) {
				talk.refreshList.doPullRefreshing(true, 0);
			}
			break;
		case 131083:
			if (talk.adapter != null) {
				try {
					jo = new JSONObject(
							intent.getStringExtra("tweet"));
					updated = talk.adapter.putObject(jo);
					if (updated) {
						talk.adapter.notifyDataSetChanged();
					}
				} catch (JSONException e) {
					// A malformed tweet string is logged and the list is left as it was.
					e.printStackTrace();
				}
			}
			break;
		case 131084:
			if (talk.adapter != null) {
				try {
					jo = new JSONObject(
							intent.getStringExtra("tweet"));
					updated = talk.adapter.putObject(jo);
					if (updated) {
						talk.adapter.notifyDataSetChanged();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			break;
		case 131093:
			if (talk.refreshList != null) {
				talk.refreshList.doPullRefreshing(true, 0);
			}
			break;
		}
	}

}
