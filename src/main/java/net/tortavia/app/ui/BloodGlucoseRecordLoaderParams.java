/*
 * Builds the request map for adding a glucose record: the current user id is used as both userid
 * and foruserid, plus the chosen date, value and slot index read from the loader's activity.
 */
package net.tortavia.app.ui;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

import net.tellatra.util.AppUtils;

class BloodGlucoseRecordLoaderParams extends HashMap {
	final BloodGlucoseRecordLoader loader;
	BloodGlucoseRecordLoaderParams(BloodGlucoseRecordLoader loader) throws UnsupportedEncodingException {
		super();
		this.loader = loader;
		put("action", "addbgdata");
		put("userid", loader.record.appContext.getUserId());
		put("foruserid", loader.record.appContext.getUserId());
		// The formatted date is URL-encoded as UTF-8, which is why the constructor declares
		// UnsupportedEncodingException.
		put("bg_measuretime", URLEncoder.encode(AppUtils.formatDate(loader.record.year, loader.record.month, loader.record.day), "utf-8"));
		put("bloodglucosevalue", loader.record.glucoseValue);
		put("timetype", loader.record.timeType);
	}
}
