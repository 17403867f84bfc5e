/*
 * Searches users by the text in a search box added as the list header. Both pulling modes are off,
 * and nothing loads on open. The first request starts when the search button is pressed with new,
 * non-empty text. That press resets paging and runs SearchUserLoadTask on a new thread with the
 * URL-encoded keyword and page. SearchUserHandler and the listeners are built with this activity
 * and can reach its package-private fields such as json, adapter, page and progressBar.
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
import net.velsaro.app.adapter.SearchUserAdapterNew;

import org.json.JSONObject;

import yx.nianjia.com.cnn.R;

public class SearchUser extends BaseActivity {

	JSONObject json;
	PullToRefreshListView refreshListView;
	ListView listView;
	SearchUserAdapterNew adapter;
	private View v;
	AppContext appContext;
	private EditText searchInput;
	ProgressBar progressBar;
	int page;
	int pageCount;
	String keyword = "";
	Button searchButton;
	/**
	 * Each call starts its own thread, and callers pass a keyword that is already URL-encoded.
	 */
	final void loadUsers(String keyword, int page) {
		new Thread(new SearchUserLoadTask(this, keyword, page)).start();
	}

	public void onClick(View v) {
		InputMethodManager imm; 
		switch (v.getId()) {
		case R.id.tv_title:
			finish();
			break;
		case R.id.search_btn_search:
		    String keyword = searchInput.getText().toString();			
			// Text equal to the last search is ignored; for example, searching "abc" twice sends
			// one request.
			if (null != keyword && keyword.length() > 0
					&& !keyword.equals(this.keyword)) {
				// Progress is shown and repeat clicks are blocked before the load starts.
				progressBar.setVisibility(View.VISIBLE);
				searchButton.setClickable(false);
				// The raw text is remembered for the repeat check, and only the copy passed to
				// loadUsers is encoded.
				this.keyword = keyword;
				page = 1;
				pageCount = 1;
				try {
					loadUsers((URLEncoder.encode(this.keyword, "utf-8")), page);
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}			
				//隐藏输入键盘
				imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(v.getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
			}
			break;

		default:
			break;
		}
	}

	Handler handler = new SearchUserHandler(SearchUser.this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_user);
		appContext = (AppContext) getApplication();
		progressBar = (ProgressBar) findViewById(R.id.search_user_progress_loading);
		v = LayoutInflater.from(this).inflate(R.layout.search_head, null);
		searchInput = (EditText) v.findViewById(R.id.search_edt);
		searchButton = (Button) v.findViewById(R.id.search_btn_search);
		searchInput.setHint("手机号码/昵称");
		refreshListView = (PullToRefreshListView) findViewById(R.id.search_user_list);
		refreshListView.setPullLoadEnabled(false);
		// Pull-to-refresh is also off, so the refresh listener set below fires only if pulling is
		// enabled elsewhere.
		refreshListView.setPullRefreshEnabled(false);
		refreshListView.setOnRefreshListener(new SearchUserRefreshListener(
				this));
		listView = refreshListView.getRefreshableView();
		// The header takes list position 0, so results start at position 1.
		listView.addHeaderView(v);
		adapter = new SearchUserAdapterNew(this, "[]");
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new SearchUserItemClickListener(this));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 返回键退出
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		}
		// Only Back is consumed; other keys go to the default handling.
		return super.onKeyDown(keyCode, event);
	}

}
