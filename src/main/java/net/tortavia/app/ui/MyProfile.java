/*
 * Shows a user's profile as a header above a list of that user's posts, and lets the viewer edit
 * their own profile or follow someone else. onCreate wires the views and starts the first page
 * load on a new thread running FetchUserTask. It stores a ProfileHandler in the static uiHandler
 * and registers a broadcast receiver. bindProfile expects profileJson to hold a fetched page; it
 * fills the header and list and chains further page loads until totalPages is reached. onDestroy
 * writes the merged list back to the cache, under a key built from the same action names the fetch
 * uses.
 */
package net.tortavia.app.ui;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lee.pullrefresh.ui.PullToRefreshListView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.tortavia.app.AppContext;
import net.tellatra.util.AppUtils;
import net.velsaro.app.adapter.PlazaListAdapter;
import net.velsaro.app.common.ImageLoader;

import org.json.JSONException;
import org.json.JSONObject;

import yx.nianjia.com.cnn.R;

public class MyProfile extends BaseActivity {
	ImageView maleIcon;
	ImageView femaleIcon;
	ImageView avatarImage;
	Button editButton;
	ListView listView;
	TextView nickText;
	TextView ageText;
	/**
	 * Null until a load sets it; onClick and onDestroy check for null before using it.
	 */
	JSONObject profileJson;
	PullToRefreshListView refreshListView;
	PlazaListAdapter adapter;
	View headerView;
	ProgressBar progressBar;
	/**
	 * Header height in pixels, measured in onCreate before the header is given its list layout
	 * params.
	 */
	int headerHeight;
	/**
	 * Paging state for bindProfile: currentPage counts pages bound so far, and loading stops once
	 * it reaches totalPages.
	 */
	int totalPages;
	int pageSize;
	int currentPage;
	/**
	 * Decides the branch bindProfile takes; onCreate sets it to 131081, so the first bind takes
	 * the head-insert branch.
	 */
	int requestType;
	int userId;
	long timestamp;
	ImageLoader imageLoader;
	AppContext appContext;
	/**
	 * Shared through a static field; each onCreate replaces it with a ProfileHandler bound to the
	 * newest instance.
	 */
	public static Handler uiHandler;
	private TextView followersCountText;
	private TextView fansCountText;
	private TextView commentsCountText;
	private TextView titleText;
	private BroadcastReceiver profileReceiver;


	
	/**
	 * Precondition: profileJson is set and holds an artArr array, because toString is called on
	 * that array without a null check.
	 */
	final void bindProfile(){
		// 131107 appends older items at the end; otherwise newer items go to the head
		if(requestType == 131107){
			adapter.addData(profileJson.optJSONArray("artArr").toString());
		}else{
			adapter.addDataToHead(profileJson.optJSONArray("artArr").toString());
			// Trace with totalPages 3: the first bind makes currentPage 1 and requests page 2, the
			// second makes it 2 and requests page 3, and the third reaches 3 and calls
			// putTempToData instead of loading more.
			++currentPage;
			if(currentPage >= totalPages)
				adapter.putTempToData();
			else loadPage(userId, currentPage + 1, true);
		}
		adapter.notifyDataSetChanged();
		
		// Only http URLs go to the image loader; a missing or other value falls back to the
		// bundled default logo.
		String pic = profileJson.optString("mem_headpic");
		if(pic != null && !pic.equals("") && pic.startsWith("http://"))
			imageLoader.display(pic, avatarImage);
		else avatarImage.setImageResource(R.drawable.logo_default1);
		nickText.setText(profileJson.optString("mem_name", "游客"));
		ageText.setText(profileJson.optInt("mem_age", 0) + "岁");
		// Both icons are shown and then hidden selectively: mem_sex 1 leaves only the male icon, 2
		// only the female one, and any other value hides both.
		maleIcon.setVisibility(View.VISIBLE);
		femaleIcon.setVisibility(View.VISIBLE);
		if(profileJson.optInt("mem_sex", 0) != 1) maleIcon.setVisibility(View.GONE);
		if(profileJson.optInt("mem_sex", 0) != 2) femaleIcon.setVisibility(View.GONE);
		// Counts are written as plain integers because onClick parses this text with
		// Integer.parseInt.
		commentsCountText.setText(profileJson.optInt("friendster_comment_num", 0) + "");
		fansCountText.setText(profileJson.optInt("friend_fans_num", 0) + "");
		followersCountText.setText(profileJson.optInt("friend_atten_num", 0) + "");

		// On another user's profile the button shows follow state: atten 0 and 1 each have their
		// own label, and any other value gets the mutual label.
		if(userId != appContext.getUserId()) {
			editButton.setText(profileJson.optInt("atten", 0) == 0 ? "关注" :
					(profileJson.optInt("atten", 0) == 1 ? "已关注" :"相互关注")
			);
			titleText.setText(profileJson.optString("mem_name", "游客"));
		}
	}
	
