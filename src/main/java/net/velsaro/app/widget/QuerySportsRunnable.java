/*
 * Worker that runs sports.querySports with its forceReload flag and posts the result to
 * listHandler as code 1002.
 */
package net.velsaro.app.widget;

import android.os.Message;

class QuerySportsRunnable
    implements Runnable
{
	final HealthSports sports;
    private final boolean forceReload;

    QuerySportsRunnable(HealthSports healthsports, boolean flag)
    {
        super();
        sports = healthsports;
        forceReload = flag;
    }

    public void run()
    {
        Message message = new Message();
        try
        {
            // what is set before the query, so a failed query still arrives as 1002 with a null
            // obj, which SportsListHandler skips.
            message.what = 1002;
            message.obj = sports.querySports(forceReload);
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
        sports.listHandler.sendMessage(message);
    }
}
