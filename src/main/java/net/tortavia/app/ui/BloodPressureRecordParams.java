/*
 * Builds the "addbpdata" request from the fields of the submitter's record. The form's user id
 * comes from AppContext, and the subject's id from IndexActivity.userInfo.
 */
package net.tortavia.app.ui;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

import net.tellatra.util.AppUtils;

/**
 * 添加血压记录的请求参数
 */
class BloodPressureRecordParams extends HashMap {
	final BloodPressureRecordSubmitter submitter;

	BloodPressureRecordParams(BloodPressureRecordSubmitter submitter)
			throws UnsupportedEncodingException {
		super();
		this.submitter = submitter;
		put("action", "addbpdata");
		put("userid", submitter.record.appContext.getUserId());
		put("foruserid", IndexActivity.userInfo.get("key_userid"));
		// The date and time are joined by one space and URL-encoded as UTF-8, so the space becomes
		// "+".
		put("bp_measuretime", URLEncoder.encode(
				AppUtils.formatDate(submitter.record.year,
						submitter.record.month, submitter.record.day)
						+ " "
						+ AppUtils.formatTime(submitter.record.hour,
								submitter.record.minute), "utf-8"));
		put("bp_sbp", submitter.record.sbp);
		put("bp_dbp", submitter.record.dbp);
		// Mean pressure in integer arithmetic: 120 and 80 give (120 + 160) / 3 = 93.
		put("bp_mp", (submitter.record.sbp + submitter.record.dbp * 2) / 3);
		put("bp_pulse", submitter.record.heartRate);
	}
}
