/*
 * Plain field holder for five TextViews of one list row, with no logic of its own.
 */
package net.velsaro.app.adapter;

import android.widget.TextView;

class ItemTextHolder {
	public TextView nameView;
	public TextView contentView;
	public TextView timeView;
	public TextView replyView;
	public TextView countView;
}
