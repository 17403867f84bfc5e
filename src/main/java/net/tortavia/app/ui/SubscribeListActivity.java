/*
 * Shows the signed-in user's subscription list in a pull-to-refresh list. Each row carries a
 * picture, a name, a refresh time, the last post, an id and a count. onCreate wires the views,
 * builds an add dialog, starts a SubscribeListLoadTask thread and triggers a refresh. The handler,
 * listener and task helpers reach the package-private fields directly. requestSubscribeList
 * fetches JSON through AppContext under a per-user cache key, and fillList turns a JSONArray into
 * the row maps the adapter binds.
 */
package net.tortavia.app.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;

import com.lee.pullrefresh.ui.PullToRefreshListView;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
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

public class SubscribeListActivity extends Activity implements View.OnClickListener
{

	/**
	 * Package-private so the handler and listener classes created with this activity can read and
	 * replace these fields.
	 */
	ListView listView;
	ArrayList items = new ArrayList();
	PullToRefreshListView refreshListView;
	AppContext appContext;
	Dialog dialog;
	QuickAdapter adapter;
	Handler handler = new SubscribeListHandler(this);

	private ImageView scanImage;

	private void showAddDialog()
	{
		// A new dialog is built on every call; it can be dismissed with the back key or by
		// touching outside it.
		dialog = new Dialog(this, R.style.halfTransparentDialog);
		dialog.setContentView(R.layout.subscribe_list_add);
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(true);
		Window window = dialog.getWindow();

		WindowManager.LayoutParams wl = window.getAttributes();
		// 保证对话框可以水平满屏
		wl.width = WindowManager.LayoutParams.MATCH_PARENT;

		// 设置显示位置
		window.setGravity(Gravity.CENTER);
		// The button is looked up in the dialog's own content, not in the activity layout, so
		// setContentView must run first.
		Button button = (Button) dialog.findViewById(R.id.button1);
		button.setOnClickListener(new SearchDialogClickListener(this));
	}

	void fillList(JSONArray result)
	{
		// The shared list is cleared first, so each call replaces the rows rather than appending
		// to them; a fresh adapter is then set on the list.
		items.clear();
		for (int i = 0; i < result.length(); i++)
		{
			JSONObject o = result.optJSONObject(i);
			// A non-object entry becomes an empty object, so its row still appears, with empty
			// strings and a zero count.
			o = o != null ? o : new JSONObject();
			HashMap map = new HashMap();
			map.put("image", o.optString("fs_headpic", ""));
			map.put("text1", o.optString("fs_name", ""));
			SimpleDateFormat formatter = new SimpleDateFormat("MM-dd HH:mm");
			// refresh_time is read as epoch milliseconds; when it is missing, optLong gives 0 and
			// the row shows the epoch moment in the device's time zone.
			map.put("text2", formatter.format(new Date(o.optLong("refresh_time"))));
			map.put("text3", o.optString("last_post", ""));
			map.put("fs_id", o.optString("fs_id", ""));
			map.put("xiaoxi_size", o.optInt("xiaoxi_size", 0));
			items.add(map);
		}

		adapter = new SubscribeListAdapter(this, getApplicationContext(), R.layout.subscribe_cell, items);
		listView.setAdapter(adapter);
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	private void initRefreshList()
	{
		refreshListView = (PullToRefreshListView) findViewById(R.id.refreshListView);
		refreshListView.setPullLoadEnabled(false);
		refreshListView.setPullRefreshEnabled(true);
		refreshListView.setOnRefreshListener(new SubscribeListRefreshListener(this));
		listView = refreshListView.getRefreshableView();
		listView.setVerticalScrollBarEnabled(false);
		listView.setDivider(getResources().getDrawable(android.R.color.transparent));
		listView.setSelector(android.R.color.transparent);
		listView.setDividerHeight(AppUtils.dpToPx(this, 1.0F));
		listView.setOnItemClickListener(new SubscribeListItemClickListener(this));
		listView.setOnItemLongClickListener(new SubscribeListItemLongClickListener(this));
	}

	JSONObject requestSubscribeList(boolean noCache) throws IOException, AppException, JSONException
	{
		Map params = new HashMap();
		params.put("action", "getDingyuList");
		String userId = new StringBuilder(String.valueOf(appContext.getUserId())).toString();
		params.put("userid", userId);

		String url = "http://service.example/action/json_201411/apppush.jsp";
		// The key joins the URL, action and user id and is hashed to 16 characters, so each user
		// gets a separate cached copy; noCache is passed to loadJson unchanged.
		String cacheKey = url + (String) params.get("action") + (String) params.get("userid");
		cacheKey = AppUtils.md5Hash16(cacheKey);

		JSONObject resultJson = appContext.loadJson(cacheKey, url, noCache, params);
		return resultJson;
	}

	public void onClick(View v)
	{
		// tv_title acts as back and closes the screen, ib_share opens SubscribeSearchActivity, and
		// any other id does nothing.
		switch (v.getId())
		{

			case R.id.tv_title:
				finish();
				break;
			case R.id.ib_share:
			{
				startActivity(new Intent(this, SubscribeSearchActivity.class));
				break;
			}
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.subscribe_list);
		scanImage = (ImageView) findViewById(R.id.iv_subscribe_saomiao);
		scanImage.setVisibility(View.VISIBLE);
		scanImage.setOnClickListener(new SubscribeScanClickListener(this));
		ImageButton share = (ImageButton) findViewById(R.id.ib_share);
		share.setVisibility(View.VISIBLE);
		// appContext must be set before anything calls requestSubscribeList, because that method
		// reads the user id from it.
		appContext = (AppContext) getApplication();
		initRefreshList();
		showAddDialog();

		new Thread(new SubscribeListLoadTask(this)).start();
		refreshListView.doPullRefreshing(true, 2);
	}
}
