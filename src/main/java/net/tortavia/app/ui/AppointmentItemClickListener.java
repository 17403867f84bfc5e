/*
 * Opens a screen for a tapped appointment row, reading the row's JSONObject from the view tag that
 * AppointmentAdapter set. Rows whose "yuyue" is 0 or missing open Tijianyuyuexinxi with "pro_id",
 * "yiyuan_id" and the name. All other rows open TijianIntro for a result with request code 3,
 * passing the ids, the state and the list position. A null tag is ignored.
 */
package net.tortavia.app.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import org.json.JSONObject;

class AppointmentItemClickListener
  implements AdapterView.OnItemClickListener
{
  final MyAppointment appointment;

  AppointmentItemClickListener(MyAppointment paramMyAppointment)
  {
    this.appointment = paramMyAppointment;
  }

  public void onItemClick(AdapterView paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    JSONObject localJSONObject = (JSONObject)paramView.getTag();
    if (localJSONObject != null)
    {
      if (localJSONObject.optInt("yuyue", 0) == 0)
      {
        Intent localIntent2 = new Intent(this.appointment, Tijianyuyuexinxi.class);
        // "pro_id" is sent as a string and falls back to "0" when absent.
        localIntent2.putExtra("id", localJSONObject.optString("pro_id", "0"));
        localIntent2.putExtra("yiyuan_id", localJSONObject.optInt("yiyuan_id"));
        localIntent2.putExtra("name", localJSONObject.optString("yiyuan_name"));
        this.appointment.startActivity(localIntent2);
      }
      else
      {
        Intent localIntent1 = new Intent(this.appointment, TijianIntro.class);
        localIntent1.putExtra("yuyueid", localJSONObject.optString("yuyue_id"));
        localIntent1.putExtra("taocan", localJSONObject.optInt("taocan"));
        localIntent1.putExtra("yuyue_state", localJSONObject.optInt("yuyue_state", 0));
        localIntent1.putExtra("position", paramInt);
        this.appointment.startActivityForResult(localIntent1, 3);
      }
    }
  }
}
