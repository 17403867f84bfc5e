/*
 * Caches one sleep row's title, count and state views and keeps the adapter that built the holder.
 */
package net.tortavia.app.adapter;

import android.widget.TextView;

class SleepHistoryHolder {
	final SleepBehaviourListAdapter owner;
	
	TextView titleView;
	TextView countView;
	TextView stateView;
	SleepHistoryHolder(SleepBehaviourListAdapter adapter){
		owner = adapter;
	}
}
