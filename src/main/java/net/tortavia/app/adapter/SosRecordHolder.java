/*
 * Groups the title, time and subtitle text views, icon and container layout of one record in a
 * single reference.
 */
package net.tortavia.app.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class SosRecordHolder {

	TextView titleView;
	TextView timeView;
	TextView  subtitleView;
	ImageView iconView;
	
	LinearLayout container;
}
