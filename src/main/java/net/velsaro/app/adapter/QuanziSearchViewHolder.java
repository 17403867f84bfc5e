package net.velsaro.app.adapter;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds one search row's child views for reuse.
 */
class QuanziSearchViewHolder {
	TextView name;
	ImageView avatar;
	TextView time;
	ImageView image;
	ImageButton addButton;
	TextView status;
}
