/*
 * Shows one post, which arrives as the "tweet" JSON string extra. onCreate parses it, wires the
 * pull-to-refresh scroll view and the bottom comment dialog, fills the header straight from the
 * JSON, and then calls loadDetails. loadDetails runs a SmallTalkDetailsLoader on a new thread with
 * the article id. bindData redraws the screen from tweetJson and timestamp: header, first picture,
 * up to five liker avatars and a rebuilt comment list. onClick handles the click actions: it opens
 * the enlarged avatar in ImageShower, posts a like on a thread, opens the comment dialog, or shows
 * share and delete dialogs whose choices go to separate listener classes.
 */
package net.tortavia.app.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lee.pullrefresh.ui.PullToRefreshScrollView;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import net.tortavia.app.AppContext;
import net.velsaro.app.common.ImageLoader;
import net.velsaro.app.common.StringUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import yx.nianjia.com.cnn.R;

public class SmallTaklDetails extends BaseActivity {

	AppContext appContext;

	/**
	 * Created with this activity so it can reach the activity's views and fields.
	 */
	Handler handler = new SmallTalkDetailsHandler(this);

	/**
	 * Five avatar slots for likers, in display order; bindData fills slot i from loveArr entry i
	 * and stops after the fifth.
	 */
	int[] iconIds = { R.id.tweet_details_ico_one, R.id.tweet_details_ico_two,
			R.id.tweet_details_ico_three, R.id.tweet_details_ico_four,
			R.id.tweet_details_ico_five };
	/**
	 * 动态数据（JSON格式）
	 */
	JSONObject tweetJson;

	/**
	 * Holds one inflated comment_list_item per comment; bindData clears it before adding rows, so
	 * a refresh replaces the list.
	 */
	private ViewGroup commentContainer;
	/**
	 * 时间格式
	 */
	private SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");

	// UI组件变量
	private View detailView;

	/**
	 * Built once in onCreate and reused: it is shown on each comment click and hidden or dismissed
	 * by the user.
	 */
	Dialog commentDialog;

	private Window dialogWindow;

	PullToRefreshScrollView refreshView;

	private ImageView iconView;

	private TextView nickView;

	private TextView timeView;

	private TextView contentView;

	private TextView commentCountView;

	private TextView loveCountView;

	private TextView deleteView;

	/**
	 * 头像加载器
	 */
	private ImageLoader avatarLoader;

	/**
	 * 图片下载
	 */
	ImageLoader shareImageLoader;

	/**
	 * Lives inside commentDialog, so it is looked up on the dialog, not on the activity layout.
	 */
	EditText commentInput;

	/**
	 * 讨论数据ID
	 */
	int artId;

	/**
	 * 更新时间
	 */
	long timestamp;

	/**
	 * 发送按钮
	 */
	Button sendButton;

	/**
	 * 微信接口
	 */
	IWXAPI wxApi;

