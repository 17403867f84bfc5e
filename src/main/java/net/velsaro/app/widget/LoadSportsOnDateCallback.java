package net.velsaro.app.widget;

/**
 * The parameters of the member's sports of the day shown (sports.jsp getsports).
 */
class LoadSportsOnDateCallback extends GetSportsParams {
	LoadSportsOnDateCallback(LoadSportsOnDateRunnable owner, String date) {
		super(owner.sports, date);
	}
}
