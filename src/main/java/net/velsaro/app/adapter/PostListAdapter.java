/*
 * Shows a topic board built from one JSON object as a single list over three arrays: pinned
 * "zhidingArr" first, then notices in "gonggaoArr", then normal posts in "artArr". getCount sums
 * their lengths and getItem maps a position onto them by offset. getView uses a title-only row for
 * the first two groups and a full post row for the rest. Each of the three keys must hold an
 * array, since length() is called on all of them. addData merges new posts by "fs_art_id" through
 * contains.
 */
package net.velsaro.app.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.tortavia.app.AppContext;
import net.velsaro.app.common.ImageLoader;
import net.velsaro.app.common.StringUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import yx.nianjia.com.cnn.R;

public class PostListAdapter extends BaseAdapter {

	/**
	 * Picture loader with pic1 as its default bitmap.
	 */
	private ImageLoader bmpManager;
	private JSONArray array;
	Context context;
	private JSONObject json;
	private AppContext app;
	private JSONArray topArray;
	private JSONArray noticeArray;
	
	private static final int TYPE_NORMAL = 0;
	private static final int TYPE_TOP = 1;
	private static final int TYPE_NOTICE = 2;
	
	public PostListAdapter(Context context, JSONObject json){
		this.context = context;
		this.app = (AppContext)this.context.getApplicationContext();
		bmpManager = new ImageLoader(BitmapFactory.decodeResource(this.context.getResources(), R.drawable.pic1));
		this.json = json;
		// optJSONArray returns the array stored inside json, so addData also changes the caller's
		// object.
		this.array = this.json.optJSONArray("artArr");
		this.topArray = this.json.optJSONArray("zhidingArr");
		this.noticeArray = this.json.optJSONArray("gonggaoArr");
	}
	 
	/**
	 * New items are matched by "fs_art_id". A match among the normal posts overwrites its artArr
	 * entry; otherwise the item is appended.
	 */
	public void addData(JSONArray data){
		try{
			for(int i = 0 ; i < data.length() ; i++){
				JSONObject tweet = data.optJSONObject(i); 
				int p = contains(tweet.optInt("fs_art_id"));
				// contains returns a combined position, and the offset turns it into an artArr
				// index. Example: 2 pinned and 1 notice with a match at p=5 gives artArr index 2.
				// A match among pinned or notice items, or -1, falls through to append.
				int offset = topArray.length() + noticeArray.length();
				if(p >= offset){
					this.array.put(p - offset, tweet);
				}
				else{					
					this.array.put(tweet);
				}
			}
		}
		catch(JSONException ex){
			ex.printStackTrace();
		}
	}
	
	/**
	 * Scans every combined position, pinned and notices included, and returns the first matching
	 * index or -1.
	 */
	public int contains(long itemId){
		for(int i = 0 ; i < getCount() ; i++){
			if(getItemId(i)==itemId) 
				return i;
		}
		return -1;
	}
	
	@Override
	public int getCount() {
		return array.length() + topArray.length() + noticeArray.length();
	}

	@Override
	public JSONObject getItem(int pos) {
		// Example with 2 pinned and 1 notice: positions 0–1 are pinned, 2 is the notice, and 3
		// maps to artArr[0].
		if(pos < topArray.length()){
			return topArray.optJSONObject(pos);
		}
		else if(pos < topArray.length() + noticeArray.length()){
			return noticeArray.optJSONObject(pos-topArray.length());
		}
		return array.optJSONObject(pos-topArray.length()-noticeArray.length());
	}

	@Override
	public long getItemId(int pos) {
		// optLong gives 0 when "fs_art_id" is missing.
		return getItem(pos).optLong("fs_art_id");
	}

	/**
	 * Only three picture slots exist, so any further pictures are not shown.
	 */
	int[] ids = new int[]{R.id.topic_iv_pic1, R.id.topic_iv_pic2, R.id.topic_iv_pic3};
	