	/**
	 * Parses the extra before any view work, because both the delete-button check and the header
	 * fill below read tweetJson.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		appContext = (AppContext) getApplication();
		wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
		// 获取tweet
		try {
			// A parse failure is only printed, so later reads of tweetJson in this method run
			// against whatever it held before.
			tweetJson = new JSONObject(getIntent().getStringExtra("tweet"));
			artId = tweetJson.optInt("art_id");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// 初始化下载器
		shareImageLoader = new ImageLoader(BitmapFactory.decodeResource(
				getResources(), R.drawable.ico_share_up));
		// 初始化头像
		avatarLoader = new ImageLoader(BitmapFactory.decodeResource(
				getResources(), R.drawable.logo_default1));

		setContentView(R.layout.small_talk_details);

		refreshView = (PullToRefreshScrollView) findViewById(R.id.tweet_details_pullview);
		ScrollView scrollView = refreshView.getRefreshableView();

		// With a non-null root, inflate attaches the layout to the ScrollView and returns that
		// root, so detailView is the ScrollView and findViewById searches the inflated content
		// through it.
		detailView = this.getLayoutInflater().inflate(
				R.layout.small_talk_details_content, scrollView);
		// 下拉刷新
		refreshView.setOnRefreshListener(new RefreshListener(this));

		// 获取评论容器
		commentContainer = (ViewGroup) detailView
				.findViewById(R.id.tweet_details_comment_container);

		// 获取UI
		iconView = (ImageView) detailView
				.findViewById(R.id.tweet_details_img_icon);
		// 显示删除按钮
		if (tweetJson.optInt("mem_userid", 0) != 0
				&& tweetJson.optInt("mem_userid", 0) == appContext.getUserId()) {
			// The delete view is looked up and shown only when the post's mem_userid is nonzero
			// and equals the signed-in user id; otherwise deleteView is not assigned here.
			deleteView = (TextView) detailView
					.findViewById(R.id.tweet_details_img_del);
			deleteView.setVisibility(View.VISIBLE);
		}
		nickView = (TextView) detailView
				.findViewById(R.id.tweet_details_txt_nick);
		timeView = (TextView) detailView
				.findViewById(R.id.tweet_details_txt_time);
		contentView = (TextView) detailView
				.findViewById(R.id.tweet_details_txt_content);
		// Both count views are found on the activity's content view rather than on detailView.
		commentCountView = (TextView) findViewById(R.id.tweet_list_item_txt_comment);
		loveCountView = (TextView) findViewById(R.id.tweet_list_item_txt_love);
		// 评论小窗口
		commentDialog = new Dialog(SmallTaklDetails.this,
				R.style.TransparentDialog);
		commentDialog.setContentView(R.layout.comment_input_item);
		commentDialog.setCancelable(true);
		commentDialog.setCanceledOnTouchOutside(true);
		// Full-width, content-height window pinned to the bottom, so the input behaves like a bar
		// above the keyboard rather than a centred box.
		commentDialog.setOnShowListener(new SmallTaklDetailsDialogShowListener(this));
		// 下方
		dialogWindow = commentDialog.getWindow();
		// 宽度铺满，高度自适应
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度
		dialogWindow.setAttributes(lp);
		dialogWindow.setGravity(Gravity.BOTTOM);
		commentInput = (EditText) commentDialog
				.findViewById(R.id.comment_edit_input);
		// Focus changes on the input go to FocusKeyboardListener; onClick requests focus right
		// after showing the dialog.
		commentInput.setOnFocusChangeListener(new FocusKeyboardListener(this));
		sendButton = (Button) commentDialog.findViewById(R.id.comment_btn_send);
		sendButton.setOnClickListener(new SendClickListener(this));

		// 显示头像
		String url = tweetJson.optString("mem_headpic");
		if (url == null || url.equals("") || url.length() < 7
				|| !url.startsWith("http://")) {
			iconView.setImageResource(R.drawable.logo_default1);
		} else {
			avatarLoader.display(url, iconView);
		}
		// 显示昵称
		String val = tweetJson.optString("mem_name");
		// Empty values leave the layout's default text in place.
		if (val != null && !val.equals("")) {
			nickView.setText(val);
		}
		// 显示时间
		val = tweetJson.optString("create_time");
		if (val != null && !val.equals("")) {
			timeView.setText(val);
		}
		// 显示内容
		val = tweetJson.optString("content");
		if (val != null && !val.equals("")) {
			contentView.setText(val);
		}
		// 评论图标与人数
		int numTmp = tweetJson.optInt("comment_num", 0);
		// A count of 0 leaves the view's layout text instead of showing "0"; 12 comments set "12".
		if (numTmp > 0) {
			commentCountView.setText("" + numTmp);
		}
		numTmp = tweetJson.optInt("love_num", 0);
		if (numTmp > 0) {
			loveCountView.setText("" + numTmp);
		}
		// 展示图片
		String picUrlTmp;
		JSONObject pic;
		JSONArray picArr = tweetJson.optJSONArray("picArr");
		// Only the first picture of picArr is shown; any others are ignored here.
		if (picArr != null && picArr.length() > 0) {
			pic = picArr.optJSONObject(0);
			ImageView tweetImgView = (ImageView) detailView
					.findViewById(R.id.tweet_list_item_image);

			picUrlTmp = pic.optString("file_path");
			if (!StringUtils.isEmpty(picUrlTmp)
					&& picUrlTmp.startsWith("http://")) {
				// Non-http paths skip loading, but the view is still made visible and clickable
				// below.
				shareImageLoader.display(picUrlTmp, tweetImgView);
			}
			tweetImgView.setVisibility(View.VISIBLE);
			tweetImgView.setOnClickListener(new FirstPicClickListener(this));

		}

		// 加载详情
		loadDetails(artId, false);
	}

	/**
	 * 加载详情
	 * 
	 * @param msgId
	 */
	public void loadDetails(final int msgId, boolean isRefresh) {
		// Each call starts a fresh thread; the loader gets this activity, the id and the refresh
		// flag.
		new Thread(new SmallTalkDetailsLoader(this, msgId, isRefresh)).start();
	}

