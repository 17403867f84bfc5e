package net.velsaro.app.api;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;

import net.velsaro.app.common.StringUtils;

/**
 * Reads values of server replies: text that may be null, numbers in text, and dates written in
 * the reply's own format codes.
 */
public class ApiUtil {

	/**
	 * Formats a date text ("now" for the current time, see DateHelper) by codes: YY04 four-digit
	 * year, YY02 two-digit year, MM month, DD day, HH hour, MI minute, SS second. "YY04-MM-DD"
	 * gives 2015-03-04.
	 */
	public static String formatDate(String date, String format) {
		String pattern = format.replace("YY04", "yyyy").replace("YY02", "yy").replace("DD", "dd")
				.replace("MI", "mm").replace("SS", "ss");
		return new SimpleDateFormat(pattern).format(DateHelper.parse(date));
	}

	public static int toInt(String value, int defValue) {
		return StringUtils.toInt(value, defValue);
	}

	/**
	 * An absent or non-numeric value gives 0.
	 */
	public static double toDouble(String value) {
		try {
			return Double.parseDouble(value.trim());
		} catch (Exception e) {
			return 0;
		}
	}

	/**
	 * The value as text, "" for null.
	 */
	public static String asString(Object value) {
		return value == null ? "" : value.toString();
	}

	/**
	 * Undoes URL encoding; text that does not decode comes back as it is.
	 */
	public static String decode(String value) {
		try {
			return URLDecoder.decode(value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return value;
		} catch (IllegalArgumentException e) {
			return value;
		}
	}
}
