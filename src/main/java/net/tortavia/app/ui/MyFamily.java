/*
 * Runs the family health home screen: a left/right sliding menu around a ViewPager of health
 * fragments, with a right-side menu listing family members. Static fields such as familyArray,
 * currentMember, memberId and memberName hold the loaded family data and the selected member for
 * the whole class. onCreate resets memberName, sets memberId to the logged-in user, and builds the
 * views. It then creates the handlers and fires the first FamilyStatusThread request, with results
 * delivered to dataHandler. buildMenu and findCurrentMember read familyArray, so it must be filled
 * before either runs. Returning from the message screen, request code 5, repeats the status
 * request with its last argument set to 1.
 */
package net.tortavia.app.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.ClipboardManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jeremyfeinstein.slidingmenu.SlidingMenu;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import net.tortavia.app.AppContext;
import net.tellatra.util.AppUtils;
import net.velsaro.app.adapter.FragmentViewPagerAdapter;
import net.velsaro.app.common.ImageLoader;
import net.velsaro.app.common.ScreenshotUtils;
import net.velsaro.app.common.StringUtils;
import net.velsaro.app.widget.BaseFragmentActivity;
import net.velsaro.app.widget.FragmentBloodPressure;
import net.velsaro.app.widget.FragmentCare;
import net.velsaro.app.widget.FragmentShenghuo;
import net.velsaro.app.widget.FragmentShuifen;
import net.velsaro.app.widget.FragmentSleep;
import net.velsaro.app.widget.FragmentSports;
import net.velsaro.app.widget.FragmentTiwen;
import net.velsaro.app.widget.FragmentTizhong;
import net.velsaro.app.widget.FragmentXuetang;

import org.json.JSONArray;
import org.json.JSONObject;

import yx.nianjia.com.cnn.R;

public class MyFamily extends BaseFragmentActivity {
	public static JSONObject memberInfo;

	/**
	 * Each entry is read for mem_userid, mem_headpic, fs_name and mem_mobile. Because the field is
	 * static, it outlives any one instance of this activity.
	 */
	public static JSONArray familyArray;

	/**
	 * Must be non-null before the refresh icon is tapped, because onClick reads its mem_userid
	 * with no check.
	 */
	public static JSONObject currentMember;

	String devicePackage = "com.example.wp808.device";

	int initialTab = 1;

	int tabType = 0;
	public static String tag = "";

	public String currentTabKey = "";

	int menuFlag = 0;
	private SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");

	private LinearLayout wodeLayout;

	AppContext appContext;

	JSONObject familyData;

	private ImageView wodeIcon;

	private ImageView headIcon;

	private TextView wodeName;

	SlidingMenu slidingMenu;

	private LinearLayout menuContainer;

	TextView titleView;

	ArrayList fragmentList = new ArrayList<>();

	ViewPager viewPager;

	FragmentViewPagerAdapter pagerAdapter;

	FragmentCare careFragment;

	FragmentBloodPressure bloodPressureFragment;
	FragmentSports sportsFragment;
	FragmentSleep sleepFragment;
	FragmentTiwen temperatureFragment;

	FragmentXuetang xuetangFragment;

	FragmentShenghuo lifeFragment;

	FragmentShuifen waterFragment;

	FragmentTizhong weightFragment;

	private ImageLoader imageLoader;

	RotateAnimation rotateAnimation;

	ImageView refreshIcon;

	/**
	 * One interpolator shared by every instance; it keeps the rotation at constant speed.
	 */
	private static final Interpolator linearInterpolator = new LinearInterpolator();

	int currentTab = 1;

	private int startTab = 2;
	/**
	 * Set to the logged-in user in onCreate and replaced by showMember with the shown member's
	 * mem_userid.
	 */
	public static int memberId = 0;

	ImageView tabIcons[];

	public static String memberName;

	JSONObject member;

	/**
	 * Starts as nine nulls. refreshTitle calls equals on tabKeys[0], so that slot must be filled
	 * before refreshTitle runs.
	 */
	String tabKeys[] = new String[9];

	private Context context;

	public Handler handler;

	public Handler eventHandler = new FamilyHandler(this);

	long lastTime;

