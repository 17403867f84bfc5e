/*
 * Searches circles or posts from a tag grid or typed text. Tags load on LoadTagsTask at start.
 * Each search runs SearchRequestRunnable on a new thread, and its result comes back to
 * MiaoquanSearchHandler on the UI thread. refreshResultList then hides the grid and shows the list
 * for searchType: circles when it is 1, posts with page-by-page loading otherwise. searchType
 * defaults to 1, and fs_id defaults to 0.
 */
package net.tortavia.app.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridView;

import com.lee.pullrefresh.ui.PullToRefreshListView;

import java.util.List;

import net.tortavia.app.AppContext;
import net.velsaro.app.adapter.PostListAdapter;
import net.velsaro.app.adapter.QuanziSearchAdapter;

import org.json.JSONObject;

import yx.nianjia.com.cnn.R;

/**
 * Search by typed text or by a tapped tag of the circle fs_id: searchType 1 (the "type" extra)
 * searches circles, 2 searches posts page by page.
 */
public class MiaoquanSearchActivity extends BaseActivity {
	Context context;
	AppContext appContext;
	int searchType;
	int friendSpaceId;
	String keyword = "";
	/**
	 * Passed as the search type, and set to 0 for typed keywords.
	 */
	int searchScope;
	int page = 1;
	/**
	 * The latest reply. For post searches it must be set before refreshResultList runs, since its
	 * "pagesize" is read there.
	 */
	JSONObject response;
	List<String> tagList;
	ArrayAdapter<String> tagAdapter;
	GridView tagGrid;
	EditText searchInput;
	PullToRefreshListView quanziListView;
	PullToRefreshListView topicListView;
	QuanziSearchAdapter quanziAdapter;
	PostListAdapter topicAdapter;
	Handler handler = new MiaoquanSearchHandler(this);

	final void startSearch(boolean cacheable, int what, String keyword, int type) {
		new Thread(new SearchRequestRunnable(this, what, keyword, type, cacheable)).start();
	}

	// Shows the list of this search type with its new adapter in place of the tags.
	final void refreshResultList() {
		tagGrid.setVisibility(View.GONE);
		if (searchType == 1) {
			quanziListView.getRefreshableView().setAdapter(quanziAdapter);
			quanziListView.setVisibility(View.VISIBLE);
		} else {
			topicListView.getRefreshableView().setAdapter(topicAdapter);
			// More loads are allowed only while the reply's page count exceeds the current page.
			// With pagesize 3, page 1 allows them and page 3 stops them. A missing pagesize counts
			// as the current page and turns loading off.
			topicListView.setPullLoadEnabled(response.optInt("pagesize", page) > page);
			topicListView.setVisibility(View.VISIBLE);
		}
	}

	// The typed text is searched as a keyword (scope 0), from the first page.
	public void search(View v) {
		searchScope = 0;
		page = 1;
		// The request goes out as what 131073 with caching allowed. The text is trimmed, so input
		// with only spaces searches an empty keyword.
		startSearch(true, 131073, searchInput.getText().toString().trim(), searchScope);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.miaoquan_search);
		context = this;
		appContext = (AppContext) getApplication();
		searchType = getIntent().getIntExtra("type", 1);
		friendSpaceId = getIntent().getIntExtra("fs_id", 0);
		searchInput = (EditText) findViewById(R.id.search_et_keyword);
		tagGrid = (GridView) findViewById(R.id.search_gv_tags);
		tagGrid.setOnItemClickListener(new SearchItemClickListener(this));
		quanziListView = (PullToRefreshListView) findViewById(R.id.search_lv_quanzi);
		quanziListView.setOnRefreshListener(new SearchPullRefreshListener(this));
		quanziListView.getRefreshableView().setOnItemClickListener(new SearchQuanziClickListener(this));
		topicListView = (PullToRefreshListView) findViewById(R.id.search_lv_topic);
		topicListView.setOnRefreshListener(new SearchRefreshListener(this));
		topicListView.getRefreshableView().setOnItemClickListener(new SearchPostClickListener(this));
		new LoadTagsTask(this).execute();
	}
}
