package net.tortavia.app.ui;

import java.util.HashMap;

class InviteFriendFetchTask$3 extends HashMap {
	final InviteFriendFetchTask task;

	/**
	 * Search request: the keyword plus the same user, page and picture fields.
	 */
	InviteFriendFetchTask$3(InviteFriendFetchTask task, String keyword,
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
