/*
 * Stores the tapped row as the adapter's tweet, then starts a thread running ForwardRunnable.
 */
package net.velsaro.app.adapter;

import android.view.View;

/** Loves a post of PlazaListAdapter. */
class ForwardClickListener implements View.OnClickListener {
	final PlazaListAdapter adapter;
	private final int position;

	ForwardClickListener(final PlazaListAdapter adapter, final int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// This must happen before the thread starts, because PlazaLoveParams reads tweet when it
		// is built.
		adapter.tweet = adapter.getItem(position);
		new Thread(new ForwardRunnable(this)).start();
	}
}
