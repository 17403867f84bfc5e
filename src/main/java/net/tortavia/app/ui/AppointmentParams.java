/*
 * Parameters for the getYuyueList request, with the user id taken from the appointment screen's
 * AppContext.
 */
package net.tortavia.app.ui;

import java.util.HashMap;

class AppointmentParams extends HashMap {
    final AppointmentLoader loader;

    AppointmentParams(AppointmentLoader appointmentLoader) {
        this.loader = appointmentLoader;
        put("action", "getYuyueList");
        put("userid", this.loader.appointment.appContext.getUserId());
    }
}
