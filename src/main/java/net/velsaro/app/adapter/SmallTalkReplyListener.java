/*
 * Makes the tapped row's item the adapter's current tweet, which SmallTalkSendRunnable later
 * replies to. It then shows the input dialog and focuses edtInput.
 */
package net.velsaro.app.adapter;

import android.view.View;

class SmallTalkReplyListener implements View.OnClickListener {
	final SmallTalkListAdapter adapter;
	private final int position;

	SmallTalkReplyListener(final SmallTalkListAdapter adapter, final int position) {
		this.adapter = adapter;
		this.position = position;
	}

	public void onClick(View v) {
		adapter.tweet = adapter.getItem(position);
		adapter.dialog.show();
		adapter.edtInput.requestFocus();
	}
}
