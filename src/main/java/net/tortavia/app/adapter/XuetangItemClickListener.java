/*
 * Forwards a click to the adapter's callback.onItemClick. It passes the clicked view together with
 * the item key stored when the listener was built.
 */
package net.tortavia.app.adapter;

import android.view.View;

class XuetangItemClickListener implements View.OnClickListener {
	final XuetangItemAdapter adapter;
	private final String itemKey;
	XuetangItemClickListener(XuetangItemAdapter adapter,final String itemKey){
		this.adapter=adapter;
		this.itemKey=itemKey;
	}
	@Override
	public void onClick(View v) {
		adapter.callback.onItemClick(v, itemKey);
	}

}
