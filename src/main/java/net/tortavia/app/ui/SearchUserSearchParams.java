package net.tortavia.app.ui;

import java.util.HashMap;

class SearchUserSearchParams extends HashMap {
	final SearchUserLoadTask task;
	/**
	 * keyword arrives already URL-encoded by SearchUser.onClick.
	 */
	SearchUserSearchParams(SearchUserLoadTask task,String keyword,int page){
		this.task = task;
		this.put("action", "searchuserlist");
		this.put("keyword", keyword);
		this.put("userid", task.user.appContext.getUserId());
		this.put("pages", page);
		this.put("pic", "all");
	}

}
