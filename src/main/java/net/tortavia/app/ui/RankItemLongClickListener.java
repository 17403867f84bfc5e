/*
 * Consumes every long press on the rank list: returning true tells the AdapterView the event is
 * handled, so no context menu is opened for it.
 */
package net.tortavia.app.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemLongClickListener;

class RankItemLongClickListener implements OnItemLongClickListener{
	final Rank_Fragment rank_Fragment;
	RankItemLongClickListener(Rank_Fragment rank_Fragment){
		this.rank_Fragment = rank_Fragment;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> arg0, View arg1, int arg2,
			long arg3) {
		return true;
	}
}
