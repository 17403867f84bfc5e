/*
 * Shows care news in four tabs, each indexed 0 to 3 across parallel arrays of list data, adapter,
 * ListView, pull-to-refresh view, page number, category name and loaded flag. onCreate builds the
 * lists, then the tab views, then starts the first load for currentTab. Loads run on
 * CareListLoadThread and report to loadHandler. A tab fetches its first page only the first time
 * it is selected.
 */
package net.tortavia.app.ui;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.lee.pullrefresh.ui.PullToRefreshListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.tortavia.app.AppContext;
import net.velsaro.app.adapter.GuanaiAdapter;

import net.velsaro.app.api.Doc;
import yx.nianjia.com.cnn.R;

/**
 * 关爱资讯列表
 */
public class CareList extends BaseActivity {
	private TextView titleView;
	private RadioButton tab1Button;
	private RadioButton tab2Button;
	private RadioButton tab3Button;
	private RadioButton tab4Button;

	/**
	 * Pattern for the last-updated label, such as "03-15 14:05".
	 */
	private SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");

	AppContext appContext;

	/**
	 * Each slot is the list that the adapter of the same index displays.
	 */
	List<Doc> listData[] = new List[4];
	GuanaiAdapter adapters[] = new GuanaiAdapter[4];
	private ListView listViews[] = new ListView[4];
	PullToRefreshListView refreshViews[] = new PullToRefreshListView[4];
	Handler loadHandler = null;

	int loadedCounts[] = new int[4];
	/**
	 * Page to request next for each tab; every tab starts at page 1.
	 */
	int pageNumbers[] = { 1, 1, 1, 1 };
	/**
	 * Category name sent for each tab index.
	 */
	String categoryNames[] = { "careoldman", "carewoman", "careman",
			"carechild" };

	int currentTab = 0;
	LinearLayout tabLayouts[] = new LinearLayout[4];
	/**
	 * Set once a tab's first fetch has started, so reselecting the tab does not fetch again.
	 */
	boolean tabLoaded[] = new boolean[4];

	private String formatTime(long timeInMillis) {
		// A time of 0 gives an empty label.
		if (0 == timeInMillis) {
			return "";
		} else {
			return dateFormat.format(new Date(timeInMillis));
		}
	}

	private void initLists() {
		appContext = (AppContext) getApplicationContext();
		// Must run before initTabs, because setupListView hands these lists to the adapters.
		listData[0] = new ArrayList();
		listData[1] = new ArrayList();
		listData[2] = new ArrayList();
		listData[3] = new ArrayList();
	}

	/**
	 * 
	 * @param pages
	 *            ：页码
	 * @param handler
	 *            ：处理器器
	 */
	final void fetchNews(String category_id, int pages, Handler handler,
			int flag) {
		// Each fetch runs on its own thread and reports to the handler that is passed in.
		CareListLoadThread send = new CareListLoadThread(this, flag,
				category_id, pages, handler);
		send.start();
	}

	private void setupListView(int tabId) {
		refreshViews[tabId] = new PullToRefreshListView(this);
		// The tab index is stored as the view's tag, so code holding only the view can recover
		// which tab it is.
		refreshViews[tabId].setTag(tabId);
		refreshViews[tabId].setPullLoadEnabled(false);
		refreshViews[tabId].setScrollLoadEnabled(true);
		refreshViews[tabId].setOnRefreshListener(new CareListPullListener(this));

		LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);
		refreshViews[tabId].setLayoutParams(linearLayoutParams);

		// The refresh view fills the tab's container.
		tabLayouts[tabId].addView(refreshViews[tabId]);

		listViews[tabId] = (ListView) refreshViews[tabId].getRefreshableView();
		adapters[tabId] = new GuanaiAdapter(this, listData[tabId],
				R.layout.guanai_list_item);
		listViews[tabId].setAdapter(adapters[tabId]);
		listViews[tabId].setOnItemClickListener(new CareListItemClickListener(
				this));
		listViews[tabId]
				.setOnItemLongClickListener(new CareListItemLongClickListener(
						this));
	}

	private void initTabs() {
		titleView = (TextView) findViewById(R.id.tvTitle);
		titleView.setOnClickListener(new CareListCloseListener(this));

		tab1Button = (RadioButton) findViewById(R.id.radio_tab1);
		tab2Button = (RadioButton) findViewById(R.id.radio_tab2);
		tab3Button = (RadioButton) findViewById(R.id.radio_tab3);
		tab4Button = (RadioButton) findViewById(R.id.radio_tab4);

		tab1Button.setOnClickListener(new CareListTab0ClickListener(this));
		tab2Button.setOnClickListener(new CareListTab1ClickListener(this));
		tab3Button.setOnClickListener(new CareListTab2ClickListener(this));
		tab4Button.setOnClickListener(new CareListTab3ClickListener(this));

		tabLayouts[0] = (LinearLayout) findViewById(R.id.tab1);
		tabLayouts[1] = (LinearLayout) findViewById(R.id.tab2);
		tabLayouts[2] = (LinearLayout) findViewById(R.id.tab3);
		tabLayouts[3] = (LinearLayout) findViewById(R.id.tab4);

		setupListView(0);
		setupListView(1);
		setupListView(2);
		setupListView(3);
	}

	final void selectTab(int tabId) {
		Log.i("index", "setCurPoint" + tabId);
		// Indexes outside 0 to 3 are ignored.
		if (tabId < 0 || tabId >= 4) {
			return;
		}

		currentTab = tabId;

		// Only the selected tab's container stays visible.
		tabLayouts[0].setVisibility(tabId == 0 ? View.VISIBLE : View.GONE);
		tabLayouts[1].setVisibility(tabId == 1 ? View.VISIBLE : View.GONE);
		tabLayouts[2].setVisibility(tabId == 2 ? View.VISIBLE : View.GONE);
		tabLayouts[3].setVisibility(tabId == 3 ? View.VISIBLE : View.GONE);

		// The first selection of a tab loads its current page; later selections only switch
		// visibility.
		if (!tabLoaded[currentTab]) {
			fetchNews(categoryNames[currentTab], pageNumbers[currentTab],
					loadHandler, 1);
			tabLoaded[currentTab] = true;
		}
	}

	private void loadCurrentTab() {
		// Created before the first fetch, because selectTab later passes the same handler.
		loadHandler = new CareListResultHandler(this);
		fetchNews(categoryNames[currentTab], pageNumbers[currentTab],
				loadHandler, 1);
		tabLoaded[currentTab] = true;
	}

	final void updateRefreshTime() {
		String label = formatTime(System.currentTimeMillis());
		// Only the current tab's refresh view gets the new time.
		refreshViews[currentTab].setLastUpdatedLabel(label);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.carelist);

		initLists();
		initTabs();

		// Runs after initTabs so the list views and adapters already exist.
		loadCurrentTab();
	}
}
