/*
 * Builds the form that saves one sleep record, using the activity fields reached through the
 * owning task. The date and the quality label are URL-encoded as UTF-8, while the hours and the
 * formatted times go in as they are. The member lookup needs MyFamily.currentMember to be
 * non-null, which submitSleep checks before starting the task.
 */
package net.tortavia.app.ui;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

import net.tellatra.util.AppUtils;

@SuppressWarnings("serial")
class TizhongSaveParams extends HashMap {
	final TizhongSaveTask owner;
	
	TizhongSaveParams(TizhongSaveTask task) throws UnsupportedEncodingException {
		super();
		owner = task;
		put( "action", "addsleepdata" );
		put( "userid", MyFamily.currentMember.optInt("mem_userid") );
		put( "sleep_youxiao", owner.activity.effectiveHours );
		put( "sleepdate", URLEncoder.encode( AppUtils.formatDate( owner.activity.year, owner.activity.month, owner.activity.day ), "utf-8" ) );
		put( "sleep_zhiliang", URLEncoder.encode( owner.activity.qualityLabels[ owner.activity.qualityIndex ],"utf-8") );
		put( "s_sleeptime", AppUtils.formatTime( owner.activity.startHour, owner.activity.startMinute ) );
		put( "e_sleeptime", AppUtils.formatTime( owner.activity.endHour, owner.activity.endMinute) );
	}
}
