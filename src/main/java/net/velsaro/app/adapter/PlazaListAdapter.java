/*
 * Backs a feed list with a JSONArray of post objects keyed by "art_id", turning each into a
 * freshly inflated row with author, avatar, up to nine pictures, counters and inline comments. The
 * constructor parses the first batch and builds one comment-input dialog anchored at the bottom,
 * whose field and send button get listeners holding this adapter. addData merges by id, replacing
 * in place or appending. addDataToHead prepends a batch and also gathers it into tempData, which
 * putTempToData later installs as the whole list before emptying it. putObject, putObjectToHead
 * and removeObject find items by the same id.
 */
package net.velsaro.app.adapter;

import android.app.Dialog;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.List;

import net.tortavia.app.AppContext;
import net.velsaro.app.common.ImageLoader;
import net.velsaro.app.common.StringUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import yx.nianjia.com.cnn.R;

public class PlazaListAdapter extends BaseAdapter {

	/**
	 * The live list. clearData, putTempToData, putObjectToHead when it prepends, and removeObject
	 * on a hit all assign a new array here, so an array taken earlier from getData no longer
	 * reflects later changes.
	 */
	private JSONArray tweets;
	
	/**
	 * Loader for avatars, with logo_default1 as its default bitmap.
	 */
	private ImageLoader icoBmpManager;
	
	/**
	 * Loader for post pictures, with pic1 as its default bitmap.
	 */
	ImageLoader imgBmpManager;
	AppContext app;
	Context context;
	IWXAPI api;
	
	EditText edtInput;
	Button btnSend;
	
	private static final int THUMB_SIZE = 150;
	private static final int TIMELINE_SUPPORTED_VERSION = 0x21020001;
	
	/**
	 * Nine picture slots in display order; getView stops its picture loop at nine, so the index
	 * stays in range.
	 */
	int[] imageViewIDs = new int[]{R.id.tweet_list_item_image_one, R.id.tweet_list_item_image_two, R.id.tweet_list_item_image_three, R.id.tweet_list_item_image_four, R.id.tweet_list_item_image_five, R.id.tweet_list_item_image_six, R.id.tweet_list_item_image_seven,R.id.tweet_list_item_image_eight,R.id.tweet_list_item_image_nine};
	
