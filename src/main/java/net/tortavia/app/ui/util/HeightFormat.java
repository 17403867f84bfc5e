package net.tortavia.app.ui.util;

import java.security.MessageDigest;

import net.velsaro.app.common.StringUtils;

/**
 * Helpers for the profile and device screens: the stride for a height, the phone number check and
 * the request signature's digest.
 */
public class HeightFormat {

	/** The step length in cm for a height in cm (0.45 of the height). */
	public static int toStride(int height) {
		return Math.round(height * 0.45f);
	}

	/** Whether the text is an 11-digit mobile number starting with 1. */
	public static boolean isMobileNumber(String phone) {
		return StringUtils.isPhoneNumber(phone);
	}

	/** The MD5 digest of the text, as 32 upper-case hex digits. */
	public static String digest(String text) {
		try {
			StringBuilder hex = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8")))
				hex.append(String.format("%02X", b));
			return hex.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
