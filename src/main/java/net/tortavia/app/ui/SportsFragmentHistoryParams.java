/*
 * Builds the request map for one month's sport data, with the user id taken from
 * IndexActivity.userInfo (which must be non-null) and the month string passed in.
 */
package net.tortavia.app.ui;

import java.util.HashMap;

class SportsFragmentHistoryParams extends HashMap {

    final SportsHistoryFetchRunnable owner;

    SportsFragmentHistoryParams(SportsHistoryFetchRunnable runnableinstance, String s) {
        super();
        owner = runnableinstance;
        put("action", "sportdatamonthatlast");
        put("userid", IndexActivity.userInfo.get("key_userid"));
        put("month", s);
    }
}