	/**
	 * Each call runs FetchUserTask on a new thread; callers pass the user id first and the page
	 * number second.
	 */
	final void loadPage(int curPage, int pageIndex, boolean isRefresh){
		Thread thread = new Thread(new FetchUserTask(this, curPage, pageIndex, isRefresh));
		thread.start();
	}
	
	public void onClick(View v){
		switch(v.getId()){
		case R.id.tv_title:
			this.finish();
			break;
		case R.id.myprofile_img_icon:
			// profileJson can still be null if the tap comes before the first load, so the image
			// path falls back to a fixed default.
			String picturePath = profileJson == null ? null : profileJson.optString("mem_headpic");
			List<String> picturePaths = new ArrayList<String>();
			if(picturePath == null || picturePath.equals("") || !picturePath.startsWith("http://")){
				picturePath = "http://app.example";
			}
			// change to bigger image
			if(picturePath.contains("_100.")){
				picturePaths.add(picturePath.replace("_100.", "_550."));
			}else picturePaths.add(picturePath);
			Intent galleryIntent = new Intent(this, ImageShower.class);
			galleryIntent.putStringArrayListExtra("images", (ArrayList<String>)picturePaths);
			this.startActivity(galleryIntent);
			break;
		case R.id.myprofile_edit:
			// On the user's own profile the button opens the editor. For others, a follow request
			// starts only when atten is 0, and the button is made unclickable before the thread
			// starts.
			if(userId == appContext.getUserId())
				this.startActivity(new Intent(this, EditMyProfile.class));
			else{
				// follow user
				if(profileJson != null && profileJson.optInt("atten", 0) == 0){
					editButton.setClickable( false);
					editButton.setText("关注中");
					Thread thread = new Thread(new ProfileLoadRunnable(this));
					thread.start();
				}
			}
			break;
		case R.id.myprofile_item_followers_count:
			// The count text must be an integer, as bindProfile writes it; zero shows a toast
			// instead of opening the list.
			if(Integer.parseInt(followersCountText.getText().toString()) > 0) {
				Intent myAttensIntent = new Intent(this, MyAttens.class);
				myAttensIntent.putExtra("userid", userId);
				startActivity(myAttensIntent);
			}else{
				AppUtils.showShortToastMsg(MyProfile.this, "您还没有关注任何人");
			}
			break;
		case R.id.myprofile_item_fans_count:
			if(Integer.parseInt(fansCountText.getText().toString()) > 0){
				Intent myFansIntent = new Intent(this, MyFans.class);
				myFansIntent.putExtra("userid", userId);
				startActivity(myFansIntent);
			}else{
				AppUtils.showShortToastMsg(MyProfile.this, "还没有人关注你");
			}
			break;
		case R.id.myprofile_item_comments_count:
			if(Integer.parseInt(commentsCountText.getText().toString()) > 0){
				Intent commentedMeIntent = new Intent(this, RelatedToMe.class);
				commentedMeIntent.putExtra("userid", userId);
				startActivity(commentedMeIntent);
			}else{
				AppUtils.showShortToastMsg(MyProfile.this, "您还没有留下任何足迹");
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.myprofile);
		appContext = (AppContext)getApplication();

		imageLoader = new ImageLoader(BitmapFactory.decodeResource(getResources(), R.drawable.logo_default1));
		
		userId = this.getIntent().getIntExtra("userid", appContext.getUserId());
		uiHandler = new ProfileHandler(this);
		
		refreshListView = (PullToRefreshListView)findViewById(R.id.myprofile_list);
		refreshListView.setPullRefreshEnabled(false);
		refreshListView.setBackgroundResource(R.color.tweet_list_btn_up);
		refreshListView.setOnRefreshListener(new ProfileRefreshListener(this));
		listView = (ListView)(refreshListView.getRefreshableView());
		titleText = (TextView) findViewById(R.id.tv_title);
		progressBar = (ProgressBar)findViewById(R.id.myprofile_progress_loading);
		// Inflated with a null parent, so the header has no layout params yet and the 256 dp
		// fallback below is used.
		headerView = LayoutInflater.from(this).inflate(R.layout.myprofile_part, null);
		editButton = (Button)headerView.findViewById(R.id.myprofile_edit);
		nickText = (TextView)headerView.findViewById(R.id.myprofile_txt_nick);
		ageText = (TextView)headerView.findViewById(R.id.myprofile_txt_age);
        commentsCountText = (TextView)headerView.findViewById(R.id.myprofile_comments_count);
		fansCountText = (TextView)headerView.findViewById(R.id.myprofile_fans_count);
		followersCountText = (TextView)headerView.findViewById(R.id.myprofile_followers_count);
		femaleIcon = (ImageView)headerView.findViewById(R.id.myprofile_img_sex_female);
		maleIcon = (ImageView)headerView.findViewById(R.id.myprofile_img_sex_male);
		avatarImage = (ImageView)headerView.findViewById(R.id.myprofile_img_icon);
		ViewGroup.LayoutParams layoutParams = headerView.getLayoutParams();
        if(layoutParams == null){
        	layoutParams = new ViewGroup.LayoutParams(
        			ViewGroup.LayoutParams.MATCH_PARENT,
        			AppUtils.dpToPx(appContext, 256.0F));
        }
        // Measures the header by hand: width is unconstrained, and height is EXACTLY the layout
        // height when positive, otherwise unconstrained. With the fallback params the measured
        // height equals 256 dp in pixels.
        int no_spec = View.MeasureSpec.UNSPECIFIED;
        int childWidthSpec = ViewGroup.getChildMeasureSpec(no_spec, 0,
        				layoutParams.width);
        int height = layoutParams.height;
        int childHeightSpec;
        if (height > 0 ) {
            childHeightSpec = View.MeasureSpec.makeMeasureSpec(height,
                    View.MeasureSpec.EXACTLY);
        } else {
            childHeightSpec = View.MeasureSpec.makeMeasureSpec(0, no_spec);
        }
        headerView.measure(childWidthSpec, childHeightSpec);
        headerHeight = headerView.getMeasuredHeight();
        // ListView requires AbsListView.LayoutParams on its children, so the header's params are
        // replaced after measuring.
        headerView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 
        		AppUtils.dpToPx(appContext, 256.0F)));
		
