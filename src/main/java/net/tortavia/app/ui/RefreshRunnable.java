/*
 * Calls loadSecondPage on the Guanai behind the pull listener. Any Exception is printed and
 * swallowed, so the refresh thread ends quietly.
 */
package net.tortavia.app.ui;

class RefreshRunnable implements Runnable {
	final PullRefreshListener host;
	RefreshRunnable(PullRefreshListener host) {
		this.host = host;
	}

	
	@Override
	public void run() {
		try {
			this.host.host.loadSecondPage();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
