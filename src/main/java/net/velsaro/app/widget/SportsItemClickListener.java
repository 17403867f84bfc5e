/*
 * Copies the fields of the tapped sports row into HealthSports and asks mainHandler, with code
 * 188, to act on them.
 */
package net.velsaro.app.widget;

import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

class SportsItemClickListener implements android.widget.AdapterView.OnItemClickListener
{
    final HealthSports sports;

    SportsItemClickListener(HealthSports healthsports)
    {
    	super();
		sports = healthsports;
    }

    public void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        // The row position i indexes sportsList directly, so the list and the adapter must stay in
        // the same order.
        HashMap hash = (HashMap)sports.sportsList.get(i);
        
        Message message = new Message();
        message.what = 188;
        	 // Each key must be present; a missing one throws NullPointerException and the message
        	 // is never sent.
        	 sports.calories = hash.get("kcal").toString();
        	 sports.summary = 		hash.get("status").toString();
        	 sports.duration = 		hash.get("minite").toString();
        	 sports.latestSummary = 		hash.get("time").toString();
        	 sports.distance = hash.get("distance").toString();
        	 sports.allData = hash.get("all_data").toString();
        	 sports.goal =  hash.get("target").toString();
            sports.mainHandler.sendMessage(message); 
    }
}
