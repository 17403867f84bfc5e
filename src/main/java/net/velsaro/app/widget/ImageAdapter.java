package net.velsaro.app.widget;

import android.content.Context;

/**
 * The picture adapter that ImageClickListener reports to: its context hosts the toast. Written
 * from that caller; nothing in the app creates one.
 */
class ImageAdapter {
	Context context;

	ImageAdapter(Context context) {
		this.context = context;
	}
}