	/**
	 * 将详情数据显示到界面
	 */
	public void bindData() {
		// timestamp is in seconds, so it is scaled to milliseconds; for example 1000 becomes
		// 1,000,000 ms, which formats as 01-01 00:16 in UTC via MM-dd HH:mm. Like all view updates
		// here, this must run on the UI thread.
		refreshView.setLastUpdatedLabel(dateFormat.format(new Date(timestamp * 1000)));
		// Unlike onCreate, a bad or missing avatar URL falls back to a fixed URL that is passed to
		// the loader, not to the local drawable.
		String url = tweetJson.optString("mem_headpic", "http://avatar.example");
		if (url == null || url.equals("") || url.length() < 7
				|| !url.startsWith("http://")) {
			url = "http://avatar.example";
		}
		avatarLoader.display(url, iconView);
		// These set text even when the value is empty, which clears fields that onCreate had
		// filled.
		nickView.setText(tweetJson.optString("mem_name"));
		timeView.setText(tweetJson.optString("create_time"));
		contentView.setText(tweetJson.optString("content"));
		int numTmp = tweetJson.optInt("comment_num", 0);
		if (numTmp > 0) {
			commentCountView.setText("" + numTmp);
		}
		numTmp = tweetJson.optInt("love_num", 0);
		if (numTmp > 0) {
			loveCountView.setText("" + numTmp);
		}
		// 刷新截图
		JSONArray picArr = tweetJson.optJSONArray("picArr");
		if (picArr != null && picArr.length() > 0) {
			JSONObject pic = picArr.optJSONObject(0);
			ImageView tweetImgView = (ImageView) detailView
					.findViewById(R.id.tweet_list_item_image);
			String picUrlTmp = pic.optString("file_path");
			if (!StringUtils.isEmpty(picUrlTmp)
					&& picUrlTmp.startsWith("http://")) {
				shareImageLoader.display(picUrlTmp, tweetImgView);
			}
			tweetImgView.setVisibility(View.VISIBLE);
			// Replaces the FirstPicClickListener set in onCreate with a different listener class.
			tweetImgView.setOnClickListener(new SmallTalkDetailsImageClickListener(this));
		}
		// 刷新点赞
		picArr = tweetJson.optJSONArray("loveArr");
		// Bounded by both the array length and the five iconIds slots; with 3 likers, slots 0 to 2
		// are filled and made visible, and the slots after them are not touched.
		for (int i = 0; picArr != null && i < picArr.length() && i < 5; i++) {
			// 头像地址
			JSONObject pic = picArr.optJSONObject(i);
			url = pic.optString("mem_headpic", "http://avatar.example");
			if (url == null || url.equals("") || url.length() < 7
					|| !url.startsWith("http://")) {
				url = "http://avatar.example";
			}
			// 设置头像
			ImageView imgView = (ImageView) detailView.findViewById(iconIds[i]);
			avatarLoader.display(url, imgView);
			imgView.setVisibility(View.VISIBLE);
			imgView.setOnClickListener(new LoveImageClickListener(this));
		}
		// Clears the old rows first; without this, each refresh would append duplicates.
		commentContainer.removeAllViews();
		// 刷新评论
		picArr = tweetJson.optJSONArray("comArr");
		// One row per comment, with no upper limit, unlike the five-avatar cap for likes.
		for (int i = 0; picArr != null && i < picArr.length(); i++) {
			// 头像地址
			JSONObject pic = picArr.optJSONObject(i);
			url = pic.optString("mem_headpic", "http://avatar.example");
			if (url == null || url.equals("") || url.length() < 7
					|| !url.startsWith("http://")) {
				url = "http://avatar.example";
			}
			// 设置头像
			View commentView = LayoutInflater.from(this).inflate(
					R.layout.comment_list_item, null);
			
			ImageView commentHeadImageView = (ImageView) commentView.findViewById(R.id.comment_list_img);
			// 头像加载
			avatarLoader.display(url, commentHeadImageView);
			// The resolved URL travels on the view as its tag, so one shared listener class can
			// serve every comment row.
			commentHeadImageView.setTag(url);
			commentHeadImageView.setOnClickListener(new TagImageClickListener(this));
			((TextView) commentView.findViewById(R.id.comment_list_txt_nick))
					.setText(pic.optString("mem_name"));
			((TextView) commentView.findViewById(R.id.comment_list_txt_time))
					.setText(pic.optString("create_time"));
			((TextView) commentView.findViewById(R.id.comment_list_txt_content))
					.setText(pic.optString("content"));
			commentContainer.addView(commentView);
		}
	}

