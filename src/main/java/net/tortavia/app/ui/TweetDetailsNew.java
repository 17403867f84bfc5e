/*
 * Shows one article with its author, text, up to nine pictures, up to five like avatars and its
 * comment list. The user can comment, like, share, view the author's avatar enlarged, or delete
 * the article if they wrote it. onCreate fills the screen from the JSON in the "tweet" extra, then
 * loadArticle fetches the full details with TweetDetailsLoadTask on a new thread. bindTweet
 * redraws everything from the tweet field and lastUpdateTime. Comments go through a dialog at the
 * bottom of the screen, and the like button starts TweetRefreshTask.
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import net.tortavia.app.AppContext;
import net.velsaro.app.common.ImageLoader;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import yx.nianjia.com.cnn.R;

/*****************************************
 * 秒记详情活动
 *****************************************/
public class TweetDetailsNew extends BaseActivity {
	AppContext appContext;
	com.tencent.mm.sdk.openapi.IWXAPI wxApi;
	/**
	 * Loads the article pictures with the share icon as its default bitmap, while imageLoader uses
	 * the default logo for avatars.
	 */
	ImageLoader shareIconLoader;
	private ImageLoader imageLoader;
	
	JSONObject tweet;

	private ImageView avatarView;
	private TextView nickView;
	private TextView timeView;
	private TextView contentView;
	private TextView deleteView;
	private TextView shareCountView;
	private TextView commentCountView;
	private TextView loveCountView;
	private ViewGroup commentContainer;
	
	PullToRefreshScrollView refreshScrollView;
	private View detailView;
	Dialog commentDialog;
	private Window dialogWindow;
	EditText commentInput;
	Button sendButton;
	
	/**
	 * Read from "art_id" in the extra, and 0 when it is absent; the like, comment and detail
	 * requests all send it.
	 */
	int articleId;
	/**
	 * In seconds; bindTweet multiplies it by 1000 for the last-updated label.
	 */
	long lastUpdateTime;
	
	/**
	 * Nine picture slots here and five like-avatar slots below; the binding loops stop at 9 and 5,
	 * so every index stays inside these arrays.
	 */
	int[] imageViewIds = new int[]{R.id.tweet_list_item_image_one, R.id.tweet_list_item_image_two, R.id.tweet_list_item_image_three, R.id.tweet_list_item_image_four,
			R.id.tweet_list_item_image_five, R.id.tweet_list_item_image_six, R.id.tweet_list_item_image_seven, R.id.tweet_list_item_image_eight, R.id.tweet_list_item_image_nine };
	int[] iconViewIds = new int[]{R.id.tweet_details_ico_one, R.id.tweet_details_ico_two, R.id.tweet_details_ico_three, R.id.tweet_details_ico_four,R.id.tweet_details_ico_five };
	private SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");
	Handler handler = new TweetDetailsHandler(this);
	
