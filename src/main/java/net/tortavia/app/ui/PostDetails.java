/*
 * Shows one forum post or article with its comments in a pull-to-refresh list, and lets the user
 * like, comment on, collect, report, share, pin, feature or delete it. onCreate reads the article
 * id and type from the launching intent, builds the list, dialogs and popups, and starts
 * loadDetail on a background thread. showDetail then turns the JSON in detail into the list header
 * and the bottom bar, and it relies on the views, popups and adapter that onCreate set up. User
 * actions in onClick either open a dialog or start a task on its own thread, and a broadcast
 * receiver stays registered from onCreate until onDestroy.
 */
package net.tortavia.app.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lee.pullrefresh.ui.PullToRefreshListView;

import java.text.SimpleDateFormat;
import java.util.Date;

import net.tortavia.app.AppContext;
import net.tellatra.util.AppUtils;
import net.velsaro.app.adapter.CommentListAdapter;
import net.velsaro.app.common.ImageLoader;
import net.velsaro.app.common.StringUtils;
import net.velsaro.app.widget.ActionPopupWindow;

import org.json.JSONArray;
import org.json.JSONObject;

import yx.nianjia.com.cnn.R;

public class PostDetails extends BaseActivity{
	private LinearLayout titleLayout,controllerLayout;
	/**
	 * Bottom-anchored dialogs: one for writing a comment, one for choosing a report reason, and
	 * one for the pin choices shown when the post is already pinned.
	 */
	Dialog commentDialog,reportDialog,stickDialog;
	EditText commentInput;
	Button sendButton;
	private ImageButton shareButton;
	ActionPopupWindow classifyPopup,sharePopup;
	
	/**
	 * Server JSON for the current post; it stays null until a load delivers it, so every action in
	 * onClick checks it first.
	 */
	JSONObject detail;
	/**
	 * Time of the last server refresh in seconds, not milliseconds; showDetail multiplies it by
	 * 1000 for display.
	 */
	private long refreshTime;
	int articleId;
	/**
	 * When this is 0, the post layout is used, with author info, labels and moderator controls;
	 * any other value uses the plainer article layout and leaves those extra views null.
	 */
	private int articleType;

	private BroadcastReceiver shareReceiver;
	AppContext app;

	com.tencent.mm.sdk.openapi.IWXAPI wxApi;
	ImageLoader imageLoader;
	PullToRefreshListView pullList;
	CommentListAdapter adapter;
	private ListView list;
	private View headerView;
	
	TextView titleView;
	private TextView topLabelView,essenceLabelView,noticeLabelView;
	private TextView articleTitleView,nickView,fsNameView,
		timeView,contentView,likeView,commentCountView,collectView,reportView,likeMoreView;
	TextView topButton,essenceButton;
	/**
	 * Picture slots and liker-avatar slots in the header, filled in the same order as pictureIds
	 * and loverIds.
	 */
	private ImageView[] pictureViews,loverViews;
	private ImageView iconView;
	private SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");
	/**
	 * Nine picture slots, so showDetail shows at most nine images even if picArr holds more.
	 */
	int[] pictureIds = {R.id.post_iv_one,R.id.post_iv_two,R.id.post_iv_three,
			R.id.post_iv_four,R.id.post_iv_five,R.id.post_iv_six,
			R.id.post_iv_seven,R.id.post_iv_eight,R.id.post_iv_nine};
	/**
	 * Five liker-avatar slots; any further likers are only counted in likeMoreView.
	 */
	private int[] loverIds = {R.id.post_iv_like_one,R.id.post_iv_like_two,R.id.post_iv_like_three,
				R.id.post_iv_like_four,R.id.post_iv_like_five};
	int page = 1;
	int lookType = 0;
	/**
	 * Reporting the post itself resets reportType and commentId to 0 before the report dialog
	 * opens, so a choice made earlier for another target does not carry over.
	 */
	int reportType = 0;
	int commentId = 0;
	/**
	 * Counts automatic refreshes so that stale data triggers at most three of them during the life
	 * of the activity.
	 */
	private int refreshCount = 0;
	
	/**
	 * Built with a reference to this activity.
	 */
	Handler handler = new PostDetailsHandler(this);

