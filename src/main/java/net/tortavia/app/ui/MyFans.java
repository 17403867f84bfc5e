/*
 * Shows a paged list of users who follow a given user, whose id comes from the "userid" extra or,
 * when absent, the signed-in user. Pull-to-refresh is on and pull-to-load is off. Each page is
 * fetched by a FansLoadRunnable on a new thread, with FansHandler as the handler built for this
 * activity. The adapter starts from the JSON text "[]", so the list is empty until the first page
 * is loaded.
 */
package net.tortavia.app.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lee.pullrefresh.ui.PullToRefreshListView;

import java.text.SimpleDateFormat;

import net.tortavia.app.AppContext;
import net.velsaro.app.adapter.SearchUserAdapterNew;

import org.json.JSONObject;

import yx.nianjia.com.cnn.R;

public class MyFans extends BaseActivity {

    JSONObject responseJson;
    SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");
    SearchUserAdapterNew userAdapter;
	AppContext appContext;
    PullToRefreshListView refreshList;
    /**
     * currentPage and loadedPages both start at 1 in onCreate, before the first load.
     */
    int userId, loadedPages, currentPage;
	private ListView listView;
    long lastUpdate = 0;

	Handler handler = new FansHandler(this);
	/**
	 * Every call starts a separate thread. The refresh flag is passed through to the runnable, and
	 * the first load passes false.
	 */
	final void loadPage(int pageNum, boolean refresh) {
		Thread thread = new Thread(new FansLoadRunnable(this, pageNum, refresh));
		thread.start();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		appContext = (AppContext) getApplication();
		userId = getIntent().getIntExtra("userid", appContext.getUserId());
		setContentView(R.layout.invite_friend);
        ((TextView) findViewById(R.id.tv_title)).setText("粉丝");
        refreshList = (PullToRefreshListView) findViewById(R.id.invite_friend_list);
        refreshList.setPullLoadEnabled(false);
        refreshList.setPullRefreshEnabled(true);        
        refreshList.setOnRefreshListener(new FansRefreshListener(this));
        listView = refreshList.getRefreshableView();
        userAdapter = new SearchUserAdapterNew(this, "[]");
        listView.setAdapter(userAdapter);
        listView.setOnItemClickListener(new FansItemClickListener(this));
        currentPage = 1;
        loadedPages = 1;
        loadPage(currentPage, false);
	}

	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.tv_title:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes the screen and consumes the key. Every other key goes to the default
		// handling.
		if (keyCode==KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