	@Override
	public View getView(int pos, View view, ViewGroup parent) {
		// Pinned and notice rows share one layout, and the position decides which badge appears. A
		// missing title falls back to the default topic text.
		if(pos < topArray.length() + noticeArray.length()){
			LayoutInflater listContainer = LayoutInflater.from(context);
			view = listContainer.inflate(R.layout.topic_title_item, parent, false);//加载列表项布局
			TextView txtTitle = (TextView)view.findViewById(R.id.topic_tv_title);
			JSONObject item = getItem(pos);
			txtTitle.setText(item.optString("article_title", "话题" ));
			if(pos < topArray.length()){
				view.findViewById(R.id.topic_tv_top).setVisibility(View.VISIBLE);
			}
			else{
				view.findViewById(R.id.topic_tv_notice).setVisibility(View.VISIBLE);
			}
		}
		else{
			LayoutInflater listContainer = LayoutInflater.from(context);
			view = listContainer.inflate(R.layout.topic_item, parent, false);//加载列表项布局
			
			JSONObject item = getItem(pos);
			String url = item.optString("mem_headpic");
	    	ImageView thumb;
	    	thumb = (ImageView)view.findViewById(R.id.topic_iv_fslogo);
	    	if(!StringUtils.isEmpty(url)){
	    		if(url.startsWith("http://")) bmpManager.display(url, thumb);
	    	}
	    	
			JSONArray arrImgs = item.optJSONArray("picArr");
			for(int i = 0 ; arrImgs != null && i < arrImgs.length() && i < ids.length ; i++){
				JSONObject picItem = arrImgs.optJSONObject(i);
				String picid = picItem.optString("file_path");
				// a single picture is shown in the larger size
				if(arrImgs.length()==1)
					if(picid.contains("_100."))picid = picid.replace("_100.", "_550.");
				
				// After the rename above, a_100.jpg becomes a_550.jpg. The lone slot is then
				// stretched to full width with bounds adjusted so the image keeps its aspect
				// ratio.
				if(!StringUtils.isEmpty(picid) && picid.startsWith("http://")){
					thumb = (ImageView)view.findViewById(ids[i]);
					if(arrImgs.length()==1){
						thumb.setLayoutParams(new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.FILL_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT));
						thumb.setAdjustViewBounds(true);
						thumb.setScaleType(ImageView.ScaleType.FIT_CENTER);
					}
					bmpManager.display(picid, thumb);
					thumb.setVisibility(View.VISIBLE);
					// Every visible slot is tagged with the whole picArr rather than its own
					// entry.
					thumb.setTag(arrImgs);
					thumb.setOnClickListener(new PostListImageClickListener(this));
				}
			}
			
			// Any non-zero flag shows its badge, and a missing flag counts as 0.
			if(item.optInt("is_hot", 0) != 0) view.findViewById(R.id.topic_tv_hot).setVisibility(View.VISIBLE);
			if(item.optInt("is_jing", 0) != 0) view.findViewById(R.id.topic_tv_essence).setVisibility(View.VISIBLE);
			if(item.optInt("is_top", 0) != 0) view.findViewById(R.id.topic_tv_top).setVisibility(View.VISIBLE);
			if(item.optInt("is_new", 0) != 0) view.findViewById(R.id.topic_tv_new).setVisibility(View.VISIBLE);
			
			TextView txtTitle = (TextView)view.findViewById(R.id.topic_tv_title);
			txtTitle.setText(item.optString("article_title", "话题" ));
			
			TextView txtIntro = (TextView)view.findViewById(R.id.topic_tv_intro);
			txtIntro.setText(item.optString("content"));
			
			TextView txtFsName = (TextView)view.findViewById(R.id.topic_tv_fsname);
			txtFsName.setText(item.optString("mem_name"));
			
			TextView txtTime = (TextView)view.findViewById(R.id.topic_tv_time);
			txtTime.setText(item.optString("time_str"));
			
			TextView txtComNum = (TextView)view.findViewById(R.id.topic_tv_comment);
			txtComNum.setText(item.optString("comment_num"));
			
			LinearLayout llFs = (LinearLayout)view.findViewById(R.id.topic_ll_fs);
			// The author's id is the tag, read as an int with 0 when missing.
			llFs.setTag(item.optInt("mem_userid"));
			llFs.setOnClickListener(new PostListUserClickListener(this));			
		}
		// Unlike the feed adapter, the tag here is the JSONObject itself.
		view.setTag(getItem(pos));		
		return view;
	}

}
