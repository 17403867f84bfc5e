/*
 * Lists the articles that match the label passed in the "label" extra. onCreate titles the screen
 * with that label, wires the list and calls loadArticles, which runs SearchArticleLoadRunnable on
 * a new thread. SearchArticleParams reads label, page and appContext from this activity to build
 * the request. updateListState installs the adapter and turns pull-to-load on only while more
 * pages remain.
 */
package net.tortavia.app.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lee.pullrefresh.ui.PullToRefreshListView;

import net.tortavia.app.AppContext;
import net.velsaro.app.adapter.PostListAdapter;

import org.json.JSONObject;

import yx.nianjia.com.cnn.R;

public class SearchArticle extends BaseActivity {
	AppContext appContext;
	JSONObject json;
	PullToRefreshListView refreshListView;
	private ListView listView;
	PostListAdapter adapter;
	String label;
	int page = 1;

	final void updateListState() {
		listView.setAdapter(this.adapter);
		// If pagesize is missing, page is used instead, so load-more stays off. For example,
		// pagesize 3 enables it at page 2 and disables it at page 3.
		if (json.optInt("pagesize", page) > page)
			refreshListView.setPullLoadEnabled(true);
		else
			refreshListView.setPullLoadEnabled(false);
	}

	/**
	 * The runnable receives what together with isRefresh; the first load passes 0x00020001.
	 */
	final void loadArticles(boolean isRefresh, int what) {
		new Thread(new SearchArticleLoadRunnable(this, what, isRefresh)).start();
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.pull_ib_back:
			finish();
			break;

		default:
			break;
		}
	}

	Handler handler = new SearchArticleHandler(this);

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		appContext = (AppContext) getApplication();
		setContentView(R.layout.pulllistview_frame);
		// The label is read once here, and SearchArticleParams URL-encodes it as search_key.
		label = getIntent().getStringExtra("label");
		((TextView) findViewById(R.id.pull_tv_title)).setText(label + "专题");
		refreshListView = (PullToRefreshListView) findViewById(R.id.pull_listview);
		refreshListView.setOnRefreshListener(new SearchArticlePullListener(
				SearchArticle.this));
		listView = refreshListView.getRefreshableView();
		listView.setDivider(getResources().getDrawable(R.color.dark10));
		listView.setSelector(R.color.transparent);
		listView.setDividerHeight(1);
		listView.setOnItemClickListener(new SearchArticleItemClickListener(this));
		loadArticles(false, 0x00020001);
	}

}
