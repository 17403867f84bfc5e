/*
 * Plain holder for a row's image view and its title and subtitle text views.
 */
package net.velsaro.app.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class XiaoxiImageTextViewHolder {
	public ImageView imageView;
	public TextView titleView;
	public TextView subtitleView;
}
