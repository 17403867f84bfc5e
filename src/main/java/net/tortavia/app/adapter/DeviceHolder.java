/*
 * Caches one device row's icon and its title, subtitle, detail and status text views.
 */
package net.tortavia.app.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class DeviceHolder {
	ImageView iconView;
	TextView titleView;
	TextView subtitleView;
	TextView detailView;
	TextView statusView;
}
