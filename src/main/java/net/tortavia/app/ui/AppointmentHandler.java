/*
 * Takes the result that AppointmentLoader posts under code 131081 and handles it on the handler's
 * thread. When the JSON response has "type" set to true, it records the server refresh time,
 * builds a new AppointmentAdapter from "dataArr" and installs it. Otherwise it shows the server
 * "msg" or a load-failure toast. Every path under 131081 then ends the pull-down indicator, so the
 * spinner stops whether or not the load worked.
 */
package net.tortavia.app.ui;

import android.os.Handler;
import android.os.Message;

import java.util.Date;

import net.tellatra.util.AppUtils;

import org.json.JSONObject;

import yx.nianjia.com.cnn.R;

class AppointmentHandler extends Handler
{
  final MyAppointment appointment;

  AppointmentHandler(MyAppointment paramMyAppointment)
  {
    this.appointment = paramMyAppointment;
  }

  public void handleMessage(Message paramMessage)
  {
    switch (paramMessage.what)
    {
    case 131081:
      if (paramMessage.obj != null)
      {
        this.appointment.response = ((JSONObject)paramMessage.obj);
        if (this.appointment.response.optBoolean("type", false))
        {
          long l = new Date().getTime();
          // refresh_time is in seconds. When it is absent, the current time is used, which makes
          // the age 0 and skips the reload. Example: refresh_time 1000 and now 90000 gives an age
          // of 89000, which is above 86400, so the list reloads.
          this.appointment.lastUpdate = this.appointment.response.optLong("refresh_time", l / 1000L);
          // cached data older than a day is reloaded when online
          if (l / 1000L - this.appointment.lastUpdate > 86400L)
            if (this.appointment.appContext.isNetworkAvailable())
              this.appointment.loadAppointments(true);
          this.appointment.listAdapter = new AppointmentAdapter(this.appointment, this.appointment.response.optJSONArray("dataArr").toString());
          this.appointment.listView.setAdapter(this.appointment.listAdapter);
          // Multiplying by 1000 turns the seconds value back into milliseconds for the date label.
          this.appointment.refreshList.setLastUpdatedLabel(this.appointment.dateFormat.format(new java.sql.Date(1000L * this.appointment.lastUpdate)));
        }
        else
        {
          AppUtils.showShortToastMsg(this.appointment, this.appointment.response.optString("msg", this.appointment.getString(R.string.unknow_error)));
        }
      }
      else
      {
        AppUtils.showShortToastRes(this.appointment, R.string.load_failed);
      }
      this.appointment.refreshList.onPullDownRefreshComplete();
      break;
    default:
      break;
    }
    super.handleMessage(paramMessage);
  }
}
