/*
 * Searches subscribable entries by name and shows the matches in a pull-to-refresh list. search()
 * only starts a pull refresh; what runs on refresh is the listener set in initViews.
 * requestSearchResult builds the query from whatever the search field holds at call time. fillList
 * maps each result object to a row map that SubscribeSearchAdapter binds. Fields are
 * package-private so the handler and listener helpers can use them.
 */
package net.tortavia.app.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.lee.pullrefresh.ui.PullToRefreshListView;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import net.tortavia.app.AppContext;
import net.tortavia.app.AppException;
import net.tellatra.util.AppUtils;
import net.velsaro.app.adapter.QuickAdapter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import yx.nianjia.com.cnn.R;

/**
 * The Class SubscribeSearchActivity.
 */
public class SubscribeSearchActivity extends BaseActivity
{

	/** The list view. */
	ListView listView;
	
	/** The adapter. */
	QuickAdapter adapter;
	
	/** The items. */
	ArrayList items = new ArrayList();
	
	/** The refresh list view. */
	PullToRefreshListView refreshListView;
	
	/** The app context. */
	AppContext appContext;
	
	/** The handler. */
	Handler handler = new SubscribeSearchHandler(this);

	/**
	 * Inits the views.
	 */
	private void initViews()
	{
		// Pull-to-load is off, so only the pull-down refresh starts a new search; tapping a row
		// goes to SubscribeSearchItemClickListener.
		refreshListView = (PullToRefreshListView) findViewById(R.id.refreshListView);
		refreshListView.setPullLoadEnabled(false);
		refreshListView.setPullRefreshEnabled(true);
		refreshListView.setOnRefreshListener(new SubscribeSearchRefreshListener(this));
		listView = refreshListView.getRefreshableView();
		listView.setVerticalScrollBarEnabled(false);
		listView.setDivider(getResources().getDrawable(android.R.color.transparent));
		listView.setSelector(android.R.color.transparent);
		listView.setDividerHeight(AppUtils.dpToPx(this, 1.0F));
		listView.setOnItemClickListener(new SubscribeSearchItemClickListener(this));
	}

	/**
	 * Fill list.
	 *
	 * @param result the result
	 */
	void fillList(JSONArray result)
	{
		items.clear();
		// A null array is treated as empty, so the list is cleared and an empty adapter is shown.
		result = (result != null) ? result : new JSONArray();
		for (int i = 0; i < result.length(); i++)
		{
			JSONObject o = result.optJSONObject(i);
			o = o != null ? o : new JSONObject();
			HashMap map = new HashMap();
			map.put("image", o.optString("fs_headpic", ""));
			map.put("text1", o.optString("fs_name", ""));
			map.put("text2", o.optString("company", ""));
			map.put("text3", o.optString("fs_note", ""));
			map.put("fs_id", o.optString("fs_id", ""));
			// Besides the display fields, each row keeps the whole source object as a JSON string
			// under jsono, so no field of it is lost.
			map.put("jsono", o.toString());

			items.add(map);
		}

		adapter = new SubscribeSearchAdapter(this, getApplicationContext(), R.layout.subscribe_cell, items);
		listView.setAdapter(adapter);
	}

	/**
	 * Request search result.
	 *
	 * @param noCache the no cache
	 * @return the jSON object
	 * @throws IOException Signals that an I/O exception has occurred.
	 * @throws AppException the app exception
	 * @throws JSONException the jSON exception
	 */
	JSONObject requestSearchResult(boolean noCache) throws IOException, AppException, JSONException
	{
		Map params = new HashMap();
		params.put("action", "getRecomSter");
		String userId = new StringBuilder(String.valueOf(appContext.getUserId())).toString();
		params.put("userid", userId);

		// The text is read when the request is built, so each refresh uses the field's current
		// contents. It is URL-encoded as UTF-8, and an empty field sends an empty fs_name.
		EditText searchText = (EditText) findViewById(R.id.et_search);
		params.put("fs_name", URLEncoder.encode(searchText.getText().toString(), "utf-8"));
		String url = "http://service.example/action/json_201411/jigou.jsp";
		String cacheKey = url + (String) params.get("action") + (String) params.get("userid");
		cacheKey = AppUtils.md5Hash16(cacheKey);

		// Passes null where a cache key would go, together with the given noCache flag.
		JSONObject resultJson = appContext.loadJson(null, url, noCache, params);
		return resultJson;
	}

	/**
	 * Back.
	 *
	 * @param v the v
	 */
	public void back(View v)
	{
		// The public void method taking a View has the signature that an android:onClick attribute
		// in a layout requires.
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.subscribe_search);
		appContext = (AppContext) getApplication();
		initViews();
	}

	/**
	 * Search.
	 *
	 * @param v the v
	 */
	public void search(View v)
	{
		refreshListView.doPullRefreshing(true, 2);
	}

}
