/*
 * Forwards a click to the adapter's mCallback.onItemAction. It passes the row view, position and
 * sub-position captured at construction, not the view actually clicked.
 */
package net.tortavia.app.adapter;

import android.view.View;

class SosRecordClickListener implements View.OnClickListener {
	final SosDistoryRecordAdapter adapter;
	private final View view;
	
	private final int position;
	private final int subPosition;
	SosRecordClickListener(SosDistoryRecordAdapter adapter,final View view,final int position,final int subPosition){
		this.adapter=adapter;
		this.view=view;
		this.position=position;
		this.subPosition=subPosition;
		
	}
	@Override
	public void onClick(View v) {
		
		adapter.mCallback.onItemAction(view, position, subPosition);
	}

}
