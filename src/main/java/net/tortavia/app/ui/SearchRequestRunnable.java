/*
 * Runs a search request for MiaoquanSearchActivity. It stores the keyword on the owner, builds
 * parameters by owner.searchType and loads JSON through appContext.loadJson under a hashed cache
 * key. It then posts the result to owner.handler with the given what, and sends that message even
 * if the request throws, leaving obj null.
 */
package net.tortavia.app.ui;

import android.os.Message;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import net.tellatra.util.AppUtils;

/**
	 * 执行搜索请求线程
	 */
	class SearchRequestRunnable implements Runnable {
		
		private final int what;
		private final String keyword;
		private final int type;
		private final boolean cacheable;
		final MiaoquanSearchActivity owner;
		SearchRequestRunnable(MiaoquanSearchActivity _p,int what,String keyword,int type,boolean cacheable){
			owner = _p;
			this.what = what;
			this.keyword = keyword;
			this.type = type;
			this.cacheable = cacheable;
		}
		@Override
		public void run() {
			Message msg = owner.handler.obtainMessage(what);
			try {
				// Saving the keyword lets the pull-to-refresh listeners rerun the same search
				// later.
				owner. keyword = this.keyword;
				Map<String,Object> params = new HashMap<String,Object>();
				String key = "";
				switch (owner.searchType) {
				case 1:
					params.put("action", "getFriendSterSearch");
					params.put("userid", owner.appContext.getUserId());
					params.put("type", type);
					params.put("search_key", URLEncoder.encode(keyword,"utf-8"));
					// Each cache key includes the request's inputs; for example, user 5, type 1
					// and keyword ab give getFriendSterSearch51ab before hashing. The topic key
					// also adds the space id and page, so pages cache apart.
					key = "getFriendSterSearch"+owner.appContext.getUserId()+type+URLEncoder.encode(keyword,"utf-8");
					break;
				case 2:
					params.put("action", "getFriendSterArticleSearch");
					params.put("userid", owner.appContext.getUserId());
					params.put("fs_id", owner.friendSpaceId);
					params.put("pages", owner.page);
					params.put("fs_type", 0);
					params.put("search_key", URLEncoder.encode(keyword,"utf-8"));
					params.put("is_tag", type);
					key = "getFriendSterArticleSearch"+owner.appContext.getUserId()+owner.friendSpaceId+owner.page+"0"+URLEncoder.encode(keyword,"utf-8")+type;
					break;
				}
				AppUtils.logDebug("key", key);
				msg.obj = owner.appContext.loadJson(AppUtils.md5Hash16(key), "http://api.example/action/json_201411/guanai_quanzi.jsp",cacheable, params);
				AppUtils.logDebug("json", msg.obj.toString());
			} catch (Exception e) {
				e.printStackTrace();
			}
			owner.handler.sendMessage(msg);
		}
		
	}
