/*
 * On opening the sliding menu, sliding is turned on when the page is not the first, and back
 * presses are blocked through MainHost.
 */
package net.tortavia.app.ui;

class MenuOpenListener implements com.jeremyfeinstein.slidingmenu.SlidingMenu.OnOpenListener {

	final MyFamily family;

	MenuOpenListener(MyFamily family) {
		this.family = family;
	}

	@Override
	public void onOpen() {
		// Mirrors MenuCloseListener: both change sliding only when menuFlag is not 0.
		if (family.menuFlag != 0)
			family.slidingMenu.setSlidingEnabled(true);
		MainHost.backKeyBlocked = true;
	}

}