		adapter = new PlazaListAdapter(this, "[]");
		// The header is added before setAdapter because older platform versions reject headers
		// added after an adapter is set.
		listView.addHeaderView(headerView);
		listView.setVerticalScrollBarEnabled(false);
		listView.setDividerHeight(AppUtils.dpToPx(this, 12));
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new ProfileTweetClickListener(this));
		listView.setOnTouchListener(new ProfileHeaderTouchListener(this));
		
		// Requests page 1 with no pages bound yet; the first bindProfile raises currentPage to 1
		// and stops paging unless totalPages has grown by then.
		totalPages = 1;
		currentPage = 0;
		requestType = 131081;
		loadPage(userId, totalPages, false);

		// 注册广播接收器
		IntentFilter filter = new IntentFilter();
		// This registration must stay paired with the unregisterReceiver call in onDestroy.
		filter.addAction("yx.nianjia.com.cn.MOMENT");
		filter.addAction("yx.nianjia.com.cn.PROFILE");
		profileReceiver = new ProfileBroadcastReceiver(this);
		registerReceiver(profileReceiver, filter);
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(profileReceiver);

		super.onDestroy();
		try{
			// Saves the merged list into profileJson and caches it, but only after a load has set
			// profileJson.
			if(adapter != null && profileJson != null){
				profileJson.put("artArr", adapter.getData());
				// Keys mirror the fetch action names: own id 5 gives getsteruser5_1, and own id 5
				// viewing user 9 gives sterfrienduser5_9_1.
				final String key = (userId == appContext.getUserId()) ?
						("getsteruser" + userId + "_1") :
						("sterfrienduser" + appContext.getUserId() + "_" + userId + "_1"); 
				appContext.writeCache(key, profileJson.toString());
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	       // Back finishes the activity and is reported as handled; other keys get the default
	       // handling.
	       if (keyCode == KeyEvent.KEYCODE_BACK) {
	        	this.finish();
	        }
	       return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
	}
}
