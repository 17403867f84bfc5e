/*
 * Builds the month sport-data request map for SportsMonthFetchRunnable: the user id from
 * IndexActivity.userInfo, which must be non-null, and the month string passed in.
 */
package net.tortavia.app.ui;

import java.util.HashMap;

class SportsHistoryParams extends HashMap {

    final SportsMonthFetchRunnable owner;

    SportsHistoryParams(SportsMonthFetchRunnable runnableinstance, String s) {
        super();
        owner = runnableinstance;
        put("action", "sportdatamonthatlast");
        put("userid", IndexActivity.userInfo.get("key_userid"));
        put("month", s);
    }
}
