/*
 * Background job that loads one page of users for the invite screen and posts the JSON to the
 * screen's handler under the request code. The code picks both the cache key and the parameter map
 * for a search, friends or fans request. The message is still sent when loading throws, with obj
 * left null, and the handler reports that as a load failure.
 */
package net.tortavia.app.ui;

import android.os.Message;

import java.util.HashMap;

class InviteFriendFetchTask implements Runnable {

	private final int requestType;
	private final String keyword;
	private final int page;
	
	final InviteFriend owner;
	
	InviteFriendFetchTask(InviteFriend owner, int requestType, int page, String keyword) {
		this.owner = owner;
		this.requestType = requestType;
		this.page = page;
		this.keyword = keyword;
	}
	
	@Override
	public void run() {
		Message msg = owner.handler.obtainMessage(requestType);
		msg.obj = null;
		String idstr = null;
		HashMap map = null;
		switch (requestType) {
		case 131101:
			// For example, keyword "tom" and page 2 give the cache key "searchuserlisttom_2".
			idstr = "searchuserlist" + keyword + "_" + page;
			map = new InviteSearchParams(this, keyword, page);
			break;
		case 131103:
			idstr = "userfriendfans" + owner.app.getUserId() + "_" + page;
			map = new InviteFansParams(this, page);
			break;
		case 131102:
			idstr = "userfriend" + owner.app.getUserId() + "_" + page;
			map = new InviteFriendsParams(this, page);
			break;
		}
		try {
		
			msg.obj = owner.app.loadJson(idstr, "http://api.app.example/action/json_201411/userdata.jsp", true, map);
			

		} catch (Exception e) {
			e.printStackTrace();
		}
		owner.handler.sendMessage(msg);
	}
}
