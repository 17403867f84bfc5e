/*
 * Shows a grid of the users with the most friends. onCreate configures the pull-to-refresh grid,
 * creates the handler, then starts the first load. loadUsers runs CareTarentoLoadRunnable on a new
 * thread with a refresh flag: false for the first load. The title closes the screen and the search
 * button opens SearchUser.
 */
package net.tortavia.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.GridView;

import com.lee.pullrefresh.ui.PullToRefreshGridView;

import java.text.SimpleDateFormat;

import net.tortavia.app.AppContext;
import net.tellatra.util.AppUtils;

import org.json.JSONObject;

import yx.nianjia.com.cnn.R;

public class CareTarento extends BaseActivity {
	PullToRefreshGridView refreshGrid;
	GridView gridView;
	AppContext appContext;
	JSONObject friendData;
	Handler handler;
	SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");
	/**
	 * 加载好友最多的用户
	 */
	final void loadUsers(boolean refresh) {
		// The load runs off the UI thread and returns at once.
		Thread thread = new Thread(new CareTarentoLoadRunnable(this, refresh));
		thread.start();
	}

	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.tv_title:
			this.finish();
			break;
		case R.id.ib_search:
			intent = new Intent(this, SearchUser.class);
			startActivity(intent);
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		appContext = (AppContext)this.getApplication();
		setContentView(R.layout.care_tarento);
	
        refreshGrid = (PullToRefreshGridView)findViewById(R.id.pull_grid_view);
        refreshGrid.setOnRefreshListener(new CareTarentoRefreshListener(this));;
      
	    // Columns are 113 dp wide, with as many as fit and stretched to fill the width.
	    gridView = (GridView)refreshGrid.getRefreshableView();
		gridView.setNumColumns(GridView.AUTO_FIT);
	    gridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
	    gridView.setColumnWidth(AppUtils.dpToPx(this, 113.0F));
	    gridView.setVerticalScrollBarEnabled(false);
	    // 8 dp of padding on the left and right, none on the top and bottom.
	    gridView.setPadding(AppUtils.dpToPx(this, 8.0F), 0, AppUtils.dpToPx(this, 8.0F), 0);

	    // Assigned before the first load starts, so the handler is already set when the background
	    // run begins.
	    handler = new CareTarentoHandler(this);
	    this.loadUsers(false);
		gridView.setOnItemClickListener(new CareTarentoItemClickListener(this));
	}
}
