/*
 * Background loader for article details. It builds the getArticleDetail parameters from the shared
 * article id, page and lookType, fetches JSON through loadJson, and posts it to the details
 * handler under the code the caller gave.
 */
package net.tortavia.app.ui;

import android.os.Message;

import java.util.HashMap;

class LoadArticleTask implements Runnable {

	final PostDetails details;
	/**
	 * The handler treats 131073 as a full load and 131107 as an appended page.
	 */
	private final int what;
	/**
	 * Passed to loadJson to choose whether a cached reply may be used.
	 */
	private final boolean useCache;
	
	LoadArticleTask(PostDetails details, int what,
			boolean useCache) {
		super();
		this.details = details;
		this.what = what;
		this.useCache = useCache;
	}

	@Override
	public void run() {
		Message msg = details.handler.obtainMessage(what);
		HashMap<String, Object> params = new HashMap<String, Object>(){
			{
				put("ac", "getArticleDetail");
				put("fs_art_id", details.articleId);
				put("page", details.page);
				put("lookType", details.lookType);
			}};
		params.putAll(new LoadArticleParams(this));
		// cache key per user, article, view type and page
		String key = "getArticleDetail"+details.app.getUserId()+"_"+details.articleId+"_"+details.lookType+"_"+details.page;
		try {
			msg.obj = details.app.loadJson(key, "http://api.example/action/json_201411/guanai_quanzi.jsp",
					useCache, params);
		} catch (Exception e) {
			e.printStackTrace();
		}
		details.handler.sendMessage(msg);
	}

}