	/**
	 * Builds the list header once and then fills it from detail each time it is called. It must
	 * run after onCreate, because it writes to likeView, reportView, sharePopup, pullList and the
	 * adapter that are set up there.
	 */
	final void showDetail() {
		// The header is inflated only when the list has none yet, so later calls reuse the same
		// view references instead of stacking headers.
		if (list.getHeaderViewsCount() < 1) {
			if (articleType == 0) {
				headerView = LayoutInflater.from(this).inflate(R.layout.post_details, null);
				nickView = (TextView) headerView.findViewById(R.id.post_tv_nick);
				fsNameView = (TextView) headerView.findViewById(R.id.post_tv_fsname);
				iconView = (ImageView) headerView.findViewById(R.id.post_iv_icon);
				topLabelView = (TextView) headerView.findViewById(R.id.post_tv_top);
				essenceLabelView = (TextView) headerView.findViewById(R.id.post_tv_essence);
				noticeLabelView = (TextView) headerView.findViewById(R.id.post_tv_notice);
				controllerLayout = (LinearLayout) headerView.findViewById(R.id.post_ll_controller);
				topButton = (TextView) headerView.findViewById(R.id.post_tv_zhiding);
				essenceButton = (TextView) headerView.findViewById(R.id.post_tv_jiajing);
			} else {
				headerView = LayoutInflater.from(this).inflate(R.layout.article_details, null);
			}
			articleTitleView = (TextView) headerView.findViewById(R.id.post_tv_title);
			timeView = (TextView) headerView.findViewById(R.id.post_tv_time);
			likeMoreView = (TextView) headerView.findViewById(R.id.post_tv_like_more);
			contentView = (TextView) headerView.findViewById(R.id.post_tv_content);
			
			pictureViews = new ImageView[pictureIds.length];
			for (int i = 0; i < pictureIds.length; i++) {
				pictureViews[i] = (ImageView) headerView.findViewById(pictureIds[i]);
			}
			loverViews = new ImageView[loverIds.length];
			for (int i = 0; i < loverIds.length; i++) {
				loverViews[i] = (ImageView) headerView.findViewById(loverIds[i]);
			}
			list.addHeaderView(headerView);
		}
		// The view updates below run only when detail is non-null, and every use of a post-only
		// view is guarded by articleType == 0, because those fields stay null for the article
		// layout.
		if (detail != null) {
			if (articleType == 0) {
				nickView.setText(detail.optString("mem_name"));
				fsNameView.setText(detail.optString("fs_name"));
				fsNameView.setOnClickListener(new OpenCircleListener(this));
				String headPic = detail.optString("mem_headpic");
				if(!StringUtils.isEmpty(headPic) && headPic.startsWith("http://"))
					imageLoader.display(headPic, iconView);
				// Moderator controls become visible only when the server reports a positive
				// is_guanliyuan. Nothing here hides them again.
				if (detail.optInt("is_guanliyuan", 0) > 0) {
					controllerLayout.setVisibility(View.VISIBLE);
				}
			}
			articleTitleView.setText(detail.optString("article_title"));
			timeView.setText(detail.optString("create_time"));
			contentView.setText(detail.optString("content"));
			// A post the member already liked shows the liked text and has its like button
			// disabled, so it cannot be liked twice.
			if(detail.optInt("mem_yi_zan", 0) != 0){
				likeView.setText("已赞("+detail.optInt("love_num", 0)+")");
				likeView.setEnabled(false);
			}else{
				likeView.setText("赞("+detail.optInt("love_num", 0)+")");
			}
			commentCountView.setText("评论("+detail.optInt("comment_num", 0)+")");
			if(detail.optInt("mem_yi_shoucang", 0) != 0){
				collectView.setText("已收藏");
				collectView.setSelected(true);
			}else{
				collectView.setText("收藏");
				collectView.setSelected(false);
			}
			if(detail.optInt("mem_yi_jubao", 0) != 0){
				reportView.setText("已举报");
				reportView.setEnabled(false);
			}else{
				reportView.setText("举报");
				reportView.setEnabled(true);
			}
			// Each flag sets both its label and its toggle button, and the button text switches to
			// the undo action while the flag is set.
			if (articleType == 0) {
				if (detail.optInt("is_top", 0) == 1) {
					topLabelView.setVisibility(View.VISIBLE);
					topButton.setSelected(true);
					topButton.setText("取消置顶");
				} else {
					topLabelView.setVisibility(View.GONE);
					topButton.setSelected(false);
					topButton.setText("置顶");
				}
				if (detail.optInt("is_jing", 0) != 0) {
					essenceLabelView.setVisibility(View.VISIBLE);
					essenceButton.setSelected(true);
					essenceButton.setText("取消加精");
				} else {
					essenceLabelView.setVisibility(View.GONE);
					essenceButton.setSelected(false);
					essenceButton.setText("加精");
				}
				if (detail.optInt("is_gong", 0) != 0) {
					noticeLabelView.setVisibility(View.VISIBLE);
				} else {
					noticeLabelView.setVisibility(View.GONE);
				}
			}
			// The moment-share entry in the share popup appears only when the post has at least
			// one picture.
			JSONArray array = detail.optJSONArray("picArr");
			if (array != null && array.length() > 0) {
				sharePopup.findView(R.id.share_pop_moment).setVisibility(View.VISIBLE);
			} else {
				sharePopup.findView(R.id.share_pop_moment).setVisibility(View.GONE);
			}
			// Loops over at most nine pictures. When there is exactly one, its URL is switched to
			// the larger size and the view is widened; for example, "a_100.jpg" becomes
			// "a_550.jpg", shown full width and scaled to fit.
			for (int i = 0; array != null && i < array.length() && i < 9; i++) {
				String filePath = array.optJSONObject(i).optString("file_path");
				if (array.length() == 1 && filePath.contains("_100.")) {
					filePath = filePath.replace("_100.", "_550.");
				}
				if(!StringUtils.isEmpty(filePath) && filePath.startsWith("http://"))
					imageLoader.display(filePath, pictureViews[i]);
				if (array.length() == 1) {
					pictureViews[i].setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
					pictureViews[i].setAdjustViewBounds(true);
					pictureViews[i].setScaleType(ImageView.ScaleType.FIT_CENTER);
				}
				pictureViews[i].setVisibility(View.VISIBLE);
				// The whole picture array is attached as the tag, so the click listener can reach
				// every image, not just the one tapped.
				pictureViews[i].setTag(array);
				pictureViews[i].setOnClickListener(new ImageClickListener(this));
			}
			JSONArray loveArray = detail.optJSONArray("loveArr");
			// Shows up to five liker avatars and tags each with love_user_id, which the click
			// listener can read.
			for (int i = 0; loveArray != null && i < loveArray.length() && i < 5; i++) {
				JSONObject lover = loveArray.optJSONObject(i);
				String headPic = lover.optString("mem_headpic");
				if(!StringUtils.isEmpty(headPic) && headPic.startsWith("http://"))
					imageLoader.display(headPic, loverViews[i]);
				loverViews[i].setVisibility(View.VISIBLE);
				loverViews[i].setTag(lover.optInt("love_user_id"));
				loverViews[i].setOnClickListener(new LoverClickListener(this));
			}
			// Only likers past the fifth are counted. For example, eight likers show five avatars
			// plus the text with 3.
			if (loveArray != null && loveArray.length() > 5) {
				likeMoreView.setText("等" + (loveArray.length() - 5) + "人觉得很赞");
				likeMoreView.setVisibility(View.VISIBLE);
			}
		}
		// Setting the adapter after addHeaderView keeps the header above the comments.
		list.setAdapter(adapter);
		long time = new Date().getTime();
		// A missing refresh_time falls back to the current time in seconds, so the next check
		// never triggers a refresh for it. If the server time is 4000 s old, 4000 > 3600 triggers
		// a refresh when the network is up and fewer than three have run.
		refreshTime = detail.optLong("refresh_time", time / 1000);
		pullList.setLastUpdatedLabel(dateFormat.format(new java.sql.Date(refreshTime * 1000)));
		// data older than an hour: refresh automatically, at most three times
		if ((time / 1000 - refreshTime) > 3600 
				&& app.isNetworkAvailable() 
				&& refreshCount < 3) {
			pullList.doPullRefreshing(true, 0L);
			refreshCount++;
		}
		// Load-more is on only while the server reports more pages than the current one. A missing
		// pagesize defaults to page, which turns it off.
		if (detail.optInt("pagesize", page) > page) {
			pullList.setPullLoadEnabled(true);
		} else {
			pullList.setPullLoadEnabled(false);
		}
	}
	
