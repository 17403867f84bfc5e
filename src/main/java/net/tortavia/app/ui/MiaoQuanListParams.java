package net.tortavia.app.ui;

import java.util.HashMap;

class MiaoQuanListParams extends HashMap {
	
	final MiaoQuanListThread owner;
	
	/**
	 * Reads who.owner.appContext, so the activity's initAppContext must already have run. The
	 * page number goes under the key "pages".
	 */
	MiaoQuanListParams(MiaoQuanListThread who, int page) {
        owner = who;
		this.put("action", "getMessageList"); 
		this.put("pages", page);
		this.put("userid", who.owner.appContext.getUserId());
	}
}
