/*
 * Builds the add-sport-data request map from the SportsRecord held by the submit runnable. It uses
 * the current member's user id, the chosen date formatted and URL-encoded as UTF-8, and the
 * validated steps, distance and calories. The constructor declares UnsupportedEncodingException
 * because URLEncoder.encode is called with a charset name.
 */
package net.tortavia.app.ui;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

import net.tellatra.util.AppUtils;

class SportsRecordParams extends HashMap {

    final SportsRecordSubmitRunnable owner;

    SportsRecordParams(SportsRecordSubmitRunnable runnableinstance)
        throws UnsupportedEncodingException {
        super();
        owner = runnableinstance;
        put("action", "addsportdata");
        put("userid", MyFamily.currentMember.optInt("mem_userid"));
        put("uploadtime", URLEncoder.encode(AppUtils.formatDate(runnableinstance.record.year, runnableinstance.record.month, runnableinstance.record.day), "utf-8"));
        put("bushu", runnableinstance.record.steps);
        put("distance", runnableinstance.record.distance);
        put("kcal", runnableinstance.record.calorie);
    }
}
