package net.tellatra.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import net.velsaro.app.api.Doc;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppUtils {
	public static void showLongToastRes(Context ctx, int resID) {
		Toast.makeText(ctx, resID, Toast.LENGTH_LONG).show();
	}

	/**
	 * Same as showLongToastRes; Toast.makeText resolves the resource id to its text.
	 */
	public static void showLongToast(Context ctx, int resID) {
		Toast.makeText(ctx, resID, Toast.LENGTH_LONG).show();
	}

	public static void showShortToastRes(Context ctx, int resID) {
		Toast.makeText(ctx, resID, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Same as showShortToastRes.
	 */
	public static void showShortToast(Context ctx, int resID) {
		Toast.makeText(ctx, resID, Toast.LENGTH_SHORT).show();
	}

	public static void showLongToastText(Context ctx, String text) {
		Toast.makeText(ctx, text, Toast.LENGTH_LONG).show();
	}

	public static void showShortToastMsg(Context ctx, String msg) {
		Toast.makeText(ctx, msg, Toast.LENGTH_SHORT).show();
	}

	public static void showShortToastText(Context ctx, String text) {
		Toast.makeText(ctx, text, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Adds 0.5 before the int cast so non-negative results round to the nearest pixel: density
	 * 2.75 and 10 dp give 27.5 + 0.5, which becomes 28.
	 */
	public static int dpToPx(Context ctx, float dp) {
		float res = ctx.getResources().getDisplayMetrics().density;
		return (int) (res * dp + 0.5f);
	}

	/**
	 * Each part below 10 gets one leading zero, so (7, 5) gives "07:05" and (14, 30) gives
	 * "14:30"; values are not range-checked.
	 */
	public static String formatTime(int hour, int minute) {
		StringBuilder res = new StringBuilder();
		if (hour > 9) {
			res.append("");
		} else {
			res.append("0");
		}
		res.append(hour);
		res.append(":");
		if (minute > 9) {
			res.append("");

		} else {
			res.append("0");
		}
		res.append(minute);
		return res.toString();
	}

	/**
	 * Pads month and day the same way but never the year; the month is printed as passed with no
	 * offset, so month 3 and day 7 become "-03-07".
	 */
	public static String formatDate(int year, int month, int day) {
		StringBuilder res = new StringBuilder();
		res.append(year);
		res.append("-");
		if (month > 9) {
			res.append("");

		} else {
			res.append("0");
		}
		res.append(month);
		res.append("-");
		if (day > 9) {
			res.append("");

		} else {
			res.append("0");
		}
		res.append(day);
		return res.toString();
	}

	/**
	 * The timestamp is in seconds and is compared with the current time in milliseconds; every
	 * unit count is rounded up, which is why hours and minutes are shown minus one.
	 */
	public static String friendlyTime(long timestamp) {
		long now = System.currentTimeMillis();
		long ts = now - timestamp * 1000L;
		String ret;
		// Example: 90 minutes ago is 5,400,000 ms, days = ceil(0.0625) = 1 and hours = ceil(1.5) =
		// 2, giving "1小时前" (one hour ago); 36 hours gives days = 2 and "昨天" (yesterday); 50 hours
		// gives days = 3 and a yyyy-MM-dd date.
		long days = (long) Math.ceil((double) ts / (24 * 60 * 60 * 1000.0));
		if (days > 2L) {
			ret = new SimpleDateFormat("yyyy-MM-dd").format(new Date(timestamp * 1000L));
		} else if (days > 1L) {
			ret = "昨天";
		} else {
			long hours = (long) Math.ceil((double) ts / (60 * 60 * 1000.0));
			if (hours > 1L) {
				ret = (hours - 1L) + "小时前";
			} else {
				long minutes = (long) Math.ceil((double) ts / (60 * 1000.0));
				if (minutes > 1L) {
					ret = (minutes - 1L) + "分钟前";
				} else {
					// Reached when at most one minute has passed, and for a future timestamp,
					// whose negative elapsed time rounds up to zero or below.
					ret = "刚刚";
				}
			}
		}
		return ret;
	}
	 
	/**
	 * Appends with no separator; a null URL yields the bare number.
	 */
	public static String appendTimestamp(String url) {
		if (url == null) {
			return String.valueOf(System.currentTimeMillis());
		}
		return url + System.currentTimeMillis();
	}

	/**
	 * PNG is lossless, so the quality of 100 has no effect. Recycling after compress leaves the
	 * result intact because the bytes are already in the stream, but the caller must not draw the
	 * bitmap afterwards.
	 */
	public static byte[] bitmapToPngBytes(Bitmap b, boolean autoRecycle) {
		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		b.compress(Bitmap.CompressFormat.PNG, 100, stream);
		if (autoRecycle) {
			b.recycle();
		}
		byte[] bytes = stream.toByteArray();
		try {
			stream.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bytes;
	}

	/**
	 * Builds one Doc per element, copying every key with its value read through getString; a null
	 * array gives an empty list.
	 */
	public static List toDocList(JSONArray array) {
		List<Doc> reson = new ArrayList<Doc>();
		JSONObject object = null;
		if (array != null) {
			// The try wraps the whole loop, so the first element that fails ends the conversion
			// and only the Docs added before it are returned.
			try {
				for (int i = 0; i < array.length(); i++) {
					object = array.getJSONObject(i);
					Iterator e = object.keys();
					Doc doc = new Doc();
					while (e.hasNext()) {
						String id = (String) e.next();
						String name = object.getString(id);
						doc.put(id, name);
					}
					reson.add(doc);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return reson;
	}

	/**
	 * Keeps only elements that are JSON objects, in order, so the list can be shorter than the
	 * array.
	 */
	public static List toJsonObjectList(JSONArray array) {
		int length = array.length();
		List ls = new ArrayList(length);
		for (int i = 0; i < length; i++) {
			JSONObject obj = array.optJSONObject(i);
			if (obj != null) {
				ls.add(obj);
			}
		}
		return ls;
	}

	private static String md5Hex(String src) {
		MessageDigest md5 = null;
		try {
			md5 = MessageDigest.getInstance("MD5");
			md5.update(src.getBytes("utf-8"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The digest is read as a positive number and printed in base 16.
		return new BigInteger(1, md5.digest()).toString(16);
	}

	public static String md5Hash16(String src) {
		// Takes characters 8 through 23, the middle 16 of a 32-character hex digest.
		return md5Hex(src).toLowerCase().substring(8, 24);
	}

	public static boolean isExternalStorageMounted() {
		String state = Environment.getExternalStorageState();
		// True only for the fully mounted state; other states, such as read-only, return false.
		if (state.equals(Environment.MEDIA_MOUNTED)) {
			return true;
		}
		return false;
	}

	public static void logInfo(String tag, String msg) {
		Log.i(tag, msg);
	}

	public static void logDebug(String tag, String msg) {
		Log.d(tag, msg);
	}

	public static void logWarning(String tag, String msg, Throwable e) {
		Log.w(tag, msg, e);
	}
	
}
