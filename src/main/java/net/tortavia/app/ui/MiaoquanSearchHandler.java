/*
 * Turns JSON search responses carried in msg.obj into list state on MiaoquanSearchActivity.
 * msg.what picks a first load or a load-more, and owner.searchType picks friend-space search (1)
 * or topic search (2). A first load builds a fresh adapter and calls refreshResultList, while a
 * load-more appends to the existing topic adapter. Each branch then closes its pull-to-refresh
 * indicator.
 */
package net.tortavia.app.ui;

import android.os.Handler;
import android.os.Message;

import net.tellatra.util.AppUtils;
import net.velsaro.app.adapter.PostListAdapter;
import net.velsaro.app.adapter.QuanziSearchAdapter;

import org.json.JSONArray;
import org.json.JSONObject;

import yx.nianjia.com.cnn.R;

/**
	 * 处理Rpc返回结果
	 */
	class MiaoquanSearchHandler extends Handler{

		final MiaoquanSearchActivity owner;
		MiaoquanSearchHandler(MiaoquanSearchActivity _p){
			owner = _p;
		}
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 131073://首次拉取数据
				switch (owner.searchType) {
				case 1://搜索友室
					// A null obj gets the load-failed toast; a response whose type is false shows
					// its msg or the unknown-error text.
					if(msg.obj != null){
						owner.response = (JSONObject) msg.obj;
						if(owner.response.optBoolean("type", false)){
							JSONArray arrays = owner.response.optJSONArray("recomArr");
							// An empty or missing recomArr is reported as no matching results and
							// leaves the previous adapter in place.
							if(arrays != null && arrays.length()>0){
								owner.quanziAdapter = new QuanziSearchAdapter(owner.context,arrays,owner.appContext,3);
								owner.refreshResultList();
							} else {
								AppUtils.showShortToastText(owner.context,"没有匹配的搜索结果");
							}
						} else {
							AppUtils.showShortToastText(owner.context,owner.response.optString("msg", owner.getString(R.string.unknow_error)));
						}
					} else {
						AppUtils.showShortToast(owner.context, R.string.load_failed);
					}
					owner.quanziListView.onPullDownRefreshComplete();
					break;
				case 2://搜索好友话题列表
					if(msg.obj != null){
						owner.response = (JSONObject) msg.obj;
						if(owner.response.optBoolean("type", false)){
							JSONArray arrays = owner.response.optJSONArray("artArr");
							if(arrays != null && arrays.length()>0){
								// Unlike the friend-space branch, the topic adapter is built from
								// the whole response rather than from the array alone.
								owner.topicAdapter = new PostListAdapter(owner.context, owner.response);
								owner.refreshResultList();
							} else {
								AppUtils.showShortToastText(owner.context,"没有匹配的搜索结果");
							}
						} else {
							AppUtils.showShortToastText(owner.context,owner.response.optString("msg",owner.getString(R.string.unknow_error)));
						}
					} else {
						AppUtils.showShortToast(owner.context, R.string.load_failed);
					}
					owner.topicListView.onPullDownRefreshComplete();
					break;
				}
				break;
			case 131107://拉取更多数据
				switch (owner.searchType) {
				case 2://搜索好友话题列表
					if(msg.obj != null){
						owner.response = (JSONObject) msg.obj;
						if(owner.response.optBoolean("type", false)){
							// Load-more needs topicAdapter to exist already from a first load of
							// the same search.
							owner.topicAdapter.addData(owner.response.optJSONArray("artArr"));
							owner.topicAdapter.notifyDataSetChanged();
							// Pull-up stays enabled only while the server's pagesize exceeds the
							// current page; for example, pagesize 3 keeps it on at page 2 and
							// turns it off at page 3. A missing pagesize defaults to page and
							// turns it off.
							if(owner.response.optInt("pagesize",owner.page)>owner.page)
								owner.topicListView.setPullLoadEnabled(true);
							else 
								owner.topicListView.setPullLoadEnabled(false);
						} else {
							AppUtils.showShortToastText(owner.context,owner.response.optString("msg",owner.getString(R.string.unknow_error)));
						}
					} else {
						AppUtils.showShortToast(owner.context, R.string.load_failed);
					}
					owner.topicListView.onPullUpRefreshComplete();
					break;
				}
				break;
			}
		}
		
	}
