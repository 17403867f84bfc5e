/*
 * Item click listener bound to a FragmentSports; its onItemClick takes no action for any
 * adapter-view click.
 */
package net.velsaro.app.widget;

import android.view.View;
import android.widget.AdapterView;

class SportsGridItemClickListener implements AdapterView.OnItemClickListener {
	final FragmentSports fragmentSports;

	SportsGridItemClickListener(FragmentSports dataSports) {
		this.fragmentSports = dataSports;
	}

	public void onItemClick(AdapterView<?> paramAdapterView, View view, int paramInt, long paramLong) {
	}
}
