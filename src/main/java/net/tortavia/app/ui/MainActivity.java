/*
 * Hosts three tabs (IndexActivity, MyFamilyHealthActivity and HealthService) under a sliding side
 * menu, switches them from radio buttons, and shows the logged-in user's name and avatar in the
 * menu header. onCreate sets the layout and then calls initViews, which builds the views, tabs,
 * push setup and a system receiver; initMenu then fills the menu from two parallel resource
 * arrays. onStart registers a local receiver once. The back key acts in layers: it closes the
 * menu, then hides IndexActivity's function views, then runs a two-press exit. updateRedDot and
 * showNotice let other code flag the fifth menu entry or post a notification.
 */
package net.tortavia.app.ui;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TabActivity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.TypedArray;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TabHost;
import android.widget.TextView;

import com.jeremyfeinstein.slidingmenu.SlidingMenu;

import java.util.ArrayList;

import net.tortavia.app.AppContext;
import net.tortavia.app.LocationHelper;
import net.tortavia.app.SessionManager;
import net.tellatra.util.AppUtils;
import net.velsaro.app.adapter.SlidingMenuAdapter;
import net.velsaro.app.api.Doc;
import net.velsaro.app.bean.User;
import net.velsaro.app.common.ImageLoader;
import net.velsaro.app.common.StringUtils;

import yx.nianjia.com.cnn.R;

public class MainActivity extends TabActivity implements CompoundButton.OnCheckedChangeListener{

	AppContext        appContext;
	private SlidingMenu slidingMenu;
	private TabHost     tabHost;
	private RadioButton familyRadio;
	private RadioButton tweetRadio;
	private RadioButton serviceRadio;
	private ListView    menuList;
	/**
	 * Raw list of Doc items, one per menu entry in resource order; updateRedDot indexes into it
	 * directly, so its order must match menu_itemdata.
	 */
	private ArrayList   menuItems  = new ArrayList();
	private SlidingMenuAdapter menuAdapter;
	User                user;
	TextView            nameView;
	ImageView           headView;
	ImageLoader         avatarLoader;
	/**
	 * Handles the MOMENT and PROFILE broadcasts; it is registered at the end of initViews and
	 * unregistered in onDestroy.
	 */
	private BroadcastReceiver momentReceiver;
	private NotificationManager notificationManager;
	/**
	 * Stays null until the first onStart, which uses that null check so familyInfoReceiver is
	 * registered only once.
	 */
	private LocalBroadcastManager localBroadcastManager;
	
	private TabHost.TabSpec  familyTab;	
	private TabHost.TabSpec  tweetTab;
	private TabHost.TabSpec  serviceTab;	
	
