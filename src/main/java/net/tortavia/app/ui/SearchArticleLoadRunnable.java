package net.tortavia.app.ui;

import android.os.Message;

import java.net.URLEncoder;

import net.tortavia.app.AppException;
import net.tellatra.util.AppUtils;
import net.velsaro.app.bean.JSONString;

/**
 * Runs one article search on a worker thread and posts the outcome to searchArticle.handler under
 * the caller's what code. The message is sent on every path, and obj is null when the load fails.
 */
class SearchArticleLoadRunnable implements Runnable {
	final SearchArticle searchArticle;
	private final int what;
	private final boolean refresh;
	SearchArticleLoadRunnable(SearchArticle searchArticle,int what,boolean refresh){
		this.searchArticle = searchArticle;
		this.what = what;
		this.refresh = refresh;
	}

	@Override
	public void run() {
		Message msg = searchArticle.handler.obtainMessage(what);
		try {
			RequestCallListener listener = new RequestCallListener() {
				@Override
				public void onSuccess(Object result) {
					msg.obj = ((JSONString)result).getObject();
				}

				@Override
				public void onFailure(AppException e) {
					msg.obj = null;
				}
			};
			listener.putAll(new SearchArticleParams(this));
			// Fields are joined with "0" between them and then hashed. For example, userId 7, page
			// 2 and label "a b" give "getFriendSterArticleSearch7020a+b0" before md5Hash16.
			String url = "getFriendSterArticleSearch" + searchArticle.appContext.getUserId() + "0" + searchArticle.page + "0"
					+ URLEncoder.encode(searchArticle.label, "utf-8") + "0";
			// When loadJson returns normally, its value replaces what the listener put in obj.
			msg.obj = searchArticle.appContext.loadJson(AppUtils.md5Hash16(url), "http://service.example/action/json_201411/guanai_quanzi.jsp", refresh,listener);
		} catch (Exception e) {
			e.printStackTrace();
		}
		searchArticle.handler.sendMessage(msg);
	}
}
