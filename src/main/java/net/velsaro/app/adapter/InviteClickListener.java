/*
 * Disables the tapped invite view at once to block repeated taps, then runs InviteRunnable on a
 * new thread, which re-enables the view only on failure.
 */
package net.velsaro.app.adapter;

import android.view.View;

class InviteClickListener implements View.OnClickListener {
	final InviteFriendAdapterNew adapter;
	private final int position;

	InviteClickListener(InviteFriendAdapterNew adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		v.setClickable(false);
		new Thread(new InviteRunnable(this, position, v)).start();
	}

}