	public void bindTweet() {
		refreshScrollView.setLastUpdatedLabel(dateFormat.format(new java.sql.Date(lastUpdateTime * 1000)));
		String urlString = "http://app.example";
		String imgurl = tweet.optString("mem_headpic", urlString);
		if ( imgurl == null || imgurl.equals("")  || imgurl.length() < 7 
				|| !imgurl.startsWith("http://") ) {
			imgurl = urlString;
		}
		imageLoader.display( imgurl, avatarView );
		
		nickView.setText( tweet.optString("mem_name") );
		timeView.setText(tweet.optString("create_time"));
		contentView.setText( tweet.optString("content") );
		// A count is written only when it is positive, so a zero leaves the view's current text.
		int share_num = tweet.optInt("share_num", 0);
		if (share_num > 0) {
			shareCountView.setText("" + share_num);
		}
		int com_num = tweet.optInt("comment_num", 0);
		if (com_num > 0) {
			commentCountView.setText("" + com_num);
		}
		int love_num = tweet.optInt("love_num", 0);
		if (love_num > 0) {
			loveCountView.setText("" + love_num);
		}
		
		// 加入article的图
		JSONArray picArr = tweet.optJSONArray("picArr");
		// Only slots that have an array entry are made visible; slots past the array length are
		// left as they were.
		for (int i = 0; picArr != null && i < picArr.length() && i < 9; i ++ ) {
			JSONObject pic = picArr.optJSONObject( i );
			String tempUrl = pic.optString("file_path", urlString);
			if ( tempUrl == null || tempUrl.equals("") || tempUrl.length() < 7 ||
					! tempUrl.startsWith("http://") ) {
				tempUrl = urlString;
			}
			ImageView imageView = (ImageView) detailView.findViewById( imageViewIds[ i ] );
			shareIconLoader.display( tempUrl , imageView);
			imageView.setVisibility( View.VISIBLE );
			imageView.setOnClickListener(new TweetPicClickListener(this));
		}

		// 加入点赞的头像
		JSONArray loveArr = tweet.optJSONArray("loveArr");
		// Like avatars fill at most the five icon slots, with the same URL fallback as the
		// pictures.
		for (int i = 0; loveArr != null && i < loveArr.length() && i < 5; i ++ ) {
			JSONObject love = loveArr.optJSONObject( i );
			String tempUrl = love.optString("mem_headpic", urlString);
			if ( tempUrl == null || tempUrl.equals("") || tempUrl.length() < 7 ||
					! tempUrl.startsWith("http://") ) {
				tempUrl = urlString;
			}
			ImageView imageView = (ImageView) detailView.findViewById( iconViewIds[ i ] );
			imageLoader.display( tempUrl , imageView);
			imageView.setVisibility( View.VISIBLE );
			imageView.setOnClickListener(new TweetLoveClickListener(this));
		}

		// 加入评论头像和内容
		commentContainer.removeAllViews();
		// The container was emptied just before, so each bind rebuilds the comment list instead of
		// appending to the last one.
		JSONArray comArr = tweet.optJSONArray("comArr");
		for (int i = 0; comArr != null && i < comArr.length() ; i ++ ) {
			JSONObject comment = comArr.optJSONObject( i );
			String tempUrl = comment.optString("mem_headpic", urlString);
			if ( tempUrl == null || tempUrl.equals("") || tempUrl.length() < 7 ||
					! tempUrl.startsWith("http://") ) {
				tempUrl = urlString;
			}
	    	View commentView = LayoutInflater.from(this).inflate(R.layout.comment_list_item, null);
	    	ImageView imageView = (ImageView) commentView.findViewById(R.id.comment_list_img);
			imageLoader.display( tempUrl , imageView );
			// The avatar URL is stored as the view's tag, next to its click listener.
			imageView.setTag( tempUrl );
			imageView.setOnClickListener(new TweetSingleImageClickListener(this));

	    	TextView nickView = (TextView) commentView.findViewById(R.id.comment_list_txt_nick);
	    	nickView.setText( comment.optString("mem_name") );
	    	TextView timeView = (TextView) commentView.findViewById(R.id.comment_list_txt_time);
	    	timeView.setText ( comment.optString("create_time") );
	    	TextView contentView = (TextView) commentView.findViewById( R.id.comment_list_txt_content );
	    	contentView.setText ( comment.optString("content" ));
			commentContainer.addView( commentView );
		}
	}
	
	
	/**
	 * Runs the detail request on a new thread, passing articleId and isRefresh to
	 * TweetDetailsLoadTask unchanged.
	 */
	public void loadArticle(int articleId, boolean isRefresh) {
		new Thread( new TweetDetailsLoadTask(this, articleId, isRefresh)).start();
	}
	
	
	public void onClick(View v) {
		switch ( v.getId() ) {
			case R.id.tweet_details_item_comment:
				// Focus is requested after the dialog is shown, on the input that
				// TweetFocusChangeListener watches.
				commentDialog.show();
				commentInput.requestFocus();
				break;
			case R.id.tv_title:
				finish();
				break;
			case R.id.tweet_details_item_share:
				String[] menu = new String[] { getString( R.string.share_to_miao_moment), getString( R.string.share_to_weichat) };
				new AlertDialog.Builder(this).setItems(menu, new TweetMenuClickListener(this)).show();
				break;
			case R.id.tweet_details_item_love:
				// Runs the like request on a new thread.
				new Thread( new TweetRefreshTask(this) ).start();
				break;
			case R.id.tweet_details_img_icon:
				String url1 = "";
				ArrayList<String> pictures = new ArrayList<String>();
				if ( tweet != null && tweet.has("mem_headpic") ) {
					url1 = tweet.optString("mem_headpic");					
				} else {
					url1 = tweet.optString("mem_headpic");
				}
				if ( url1 == null || url1.equals("") || url1.length() < 7 ||
						!url1.startsWith("http://") ) {
					url1 = "http://app.example";
				}
				// Swaps the size marker for the larger variant, so "a_100.jpg" becomes
				// "a_550.jpg"; the viewer gets a one-item list opened at position 0.
				if ( url1.contains("_100.") ) {
					url1 = url1.replace("_100.", "_550.");
					pictures.add( url1 );
				} else {
					pictures.add( url1 );
				}
				Intent intent1 = new Intent(this, ImageShower.class);
				intent1.putStringArrayListExtra("images",  pictures );
				intent1.putExtra("position", 0);
				startActivity( intent1 );
				break;
			case R.id.tweet_details_img_del:
				// Deletion goes through ConfirmClickListener and only after the user confirms.
				new AlertDialog.Builder( this ).setMessage("确认删除？")
				.setPositiveButton( R.string.confirm, new ConfirmClickListener(this))
				.setNegativeButton( R.string.cancel, new TweetDialogNoOpListener(this))
				.show();
				break;
		}
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		appContext = (AppContext) this.getApplication();
		wxApi = com.tencent.mm.sdk.openapi.WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);

		String tweetString = this
				.getIntent().getStringExtra("tweet");
		try {
			tweet = new JSONObject(tweetString);			
			articleId = tweet.optInt("art_id");
		} catch (JSONException je ) {
			je.printStackTrace();
		}
		shareIconLoader = new ImageLoader( BitmapFactory.decodeResource(getResources(), R.drawable.ico_share_up ));
		imageLoader = new ImageLoader( BitmapFactory.decodeResource(getResources(), R.drawable.logo_default1));
		setContentView(R.layout.tweet_details_new);
		
