/*
 * Handler bound to the thread that created it. It ends any running pull-to-refresh and stamps the
 * refresh label with the current time, and for code 1002 it shows the sports list or the server's
 * error text.
 */
package net.velsaro.app.widget;

import android.os.Handler;
import android.os.Message;

import java.text.SimpleDateFormat;
import java.util.Date;

import net.tellatra.util.AppUtils;

import org.json.JSONObject;

class SportsListHandler extends Handler
{
    final HealthSports sports;

    SportsListHandler(HealthSports healthsports)
    {
        super();
        sports = healthsports;
    }

    public void handleMessage(Message message)
    {
        SimpleDateFormat simpledateformat = new SimpleDateFormat("MM-dd HH:mm");
        // Both refresh directions are closed on every message, including failures with a null obj.
        sports.pullRefresh.onPullDownRefreshComplete();
        sports.pullRefresh.onPullUpRefreshComplete();
        sports.pullRefresh.setLastUpdatedLabel(simpledateformat.format(new Date()));
        switch(message.what)
        {
        case 1002:
            JSONObject jsonobj = (JSONObject)message.obj;
            if(jsonobj != null)
            {
                // optBoolean also accepts the string true; if msg is absent, a built-in fallback
                // text is shown.
                if(jsonobj.optBoolean("type"))
                    sports.showSportsList(jsonobj.optJSONArray("jsonarray"));
                else
                    AppUtils.showShortToastText(sports.context, jsonobj.optString("msg", "\u53D1\u751F\u672A\u77E5\u9519\u8BEF"));
            }
            break;
        default:
            break;
        }
    }
}
