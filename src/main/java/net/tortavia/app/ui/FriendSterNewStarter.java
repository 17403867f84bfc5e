/*
 * Runnable whose only action is to call the owner's stopRecording.
 */
package net.tortavia.app.ui;

class FriendSterNewStarter implements Runnable {
	final FriendSterNew owner;

	FriendSterNewStarter(FriendSterNew owner) {
		this.owner = owner;
	}

	public void run() {
		owner.stopRecording();
	}
}
