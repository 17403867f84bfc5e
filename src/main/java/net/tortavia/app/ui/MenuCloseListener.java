/*
 * On closing the sliding menu, sliding is turned off unless the first page is showing, and
 * MainHost's back-key block is released.
 */
package net.tortavia.app.ui;

class MenuCloseListener implements com.jeremyfeinstein.slidingmenu.SlidingMenu.OnCloseListener {

	final MyFamily family;

	MenuCloseListener(MyFamily family) {
		this.family = family;
	}

	@Override
	public void onClose() {
		// menuFlag is the current page index, so sliding is left enabled only on page 0.
		if (family.menuFlag != 0)
			family.slidingMenu.setSlidingEnabled(false);
		MainHost.backKeyBlocked = false;
	}

}
