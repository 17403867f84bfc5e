package net.tortavia.app.ui;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

import net.tellatra.util.AppUtils;

/**
 * The parameters of one sleep record (sleep.jsp addsleepdata), read from the form when the submit
 * task runs.
 */
class SleepRecordCallback extends HashMap {
	final SleepRecordSubmitTask task;

	SleepRecordCallback(SleepRecordSubmitTask task) throws UnsupportedEncodingException {
		this.task = task;
		SleepRecord record = task.record;
		put("action", "addsleepdata");
		put("userid", MyFamily.currentMember.optInt("mem_userid"));
		put("sleep_youxiao", String.format("%1.1f", record.sleepHours()));
		put("sleepdate", URLEncoder.encode(AppUtils.formatDate(record.year, record.month, record.day), "utf-8"));
		put("sleep_zhiliang", URLEncoder.encode(record.qualityOptions[record.qualityIndex], "utf-8"));
		put("s_sleeptime", AppUtils.formatTime(record.startHour, record.startMinute));
		put("e_sleeptime", AppUtils.formatTime(record.endHour, record.endMinute));
	}
}
