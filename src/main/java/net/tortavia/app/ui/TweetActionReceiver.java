/*
 * Keeps the HotEvents list in step with tweet changes broadcast elsewhere: action 131082 removes
 * the tweet whose id is in tweetid, while 131083 and 131084 both parse the "tweet" extra as JSON
 * and put it into the adapter. The list is redrawn only when the adapter reports a change.
 */
package net.tortavia.app.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import org.json.JSONException;
import org.json.JSONObject;

class TweetActionReceiver extends BroadcastReceiver {

	final HotEvents events;

	TweetActionReceiver(HotEvents events) {
		this.events = events;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
    		// An intent without an action extra gives 0 and matches no case.
    		switch(intent.getIntExtra("action", 0)) {
    		case 131082://删除微博
    			if(events.refreshList != null) {
    				// A missing tweetid extra gives 0, which is passed to removeObject as is.
    				if(events.adapter.removeObject(intent.getIntExtra("tweetid", 0))) {
    					events.adapter.notifyDataSetChanged();
    				}
    			}
    			break;
    		case 131083://更新微博
    			if(events.adapter != null) {
    				JSONObject tweet;
					try {
						// Malformed JSON in the extra is logged and the adapter is left unchanged.
						tweet = new JSONObject(intent.getStringExtra("tweet"));
		    			if(events.adapter.putObject(tweet)) {
			            	events.adapter.notifyDataSetChanged();
		    			}
					} catch (JSONException e) {
						e.printStackTrace();
					}
    			}
    			break;
    		case 131084://更新微博
    			if(events.adapter != null) {
    				JSONObject tweet;
					try {
						tweet = new JSONObject(intent.getStringExtra("tweet"));
		    			if(events.adapter.putObject(tweet)) {
			            	events.adapter.notifyDataSetChanged();
		    			}
					} catch (JSONException e) {
						e.printStackTrace();
					}
    			}
    			break;
    		}
    	}
}
