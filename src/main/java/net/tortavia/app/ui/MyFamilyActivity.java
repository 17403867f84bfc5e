/*
 * Shows the signed-in user's family members in a list. The "enterstate" extra picks the mode: 0
 * gives the "我的家人" title with the add button, any other value gives the "切换家庭成员" title without it.
 * Each load runs FamilyListLoader on a new background thread, and FamilyListHandler is the handler
 * created for this activity. A load starts on every resume and on every refresh tap.
 */
package net.tortavia.app.ui;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

import net.tortavia.app.AppContext;
import net.velsaro.app.adapter.QuickAdapter;
import net.velsaro.app.bean.User;
import net.velsaro.app.common.ImageLoader;

import yx.nianjia.com.cnn.R;

public class MyFamilyActivity extends BaseActivity {

	ListView listView;
	private TextView titleView;
	QuickAdapter adapter;
	ArrayList<HashMap<String, String>> members;
	View progressBar;
	View progressLayout;
	ImageLoader avatarLoader;
	public HashMap<String, String> familyCache;
	boolean initialLoad = true;	
    View refreshButton;
    private View moreButton;
    private User currentUser;
    AppContext appContext;
    int enterState;
    int familyId;
    String memberName;
	
	private void initViews() {
		// A missing extra yields 0, so a plain launch opens the family-list mode with the add
		// button shown.
		enterState = getIntent().getIntExtra("enterstate", 0);
		appContext = (AppContext) getApplicationContext();
        currentUser = appContext.loadUserInfo();
		// The user drawable is decoded once and passed to the loader's constructor, so it is
		// shared by every avatar this loader displays.
		avatarLoader = new ImageLoader(BitmapFactory.decodeResource(getResources(), R.drawable.user));
		listView = (ListView) findViewById(R.id.listView);
		listView.setOnItemClickListener(new FamilyItemClickListener(this));
		progressLayout = findViewById(R.id.ll_progress);
		progressBar = findViewById(R.id.progressBar);
        refreshButton = findViewById(R.id.refresh);
        moreButton = findViewById(R.id.iv_domore);
        titleView = (TextView) findViewById(R.id.tv_title);
        if (enterState == 0) {
        	moreButton.setVisibility(View.VISIBLE);
        	titleView.setText("我的家人");
        } else {
        	moreButton.setVisibility(View.GONE);
        	titleView.setText("切换家庭成员");
        }
	}

	/**
	 * Created when the field is initialised, before onCreate runs, so the handler already exists
	 * before any loader thread can be started.
	 */
	Handler handler = new FamilyListHandler(this);
    
	/**
	 * Every call starts a separate thread, and nothing stops two loads from running at once, for
	 * example onResume and a refresh tap close together. Both callers pass 1 for loaderror.
	 */
	void loadFamily(int loaderror) {
		new Thread(new FamilyListLoader(this, loaderror)).start();
	}
	
	public void back(View target) {
		finish();
	}
	
	public void doMore(View target) {
		Intent intent = new Intent(this, AddFamilyMember.class);
		// familyId is sent as the "fsid" extra with whatever value the field holds when the button
		// is tapped.
		intent.putExtra("fsid", familyId);
		startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_family);
        initViews();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloading here means that returning from AddFamilyMember, or from any other screen,
		// fetches the list again.
		loadFamily(1);
	}
	
    /**
     * manage the visibility 
     * @param visible == true: set all views visible
     *        visible == false: set all views gone
     * @param views the views to change
     */
	void setViewsVisible(boolean visible, View ...views) {
		if (visible) {
	    	for (View v : views)
	    		v.setVisibility(View.VISIBLE);
		} else {
	    	for (View v : views)
	    		v.setVisibility(View.GONE);			
		}
	}

	// hide the list and show the progress views
	public void refresh(View target){
		// The list and the refresh button are hidden before the progress views are shown, so the
		// two never appear together while the reload runs.
		setViewsVisible(false, refreshButton, listView);
		setViewsVisible(true, progressBar, progressLayout);
		loadFamily(1);
	}
    
}
