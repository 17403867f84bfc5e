package net.velsaro.app.widget;

/**
 * The parameters of the member's sports of the day before (sports.jsp getsports).
 */
class LeftSportsCallback extends GetSportsParams {
	LeftSportsCallback(LoadLeftSportsRunnable owner, String date) {
		super(owner.sports, date);
	}
}
