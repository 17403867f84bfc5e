/*
 * Request map for 7daysleeplist with the userid of MyFamily.currentMember, which must not be null.
 */
package net.tortavia.app.ui;

import java.util.HashMap;

class SleepListParams extends HashMap{
	final SleepListLoader loader;
	
	SleepListParams(SleepListLoader l){
		loader = l;
		this.put("action", "7daysleeplist");
		this.put("userid", MyFamily.currentMember.optInt("mem_userid"));
	}
}
