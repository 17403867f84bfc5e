/*
 * Parameters for one page of a searchuserlist query by keyword for the logged-in user, with pic
 * set to all.
 */
package net.tortavia.app.ui;

import java.util.HashMap;

class InviteSearchParams extends HashMap {
	final InviteFriendFetchTask task;

	InviteSearchParams(InviteFriendFetchTask task, String keyword,
			int pages) {
		super();
		this.task = task;
		put("action", "searchuserlist");
		put("keyword", keyword);
		put("userid", task.owner.app.getUserId());
		put("pages", Integer.valueOf(pages));
		put("pic", "all");
	}
}