	/**
	 * Pins the post when isTop is 1. The request runs off the UI thread.
	 */
	final void setTop(int isTop) {
		new Thread(new SetTopTask(this, isTop)).start();
	}
	
	/**
	 * Starts the article load on a background thread, passing on the refresh flag and position.
	 */
	final void loadDetail(boolean refresh, int position) {
		new Thread(new LoadArticleTask(this, position, refresh)).start();
	}
	
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.post_ib_back:
			this.finish();
			break;
		case R.id.post_tv_zhiding:
			// The button is disabled before the detail check or any request, so repeated taps
			// cannot send duplicate pin requests.
			topButton.setClickable(false);
			if (detail == null)
				break;
			// An already pinned post opens the pin dialog so the moderator can choose how to unpin
			// it, while an unpinned one is pinned directly with setTop(1).
			if (detail.optInt("is_top", 0) == 1) {
				stickDialog.show();
			} else {
				setTop(1);
			}
			break;
		case R.id.post_tv_jiajing:
			// Disabled until the feature task finishes, for the same reason as the pin button.
			essenceButton.setClickable(false);
			new Thread(new EssenceTask(this)).start();
			break;
		case R.id.post_tv_delete:
			// Deleting needs confirmation; only the positive button's listener acts, and cancel
			// just closes the dialog.
			new AlertDialog.Builder(this)
				.setTitle("删除")
				.setMessage("确定删除该帖子？")
				.setPositiveButton(R.string.confirm, new ConfirmDeleteListener(this))
				.setNegativeButton(R.string.cancel, null)
				.show();
			break;
		case R.id.post_ll_title:
			classifyPopup.showAnchored();
			break;
		case R.id.post_ib_share:
			sharePopup.showAnchored();
			break;
		// Like, comment, collect and report each require a loaded post and a logged-in member.
		// Otherwise they show a toast and open the login screen without doing anything else.
		case R.id.post_tv_like:
			if (detail == null)
				break;
			if (!app.isLoggedIn()) {
				AppUtils.showShortToastText(this, "登录后才能操作哦~");
				startActivity(new Intent(this, UserLogin.class));
				break;
			}
			new Thread(new LikeTask(this)).start();
			break;
		case R.id.post_tv_comment:
			if (detail == null)
				break;
			if (!app.isLoggedIn()) {
				AppUtils.showShortToastText(this, "登录后才能操作哦~");
				startActivity(new Intent(this, UserLogin.class));
				break;
			}
			commentDialog.show();
			// Focus is requested after show() so the input receives it once the dialog's window
			// exists.
			commentInput.requestFocus();
			break;
		case R.id.post_tv_collect:
			if (detail == null)
				break;
			if (!app.isLoggedIn()) {
				AppUtils.showShortToastText(this, "登录后才能操作哦~");
				startActivity(new Intent(this, UserLogin.class));
				break;
			}
			new Thread(new FavoriteTask(this)).start();
			break;
		case R.id.post_tv_report:
			if (detail == null)
				break;
			if (!app.isLoggedIn()) {
				AppUtils.showShortToastText(this, "登录后才能操作哦~");
				startActivity(new Intent(this, UserLogin.class));
				break;
			}
			reportType = 0;
			commentId = 0;
			reportDialog.show();
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The application object is cast to AppContext, which supplies the network and login
		// checks used in showDetail and onClick.
		this.app = (AppContext) this.getApplication();
		wxApi = com.tencent.mm.sdk.openapi.WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
		// The image loader is built with a bitmap decoded from a drawable resource.
		imageLoader = new ImageLoader(BitmapFactory.decodeResource(this.getResources(),
				R.drawable.pic1));
		// An intent without these extras falls back to article id 0 and post type 0.
		articleId = this.getIntent().getIntExtra("fsArtId", 0);
		articleType = this.getIntent().getIntExtra("fsType", 0);
		this.setContentView(R.layout.post_details_frame);
		pullList = (PullToRefreshListView) this.findViewById(R.id.post_pulllistview);
		pullList.setOnRefreshListener(new PostDetailsRefreshListener(this));
		list = pullList.getRefreshableView();
		list.setVerticalScrollBarEnabled(false);
		list.setDivider(getResources().getDrawable(R.color.black_e5));
		list.setSelector(R.color.transparent);
		list.setDividerHeight(1);
		// The load starts before the bottom-bar views below are looked up, and showDetail later
		// needs those views.
		loadDetail(false, 131073);
		
