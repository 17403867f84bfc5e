package net.velsaro.app.widget;

/**
 * The parameters of the member's sports of the day after (sports.jsp getsports).
 */
class ReloadLeftSportsCallback extends GetSportsParams {
	ReloadLeftSportsCallback(ReloadLeftSportsRunnable owner, String date) {
		super(owner.sports, date);
	}
}
