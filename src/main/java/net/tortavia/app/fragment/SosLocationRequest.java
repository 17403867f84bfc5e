/*
 * Parameter map for the getSOSInfo request: the instance initializer adds action and the numeric
 * foruserid, taken from IndexActivity.userInfo, before the constructor body runs.
 */
package net.tortavia.app.fragment;

import java.util.HashMap;

import net.tortavia.app.ui.IndexActivity;

class SosLocationRequest extends HashMap {

    final SosLocationTask owner;

    {
        put("action", "getSOSInfo");
        //sos参数
        put("foruserid", Integer.valueOf((String) IndexActivity.userInfo.get("key_userid")));

    }

    SosLocationRequest(SosLocationTask sosLocationTask) {
        super();
        owner = sosLocationTask;
    }
}
