/*
 * Caches the title, time and value text views of one list row for reuse.
 */
package net.tortavia.app.adapter;

import android.widget.TextView;

class CardTextHolder {
	TextView titleView;
	TextView timeView;
	TextView valueView;
}
