/*
 * Groups the title, date, value and state text views and action button of one item.
 */
package net.tortavia.app.adapter;

import android.widget.Button;
import android.widget.TextView;

 class XuetangItemHolder {
	TextView titleView;
	TextView dateView;
 	TextView valueView;
 	TextView stateView;
	Button actionButton;

}
