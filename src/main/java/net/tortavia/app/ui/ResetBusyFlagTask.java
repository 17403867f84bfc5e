/*
 * Runnable that sets MainActivity's exitPending flag back to false when it runs.
 */
package net.tortavia.app.ui;

class ResetBusyFlagTask implements Runnable {
	final MainActivity owner;
	
	ResetBusyFlagTask(MainActivity owner) {
		this.owner = owner;
	}
	
	@Override
	public void run() {
		owner.exitPending = false;
	}
}
