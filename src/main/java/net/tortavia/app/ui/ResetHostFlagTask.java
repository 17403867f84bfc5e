/*
 * Runnable that sets MainHost's exitPending flag back to false when it runs.
 */
package net.tortavia.app.ui;

class ResetHostFlagTask implements Runnable {
	final MainHost owner;
	
	ResetHostFlagTask(MainHost owner) {
		this.owner = owner;
	}
	
	@Override
	public void run() {
		owner.exitPending = false;
	}
}
