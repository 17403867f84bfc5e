/*
 * Background thread that reads sports JSON through sports.api.fetchCachedJson for the date in
 * dateInput, or today when it is empty, and reports to the given Handler. Its cache path joins
 * cacheKey, the URL-encoded date, the user id and the api's session key, so entries are kept apart
 * per user and per session. The message carries the result in obj, what 0 for success or -1 for an
 * exception, and the mode in arg1.
 */
package net.velsaro.app.widget;

import android.os.Handler;
import android.os.Message;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import net.tortavia.app.ui.IndexActivity;
import net.velsaro.app.api.ApiUtil;

class LocalSportsLoadThread extends Thread
{
    final HealthSports sports;
    private final Handler resultHandler;
    private final int mode;
    private final String cacheKey;

    LocalSportsLoadThread(HealthSports healthsports, int i, String s, Handler handler)
    {
        super();
        sports = healthsports;
        mode = i;
        cacheKey = s;
        resultHandler = handler;
    }

    public void run()
    {
        Message msg = new Message();
        boolean flag = mode == 2 || mode == 3;
        String s = sports.dateInput.getText().toString();
        if("".equals(s))
            s = ApiUtil.formatDate("now", "YY04-MM-DD");
        try {
            s = URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        try {
        	String cache_path = "JSON_" + cacheKey + "_" + s + "_" + (String)IndexActivity.userInfo.get("key_userid") + "_" + sports.api.getSessionKey();
        	String widgetJson = "";
        	msg.obj = sports.api.fetchCachedJson(cache_path, widgetJson, flag);
            msg.what = 0;
        } catch (Exception e) {
        	e.printStackTrace();
            msg.what = -1;
        }
        msg.arg1 = mode;
        resultHandler.sendMessage(msg);
    }
}
