/*
 * On a forward tap, stores the row's item in the adapter's shared tweet field. It then starts
 * SmallTalkForwardRunnable on a new thread, which reads that field.
 */
package net.velsaro.app.adapter;

import android.view.View;

class SmallTalkForwardListener implements View.OnClickListener {
	final SmallTalkListAdapter adapter;
	private final int position;

	SmallTalkForwardListener(final SmallTalkListAdapter adapter, final int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.tweet = adapter.getItem(position);
		new Thread(new SmallTalkForwardRunnable(this)).start();
	}
}
