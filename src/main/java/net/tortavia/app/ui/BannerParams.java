/*
 * Request map for getAPPImg with pic set to all, holding its load task.
 */
package net.tortavia.app.ui;

import java.util.HashMap;

class BannerParams extends HashMap{
	final ServiceLoadTask loadTask;
	
	BannerParams(ServiceLoadTask task) {
		loadTask = task;
		this.put("action", "getAPPImg");
		this.put("pic", "all");
	}
}
