/*
 * Forwards a click to the adapter's mListener with the group and child positions fixed at
 * construction. If no listener is set, the click is ignored.
 */
package net.velsaro.app.adapter;

import android.view.View;

class MessageClickListener implements View.OnClickListener {
	final MessageListAdapter adapter;

	MessageClickListener(MessageListAdapter adapter, int groupPosition,
			int childPosition) {
		this.adapter = adapter; // remember outer obj
		this.groupPosition = groupPosition;
		this.childPosition = childPosition;
	}

	private int groupPosition;
	private int childPosition;

	@Override
	public void onClick(View v) {
		if (adapter.mListener != null)
			adapter.mListener.onMessageClick(groupPosition, childPosition);
	}
}
