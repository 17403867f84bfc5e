/*
 * Caches one row's icon plus its title, time, value and note text views.
 */
package net.tortavia.app.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ItemHolder {
	ImageView iconView;
	TextView titleView;
	TextView timeView;
	TextView valueView;
	TextView noteView;
}
