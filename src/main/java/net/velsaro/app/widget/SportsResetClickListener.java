/*
 * On click, disconnects bandManager, resets gattManager and returns currentIndex to 0; the string
 * argument is ignored.
 */
package net.velsaro.app.widget;

class SportsResetClickListener implements OnStepClickListener {
	final HealthSports sports;

	SportsResetClickListener(HealthSports healthsports) {
		super();
		sports = healthsports;
	}

	public void onClick(String s) {
		sports.bandManager.disconnect();
		sports.gattManager.reset();
		sports.currentIndex = 0;
	}
}
