/*
 * Request map for getsterlist, using the user id from the Service activity's AppContext.
 */
package net.tortavia.app.ui;

import java.util.HashMap;

class SterListParams extends HashMap{
	final ServiceLoadTask loadTask;
	
	SterListParams(ServiceLoadTask task) {
		loadTask = task;
		this.put("action", "getsterlist");
		this.put("userid", task.service.appContext.getUserId());
	}
}
