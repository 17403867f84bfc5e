/*
 * Builds the set-sport-target request map from the chosen target value, the user id from the
 * fragment's AppContext, a fixed type of 1 and the target time string passed in.
 */
package net.tortavia.app.ui;

import java.util.HashMap;

class SportsTargetParams extends HashMap {

    final SportsRecordSaveThread owner;

    SportsTargetParams(SportsRecordSaveThread runnableinstance, int i, String s) {
        super();
        owner = runnableinstance;
        put("action", "setsporttarget");
        put("target", i);
        put("userid", runnableinstance.fragment.appContext.getUserId());
        put("type", 1);
        put("target_time", s);
    }
}
