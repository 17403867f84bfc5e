package net.tortavia.app.adapter;

import android.view.View;

/**
 * A tap on a row of the ECG history hands the row's position to the adapter's ReadCallback.
 */
class CardioHistoryItemClickListener implements View.OnClickListener {
	final CardioHistoryAdapter owner;
	private final int position;

	CardioHistoryItemClickListener(CardioHistoryAdapter owner, int position) {
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		owner.listItemClickVoice.read(position);
	}
}
