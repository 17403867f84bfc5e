/*
 * Background thread that loads one page of sports JSON for the date typed into dateInput and
 * reports back through the Handler given at construction. run builds a per-user cache path from
 * cacheKey, the URL-encoded date and the user id, then hands it with a FetchSportsCallback to
 * sports.api.requestJson and sends the result as msg.obj. what is 0 on success and -1 on any
 * exception, while arg1 and arg2 carry mode and extra back unchanged.
 */
package net.velsaro.app.widget;

import android.os.Handler;
import android.os.Message;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import net.tortavia.app.ui.IndexActivity;
import net.velsaro.app.api.ApiUtil;

class FetchSportsThread extends Thread
{
    final HealthSports sports;
    private final Handler resultHandler;
    private final int mode;
    private final String cacheKey;
    private final int pageIndex;
    private final int extra;

    FetchSportsThread(HealthSports healthsports, int i, String s, int j, int k, Handler handler)
    {
        super();
        sports = healthsports;
        mode = i;
        cacheKey = s;
        pageIndex = j;
        extra = k;
        resultHandler = handler;
    }

    public void run()
    {
        Message msg = new Message();
        // Modes 2 and 3 both set the flag passed to requestJson; any other mode clears it.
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
        	FetchSportsCallback callback = new FetchSportsCallback(this, cacheKey, pageIndex, s);
        	String cache_path = "JSON_" + cacheKey + "_" + s + "_for" + (String)IndexActivity.userInfo.get("key_userid");
        	msg.obj = sports.api.requestJson(pageIndex, cache_path, "http://api.sportsvendor.example/action/json_201411/sports.jsp", flag, callback);
            msg.what = 0;
        } catch (Exception e) {
        	e.printStackTrace();
            msg.what = -1;
        }
        msg.arg1 = mode;
        msg.arg2 = extra;
        resultHandler.sendMessage(msg);
    }
}
