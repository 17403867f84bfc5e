package net.tortavia.app.ui;

import java.util.HashMap;

/**
 * Parameters for the appointment list of the logged-in user.
 */
class MyAppointment$4$1 extends HashMap {
    final AppointmentLoader this$1;

    MyAppointment$4$1(AppointmentLoader appointmentLoader) {
        this.this$1 = appointmentLoader;
        put("action", "getYuyueList");
        put("userid", this.this$1.appointment.appContext.getUserId());
    }
}
