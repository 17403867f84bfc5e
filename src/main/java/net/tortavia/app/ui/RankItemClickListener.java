/*
 * Handles taps on the rank list by fetching the adapter item at the tapped position and casting it
 * to Doc, which throws ClassCastException for any other item type.
 */
package net.tortavia.app.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import net.velsaro.app.api.Doc;

class RankItemClickListener implements OnItemClickListener {
	final Rank_Fragment rank_Fragment;
	RankItemClickListener(Rank_Fragment rank_Fragment){
		this.rank_Fragment = rank_Fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		Doc item = (Doc)rank_Fragment.adapter.getItem(arg2);
	}
}
