/*
 * Caches the title and content text views of a two-line list row.
 */
package net.tortavia.app.adapter;

import android.widget.TextView;

class PositionHolder {
	TextView titleView;
	TextView contentView;
}
