/*
 * Holds the image, title and summary views of one list row so they can be reused.
 */
package net.velsaro.app.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ImageTextViewHolder {
	ImageView image;
	TextView title;
	TextView summary;
}