	/**
	 * 事件响应
	 */
	public void onClick(View v) {
		switch (v.getId()) {
		// 头像点击
		case R.id.tweet_details_img_icon:
			List<String> data = new ArrayList<String>();
			String headpic;
			// Both branches read the same key; optString returns "" when the key is absent, which
			// then falls into the default URL below.
			if (tweetJson != null && tweetJson.has("mem_headpic")) {
				headpic = tweetJson.optString("mem_headpic");
			} else {
				headpic = tweetJson.optString("mem_headpic");
			}
			if (headpic == null || headpic.equals("") || headpic.length() < 7
					|| !headpic.startsWith("http://")) {
				headpic = "http://avatar.example";
			}
			// 设置大图
			String imgUrl = headpic;
			// Swaps the size marker to get the large image, for example "a_100.jpg" becomes
			// "a_550.jpg"; other URLs are passed through unchanged.
			if (imgUrl.contains("_100.")) {
				imgUrl = imgUrl.replace("_100.", "_550.");
				data.add(imgUrl);
			} else {
				data.add(imgUrl);
			}
			Intent intent = new Intent(this, ImageShower.class);
			// ImageShower receives a one-item list and opens at position 0.
			intent.putStringArrayListExtra("images", (ArrayList<String>) data);
			intent.putExtra("position", 0);
			startActivity(intent);
			break;
		case R.id.tv_title:
			finish();
			break;
		case R.id.tweet_details_item_love:
			// A like is sent on its own thread, using a loader class that differs from the detail
			// loader.
			new Thread(new SmallTaklDetailsLoader(this)).start();
			break;
		case R.id.tweet_details_item_comment:
			// Show first, then request focus, so the focus change lands on a visible input.
			commentDialog.show();
			commentInput.requestFocus();
			break;
		case R.id.tweet_details_item_share:
			// Two share choices; DetailsShareListener gets the chosen index, 0 or 1, in this
			// order.
			String[] items = new String[] {
					getString(R.string.share_to_miao_moment),
					getString(R.string.share_to_weichat) };
			new AlertDialog.Builder(this).setItems(items,
					new DetailsShareListener(this)).show();
			break;
		case R.id.tweet_details_img_del:
			// Deletion needs an explicit confirm; the positive and negative choices go to separate
			// listener classes.
			new AlertDialog.Builder(this)
					.setMessage("确认删除？")
					.setPositiveButton(R.string.confirm,
							new DetailsRetryListener(this))
					.setNegativeButton(R.string.cancel,
							new SmallTalkDetailsDialogListener(this)).show();
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown (int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		// Only back is consumed, and it closes the screen; other keys get the default handling.
		return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
	}
}
