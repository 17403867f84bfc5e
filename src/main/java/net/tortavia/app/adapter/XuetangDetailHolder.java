/*
 * Groups the title, date, state, value and unit text views of one detail entry.
 */
package net.tortavia.app.adapter;

import android.widget.TextView;

class XuetangDetailHolder {

	TextView titleView;
	TextView dateView;
	TextView stateView;
 	TextView valueView;
	TextView unitView;
}
