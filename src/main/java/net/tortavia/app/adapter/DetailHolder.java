/*
 * Caches one detail row's text fields, its three icon views and a note view, so a recycled row can
 * be refilled without repeated view lookups.
 */
package net.tortavia.app.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class DetailHolder {
	TextView titleView;
	TextView statusView;
	TextView distanceView;
	TextView durationView;
	TextView timeView;
	TextView addressView;
	ImageView firstIconView;
	ImageView secondIconView;
	ImageView thirdIconView;
	TextView noteView;
}
