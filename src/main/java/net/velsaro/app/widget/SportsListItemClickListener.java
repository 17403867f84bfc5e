/*
 * Item click listener bound to a FragmentSports; its onItemClick takes no action for any list
 * click.
 */
package net.velsaro.app.widget;

import android.view.View;
import android.widget.AdapterView;

class SportsListItemClickListener implements AdapterView.OnItemClickListener {
	final FragmentSports fragmentSports;

	SportsListItemClickListener(FragmentSports dataSports) {
		this.fragmentSports = dataSports;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
	}
}
