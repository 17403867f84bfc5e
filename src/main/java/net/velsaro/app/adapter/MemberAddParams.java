/*
 * Builds a request parameter map holding the action "setMemberAdd", the app's current user id, and
 * the item's fs_id, which defaults to "-1" when the field is missing.
 */
package net.velsaro.app.adapter;

import java.util.HashMap;

import org.json.JSONObject;

class MemberAddParams extends HashMap {
	final private QuanziSearchTask task;
	@SuppressWarnings("unchecked")
	MemberAddParams(QuanziSearchTask task,JSONObject jo){
		super();
		this.task=task;
		put("action", "setMemberAdd");
		put("userid", task.click.adapter.mApp.getUserId());
		put("fs_id", jo.optString("fs_id", "-1"));
	}
	
}
