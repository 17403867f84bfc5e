/*
 * Fetches one page of the rank list on a worker thread and reports the outcome to a Handler as a
 * single Message. It calls rank_Fragment.app.requestJsonString with parameters from
 * RankFavoriteParams and a cache key built from rank_Fragment.combinedKey. A non-refresh read that
 * gives "[]" is repeated with refresh forced. The message's what carries the reply's "pagesize",
 * or -1 for AppException and -2 for JSONException, and arg1 echoes loadType on every path.
 */
package net.tortavia.app.ui;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

import net.tortavia.app.AppException;
import net.velsaro.app.bean.JSONString;

import org.json.JSONException;
import org.json.JSONObject;

class RankFavoriteLoadThread extends Thread {
	final Rank_Fragment rank_Fragment;
	private final int loadType;
	private final int page;
	private final Handler handler;
	RankFavoriteLoadThread(Rank_Fragment rank_Fragment,int loadType,int page,Handler handler){
		this.rank_Fragment = rank_Fragment;
		this.loadType = loadType;
		this.page = page;
		this.handler = handler;
	}

	@Override
	public void run() {
		Message msg = new Message();
		msg.what = 0;
		boolean isRefresh = false;

		// Only loadType 2 forces a refresh; RankPullListener passes 2 for pull-down and 3 for
		// pull-up, so a pull-up calls with isRefresh false.
		if (loadType == 2) {
			isRefresh = true;
		}
		RequestCallListener listener = new RequestCallListener() {

			@Override
			public void onSuccess(Object result) {
				if(rank_Fragment.progressDialog!=null){
					rank_Fragment.progressDialog.show();
				}
			}

			@Override
			public void onFailure(AppException e) {
				if (rank_Fragment.progressDialog != null) {
					rank_Fragment.progressDialog.dismiss();
				}

			}

		};
		listener.putAll(new RankFavoriteParams(this));
		// 数据处理
		String orderURL = "http://service.example/action/json_201411/guanai.jsp";
		// For example, a combinedKey of "a,b" gives the key "JSON_mobileOrdera,b".
		String cacheKey = "JSON_mobileOrder" + rank_Fragment.combinedKey;
		// datas stays an empty list when type is not "true" or memArray is absent, so the success
		// path never sends a null obj.
		List<?> datas = new ArrayList();
		try {
			JSONString result = rank_Fragment.app.requestJsonString(page,
					cacheKey, orderURL, isRefresh, listener);
			System.out.println(result + ">>>favoriteList>>"
					+ result.getfanhui());
			if (!isRefresh) {
				// 缓存为空时重新请求
				if (result.getfanhui().equals("[]")) {
					result = rank_Fragment.app.requestJsonString(page,
							cacheKey, orderURL, true, listener);
				}
			}

			JSONObject resuObject = result.getObject();
			if (resuObject.has("pagesize"))
				msg.what = resuObject.getInt("pagesize");
			// A missing "type" key throws JSONException here, which gives what -2 with obj left
			// null.
			if (resuObject.getString("type").equals("true")) {
				if(rank_Fragment.progressDialog!=null){
					rank_Fragment.progressDialog.dismiss();
				}
				if (resuObject.has("memArray"))
					datas = JSONString.getlist(resuObject.getString("memArray"));
			}
			msg.obj = datas;

		} catch (AppException e) {
			if (rank_Fragment.progressDialog != null) {
				rank_Fragment.progressDialog.dismiss();
			}
			msg.what = -1;
			e.printStackTrace();
			// Only the -1 path carries its exception in obj.
			msg.obj = e;
		} catch (JSONException e) {
			if (rank_Fragment.progressDialog != null) {
				rank_Fragment.progressDialog.dismiss();
			}
			msg.what = -2;
			e.printStackTrace();
		}
		// arg1 is set after the try block so that all three outcomes carry loadType.
		msg.arg1 = loadType;
		handler.sendMessage(msg);
	}
}
