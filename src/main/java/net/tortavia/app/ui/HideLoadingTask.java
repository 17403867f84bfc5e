/*
 * Hides the too-short hint and the record popup and clears tooShort, which lets ShowEmptyViewTask
 * show the recording hint again.
 */
package net.tortavia.app.ui;

import android.view.View;

class HideLoadingTask implements Runnable {
	final FriendSterNew owner;

	HideLoadingTask(FriendSterNew owner) {
		this.owner = owner;
	}

	public void run() {
		owner.tooShortHintLayout.setVisibility(View.GONE);
		owner.recordPopup.setVisibility(View.GONE);
		owner.tooShort = false;
	}
}
