package net.tortavia.app.ui;

import com.lee.pullrefresh.ui.PullToRefreshBase;
import com.lee.pullrefresh.ui.PullToRefreshBase.OnRefreshListener;

class AppointmentRefreshListener
  implements OnRefreshListener
{
  final MyAppointment appointment;

  AppointmentRefreshListener(MyAppointment paramMyAppointment)
  {
    this.appointment = paramMyAppointment;
  }

  /**
   * Forces a reload of the appointment list. The method onPullUpToRefresh has an empty body and
   * triggers nothing.
   */
  public void onPullDownToRefresh(PullToRefreshBase paramPullToRefreshBase)
  {
    this.appointment.loadAppointments(true);
  }

  public void onPullUpToRefresh(PullToRefreshBase paramPullToRefreshBase)
  {
  }
}
