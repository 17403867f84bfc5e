/*
 * Fetches one page of location-based rank results on a worker thread and posts the outcome to a
 * Handler as one Message. Request parameters come from RankLocationParams, and the cache key comes
 * from the fragment's latitude and longitude. A non-refresh read that gives "[]" is repeated with
 * refresh forced. In the message, what carries the reply's "pagesize", -1 for AppException or -2
 * for JSONException, and arg1 carries loadType. The fragment's progressDialog is shown or
 * dismissed both from this thread and from the listener callbacks.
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

class RankLocationLoadThread extends Thread {
	final Rank_Fragment rank_Fragment;
	private final int loadType;
	private final int page;
	private final Handler handler;
	RankLocationLoadThread(Rank_Fragment rank_Fragment,int loadType,int page,Handler handler){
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

		// Only loadType 2 refreshes; any other value, such as the 3 sent by a pull-up, calls with
		// isRefresh false first.
		if (loadType == 2) {
			isRefresh = true;
		}
		RequestCallListener listener = new RequestCallListener() {

			@Override
			public void onSuccess(Object result) {
				// The null checks let the load run for a fragment that has no dialog.
				if (rank_Fragment.progressDialog != null) {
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
		listener.putAll(new RankLocationParams(this));
		// 数据处理
		String orderURL = "http://service.example/action/json_201411/guanai.jsp";
		System.out.println(">>>>>>>>>>>>>>>>>"+rank_Fragment.latitude+"_"+rank_Fragment.longitude);
		// The key joins both location keys with "_", e.g. latitude 30.5 and longitude 114.3 give
		// "JSON_locationOrder30.5_114.3".
		String cacheKey = "JSON_locationOrder" + rank_Fragment.latitude+"_"+rank_Fragment.longitude;
		// datas stays an empty list unless type is "true" and memArray is present.
		List<?> datas = new ArrayList();
		try {
			JSONString result = rank_Fragment.app.requestJsonString(page,
					cacheKey, orderURL, isRefresh, listener);
			System.out.println(result + ">>>favoriteList1>>"
					+ result.getfanhui());
			if (!isRefresh) {
				// 缓存为空时重新请求
				if (result.getfanhui().equals("[]")) {
					result = rank_Fragment.app.requestJsonString(page,
							cacheKey, orderURL, true, listener);
				}
			}

			JSONObject resuObject = result.getObject();
			// what keeps its initial 0 when the reply has no "pagesize".
			if (resuObject.has("pagesize"))
				msg.what = resuObject.getInt("pagesize");
			// If "type" is missing, getString throws JSONException, which gives what -2.
			if (resuObject.getString("type").equals("true")) {
				if (rank_Fragment.progressDialog != null) {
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
			// -1 puts the AppException into obj so the receiver can read it; the -2 path leaves
			// obj null.
			msg.what = -1;
			e.printStackTrace();
			msg.obj = e;
		} catch (JSONException e) {
			if (rank_Fragment.progressDialog != null) {
				rank_Fragment.progressDialog.dismiss();
			}
			msg.what = -2;
			e.printStackTrace();
		}
		// arg1 is set after the try block so that success and both failures all carry loadType.
		msg.arg1 = loadType;
		handler.sendMessage(msg);
	}
}
