package net.tellatra.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * 日期字符串解析
 *
 */
public class DateParser {

	/**
	 * "yyyy-MM-dd HH:mm:ss" 转为毫秒(本地时区)，格式不符返回 0
	 */
	public static long toMillis(String date) {
		try {
			return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(date).getTime();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return 0;
	}
}
