/*
 * Reads the recorder's amplitude, updates the volume level from it, then schedules the owner's
 * hideRunnable 300 ms later.
 */
package net.tortavia.app.ui;

class PeriodicRefreshTask implements Runnable {
	final FriendSterNew owner;

	PeriodicRefreshTask(FriendSterNew owner) {
		this.owner = owner;
	}

	public void run() {
		double ratio = owner.voiceRecorder.getAmplitude();
		FriendSterNew.setVolumeLevel(owner, ratio);
		owner.uiHandler.postDelayed(owner.hideRunnable, 300L);
	}
}
