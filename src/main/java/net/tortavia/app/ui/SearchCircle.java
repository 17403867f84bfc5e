/*
 * Searches circles by name from a search box added as the list header. On open it loads with
 * request type 0x0002001b, an empty keyword and page 1. The search button switches to type
 * 0x0002001c and sends the URL-encoded keyword. Each query runs on a new thread in
 * SearchCircleQueryTask, which receives the type, keyword and page. The handler and the listeners
 * are built with this activity and share fields such as json, page, pageCount, progressBar and
 * searchButton.
 */
package net.tortavia.app.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.lee.pullrefresh.ui.PullToRefreshListView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import net.tortavia.app.AppContext;
import net.velsaro.app.adapter.SearchCircleAdapterNew;

import org.json.JSONObject;

import yx.nianjia.com.cnn.R;

public class SearchCircle extends BaseActivity {
	AppContext appContext;
	PullToRefreshListView refreshListView;
	ListView listView;
	SearchCircleAdapterNew adapter;
	JSONObject json;
	int requestType;
	int page;
	int pageCount;
	private View v;
	private EditText searchInput;
	String keyword = "";
	ProgressBar progressBar;
	Button searchButton;

	/**
	 * The task takes keyword before page, the reverse of this method's parameter order.
	 */
	final void loadCircles(int requestType, int page, String keyword) {
		new Thread(new SearchCircleQueryTask(this, requestType, keyword, page))
				.start();
	}

	public void onClick(final View v) {
		String keyword = "";
		InputMethodManager imm;
		switch (v.getId()) {
		case R.id.search_circle_tv_title:
			finish();
			break;

		case R.id.search_btn_search:
			keyword = searchInput.getText().toString();
			// A search runs only for non-empty text that differs from the last keyword, so
			// pressing the button twice on "abc" sends one request.
			if (null != keyword && keyword.length() > 0
					&& !keyword.equals(this.keyword)) {
				// A new search resets paging to its first page.
				requestType = 0x0002001c;
				page = 1;
				pageCount = 1;
				// The raw text is stored, so the comparison above works on plain text; only the
				// copy sent to the task is encoded.
				this.keyword = keyword;
				try {
					loadCircles(requestType, page,
							URLEncoder.encode(this.keyword, "utf-8"));
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				// Further clicks are blocked and the spinner is shown as soon as the query starts.
				searchButton.setClickable(false);
				progressBar.setVisibility(View.VISIBLE);
				// The keyboard is hidden using the window token of the clicked button.
				imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(v.getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
			}
			break;

		default:
			break;
		}
	}

	Handler handler = new SearchCircleHandler(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		appContext = (AppContext) getApplication();
		setContentView(R.layout.search_circle);
		progressBar = (ProgressBar) findViewById(R.id.search_circle_progress_loading);
		// The search bar is added as a list header, so it takes position 0 and each result's list
		// position is one higher than its adapter index.
		v = LayoutInflater.from(this).inflate(R.layout.search_head, null);
		searchInput = (EditText) v.findViewById(R.id.search_edt);
		searchInput.setHint("公众服务号/圈子名称");
		searchButton = (Button) v.findViewById(R.id.search_btn_search);
		refreshListView = (PullToRefreshListView) findViewById(R.id.search_circle_list);
		refreshListView.setPullLoadEnabled(false);
		refreshListView.setPullRefreshEnabled(true);
		refreshListView
				.setOnRefreshListener(new SearchCirclePullListener(this));
		listView = refreshListView.getRefreshableView();
		listView.addHeaderView(v);
		adapter = new SearchCircleAdapterNew(this, "[]");
		listView.setAdapter(this.adapter);
		listView.setOnItemClickListener(new SearchCircleItemClickListener(this));
		// The first load uses an empty, unencoded keyword.
		requestType = 0x0002001b;
		page = 1;
		pageCount = 1;
		keyword = "";
		loadCircles(requestType, page, keyword);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 返回键退出
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		}
		// Other keys keep their default handling.
		return super.onKeyDown(keyCode, event);
	}

	
}
