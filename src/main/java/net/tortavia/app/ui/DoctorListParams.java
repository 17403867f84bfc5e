/*
 * Request parameters for one doctor-list page: a fixed action name and the page number, with no
 * user id.
 */
package net.tortavia.app.ui;

import java.util.HashMap;

class DoctorListParams extends HashMap<String, Object> {
	final DoctorListLoaderThread owner;
	DoctorListParams(DoctorListLoaderThread paramDoctorListLoaderThread, int paramInt) {
		super();
		this.owner = paramDoctorListLoaderThread;
		put("action", "doctorList");
		put("pages", paramInt);
	}
}