		likeView = (TextView) this.findViewById(R.id.post_tv_like);
		commentCountView = (TextView) this.findViewById(R.id.post_tv_comment);
		collectView = (TextView) this.findViewById(R.id.post_tv_collect);
		reportView = (TextView) this.findViewById(R.id.post_tv_report);
		titleView = (TextView) this.findViewById(R.id.post_tv_title);
		titleLayout = (LinearLayout) this.findViewById(R.id.post_ll_title);
		// Articles get a fixed title, and their title bar is made unclickable with its arrow
		// hidden, so the classify popup cannot be opened for them.
		if (articleType != 0) {
			titleView.setText("专题详情");
			titleLayout.setClickable(false);
			findViewById(R.id.post_iv_arrow).setVisibility(View.GONE);
		}
		commentDialog = new Dialog(this, R.style.TransparentDialog);
		commentDialog.setContentView(R.layout.comment_input_item);
		commentDialog.setCancelable(true);
		commentDialog.setCanceledOnTouchOutside(true);
		commentDialog.setOnShowListener(new DialogShowListener(this));
		// Stretches the dialog window to full width and anchors it to the bottom of the screen;
		// the report and pin dialogs below use the same setup.
		Window window = commentDialog.getWindow();
		WindowManager.LayoutParams layoutPara = window.getAttributes();
		layoutPara.width = WindowManager.LayoutParams.MATCH_PARENT;
		window.setGravity(Gravity.BOTTOM);
		commentInput = (EditText) commentDialog.findViewById(R.id.comment_edit_input);
		commentInput.setOnFocusChangeListener(new FocusChangeListener(this));
		sendButton = (Button) commentDialog.findViewById(R.id.comment_btn_send);
		sendButton.setOnClickListener(new SendCommentListener(this));
		