		refreshScrollView = (PullToRefreshScrollView) this.findViewById(R.id.tweet_details_pullview);
		ScrollView scroll = refreshScrollView.getRefreshableView();
		// inflate with a root attaches the content to the ScrollView and returns that root, so
		// detailView is the ScrollView and lookups on it search the inflated content.
		detailView = getLayoutInflater().inflate(R.layout.tweet_details_content, scroll);
		refreshScrollView.setOnRefreshListener(new TweetPullListener(this));
		commentContainer = (ViewGroup) detailView.findViewById(R.id.tweet_details_comment_container);
		
		avatarView = (ImageView) detailView.findViewById(R.id.tweet_details_img_icon);
		// The delete control is shown only to the author, and the non-zero check keeps a missing
		// mem_userid from matching a user id of 0; otherwise deleteView stays null.
		if ( tweet.optInt("mem_userid", 0) != 0 
				&& tweet.optInt("mem_userid", 0) == appContext.getUserId() ) {
			deleteView = (TextView) detailView.findViewById(R.id.tweet_details_img_del);	
			deleteView.setVisibility(View.VISIBLE);
		}

		nickView = (TextView) detailView.findViewById(R.id.tweet_details_txt_nick);
		timeView = (TextView) detailView.findViewById(R.id.tweet_details_txt_time); 		
		contentView = (TextView) detailView.findViewById(R.id.tweet_details_txt_content);		

		// The count views are looked up on the activity's layout rather than on detailView.
		shareCountView = (TextView) findViewById(R.id.tweet_details_item_txt_share);
		commentCountView = (TextView) findViewById(R.id.tweet_details_item_txt_comment);
		loveCountView = (TextView) findViewById(R.id.tweet_details_item_txt_love);
	
		commentDialog = new Dialog(this, R.style.TransparentDialog );
		commentDialog.setContentView(R.layout.comment_input_item);
		commentDialog.setCancelable(true);
		commentDialog.setCanceledOnTouchOutside(true);
		commentDialog.setOnShowListener(new TweetDialogShowListener(this));
		dialogWindow = commentDialog.getWindow();
        // Makes the comment dialog full width and as tall as its content, pinned to the bottom of
        // the screen.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity( Gravity.BOTTOM );
        commentInput = (EditText) commentDialog.findViewById(R.id.comment_edit_input);
        commentInput.setOnFocusChangeListener(new TweetFocusChangeListener(this));
        sendButton = (Button) commentDialog.findViewById(R.id.comment_btn_send);
        sendButton.setOnClickListener(new TweetSendClickListener(this));
        
		String imgurl = tweet.optString("mem_headpic");
		// Unlike bindTweet, invalid URLs here fall back to drawable resources rather than to the
		// fallback URL.
		if ( imgurl != null && !imgurl.equals("") && imgurl.length() >= 7 
			&& imgurl.startsWith("http://") ) {
			imageLoader.display( imgurl, avatarView );
		} else {
			avatarView.setImageResource( R.drawable.logo_default1 );			
		}

		String name = tweet.optString("mem_name");
		// Empty values leave the layout's own text in place.
		if (name != null && !name.equals("")) {
			nickView.setText( name );
		}
		
		String times = tweet.optString("create_time");
		if (times != null && !times.equals("")) {
			timeView.setText(times);			
		}

		String content = tweet.optString("content");
		if (content != null && !content.equals("")) {
			contentView.setText( content );
		}
		
		int share_num = tweet.optInt("share_num", 0);
		if (share_num > 0) {
			shareCountView.setText("" + share_num);
		}
		int com_num = tweet.optInt("comment_num", 0);
		if (com_num > 0) {
			commentCountView.setText("" + com_num);
		}
		int love_num = tweet.optInt("love_num", 0);
		if (love_num > 0) {
			loveCountView.setText("" + love_num);
		}
		
		// 加入article的图
		JSONArray picArr = tweet.optJSONArray("picArr");
		// Pictures get TweetPicPreviewClickListener here, while bindTweet later attaches
		// TweetPicClickListener to the same slots.
		for (int i = 0; picArr != null && i < picArr.length() && i < 9; i ++ ) {
			JSONObject pic = picArr.optJSONObject( i );
			ImageView imageView = (ImageView) detailView.findViewById( imageViewIds[ i ] );
			imgurl = pic.optString("file_path");
			if ( imgurl != null && !imgurl.equals("") && imgurl.length() >= 7 
				&& imgurl.startsWith("http://") ) {
				shareIconLoader.display( imgurl , imageView);
			} else {
				imageView.setImageResource( R.drawable.ico_share_up );
			}
			imageView.setVisibility( View.VISIBLE );
			imageView.setOnClickListener(new TweetPicPreviewClickListener(this));
		}

		// The initial load, not a pull refresh.
		loadArticle( articleId, false );
	}

	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
			// Back finishes the screen without setting a result and consumes the key.
			case KeyEvent.KEYCODE_BACK:
				this.finish();
				return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
