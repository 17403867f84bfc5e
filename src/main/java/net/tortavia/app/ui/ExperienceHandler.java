/*
 * Renders the result of a value-record request into ValueFromActivity on the UI thread. For
 * message 1 it removes the rows it inflated last time and inflates one care_piety_item row per
 * entry of dateArr. If the activity flagged a pending load, it clears the flag and asks for a
 * fresh load. Error responses and a null result become toasts, and the progress dialog is
 * dismissed on every path of message 1.
 */
package net.tortavia.app.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import yx.nianjia.com.cnn.R;

class ExperienceHandler extends Handler
{

    final ValueFromActivity activity;

    ExperienceHandler(ValueFromActivity valuefromactivity)
    {
        super();
        activity = valuefromactivity;
    }

    public void handleMessage(Message message)
    {
        switch(message.what)
        {
        case 1:
            if(message.obj != null)
            {
                JSONObject response = (JSONObject)message.obj;
                LinearLayout linearlayout;
                // A true type field marks a successful response; otherwise the server's msg text,
                // or a default, is shown.
                if(response.optBoolean("type", false))
                {
                    JSONArray items = response.optJSONArray("dateArr");
                    if(activity.values == null)
                        activity.values = new ArrayList();
                    // Only views recorded in values are removed, so other children of
                    // llDetailValues stay in place.
                    if(activity.values.size() > 0)
                    {
                        for(int i = 0; i < activity.values.size(); i++)
                            activity.llDetailValues.removeView((View)activity.values.get(i));

                    }
                    if(items != null && items.length() > 0)
                    {
                        activity.values.clear();
                        int j = 0;
                        while(j < items.length()) 
                        {
                            JSONObject jsonobject = items.optJSONObject(j);
                            // Entries that are not JSON objects are skipped without a row.
                            if(jsonobject != null)
                            {
                                linearlayout = (LinearLayout)activity.getLayoutInflater().inflate(R.layout.care_piety_item, null);
                                activity.values.add(linearlayout);
                                TextView textview = (TextView)linearlayout.findViewById(R.id.tv_describtion);
                                TextView textview1 = (TextView)linearlayout.findViewById(R.id.tv_get_value);
                                textview.setText(jsonobject.optString("operating_name", ""));
                                char c;
                                // Only in_or_de equal to 1 gives a plus sign; 0 or a missing field
                                // gives minus, so an operating_value of 5 shows as +5 or -5.
                                if(jsonobject.optInt("in_or_de", -1) == 1)
                                    c = '+';
                                else
                                    c = '-';
                                textview1.setText((new StringBuilder(String.valueOf(c))).append(jsonobject.optString("operating_value", "")).toString());
                                // Appending at the current child count keeps rows in response
                                // order after any existing children.
                                activity.llDetailValues.addView(linearlayout, activity.llDetailValues.getChildCount());
                            }
                            j++;
                        }
                    }
                    if(activity.loadPending)
                    {
                        // The flag is cleared before loadValues(1), so the follow-up response does
                        // not trigger yet another load.
                        activity.loadPending = false;
                        activity.loadValues(1);
                    }
                } else
                {
                    Toast.makeText(activity.appContext, response.optString("msg", "\u672A\u77E5\u9519\u8BEF"), Toast.LENGTH_SHORT).show();
                }
            } else
            {
                Toast.makeText(activity.appContext, "\u83B7\u53D6\u6570\u636E\u5931\u8D25", Toast.LENGTH_SHORT).show();
            }
            activity.progressDialog.dismiss();
            break;
        }
    }
}
