/*
 * Groups the title, date, unit, state and value text views and action button of one item.
 */
package net.tortavia.app.adapter;

import android.widget.Button;
import android.widget.TextView;

class XueyaItemHolder {
	TextView titleView;
	TextView dateView;
	TextView unitView;
	TextView  stateView;
 	TextView valueView;
	Button actionButton;
}
