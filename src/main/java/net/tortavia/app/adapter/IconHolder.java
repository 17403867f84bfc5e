/*
 * Caches the left and right icon views of one list row.
 */
package net.tortavia.app.adapter;

import android.widget.ImageView;

class IconHolder {
	ImageView leftIconView;
	ImageView rightIconView;
}
