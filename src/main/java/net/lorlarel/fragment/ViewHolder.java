/*
 * Caches one list row's title, content and logo views so FriendListAdapter.getView can reuse them.
 */
package net.lorlarel.fragment;

import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder {
	final FriendListAdapter adapter;
	public TextView title;
	public TextView content;
	public ImageView logo;
	ViewHolder(FriendListAdapter adapter){
		this.adapter=adapter;
	}
}
