package net.velsaro.app.api;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Date arithmetic on date texts. "now" stands for the current time; other texts are read as
 * yyyy-MM-dd with an optional HH:mm[:ss]. Fields and intervals are named by letter: Y year, M
 * month, D or d day, H or h hour, m minute, s second.
 */
public class DateHelper {

	private static final String[] PATTERNS = { "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd" };

	/**
	 * Reads a date text; "now" and texts that fit no pattern give the current time.
	 */
	static Date parse(String date) {
		if (date != null && !date.equals("now")) {
			for (String pattern : PATTERNS) {
				try {
					return new SimpleDateFormat(pattern).parse(date.trim());
				} catch (ParseException e) {
				}
			}
		}
		return new Date();
	}

	private static int calendarField(String field) {
		if (field.equals("Y") || field.equals("y"))
			return Calendar.YEAR;
		if (field.equals("M"))
			return Calendar.MONTH;
		if (field.equals("H") || field.equals("h"))
			return Calendar.HOUR_OF_DAY;
		if (field.equals("m"))
			return Calendar.MINUTE;
		if (field.equals("s"))
			return Calendar.SECOND;
		return Calendar.DAY_OF_MONTH;
	}

	/**
	 * One field of the date; the month counts from 1.
	 */
	public static int currentField(String field, String date) {
		Calendar c = Calendar.getInstance();
		c.setTime(parse(date));
		int f = calendarField(field);
		return f == Calendar.MONTH ? c.get(f) + 1 : c.get(f);
	}

	/**
	 * The date moved by number intervals, as yyyy-MM-dd HH:mm:ss.
	 */
	public static String shiftDate(String interval, int number, String date) {
		Calendar c = Calendar.getInstance();
		c.setTime(parse(date));
		c.add(calendarField(interval), number);
		return new SimpleDateFormat(PATTERNS[0]).format(c.getTime());
	}

	/**
	 * How many whole intervals lie from date1 to date2, negative when date2 is earlier. Days,
	 * months and years are counted on the calendar, so yesterday evening is one day before this
	 * morning.
	 */
	public static int dateDiff(String interval, String date1, String date2) {
		Calendar c1 = Calendar.getInstance();
		c1.setTime(parse(date1));
		Calendar c2 = Calendar.getInstance();
		c2.setTime(parse(date2));
		int f = calendarField(interval);
		if (f == Calendar.YEAR)
			return c2.get(Calendar.YEAR) - c1.get(Calendar.YEAR);
		if (f == Calendar.MONTH)
			return (c2.get(Calendar.YEAR) - c1.get(Calendar.YEAR)) * 12 + c2.get(Calendar.MONTH) - c1.get(Calendar.MONTH);
		if (f == Calendar.DAY_OF_MONTH) {
			for (Calendar c : new Calendar[] { c1, c2 }) {
				c.set(Calendar.HOUR_OF_DAY, 12);
				c.set(Calendar.MINUTE, 0);
				c.set(Calendar.SECOND, 0);
				c.set(Calendar.MILLISECOND, 0);
			}
			return (int) Math.round((c2.getTimeInMillis() - c1.getTimeInMillis()) / 86400000.0);
		}
		long unit = f == Calendar.HOUR_OF_DAY ? 3600000L : f == Calendar.MINUTE ? 60000L : 1000L;
		return (int) ((c2.getTimeInMillis() - c1.getTimeInMillis()) / unit);
	}
}
