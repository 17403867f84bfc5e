/*
 * Forwards a click to the adapter's callback.onItemClick. It passes the clicked view and the item
 * key that was fixed at construction.
 */
package net.tortavia.app.adapter;

import android.view.View;

class XueyaItemClickListener implements View.OnClickListener {
	final XueyaItemAdapter adapter;
	private final String itemKey;
	XueyaItemClickListener(XueyaItemAdapter adapter,final String itemKey){
		this.adapter=adapter;
		this.itemKey=itemKey;
	}
	@Override
	public void onClick(View v) {
		adapter.callback.onItemClick(v, itemKey);
	}

}