	public PlazaListAdapter(Context context, String data) {
		this.context = context;
		app = (AppContext)context.getApplicationContext();
		try {
			// A malformed string is only logged, and tweets then stays unset.
			tweets = new JSONArray(data);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		imgBmpManager = new ImageLoader(BitmapFactory.decodeResource(this.context.getResources(), R.drawable.pic1));
		icoBmpManager = new ImageLoader(BitmapFactory.decodeResource(this.context.getResources(), R.drawable.logo_default1));
		
		api = WXAPIFactory.createWXAPI(this.context, "WECHAT_APP_ID", true);
		
		// Built once and shared by every row, rather than created per click.
		dialog = new Dialog(this.context, R.style.TransparentDialog);
		dialog.setContentView(R.layout.comment_input_item);
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setOnShowListener(new DialogShowListener(this));
		window = dialog.getWindow();
		// A fresh LayoutParams with full width and wrapped height, together with bottom gravity,
		// makes the input bar span the screen along its lower edge.
		WindowManager.LayoutParams params = new WindowManager.LayoutParams();
	    params.width = WindowManager.LayoutParams.MATCH_PARENT;  
	    params.height = WindowManager.LayoutParams.WRAP_CONTENT;  

	    window.setAttributes(params);	 
	     
		window.setGravity(Gravity.BOTTOM);
		
		edtInput = (EditText)dialog.findViewById(R.id.comment_edit_input);
		edtInput.setOnFocusChangeListener(new InputFocusListener(this));
		
		btnSend = (Button)dialog.findViewById(R.id.comment_btn_send);
		btnSend.setOnClickListener(new SendClickListener(this));
		
		try {
			// Starts empty; addDataToHead fills it and putTempToData empties it again.
			tempData = new JSONArray("[]");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	JSONObject tweet;
	/**
	 * Each object in the batch is looked up by "art_id"; a match is overwritten at its index,
	 * otherwise the object is appended. Example: ids [5,7] plus batch [7,9] gives [5, new 7, 9]. A
	 * repeated id inside one batch replaces its own earlier copy, because that copy was appended
	 * first.
	 */
	public void addData(String data){
		try{
			JSONArray tweets = new JSONArray(data);
			for(int i = 0 ; i < tweets.length() ; i++){
				JSONObject tweet = tweets.optJSONObject(i); 
				int p = containsTweet(tweet.optInt("art_id"));
				if(p != -1){
					this.tweets.put(p, tweet);
				}
				else{
					this.tweets.put(tweet);
				}
			}
		}
		catch(JSONException ex){
			ex.printStackTrace();
		}
	}
	
	private JSONArray tempData;
	/**
	 * The first loop copies the batch into tempData in its given order. The second walks backward
	 * so each prepend puts the earlier item in front: for new items [a,b,c] it adds c, then b,
	 * then a, leaving [a,b,c,...old]. Ids already present are replaced where they sit and do not
	 * move to the top.
	 */
	public void addDataToHead(String data){
		try{
			JSONArray tweets = new JSONArray(data);
			for(int i = 0 ; i < tweets.length() ; i++){
				JSONObject tweet = tweets.optJSONObject(i);
				tempData.put(tweet);				
			}
			for(int i = tweets.length()-1 ; i >= 0 ; i--){
				JSONObject tweet = tweets.optJSONObject(i); 				
				putObjectToHead(tweet);
			}
		}
		catch(JSONException ex){
			ex.printStackTrace();
		}
	}
	
	/**
	 * JSONArray has no insert, so the objects are collected into a list, obj is put at index 0,
	 * and a new array is built and returned.
	 */
	public JSONArray addObjectToHead(JSONArray data, JSONObject obj){
		List<JSONObject> objs = net.tellatra.util.AppUtils.toJsonObjectList(data);
		objs.add(0, obj);
		JSONArray response = new JSONArray();
		for(JSONObject o : objs){
			response.put(o);
		}
		return response;
	}

	/**
	 * Only the live list is emptied; tempData keeps whatever addDataToHead has gathered.
	 */
	public void clearData(){
		try {
			tweets = new JSONArray("[]");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Compares through getItemId and returns the first matching index, or -1. Callers pass optInt
	 * values, so an object without "art_id" looks up 0 and matches the first item that also lacks
	 * one.
	 */
	public int containsTweet(long itemId){
		for(int i = 0 ; i < tweets.length() ; i++){
			if(getItemId(i)==itemId) 
				return i;
		}
		return -1;
	}
	
	@Override
	public int getCount() {
		return tweets.length();
	}

	public JSONArray getData(){
		return tweets;
	}
	
	@Override
	public JSONObject getItem(int position) {
		return tweets.optJSONObject(position);
	}

	@Override
	public long getItemId(int position) {
		// optInt gives 0 when "art_id" is missing or not numeric.
		return getItem(position).optInt("art_id");
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {		
		JSONObject item = getItem(position);
		// Each call inflates a new row and ignores the recycled view, so only the elements that
		// have data need setting, and no state from another row carries over.
		view = LayoutInflater.from(context).inflate(R.layout.tweet_list_item_new, null);
		TextView txtNick = (TextView)view.findViewById(R.id.tweet_list_item_txt_nick);
		txtNick.setText(item.optString("mem_name"));		
		txtNick.setOnClickListener(new AvatarClickListener(this, position));
		
		String forward = item.optString("fs_name");
		// The forward label and its clickable name appear only when "fs_name" is non-empty.
		if(!StringUtils.isEmpty(forward)){
			view.findViewById(R.id.tweet_list_item_txt_from).setVisibility(View.VISIBLE);
			TextView tvFromStart = (TextView)view.findViewById(R.id.tweet_list_item_txt_from_ster);
			tvFromStart.setVisibility(View.VISIBLE);
			tvFromStart.setText(forward);
			tvFromStart.setOnClickListener(new FriendSpaceClickListener(this, position));
		}
		
		TextView txtTime = (TextView)view.findViewById(R.id.tweet_list_item_txt_time);
		txtTime.setText(item.optString("create_time"));
		int distance = item.optInt("distance", 0);
		// Missing distance defaults to 0 and stays hidden; 120 is shown as " 120m".
		if(distance > 0){
			TextView txtDistance = (TextView)view.findViewById(R.id.tweet_list_item_txt_distance);
			txtDistance.setText(" " + distance + "m");
			txtDistance.setVisibility(View.VISIBLE);
		}
		
		TextView txtContent = (TextView)view.findViewById(R.id.tweet_list_item_txt_content);
		txtContent.setText(item.optString("content"));

		int share_num = item.optInt("share_num");
		// Zero counts leave the layout's own text. The number is joined to "" because setText(int)
		// would treat it as a resource id.
		if(share_num > 0){	
			TextView txtShare = (TextView)view.findViewById(R.id.tweet_list_item_txt_share);
			txtShare.setText(""+share_num);
		}
		
		int comment_num = item.optInt("comment_num");
		if(comment_num > 0){
			TextView txtComment = (TextView)view.findViewById(R.id.tweet_list_item_txt_comment);
			txtComment.setText(""+comment_num);
		}
		
		int favor = item.optInt("love_num");
		if(favor > 0){
			TextView txtFavor = (TextView)view.findViewById(R.id.tweet_list_item_txt_love);
			txtFavor.setText(""+favor);
		}
		
		view.findViewById(R.id.tweet_list_item_comment).setOnClickListener(new ReplyClickListener(this, position));
		view.findViewById(R.id.tweet_list_item_love).setOnClickListener(new ForwardClickListener(this, position));
		view.findViewById(R.id.tweet_list_item_share).setOnClickListener(new ShareClickListener(this, position));
	
		ImageView ivAvatar = (ImageView)view.findViewById(R.id.tweet_list_item_image_icon);
		String url = item.optString("mem_headpic");
		if(url == null || url.equals("") || !url.startsWith("http://")){
    		ivAvatar.setImageResource(R.drawable.logo_default1);	    	
    	}
    	else{
    		icoBmpManager.display(url, ivAvatar);
    	}
		ivAvatar.setOnClickListener(new AvatarClickListener(this, position));

		JSONArray imgArr = item.optJSONArray("picArr");
		// Picture i goes into slot imageViewIDs[i], and any beyond the ninth are ignored. Each
		// picture's listener gets the row position, not the picture index.
		for(int ii = 0 ; imgArr != null && ii < imgArr.length() && ii < 9 ; ii++ ){
			JSONObject imgobj = imgArr.optJSONObject(ii);
			String picId = imgobj.optString("file_path", "http://images.example");
			ImageView imgItem = (ImageView)view.findViewById(imageViewIDs[ii]);
			url = picId;
	    	if(url == null || url.equals("") || !url.startsWith("http://")){
	    		imgItem.setImageResource(R.drawable.pic1);	    	
	    	}
	    	else{
	    		imgBmpManager.display(url, imgItem);
	    	}	    	
	    	imgItem.setVisibility(View.VISIBLE);
	    	imgItem.setOnClickListener(new ImageClickListener(this, position));
		}
				
		JSONArray comArr = item.optJSONArray("comArr");		
		if(comArr != null){
			LinearLayout llContent = (LinearLayout)view.findViewById(R.id.tweet_item_ll_photo);
			for(int i=0; i<comArr.length(); i++){				
				JSONObject commemt = comArr.optJSONObject(i);
				View viewComItem = LayoutInflater.from(context).inflate(R.layout.list_comment_item, null);
				TextView txtCmtName = (TextView)viewComItem.findViewById(R.id.comment_tv_nick);
				// A missing name uses the default label, and a full-width colon is appended before
				// the comment text.
				txtCmtName.setText(commemt.optString("mem_name", "游客")+"：");
				TextView txtCmtContent = (TextView)viewComItem.findViewById(R.id.comment_tv_content);
				txtCmtContent.setText(commemt.optString("content"));
				
				llContent.addView(viewComItem);
			}
			// Only the comments carried in comArr are shown. Example: comment_num 12 with 3 shown
			// gives a "more" label for 9. A zero or negative remainder keeps the label hidden.
			int leftCount = item.optInt("comment_num") - comArr.length();
			if(leftCount > 0){
				TextView txtMore = (TextView)view.findViewById(R.id.tweet_list_tv_morecomment);
				txtMore.setText("查看更多"+leftCount+"条");
				txtMore.setVisibility(View.VISIBLE);
			}
		}

		txtTime.setText(item.optString("create_time"));
		// The tag is the item's JSON text, a snapshot taken at bind time rather than a live
		// object.
		view.setTag(item.toString());				
		return view;
	}

	/**
	 * Replaces only an existing id and never appends. It returns false when the id is absent or
	 * the put throws.
	 */
	public boolean putObject(JSONObject tweet){
		int p = containsTweet(tweet.optInt("art_id"));
		if(p!=-1){
			try {
				tweets.put(p, tweet);
				return true;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return false;
	}

	/**
	 * A known id is overwritten in place. Otherwise tweets is replaced by a new array with the
	 * object at the front.
	 */
	public void putObjectToHead(JSONObject tweet){
		int p = containsTweet(tweet.optInt("art_id"));
		try{
			if(p!=-1){
				tweets.put(p, tweet);
			}
			else{				
				tweets = addObjectToHead(tweets, tweet);
			}		
		}
		catch(JSONException e){
			e.printStackTrace();
		}		
	}
	
	/**
	 * The gathered head batches become the whole list, and every earlier item is dropped. tempData
	 * then starts empty again.
	 */
	public void putTempToData(){	
		tweets = tempData;
		try {
			tempData = new JSONArray("[]");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Every object whose "art_id" equals artId is left out, and the list is swapped only on a hit.
	 * Example: [5,7,5] with 5 gives [7] and true. Null entries are dropped too, but only when
	 * something matched.
	 */
	public boolean removeObject(int artId){
		JSONArray temp = new JSONArray();
		boolean hit = false;
		for(int i = 0 ; i < tweets.length() ; i++){
			JSONObject obj = tweets.optJSONObject(i);
			if(obj!=null){
				if(obj.optInt("art_id", 0) == artId){
					hit = true;
				}
				else{
					temp.put(obj);
				}
			}
		}	
		if(hit)	tweets = temp;
		return hit;
	}
	
	Handler handler = new PlazaListHandler(this);

	Dialog dialog;
	private Window window;
}
