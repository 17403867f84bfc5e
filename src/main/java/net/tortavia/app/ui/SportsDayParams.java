/*
 * Builds the request map for the day sport-list query, taking the user id from the current family
 * member and the day from the fragment's loaded "uploadtime".
 */
package net.tortavia.app.ui;

import java.util.HashMap;

class SportsDayParams extends HashMap {

    final SportsDataRunnable owner;

    SportsDayParams(SportsDataRunnable runnableinstance) {
        super();
        owner = runnableinstance;
        put("action", "daysportlist");
        put("userid", MyFamily.currentMember.optInt("mem_userid"));
        put("day", runnableinstance.fragment.sportsData.optString("uploadtime"));
    }
}