	/**
	 * Cancels every notification this app has posted before notifying with id 0, so at most one
	 * such notification shows; tapping it opens MainHost through an immutable PendingIntent with
	 * request code 0.
	 */
	final void showNotice(String title,String info) {
		
		notificationManager.cancelAll();
		Notification notification = new Notification(R.drawable.nianjia, title,System.currentTimeMillis());
		notification.flags |= Notification.FLAG_SHOW_LIGHTS;
		notification.defaults=Notification.DEFAULT_ALL;
		notification.ledARGB = Color.BLUE;
		notification.ledOnMS =5000; 
		Intent notificationIntent = new Intent(this, MainHost.class);                 
		PendingIntent contentItent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_IMMUTABLE);                                   
		// recoverBuilder carries over the icon, the title used as ticker, the light and the
		// default settings set above; the content title is a fixed string, while the text and tap
		// intent come from the arguments.
		notification = Notification.Builder.recoverBuilder(this, notification).setContentTitle("念加").setContentText(info).setContentIntent(contentItent).build();                                                             
		notificationManager.notify(0, notification);	
	}

	private void initViews() {
		
		appContext = (AppContext) getApplicationContext();
		// dataManager must be set here because onResume calls refreshLocation on it, and onCreate
		// always runs before onResume.
		dataManager = new LocationHelper(appContext);
		// The loader receives the bundled user drawable as its default bitmap.
		avatarLoader = new ImageLoader(BitmapFactory.decodeResource(getResources(), R.drawable.user));
		user = appContext.loadUserInfo();
		notificationManager = (NotificationManager) getSystemService(android.content.Context.NOTIFICATION_SERVICE);
		tabHost = getTabHost();
		slidingMenu = (SlidingMenu)this.findViewById(R.id.slidingMenu);
		menuList = (ListView) findViewById(R.id.listView);
		menuList.setOnItemClickListener(new MainMenuItemClickListener(MainActivity.this));
		nameView = (TextView) findViewById(R.id.tv_name);
		headView = (ImageView) findViewById(R.id.iv_headpic);
		// user comes from loadUserInfo and is dereferenced without a check, so stored user info
		// must exist before this activity starts.
		nameView.setText(user.getAccount());
		String url = user.getFace();
		// The avatar is fetched only when a face URL is present; otherwise headView keeps the
		// image from its layout.
		if (!StringUtils.isEmpty(url))
			avatarLoader.display(url, headView);
		
		familyRadio = (RadioButton)findViewById(R.id.mainhost_rb_family);
		tweetRadio  = (RadioButton)findViewById(R.id.mainhost_rb_tweet);
		serviceRadio= (RadioButton)findViewById(R.id.mainhost_rb_service);
		familyRadio.setOnCheckedChangeListener(this);
		tweetRadio.setOnCheckedChangeListener(this);
		serviceRadio.setOnCheckedChangeListener(this);
		// onCheckedChanged switches tabs by these tags. The addTab order below gives indices 0 to
		// 2, and tab 0 (family) is shown first.
		familyTab = tabHost.newTabSpec("family").setIndicator("1");
		tweetTab  = tabHost.newTabSpec("tweet").setIndicator("2");
		serviceTab= tabHost.newTabSpec("service").setIndicator("3");
		tabHost.addTab(familyTab.setContent(new Intent(this,IndexActivity.class)));
		tabHost.addTab(tweetTab.setContent(new Intent(this,MyFamilyHealthActivity.class)));
		tabHost.addTab(serviceTab.setContent(new Intent(this,HealthService.class)));
		tabHost.setCurrentTab(0);	
	    // Starts the push SDK and resumes delivery; onResume and onPause also report lifecycle
	    // changes to it.
	    cn.jpush.android.api.JPushInterface.init(getApplicationContext());
	    cn.jpush.android.api.JPushInterface.resumePush(getApplicationContext());
	    // One filter carries both actions, so momentReceiver handles both MOMENT and PROFILE
	    // system broadcasts.
	    IntentFilter intent = new IntentFilter();
	    intent.addAction("yx.nianjia.com.cn.MOMENT");
	    intent.addAction("yx.nianjia.com.cn.PROFILE");
	    headView.setOnClickListener(new EditProfileClickListener(MainActivity.this));
		momentReceiver = new MainActivityReceiver(MainActivity.this);
		registerReceiver(momentReceiver, intent);
	}
	
	private void initMenu() {  
		// titles and pictures are parallel arrays: entry i gets the drawable at index i, or 0 if
		// there is none. Each Doc starts with red set to 0, so no dot shows.
		String[] titles = getResources().getStringArray(R.array.menu_itemdata);
		TypedArray ar= getResources().obtainTypedArray(R.array.menu_itempicture);
		if (titles != null) {
			for (int i =0; i < titles.length; i++) {
				int picId = ar.getResourceId(i, 0);
				Doc item = new Doc();
				item.putI("img", picId);
				item.put("name", titles[i]);
				item.putI("red", 0);
				menuItems.add(item);
			}
		}
		// The TypedArray is recycled once all ids have been read; ar must not be used after this.
		ar.recycle();
		menuAdapter = new SlidingMenuAdapter(this, menuItems, R.layout.main_menu_list_item);
		menuList.setAdapter(menuAdapter);
	}
	
	public SlidingMenu getSlidingMenu() {
		return  slidingMenu;
	}
	
	/**
	 * Sets red on the fifth entry (index 4) and redraws the list. The menu arrays need at least
	 * five items, or get throws IndexOutOfBoundsException.
	 */
	public void updateRedDot(boolean on) {
		Doc item = (Doc) menuItems.get(4);
		item.putI("red",on ? 1 : 0);
		menuAdapter.notifyDataSetChanged();
	}
	
	/**
	 * Static, so setting it from any class suppresses the two-press exit for every instance;
	 * blocked back presses are still consumed.
	 */
	static public boolean backKeyBlocked = false;
	boolean exitPending = false;
	private  Handler  handler = new Handler();
	
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// ret stays true for every back event, so back never reaches the framework here; only
		// other keys go to super. IndexActivity is fetched from SessionManager on each back event,
		// so it must be registered there while this activity runs.
		boolean ret = true;
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			final LinearLayout layFunctionView = ((IndexActivity)SessionManager.getInstance().getActivity(IndexActivity.class)).getFunctionLayout();
			final TextView layFunctionView2 = ((IndexActivity)SessionManager.getInstance().getActivity(IndexActivity.class)).getFunctionTextView();
			if (event.getAction() != KeyEvent.ACTION_DOWN) {
				// Only key-down takes a step; other back events are just consumed.
			} else if (slidingMenu.isMenuShowing()) {
				slidingMenu.showContent();
			} else if (layFunctionView.getVisibility() == View.VISIBLE || layFunctionView2.getVisibility()==View.VISIBLE) {
				layFunctionView.setVisibility(View.INVISIBLE);
				layFunctionView2.setVisibility(View.GONE);
			}else{
				// The key and action checks repeat the outer ones. The new conditions are a first
				// press (repeat count 0) and backKeyBlocked being false.
				if (event.getKeyCode() == KeyEvent.KEYCODE_BACK 
						&& event.getAction() == KeyEvent.ACTION_DOWN 
						&& event.getRepeatCount() == 0 
						&& !backKeyBlocked ) {
					// Two-press exit: the first press shows a toast and sets exitPending, and a
					// press while it is still set exits through SessionManager. ResetBusyFlagTask
					// is posted to run 1000 ms later.
					if (exitPending) {
						SessionManager.getInstance().exitApp(this);
					} else {
						AppUtils.showShortToastMsg(getApplicationContext(), "再按一次 退出程序");
						exitPending = true;
						handler.postDelayed(new ResetBusyFlagTask(this), 1000);
					}
					return true;
				}
			} 
			
		} else {
			ret = super.dispatchKeyEvent(event);
		}
		return ret;
	}
	
	/**
	 * Bound from the layout; confirm is handled by LogoutDialogListener, and cancel only dismisses
	 * the dialog.
	 */
	public void exitApp(View v) {		
		new AlertDialog.Builder(this).setTitle("退出").setMessage("退出帐号无法了解家人状况").
		setPositiveButton(R.string.confirm, new LogoutDialogListener(this)).
		setNegativeButton(R.string.cancel, null).show();
	}

	public LocationHelper dataManager= null;
	/**
	 * Built when the object is constructed, before onCreate, and registered on the local broadcast
	 * manager in onStart.
	 */
	private BroadcastReceiver familyInfoReceiver = new MainUserInfoReceiver(MainActivity.this);

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Unchecking also fires this listener, with isChecked false; that case is ignored, so each
		// switch happens once.
		if (isChecked) {
			switch (buttonView.getId()) {
				case R.id.mainhost_rb_family:
					tabHost.setCurrentTabByTag("family");				
					break;
					
				case R.id.mainhost_rb_tweet:
					tabHost.setCurrentTabByTag("tweet");
					break;
					
				case R.id.mainhost_rb_service:
					tabHost.setCurrentTabByTag("service");
					break;
				
				default:
					break;
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// initViews must run before initMenu, which uses the menuList found there.
		initViews();
		initMenu();
	}
	
	@Override
	protected void onDestroy() {
		unregisterReceiver(momentReceiver);
		localBroadcastManager.unregisterReceiver(familyInfoReceiver);
		super.onDestroy();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	    cn.jpush.android.api.JPushInterface.onPause(this);
	}	

	@Override
	protected void onResume() {
		super.onResume();
		dataManager.refreshLocation();
	    cn.jpush.android.api.JPushInterface.onResume(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		if (localBroadcastManager == null) {
			localBroadcastManager = LocalBroadcastManager.getInstance(this);
			// Only ModifyMyFamilyInfo broadcasts sent through this app's local manager reach
			// familyInfoReceiver.
			IntentFilter intent = new IntentFilter("yx.nianjia.com.cn.ModifyMyFamilyInfo");
			localBroadcastManager.registerReceiver(familyInfoReceiver, intent);
		}
	}
	
	public void setting(View v) {
		Intent intent = new Intent(this, Settings.class);
		startActivity(intent);
	}
}
