/*
 * Loads the user's appointment list through appContext.loadJson on a background thread and posts
 * it to the activity's handler under 131081. The message is sent even when loading throws, in
 * which case obj stays null and AppointmentHandler shows a load failure.
 */
package net.tortavia.app.ui;

import android.os.Message;

class AppointmentLoader
  implements Runnable
{
  final MyAppointment appointment;
  private final boolean forceRefresh;

  AppointmentLoader(MyAppointment paramMyAppointment, boolean paramBoolean)
  {
    this.appointment = paramMyAppointment;
    this.forceRefresh = paramBoolean;
  }

  public void run()
  {
    Message localMessage = this.appointment.handler.obtainMessage(131081);
    // The key string ends with the user id, so each user gets a different key.
    String str1 = "getYuyueList" + this.appointment.appContext.getUserId();
    AppointmentParams params = new AppointmentParams(this);
    try
    {
      localMessage.obj = this.appointment.appContext.loadJson(str1, "http://app.example/action/json/tijian.jsp", this.forceRefresh, params);
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
    this.appointment.handler.sendMessage(localMessage);
  }
}
