/*
 * Parameters for getHappinessBean for the user held by the task's happyBean screen.
 */
package net.tortavia.app.ui;

import java.util.HashMap;

class HappyBeanParams extends HashMap {

	final HappyBeanLoadTask loadTask;
	
	HappyBeanParams(HappyBeanLoadTask task) {
		this.loadTask = task;
		put("action","getHappinessBean");
		put("userid",this.loadTask.happyBean.user.getUid());
	}

}
