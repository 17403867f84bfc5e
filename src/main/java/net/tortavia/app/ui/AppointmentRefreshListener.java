package net.tortavia.app.ui;

import com.lee.pullrefresh.ui.PullToRefreshBase;
import com.lee.pullrefresh.ui.m;

class AppointmentRefreshListener
  implements m
{
  final MyAppointment appointment;

  AppointmentRefreshListener(MyAppointment paramMyAppointment)
  {
    this.appointment = paramMyAppointment;
  }

  /**
   * Forces a reload of the appointment list. The method b has an empty body and triggers nothing.
   */
  public void a(PullToRefreshBase paramPullToRefreshBase)
  {
    this.appointment.loadAppointments(true);
  }

  public void b(PullToRefreshBase paramPullToRefreshBase)
  {
  }
}
