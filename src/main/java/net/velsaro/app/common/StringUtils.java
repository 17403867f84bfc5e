/*
 * Null-safe string checks and conversions: emptiness, blankness, an 11-digit mobile number match,
 * int and boolean parsing, and reading a whole UTF-8 stream as text, which streamToString passes
 * on to readString.
 */
package net.velsaro.app.common;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.regex.Pattern;

/**
 * 字符串操作工具包
 *
 */
public class StringUtils {

	// 手机号: 1 开头的 11 位数字
	private final static Pattern phone = Pattern.compile("^1\\d{10}$");

	/**
	 * null 或长度为 0 时返回 true
	 */
	public static boolean isEmpty(String input) {
		return input == null || input.length() == 0;
	}

	/**
	 * null 或只含空白字符时返回 true
	 */
	public static boolean isBlank(String input) {
		return input == null || input.trim().length() == 0;
	}

	/**
	 * 判断是否为 11 位手机号
	 */
	public static boolean isPhoneNumber(String input) {
		return input != null && phone.matcher(input).matches();
	}

	/**
	 * 字符串转整数，转换失败返回 defValue
	 */
	public static int toInt(String str, int defValue) {
		try {
			// Trimming lets " 42 " give 42; null (NullPointerException) and "4x"
			// (NumberFormatException) both fall into the catch and give defValue.
			return Integer.parseInt(str.trim());
		} catch (Exception e) {
		}
		return defValue;
	}

	/**
	 * 字符串转布尔值，只有 "true"(不分大小写)为 true
	 */
	public static boolean toBool(String b) {
		// Null gives false rather than throwing.
		return Boolean.parseBoolean(b);
	}

	/**
	 * 按 UTF-8 读出流的全部内容，读完关闭流
	 */
	public static String readString(InputStream is) throws IOException {
		Reader reader = new InputStreamReader(is, "UTF-8");
		StringBuilder sb = new StringBuilder();
		char[] buffer = new char[4096];
		int n;
		try {
			while ((n = reader.read(buffer)) != -1) {
				// Only the n chars just read are appended, since the buffer's tail may still hold
				// chars from an earlier read.
				sb.append(buffer, 0, n);
			}
		} finally {
			// Closing the reader also closes the stream, even when a read throws.
			reader.close();
		}
		return sb.toString();
	}

	/**
	 * 同 readString，AppContext 与 JSONString 以此名调用
	 */
	public static String streamToString(InputStream is) throws IOException {
		return readString(is);
	}
}
