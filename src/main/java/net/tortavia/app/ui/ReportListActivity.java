/*
 * Shows health reports for a user in a pull-to-refresh list. initView sets up the list and starts
 * a refresh at once. fetchReport performs the getReport request, and showReports turns its JSON
 * array into row maps for a ReportListAdapter. Both methods are package-private so that the pull
 * listener and ReportListHandler, which are built with this activity, can reach them. The reports
 * list is shared across loads and is emptied and refilled on each showReports call.
 */
package net.tortavia.app.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lee.pullrefresh.ui.PullToRefreshListView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import net.tortavia.app.AppContext;
import net.tortavia.app.AppException;
import net.tellatra.util.AppUtils;
import net.velsaro.app.adapter.QuickAdapter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import yx.nianjia.com.cnn.R;

public class ReportListActivity extends BaseActivity implements View.OnClickListener {

	AppContext appContext;
	PullToRefreshListView refreshListView;
	private ListView listView;
	private QuickAdapter adapter;
	ArrayList reports = null;

	private void initView() {
		((TextView) findViewById(R.id.tv_title)).setText("健康建议");
		refreshListView = (PullToRefreshListView) findViewById(R.id.refreshListView);
		refreshListView.setPullLoadEnabled(false);
		refreshListView.setPullRefreshEnabled(true);
		refreshListView.setOnRefreshListener(new ReportListPullListener(
				ReportListActivity.this));
		listView = refreshListView.getRefreshableView();
		listView.setVerticalScrollBarEnabled(false);
		listView.setDivider(getResources().getDrawable(
				android.R.color.transparent));
		listView.setSelector(android.R.color.transparent);
		listView.setDividerHeight(AppUtils.dpToPx(this, 1));
		listView.setOnItemClickListener(new ReportListItemClickListener(this));
		// The refresh starts at once, so the first load needs no pull from the user.
		refreshListView.doPullRefreshing(true, 15);
	}

	/**
	 * A null array leaves the list unchanged. An empty array shows a toast, clears the list and
	 * installs an adapter with no rows.
	 */
	void showReports(JSONArray reportArr) {
		if (reportArr != null) {
			if (reportArr.length() == 0)
				AppUtils.showShortToastText(appContext, "暂时未有健康贴士!");
			reports.clear();
			for (int ix = 0; ix < reportArr.length(); ix++) {
				JSONObject jsonobject = reportArr.optJSONObject(ix);

				// A non-object entry becomes an empty object, so its row gets defaults: empty
				// strings and report_type 0.
				if (jsonobject == null)
					jsonobject = new JSONObject();
				HashMap map = new HashMap();
				map.put("title", jsonobject.optString("title", ""));
				map.put("http",
						jsonobject.optString("report_url", ""));
				map.put("report_type",
						Integer.valueOf(jsonobject.optInt("report_type", 0)));
				map.put("title", jsonobject.optString("title", ""));
				map.put("report_time", jsonobject.optString("addtime", ""));
				map.put("laiyuan", jsonobject.optString("laiyuan", ""));
				map.put("data", jsonobject.optString("data", ""));
				map.put("status", jsonobject.optString("status", ""));
				// The whole raw object is kept as a string next to the extracted fields.
				map.put("jsono", jsonobject.toString());
				reports.add(map);
			}
			// Every call builds a new adapter around the same reports list instead of refreshing
			// the old one.
			adapter = new ReportListAdapter(this, getApplicationContext(),
					R.layout.report_list_cell, reports);
			listView.setAdapter(adapter);
		}
	}

	/**
	 * rfsh is passed straight to loadJson.
	 */
	JSONObject fetchReport(boolean rfsh) throws IOException, AppException,
			JSONException {

		// userid is the signed-in user and foruserid is the user being viewed; both are String
		// values, because the lines below cast them.
		HashMap params = new HashMap();
		params.put("action", "getReport");
		params.put("userid", new StringBuilder(String.valueOf(appContext
				.getUserId())).toString());
		// IndexActivity.userInfo must already hold key_userid as a String, or this cast throws
		// ClassCastException.
		params.put("foruserid", (String) IndexActivity.userInfo.get("key_userid"));

		AppUtils.md5Hash16("http://app.example/action/json_201411/guanai.jsp"
				+ (String) params.get("action")
				+ (String) params.get("userid")
				+ (String) params.get("foruserid"));
		// The result of loadJson is returned unchanged, with null as its first argument. IO, app
		// and JSON errors propagate to the caller.
		return appContext.loadJson(null,
				"http://app.example/action/json_201411/guanai.jsp", rfsh, params);
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.report_list_activity);
		appContext = (AppContext) getApplication();
		// The list must exist before any result reaches showReports, which clears it without a
		// null check.
		reports = new ArrayList();
		initView();
	}

	Handler handler = new ReportListHandler(this);

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_title:
			finish();
			break;

		default:
			break;
		}
	}

}
