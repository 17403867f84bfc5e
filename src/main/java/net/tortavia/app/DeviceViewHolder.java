/*
 * Plain holder for a device row's title and subtitle views.
 */
package net.tortavia.app;

import android.widget.TextView;

//设备项的标题与子标题
class DeviceViewHolder {
	public TextView titleView;
	public TextView subtitleView;
}
