/*
 * Forwards a click to the adapter's callback.onItemClick. It passes the clicked view and the item
 * key fixed when the listener was built.
 */
package net.tortavia.app.adapter;

import android.view.View;

class SportsItemClickListener implements View.OnClickListener{
	final SportsItemAdapter adapter;

	private final String itemKey;
	SportsItemClickListener(SportsItemAdapter adapter,final String key){
		this.adapter=adapter;
		this.itemKey=key;
	}
	@Override
	public void onClick(View v) {
		adapter.callback.onItemClick(v, itemKey);
	}

}
