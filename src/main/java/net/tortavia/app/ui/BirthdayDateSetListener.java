/*
 * Stores the date picked in the birthday dialog on the profile page, shows it as year-month-day
 * without zero padding, and sets the user's birth string and computed age.
 */
package net.tortavia.app.ui;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Calendar;

class BirthdayDateSetListener implements DatePickerDialog.OnDateSetListener {
	final EditMyProfile profilePage;

	BirthdayDateSetListener(final EditMyProfile profilePage) {
		this.profilePage = profilePage;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
		profilePage.birthYear = year;
		// DatePicker months run 0 to 11, so one is added; month index 2 and day 5 become
		// birthMonth 3 and text like "Y-3-5".
		profilePage.birthMonth = monthOfYear + 1;
		profilePage.birthDay = dayOfMonth;
		profilePage.birthText.setText(new StringBuilder().append(profilePage.birthYear).append("-").append(profilePage.birthMonth).append("-").append(profilePage.birthDay));
		profilePage.user.setBirth(new StringBuilder().append(profilePage.birthYear).append("-").append(profilePage.birthMonth).append("-").append(profilePage.birthDay).toString());
		Calendar now = Calendar.getInstance();
		// Age starts as the year difference and drops by one if this year's birthday has not
		// arrived yet. For example, on day 10 of month 3 a birthday of month 3, day 15 matches the
		// month, and 15 > 10, so a difference of 34 becomes 33.
		int age = now.get(Calendar.YEAR) - profilePage.birthYear;
		// birthMonth is 1-based, Calendar.MONTH is 0-based
		if (profilePage.birthMonth > now.get(Calendar.MONTH) + 1) {
			age--;
		} else if (profilePage.birthMonth == now.get(Calendar.MONTH) + 1 && profilePage.birthDay > now.get(Calendar.DAY_OF_MONTH)) {
			age--;
		}
		profilePage.user.setAge(age);
	}
}