		reportDialog = new Dialog(this, R.style.halfTransparentDialog);
		reportDialog.setContentView(R.layout.report_dialog);
		reportDialog.setCancelable(true);
		reportDialog.setCanceledOnTouchOutside(true);
		Window repWin = reportDialog.getWindow();
		WindowManager.LayoutParams repLayPra = repWin.getAttributes();
		repLayPra.width = WindowManager.LayoutParams.MATCH_PARENT;
		repWin.setGravity(Gravity.BOTTOM);
		// A single listener handles all five report choices and cancel, telling them apart by view
		// id.
		ReportClickListener reportListener = new ReportClickListener(this);
		reportDialog.findViewById(R.id.report_tv_advertisement).setOnClickListener(reportListener);
		reportDialog.findViewById(R.id.report_tv_erotic).setOnClickListener(reportListener);
		reportDialog.findViewById(R.id.report_tv_abuse).setOnClickListener(reportListener);
		reportDialog.findViewById(R.id.report_tv_unconcerned).setOnClickListener(reportListener);
		reportDialog.findViewById(R.id.report_tv_cancel).setOnClickListener(reportListener);

		stickDialog = new Dialog(this, R.style.halfTransparentDialog);
		stickDialog.setContentView(R.layout.stick_dialog);
		stickDialog.setCancelable(true);
		stickDialog.setCanceledOnTouchOutside(true);
		Window stiWin = stickDialog.getWindow();
		WindowManager.LayoutParams stiLayPra = stiWin.getAttributes();
		stiLayPra.width = WindowManager.LayoutParams.MATCH_PARENT;
		stiWin.setGravity(Gravity.BOTTOM);
		StickClickListener stickListener = new StickClickListener(this);
		stickDialog.findViewById(R.id.stick_tv_invalid).setOnClickListener(stickListener);
		stickDialog.findViewById(R.id.stick_tv_down).setOnClickListener(stickListener);
		stickDialog.findViewById(R.id.stick_tv_cancel).setOnClickListener(stickListener);

		classifyPopup = new ActionPopupWindow(this, R.layout.post_classify, titleLayout);
		classifyPopup.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
		classifyPopup.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
		int[] classifyIds = new int[] {R.id.classify_tv_all,R.id.classify_tv_bolgger,R.id.classify_tv_newest};
		classifyPopup.setClickListeners(classifyIds, new ClassifyClickListener(this));
		shareButton = (ImageButton) this.findViewById(R.id.post_ib_share);
		sharePopup = new ActionPopupWindow(this, R.layout.share_popup, shareButton);
		// The moment entry wired here is the one that showDetail shows or hides depending on
		// whether the post has pictures.
		sharePopup.setClickListeners(new int[] {R.id.share_pop_wechat, R.id.share_pop_moment}, new ShareClickListener(this));
		
		IntentFilter filter = new IntentFilter();
		filter.addAction("yx.nianjia.com.cn.MOMENT");
		shareReceiver = new ArticleReceiver(this);
		// Registered here and unregistered in onDestroy, so each activity instance adds exactly
		// one receiver and removes it again.
		this.registerReceiver(shareReceiver, filter);
		
		// Long presses on list rows go to a listener that holds this activity.
		list.setOnItemLongClickListener(new ItemLongClickListener(this));
	}
	
	@Override
	protected void onDestroy() {
		// Unregisters before super.onDestroy(), matching the registration in onCreate; a second
		// unregister of the same receiver would throw.
		this.unregisterReceiver(shareReceiver);
		super.onDestroy();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
}
