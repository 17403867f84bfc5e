/*
 * Feed screen: it builds the pull-to-refresh list with an initially empty SmallTalkListAdapter,
 * starts the first page load on a background SmallTalkLoadTask thread, and listens for a broadcast
 * action through SmallTalkReceiver. The page, pageCount, loadState, lastUpdate and cacheJson
 * fields are package-visible state shared with those helper classes. On destroy, the adapter's
 * current items are written back into cacheJson under a per-user cache key. The camera button
 * offers a camera or a gallery choice, and onActivityResult turns the result into a file path that
 * is handed to Talk.
 */
package net.tortavia.app.ui;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;

import com.lee.pullrefresh.ui.PullToRefreshListView;

import java.io.IOException;
import java.text.SimpleDateFormat;

import net.tortavia.app.AppContext;
import net.tellatra.util.AppUtils;
import net.velsaro.app.adapter.SmallTalkListAdapter;
import net.velsaro.app.common.ScreenshotUtils;
import net.velsaro.app.common.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

import yx.nianjia.com.cnn.R;

public class SmallTalk extends BaseActivity {

	/**
	 * Public and created in onCreate, so anything reading it before then sees null.
	 */
	public Handler handler;

	AppContext appContext;

	/**
	 * 当前页码
	 */
	int page;

	/**
	 * 总页数
	 */
	int pageCount;

	/**
	 * 最后更新时间
	 */
	long lastUpdate;

	/**
	 * 列表加载状态
	 */
	int loadState;

	/**
	 * 列表数据缓存（JSON格式）
	 */
	JSONObject cacheJson;

	/**
	 * 列表适配器
	 */
	SmallTalkListAdapter adapter;

	private ListView listView;

	PullToRefreshListView refreshList;

	/**
	 * 时间格式
	 */
	SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");

	/**
	 * 动态通知
	 */
	private BroadcastReceiver receiver;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		appContext = (AppContext) getApplication();
		setContentView(R.layout.small_talk);
		handler = new SmallTalkHandler(this);

		refreshList = (PullToRefreshListView) findViewById(R.id.talk_pulllistview);
		refreshList.setOnRefreshListener(new SmallTalkRefreshListener(this));
		listView = refreshList.getRefreshableView();
		loadState = 0;
		// 小记列表adapter
		adapter = new SmallTalkListAdapter(this, "[]");
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new SmallTalkItemClickListener(this));
		// 设置透明背景
		listView.setSelector(R.color.transparent);
		listView.setDividerHeight(0);
		listView.setScrollingCacheEnabled(false);
		// 初始化
		loadState = 0;
		pageCount = 1;
		page = 1;
		// First page, page 1 of an assumed 1, loaded off the UI thread.
		loadTalks(131081, false, page);
		// 注册更新广播
		IntentFilter filter = new IntentFilter();
		filter.addAction("yx.nianjia.com.cn.MOMENT");
		receiver = new SmallTalkReceiver(this);
		// Registered here and unregistered in onDestroy; the two calls must stay paired.
		registerReceiver(receiver, filter);
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(receiver);
		super.onDestroy();
		try {
			// Saved only when a load has set cacheJson. The key joins the prefix, the user id and
			// "1", so user 42 gets "getFriendSters421".
			if (adapter != null && cacheJson != null) {
				cacheJson.put("artArr", adapter.getData());
				String key = "getFriendSters" + appContext.getUserId() + "1";
				appContext.writeCache(key, cacheJson.toString());
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 加载动态列表
	 * 
	 * @param action
	 * @param isFirst
	 * @param pageIndex
	 */
	public void loadTalks(final int action, final boolean isFirst,
			final int pageIndex) {
		// One new thread per call, carrying the action code, the page and the isFirst flag.
		new Thread(new SmallTalkLoadTask(this, action, pageIndex, isFirst))
				.start();
	}

	/*
	 * 点击事件
	 */
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.talk_ib_camera:
			// Index 0 is camera and 1 is media library, which ImagePickerDialogListener receives.
			String[] items = new String[] { getString(R.string.camera),
					getString(R.string.media_library) };
			new AlertDialog.Builder(this).setItems(items,
					new ImagePickerDialogListener(this)).show();
			break;
		case R.id.empty_ll_refresh:
			AppUtils.showShortToastMsg(this, "empty_ll_refresh");
			break;
		}
	}

	/**
	 * Capture target for the camera: request code 1 reads its path, so it must be set before that
	 * result arrives.
	 */
	Uri imageUri;

	/**
	 * 拍照或选图返回
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 1: // 拍照
				String filePath = imageUri.getPath();
				if (StringUtils.isEmpty(filePath)) {
					AppUtils.showShortToastMsg(this, "获取数据失败!");
					return;
				}
				Intent intent1 = new Intent(this, Talk.class);
				intent1.putExtra("path", filePath);
				startActivity(intent1);
				break;
			case 0: // 相册
				if (intent != null) {
					Uri uri = intent.getData();
					// Three resolvers are tried in order, each only when the previous one returned
					// an empty path.
					String path = ScreenshotUtils.getPathFromUri(uri);
					if (StringUtils.isEmpty(path)) {
						path = ScreenshotUtils.queryPathFromUri(this, uri);
					}
					if (StringUtils.isEmpty(path)) {
						path = ScreenshotUtils.resolvePathFromUri(this, uri);
					}
					if (StringUtils.isEmpty(path)) {
						// Both failure paths return early, which skips the super call below.
						AppUtils.showShortToastMsg(this, "获取数据失败!");
						return;
					}
					// 处理选好的图片
					Intent intent2 = new Intent(this, Talk.class);
					intent2.putExtra("path", path);
					startActivity(intent2);
				}
				break;
			}
		}
		super.onActivityResult(requestCode, resultCode, intent);
	}

}
