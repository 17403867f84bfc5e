/*
 * Builds the setMemberAdd request map from the owning task: the app's user id, plus fs_id from the
 * first fragment's JSON (0 when absent).
 */
package net.tortavia.app.ui;

import java.util.HashMap;

class MemberAddParams extends HashMap {
	final QuanZiPostTask owner;
	
	MemberAddParams(final QuanZiPostTask owner) {
		super();
		this.owner = owner;
		
		this.put("action", "setMemberAdd");
		this.put("userid", owner.quanZi.app.getUserId());
		this.put("fs_id",
				owner.quanZi.fragments[0].getJson().optInt("fs_id"));
	}
	
}
