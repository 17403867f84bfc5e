/*
 * Lists doctors page by page. reloadFirstPage starts a DoctorListLoaderThread for page 0, and its
 * replies go to DoctorListHandler. doctorList is the same list DoctorListAdapter shows. User info
 * is loaded before the views and the first request exist. Item taps go to DoctorItemClickListener,
 * and further pages come through DoctorListRefreshListener.
 */
package net.tortavia.app.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.widget.ListView;
import android.widget.TextView;

import com.lee.pullrefresh.ui.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import net.tortavia.app.AppContext;
import net.tortavia.app.adapter.DoctorListAdapter;
import net.velsaro.app.api.Doc;
import net.velsaro.app.bean.User;
import net.velsaro.app.common.UIHelper;
import net.velsaro.app.widget.LoadingDialog;

import yx.nianjia.com.cnn.R;

public class DoctorList extends BaseActivity { 
	AppContext app; 
	private User user; 
	Handler handler;
	LoadingDialog progressDialog;
	PullToRefreshListView refreshListView;
	private ListView listView;
	DoctorListAdapter adapter;//谁主要用来处理listcontent的显示
	Context context = this;
	private TextView titleText;
	/**
	 * Passed to DoctorListAdapter by reference, so filling it changes what the adapter shows.
	 */
	List<Doc> doctorList = new ArrayList();
	int pageIndex = 1;
	int offset = 0;
	long timestamp = 0;
	
	final void requestPage(int page, Handler handler, int what) {
		new DoctorListLoaderThread(this, what, page, handler).start();
	}

	/**
	 * Resets paging to pageIndex 1 and offset 0 and requests page 0 with message code 1 on a fresh
	 * handler.
	 */
	private void reloadFirstPage() {
		handler = new DoctorListHandler(this);
		pageIndex = 1;
		offset = 0;
		requestPage(0, handler, 1);
	}

	public void initViews() {
		this.titleText = ((TextView)findViewById(R.id.tv_title));
		titleText.setOnClickListener(UIHelper.titleClickListener(this));
		this.adapter = new DoctorListAdapter(this, doctorList);
		this.refreshListView = ((PullToRefreshListView)findViewById(R.id.listview));
		// Unlike the intro screen, more doctors load automatically on scrolling to the end, not by
		// pulling.
		this.refreshListView.setPullLoadEnabled(false); 
		this.refreshListView.setScrollLoadEnabled(true);
		this.listView = ((ListView)this.refreshListView.getRefreshableView());
		// Zero divider height leaves row spacing to the item layout.
		this.listView.setDividerHeight(0);
		this.listView.setAdapter(this.adapter);
		this.listView.setOnItemClickListener(new DoctorItemClickListener(this));
		this.refreshListView.setOnRefreshListener(new DoctorListRefreshListener(this));
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		app = (AppContext)this.getApplication();
		setContentView(R.layout.doctor_list);
		user = app.loadUserInfo();
		initViews();//初始化各种控件 
		reloadFirstPage();
	}
	
	/**
	 * Back closes the screen and is consumed. Other keys get the default handling.
	 */
	public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent) {
		if (paramInt == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		return paramInt == KeyEvent.KEYCODE_BACK || super.onKeyDown(paramInt, paramKeyEvent);
	}
}
