package net.tortavia.app.ui;

import java.util.HashMap;

/**
 * Request parameters for the bean summary. The userid comes from the user's uid, not from
 * AppContext.getUserId.
 */
class HappyBeanLoadTask$1 extends HashMap {

	final HappyBeanLoadTask loadTask;
	
	HappyBeanLoadTask$1(HappyBeanLoadTask paramHappyBeanLoadTask) {
		this.loadTask = paramHappyBeanLoadTask;
		put("action","getHappinessBean");
		put("userid",this.loadTask.happyBean.user.getUid());
	}

}
