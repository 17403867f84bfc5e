package net.velsaro.app.widget;

/**
 * The parameters of the member's sports of a day (sports.jsp getsports); date comes URL-encoded.
 */
class LoadDailySportsCallback extends GetSportsParams {
	LoadDailySportsCallback(LoadDailySportsRunnable owner, String date) {
		super(owner.sports, date);
	}
}
