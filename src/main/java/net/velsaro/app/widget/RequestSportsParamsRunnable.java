/*
 * Worker that posts a SportsParamsMap to the sports endpoint through sports.api.postForResult and
 * delivers the reply to mainHandler as code 131111.
 */
package net.velsaro.app.widget;

import android.os.Message;

class RequestSportsParamsRunnable
    implements Runnable
{
	final HealthSports sports;
    RequestSportsParamsRunnable(HealthSports healthsports)
    {
        super();
        sports = healthsports;
    }

    public void run()
    {
        Message message = sports.mainHandler.obtainMessage(131111);
        try {
            SportsParamsMap map = new SportsParamsMap(this);
            System.out.println(map + "____________params");
            message.obj = sports.api.postForResult("http://api.sportsvendor.example/action/json_201411/sports.jsp", map, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This is sent even after an exception, with obj left null, so mainHandler sees a null obj
        // on failure.
        sports.mainHandler.sendMessage(message);
    }
}
