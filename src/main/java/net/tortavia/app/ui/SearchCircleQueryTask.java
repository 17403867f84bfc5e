/*
 * Fetches organisation data for SearchCircle. run picks a cache key and request parameters from
 * the action, loads the JSON through appContext.loadJson with refresh always on, and posts the
 * result to searchCircle.handler under the same action code. Action 131099 loads the recommended
 * list, keyed by user id, and 131100 runs a paged search for the query.
 */
package net.tortavia.app.ui;

import android.os.Message;

import java.util.HashMap;
import java.util.Map;

class SearchCircleQueryTask implements Runnable {
	
	final SearchCircle searchCircle;
	private final int action;
	private final String query;
	private final int page;
	
	SearchCircleQueryTask(SearchCircle searchCircle, int action, String query, int page) {
		this.searchCircle = searchCircle;
		this.action = action;
		this.query = query;
		this.page = page;
	}

	@Override
	public void run() {
		// obj starts null and is set only when loadJson returns, so a failed load still reaches
		// the handler, carrying a null obj.
		Message message = searchCircle.handler.obtainMessage(action);
		message.obj = null;
		String keyname = null;
		Map<String, String> flushCondition = null;
		switch (action) {
			case 131099:
				// 推荐机构
				keyname = "getRecomSter" + searchCircle.appContext.getUserId();
				// 指定缓存刷新条件
				flushCondition = new HashMap<String, String>() {

					private static final long serialVersionUID = 1L;

					{
						put("type", "false");
					}
				};
				// putAll runs after "type" is put, so any key that SearchCircleRecommendParams
				// shares with it replaces the value above.
				flushCondition.putAll(new SearchCircleRecommendParams(this));
				break;
			// The cache key puts page first, then "_" and the query, e.g. query "ab" and page 12
			// give "searchster12_ab".
			case 131100:
				// 机构搜索
				keyname = "searchster" + page + "_" + query;
				// 指定缓存刷新条件
				flushCondition = new HashMap<String, String>() {

					private static final long serialVersionUID = 1L;
				
					{
						put("searstr", query);
						put("pg", "" + page);
					}
				};
				flushCondition.putAll(new SearchCircleSearchParams(this, query, page));
				break;
		}
		try {
			message.obj = searchCircle.appContext.loadJson(keyname, "http://service.example/action/json_201411/jigou.jsp", true, flushCondition);
		} catch (Exception e) {
			e.printStackTrace();
		}
		searchCircle.handler.sendMessage(message);
	}

}
