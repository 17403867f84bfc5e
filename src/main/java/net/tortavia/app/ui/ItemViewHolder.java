/*
 * Plain holder for one list row's avatar image and three text views.
 */
package net.tortavia.app.ui;

import android.widget.ImageView;
import android.widget.TextView;

class ItemViewHolder {

    public ImageView avatarView;
    public TextView titleView;
    public TextView subtitleView;
    public TextView timeView;
}
