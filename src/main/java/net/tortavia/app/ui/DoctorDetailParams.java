/*
 * Request parameters for one page of a doctor's detail: action, page, and the doctor and user ids
 * read through the thread's activity.
 */
package net.tortavia.app.ui;

import java.util.HashMap;

class DoctorDetailParams extends HashMap<String, Object> {
	final DoctorDetailThread owner;
	DoctorDetailParams(DoctorDetailThread paramDoctorDetailThread, int paramInt) {
		super();
		this.owner = paramDoctorDetailThread;
		put("action", "doctorDetail");
		put("pages", paramInt);
		put("doctor_id",paramDoctorDetailThread.activity.doctorId);
		put("userid", paramDoctorDetailThread.activity.user.getUid());
	}
}
