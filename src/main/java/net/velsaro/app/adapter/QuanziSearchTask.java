/*
 * Sends an add request for one QuanziSearchAdapter item off the main thread and applies the answer
 * on the main thread. doInBackground builds the request from the item's fs_id and the logged-in
 * user's id. onPostExecute then hands the Result to handleResult. On success, handleResult
 * broadcasts the change, updates the row's views and the item, and refreshes the adapter. A toast
 * with the result's message follows every outcome.
 */
package net.velsaro.app.adapter;

import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;

import java.util.ArrayList;

import net.tellatra.util.AppUtils;
import net.velsaro.app.bean.Result;

import org.json.JSONException;
import org.json.JSONObject;

class QuanziSearchTask extends
		AsyncTask<Integer, Integer, Result> {
	final QuanziSearchClickListener click;
	private final JSONObject item;
	private final QuanziSearchViewHolder holder;

	QuanziSearchTask(final QuanziSearchClickListener click,
			final JSONObject item, final QuanziSearchViewHolder holder) {
		super();
		this.holder = holder;
		this.item = item;
		this.click = click;
	}

	protected Result requestAdd(Integer... params) {
		String URL = "http://service.example/action/json_201411/guanai_quanzi.jsp";
		Result result = null;
		// For any action of 0 or above, the callback returns a query string such as
		// "postType=Add&fsID=12&userID=7". A missing fs_id is sent as "0", and a negative action
		// gets an empty string.
		final RequestCallback callback = new RequestCallback() {
			@Override
			public String obtainParam(int action) {
				ArrayList<String> arrayList = new ArrayList<String>();
				if (action < 0) {
					return "";
				} else {
					arrayList.add("postType=Add");
					arrayList.add("fsID=" + item.optString("fs_id", "0"));
					arrayList.add("userID=" + click.adapter.mApp.getUserId());
					String instr = "";
					if (arrayList.size() > 0) {
						for (int i = 0; i < arrayList.size(); i++) {
							if (i == 0) {
								instr += arrayList.get(i);
							} else {
								instr += "&" + arrayList.get(i);
							}
						}
					}
					return instr;
				}
			}
		};
		// Parameters built by MemberAddParams from this task and the item are added to the
		// callback before the request is made.
		callback.putAll(new MemberAddParams(this, item));
		try {
			result = (Result) click.adapter.mApp.requestResult(URL,
					callback, "errorCode");
		} catch (Exception e) {
			e.printStackTrace();
			// A thrown request is replaced by a fresh Result, so handleResult is not given null
			// for that case.
			result = new Result();
		}
		return result;
	}

	protected void handleResult(Result result) {
		super.onPostExecute(result);
		// On success the row switches from the add button to the status view, mIsAdded is set, and
		// the item is marked a member, so the rows bound again show it joined.
		// The broadcast carries the same fsID and userID that were sent.
		if (result.OK()) {
			Intent intent = new Intent();
			intent.setAction("yx.nianjia.com.cn.STER");
			intent.putExtra("action", 131085);
			intent.putExtra("fsID", item.optString("fs_id", "0"));
			intent.putExtra("userID", click.adapter.mApp.getUserId());
			click.adapter.mContext.sendBroadcast(intent);
			holder.addButton.setVisibility(View.GONE);
			holder.status.setVisibility(View.VISIBLE);
			click.adapter.mIsAdded = true;
			try {
				item.put("is_mem", 1);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			click.adapter.notifyDataSetChanged();
		}
		// The toast is shown on failure too, with whatever message the result carries.
		AppUtils.showShortToastText(click.adapter.mContext, result.getMessage());
	}

	@Override
	protected Result doInBackground(Integer... params) {
		return requestAdd(params);
	}

	@Override
	protected void onPostExecute(Result result) {
		handleResult(result);
	}
}
