/*
 * Holds one row's title, time and value text views together with the adapter that created the
 * holder.
 */
package net.tortavia.app.adapter;

import android.widget.TextView;

class CardioHistoryHolder {
	final CardioHistoryAdapter owner;
	
	TextView titleView;
	TextView timeView;
	TextView valueView;
	CardioHistoryHolder(CardioHistoryAdapter adapter){
		owner = adapter;
	}
}
