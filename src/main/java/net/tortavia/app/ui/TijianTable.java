/*
 * Lists table entries in a pull-to-refresh list. reload resets paging, creates a
 * TijianTableHandler and starts TijianTableLoadThread. That thread builds its request from the
 * page number and the loaded user. listItems is the same list TijianTableAdapter draws, and
 * TijianTableRefreshListener receives the list's refresh callbacks.
 */
package net.tortavia.app.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

import com.lee.pullrefresh.ui.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import net.tortavia.app.AppContext;
import net.velsaro.app.api.Doc;
import net.velsaro.app.bean.User;
import net.velsaro.app.common.UIHelper;
import net.velsaro.app.widget.LoadingDialog;

import yx.nianjia.com.cnn.R;

public class TijianTable extends BaseActivity{
	Context context = this;
	User user;
	AppContext app;
	LoadingDialog progressDialog;
	Handler handler;
	PullToRefreshListView pullRefreshView;
	private ListView listView;
	TijianTableAdapter adapter;
	List<Doc> listItems = new ArrayList();
	
	/**
	 * 当前页号
	 */
	int pageIndex = 1;
	/**
	 * 总记录数
	 */
	int totalCount = 0;

	final void loadData(int pageIndex, Handler handler, int action)
	{
		// Hands action, page and handler straight to the thread, so nothing is loaded on the
		// calling thread.
		new TijianTableLoadThread(this, action, pageIndex, handler).start();
	}
	public void initViews() {
		View titleText = findViewById(R.id.tv_title);
		titleText.setOnClickListener(UIHelper.titleClickListener(this));
		
		adapter = new TijianTableAdapter(this, this, listItems,R.layout.tijian_table_item);
		pullRefreshView = (PullToRefreshListView)this.findViewById(R.id.listview);
		pullRefreshView.setPullLoadEnabled(false);
		pullRefreshView.setScrollLoadEnabled(true);
		
		listView = pullRefreshView.getRefreshableView();
		listView.setAdapter(adapter);
		
		pullRefreshView.setOnRefreshListener(new TijianTableRefreshListener(this));
	}
	
	private void reload() {
		// A new handler is made for each reload, and the load thread gets this instance.
		handler = new TijianTableHandler(this);
		pageIndex = 1;
		totalCount = 0;
		// The fields are reset to page 1 with no total, then page 0 is requested;
		// TijianTableLoadParams sends that 0 as pageIndex.
		this.loadData(0, handler, 1);
	}
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		app=(AppContext)getApplication();
		setContentView(R.layout.tijian_table);
		// Loaded before reload, since TijianTableLoadParams reads user.getUid().
		user = app.loadUserInfo();
		
		// The views and adapter are built before the first load starts.
		initViews();
		reload();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) { 
        if (keyCode == KeyEvent.KEYCODE_BACK) { //拦截返回键
             finish();
         }
        
        // Returns true for the back key; other keys go on to the default handling.
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event); 
    }
}
