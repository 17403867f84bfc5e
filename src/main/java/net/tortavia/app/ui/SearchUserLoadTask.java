/*
 * Loads one page of user search results for SearchUser and posts it as message 131101, which
 * SearchUserHandler handles.
 */
package net.tortavia.app.ui;

import android.os.Message;

import java.util.HashMap;
import java.util.Map;

class SearchUserLoadTask implements Runnable {

	final SearchUser user;
	private final String query;
	private final int page;
	
	SearchUserLoadTask(SearchUser user, String query, int page) {
		this.user = user;
		this.query = query;
		this.page = page;
	}
	
	/**
	 * Always posts 131101. obj stays null if loadJson throws, so the handler shows the failure.
	 */
	@Override
	public void run() {
		// The cache key joins the query and the page, e.g. "ab" and 2 give "searchuserlistab_2".
		// The query is used as given, and on pull-up it arrives URL-encoded.
		Message message = user.handler.obtainMessage(131101);
		// 缓存文件名
		String keyname = "searchuserlist" + query + "_" + page;
		// 指定缓存刷新条件
		Map<String, String> flushCondition = new HashMap<String, String>() {

			private static final long serialVersionUID = 1L;
		
			{
				put("searchstr", query);
				put("p", "" + page);
			}
		};
		flushCondition.putAll(new SearchUserSearchParams(this, query, page));
		try {
			// refresh is always true here.
			message.obj = user.appContext.loadJson(keyname, "http://service.example/action/json_201411/userdata.jsp", true, flushCondition);
		} catch (Exception e) {
			e.printStackTrace();
		}
		user.handler.sendMessage(message);
	}
	
	
}