	public void initViews() {
		slidingMenu = (SlidingMenu) this
				.findViewById(R.id.family_slidingmenu);
		viewPager = (ViewPager) this.findViewById(R.id.family_viewpager);
		wodeLayout = (LinearLayout) this.findViewById(R.id.family_ll_wode);
		wodeIcon = (ImageView) this.findViewById(R.id.family_item_wode_icon);
		wodeName = (TextView) this.findViewById(R.id.family_item_wode_name);
		headIcon = (ImageView) this.findViewById(R.id.family_iv_icon);
		titleView = (TextView) this.findViewById(R.id.family_tv_name);
		viewPager.setOnPageChangeListener(new IndicatorPageListener(this));
		pagerAdapter = new FragmentViewPagerAdapter(getSupportFragmentManager(),
				fragmentList);
		viewPager.setAdapter(pagerAdapter);
		imageLoader = new ImageLoader(BitmapFactory.decodeResource(
				getResources(), R.drawable.logo_default1));
		// LEFT_RIGHT enables both a primary and a secondary menu. The secondary one starts as the
		// static right-menu layout, and buildMenu replaces it.
		slidingMenu.setMode(SlidingMenu.LEFT_RIGHT);
		slidingMenu
				.setSecondaryMenu(R.layout.my_family_menu_right);
		slidingMenu.setSlidingEnabled(true);
		// With TOUCHMODE_NONE, swiping over the content does not open a menu, so menus open only
		// through the click and key handlers.
		slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
		slidingMenu.setOnOpenListener(new MenuOpenListener(this));
		slidingMenu.setOnCloseListener(new MenuCloseListener(this));
		// Turns 0 to 720 degrees about the view's centre: two full turns every 1,200 ms,
		// restarting forever and keeping the final frame.
		rotateAnimation = new RotateAnimation(0, 720,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		rotateAnimation.setFillAfter(true);
		rotateAnimation.setInterpolator(linearInterpolator);
		rotateAnimation.setDuration(1200);
		rotateAnimation.setRepeatCount(Animation.INFINITE);
		rotateAnimation.setRepeatMode(Animation.RESTART);
		refreshIcon = (ImageView) this.findViewById(R.id.family_iv_refresh);
	}

	/**
	 * Starts a FamilyStatusThread immediately with the action, the two int arguments and the
	 * handler that should receive its results.
	 */
	final void requestData(String action, Handler handler, int p, int q) {
		new FamilyStatusThread(this, action, p, q, handler).start();
	}

	/**
	 * Fills the header for the chosen member and records it in the static memberName and memberId.
	 */
	void showMember(JSONObject member) {
		String url = member.optString("mem_headpic");
		if (!StringUtils.isEmpty(url) && url.startsWith("http://"))
			imageLoader.display(url, headIcon);
		else
			headIcon.setImageResource(R.drawable.logo_default1);

		String name = member.optString("fs_name");
		// The name falls back from fs_name to mem_mobile, then to "游客" plus the user id. For
		// example, a member with neither field and mem_userid 42 shows as "游客42".
		if (StringUtils.isEmpty(name)) {
			name = member.optString("mem_mobile");
			if (StringUtils.isEmpty(name))
				name = "游客" + member.optInt("mem_userid");
		}
		memberName = name;
		memberId = member.optInt("mem_userid");
		titleView.setText(name);
	}

	void loadFamily(boolean refresh) {
		Thread thread = new Thread(new FamilyPushLoader(this, refresh));
		thread.start();
	}

	/**
	 * The first pass updates the "wode" icon and name for every entry whose mem_userid matches the
	 * logged-in user. It does not stop at a match, so with duplicates the last one wins.
	 */
	JSONObject findCurrentMember(JSONObject current) {
		for (int i = 0; i < MyFamily.familyArray.length(); i++) {
			JSONObject vo = MyFamily.familyArray.optJSONObject(i);
			if (this.appContext.getUserId() == vo.optInt("mem_userid")) {
				String url = vo.optString("mem_headpic");
				if (!StringUtils.isEmpty(url) && url.startsWith("http://"))
					imageLoader.display(url, wodeIcon);
				else
					wodeIcon.setImageResource(R.drawable.logo_default1);

				String name = vo.optString("fs_name");
				if (StringUtils.isEmpty(name)) {
					name = vo.optString("mem_mobile");
					if (StringUtils.isEmpty(name))
						name = "游客" + vo.optInt("mem_userid");
				}

				wodeName.setText(name);
			}
		}
		// Returns the entry with the same mem_userid as current, or the first entry when current
		// is null or has no match. For an empty array, optJSONObject(0) yields null.
		if (current != null) {
			for (int i = 0; i < MyFamily.familyArray.length(); i++) {
				JSONObject vo = MyFamily.familyArray.optJSONObject(i);
				if (vo.optInt("mem_userid") == current.optInt("mem_userid"))
					return vo;
			}
			return MyFamily.familyArray.optJSONObject(0);
		} else {
			return MyFamily.familyArray.optJSONObject(0);
		}
	}

	void loadService(boolean flag) {
		Thread thread = new Thread(new ServicePushLoader(this, flag));
		thread.start();
	}

	/**
	 * handler must exist before the first request fires. dataHandler is also reused by
	 * onActivityResult.
	 */
	private void initHandlers() {
		handler = new FamilyTabsBuilder(this);
		dataHandler = new FamilyMessageHandler(this);
		requestData("", dataHandler, 2, 0);
	}

	/**
	 * Both checks run, but a key can equal only one of the two strings, so at most one branch
	 * acts. String.valueOf turns a null memberName into "null".
	 */
	final void refreshTitle() {
		if (tabKeys[0].equals("xiaoxi")) {
			titleView.setText(new StringBuilder(String.valueOf(memberName)).append("的消息").toString());
			if (careFragment != null)
				careFragment.loadNotices();
		}
		if (tabKeys[0].equals("yundong")) {
			titleView.setText(new StringBuilder(String.valueOf(memberName)).append("的运动").toString());
			if (sportsFragment != null)
				sportsFragment.loopRefresh();
		}
	}

	/**
	 * Inflates a fresh menu layout on each call, so items from earlier calls are dropped with the
	 * old view.
	 */
	final void buildMenu() {
		View menuView = LayoutInflater.from(this).inflate(
				R.layout.my_family_menu_right, null);
		menuContainer = (LinearLayout) menuView
				.findViewById(R.id.family_ll_container);
		menuContainer.removeAllViews();
		System.out.println("familyArray>>>"+familyArray);
		for (int i = 0; i < familyArray.length(); i++) {
			View item = LayoutInflater.from(this).inflate(
					R.layout.family_list_item, null);
			JSONObject member = familyArray.optJSONObject(i);
			ImageView head = (ImageView) item
					.findViewById(R.id.family_item_iv_icon);
			String url = member.optString("mem_headpic");
			if (!StringUtils.isEmpty(url) && url.startsWith("http://"))
				imageLoader.display(url, head);
			else
				head.setImageResource(R.drawable.logo_default1);
			TextView name = (TextView) item
					.findViewById(R.id.family_item_tv_name);
			String name_str = member.optString("fs_name");
			if (StringUtils.isEmpty(name_str)) {
				name_str = member.optString("mem_mobile");
				if (StringUtils.isEmpty(name_str))
					name_str = "游客" + member.optInt("mem_userid");
			}
			name.setText(name_str);
			// Each row carries its member JSON as its tag, so the click and long-click listeners
			// can tell which member was chosen.
			item.setTag(member);
			item.setOnClickListener(new FamilyTabClickListener(this));
			item.setOnLongClickListener(new FamilyLongClickListener(this));
			menuContainer.addView(item);
			// Repeated for every row with the same view. If familyArray is empty, the secondary
			// menu is never replaced and keeps its previous content.
			slidingMenu.setSecondaryMenu(menuView);
		}
	}

	public void initData() {

	}

	/**
	 * memberId defaults to the logged-in user before any data arrives. initViews runs before
	 * initHandlers so views and imageLoader exist once the first request can report back.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		appContext = (AppContext) getApplication();
		context = this;
		this.setContentView(R.layout.my_family_menu_frame);
		memberName = "";
		memberId = appContext.getUserId();
		initData();
		initViews();
		initHandlers();
	}

	/**
	 * Receives FamilyStatusThread results. It is assigned in initHandlers and used again by
	 * onActivityResult.
	 */
	public Handler dataHandler;

	@Override
	public boolean onKeyDown(final int keyCode, final KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK: {
			if (slidingMenu.isMenuShowing())
				slidingMenu.showContent(true);
			break;
		}
		// The menu key toggles the primary menu, while back only closes a menu that is open.
		case KeyEvent.KEYCODE_MENU: {
			if (slidingMenu.isMenuShowing())
				slidingMenu.showContent(true);
			else
				slidingMenu.showMenu(true);
			break;
		}
		}
		// Returns true for back and menu, so back only closes an open menu and never finishes this
		// activity. Other keys go to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_MENU)
			return true;
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Dispatches on the clicked view's id. Request codes 5 and 4 are the results this activity
	 * asks for; only code 5 is acted on in onActivityResult.
	 */
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) { 
		case R.id.family_iv_refresh:
			intent = new Intent(this, MyFamily_Msg.class);
			intent.putExtra("fsid", MyFamily.currentMember.optInt("mem_userid"));
			this.startActivityForResult(intent, 5);
			break;
		case R.id.family_iv_icon:
			if (slidingMenu.isSecondaryMenuShowing())
				slidingMenu.showContent(true);
			else
				slidingMenu.showSecondaryMenu(true);
			break;
		case R.id.fuwu_list:
			intent= new Intent(this,FriendSterAbout.class);
			startActivity(intent);
			break;
		case R.id.family_ll_bind:
			// The add-member screen needs the family id "fsid", so without familyData a toast is
			// shown instead.
			if (familyData != null) {
				intent = new Intent(this,net.tortavia.app.ui.AddFamilyMember.class);
				intent.putExtra("fsid", familyData.optInt("fs_id"));
				startActivity(intent);
			} else {
				AppUtils.showShortToastMsg(this, "没有家庭数据");
			}
			break;
		case R.id.family_ll_profile:
			intent = new Intent(this,net.tortavia.app.ui.EditMyProfile.class);
			startActivity(intent);
			break;
		case R.id.family_ll_setting:
			intent = new Intent(this,net.tortavia.app.ui.Settings.class);
			startActivity(intent);
			break;
		case R.id.family_ll_icon:
			if (slidingMenu.isMenuShowing())
				slidingMenu.showContent(true);
			else
				slidingMenu.showMenu(true);
			break;
		case R.id.family_ll_invite:
			// Captures the parent activity, so this screen is expected to run inside one. The
			// screenshot is written as JPEG at quality 80 to tmp_share_icon.jpg on external
			// storage.
			Bitmap screenshot = ScreenshotUtils.takeScreenshot(getParent());
			String tmpFilepath = Environment.getExternalStorageDirectory()
					+ "/tmp_share_icon.jpg";
			File file = new File(tmpFilepath);
			try {
				FileOutputStream fileOutputStream = new FileOutputStream(file);
				try {
					// Compresses in memory, then writes the bytes in one call. The finally block
					// closes the file even when the write throws.
					ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
					screenshot.compress(Bitmap.CompressFormat.JPEG, 80, byteArrayOutputStream);
					fileOutputStream.write(byteArrayOutputStream.toByteArray());
				} finally {
					fileOutputStream.close();
				}
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}

			// Uses the older text clipboard API to copy the download link, the same text placed in
			// the share intent.
			ClipboardManager clipClipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
			clipClipboard.setText("http://app.example/down.html");
			Intent intent1 = new Intent(Intent.ACTION_SEND);
			intent1.setType("image/*");
			intent1.putExtra(Intent.EXTRA_SUBJECT, "家安");
			intent1.putExtra(
					Intent.EXTRA_TEXT, "http://app.example/down.html");
			// Adds NEW_TASK before wrapping the share intent in a chooser titled with this
			// activity's title.
			intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(Intent.createChooser(intent1, getTitle()));
			AppUtils.showLongToastText(getParent(), "内容已复制到剪贴板");
			break;
		case R.id.family_ll_devices_manage:
			intent = new Intent(this, BindDevice.class);
			startActivity(intent);
			break;
		case R.id.family_ll_add_devices:
			intent = new Intent(this, AddDevice.class);
			startActivity(intent);
			break;
		//家庭成员
		case R.id.ll_myfamily_addmember:
			if (familyData != null) {
				intent = new Intent(this, AddFamilyMember.class);
				intent.putExtra("fsid", familyData.optInt("fs_id"));
				startActivity(intent);
			} else {
				AppUtils.showShortToastMsg(this, "没有家庭数据");
			}
			break;
			//血压
		case R.id.family_ll_bp_report:
			Log.i("family_ll_bp_report", "family_ll_bp_report");
			intent = new Intent(this, BloodPressure.class);
			startActivity(intent);
			break;
		case R.id.family_ll_bp_input:
			intent = new Intent(this, BloodPressureRecord.class);
			startActivityForResult(intent, 4);
			break;
		case R.id.family_ll_bp_history:
			intent = new Intent(this, BloodPressureHistory.class);
			startActivity(intent);
			break;
			//睡眠
		case R.id.family_ll_sleep_input:
			intent = new Intent(this, SleepRecord.class);
			startActivityForResult(intent, 4);
			break;
		case R.id.family_ll_sleep_history:
			intent = new Intent(this, SleepHistory.class);
			startActivity(intent);
			break;
		case R.id.family_ll_sleep_report:
			intent = new Intent(this, Sleep.class);
			startActivity(intent);
			break;
		case R.id.family_ll_xt_report:
			Log.i("family_ll_xt_report", "family_ll_xt_report");
			intent = new Intent(this, BloodGlucose.class);
			startActivity(intent);
			break;
		case R.id.family_ll_exit:
			// Logging out happens only through LogoutConfirmListener on the positive button; the
			// negative button uses a no-op listener.
			AlertDialog alertDialog = new AlertDialog.Builder(this)
					.setTitle("退出")
					.setMessage("退出帐号无法了解家人状况")
					.setPositiveButton(R.string.confirm,
							new LogoutConfirmListener(this))
					.setNegativeButton(R.string.cancel,
							new MyFamilyNoOpDialogListener(this)).show();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		// Only the return from the message screen repeats the status request, this time with q set
		// to 1. Other request codes, such as 4 from the record screens, go straight to the
		// superclass.
		case 5:
			requestData("", this.dataHandler, 2, 1);
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

}
