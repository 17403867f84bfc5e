/*
 * Swaps the loading hint for the recording hint, but changes nothing while tooShort is set.
 */
package net.tortavia.app.ui;

import android.view.View;

class ShowEmptyViewTask implements Runnable {
	final FriendSterNew owner;

	ShowEmptyViewTask(FriendSterNew owner) {
		this.owner = owner;
	}

	public void run() {
		if (!owner.tooShort) {
			owner.loadingHintLayout.setVisibility(View.GONE);
			owner.recordingHintLayout.setVisibility(View.VISIBLE);
		}
	}
}
