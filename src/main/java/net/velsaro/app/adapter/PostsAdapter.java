/*
 * Turns a list of Doc records into topic rows, using a layout id the caller passes in and reading
 * each field by key through Doc's getters. Every getView call inflates a new row. The "picArr"
 * value arrives as JSON text and is parsed again for each row. getItemId returns 0 for every row,
 * so ids carry no meaning.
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

import java.util.List;

import net.tellatra.util.AppUtils;
import net.velsaro.app.api.Doc;
import net.velsaro.app.common.ImageLoader;
import net.velsaro.app.common.StringUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import yx.nianjia.com.cnn.R;

public class PostsAdapter extends BaseAdapter {

	Context context;
	private ImageLoader bmpManager;
	private List listItems;
	private LayoutInflater listContainer;
	private int itemViewResource;
	
	public PostsAdapter(Context context, List listItems, int resource){
		this.context = context;
		this.listItems = listItems;
		// ofm_photo_icon is the loader's default bitmap.
		bmpManager = new ImageLoader(BitmapFactory.decodeResource(context.getResources(), R.drawable.ofm_photo_icon));
		this.listContainer = LayoutInflater.from(context);	
		
		this.itemViewResource = resource;
	}
	
	@Override
	public int getCount() {
		return listItems.size();
	}

	@Override
	public Object getItem(int position) {
		return listItems.get(position);
	}

	@Override
	public long getItemId(int position) {		
		return 0;
	}

	int[] ids = new int[]{R.id.topic_iv_pic1, R.id.topic_iv_pic2, R.id.topic_iv_pic3};
	
	@Override
	public View getView(int position, View view, ViewGroup parent) {		
		view = LayoutInflater.from(context).inflate(itemViewResource,null);
		// Every element must be a Doc. A null element yields the inflated row with nothing filled
		// in.
		Doc item = (Doc)listItems.get(position);
		
		if(item!=null){
			TextView txtTitle = (TextView)view.findViewById(R.id.topic_tv_title);
			txtTitle.setText(item.get("title"));
			TextView txtIntro = (TextView)view.findViewById(R.id.topic_tv_intro);
			txtIntro.setText(item.get("content"));
			
			TextView txtTime = (TextView)view.findViewById(R.id.topic_tv_time);
			// A long timestamp is turned into relative text by AppUtils.friendlyTime.
			txtTime.setText(AppUtils.friendlyTime(item.getL("time_str_stamp")));
			
			TextView txtComNum = (TextView)view.findViewById(R.id.topic_tv_comment);
			// The int is joined to "" because setText(int) would look it up as a resource id.
			txtComNum.setText(item.getI("comment_num")+"");
			
			String url = item.get("fs_headpic");
	    	ImageView thumb;
	    	thumb = (ImageView)view.findViewById(R.id.topic_iv_fslogo);
	    	if(!StringUtils.isEmpty(url)){
	    		if(url.startsWith("http://")) bmpManager.display(url, thumb);
	    	}
			
			TextView txtFsName = (TextView)view.findViewById(R.id.topic_tv_fsname);
			txtFsName.setText(item.get("fs_name"));
			
			try{
				// A picArr that fails to parse only skips the pictures, because the try covers
				// this block alone and the flags and author link below are still set.
				JSONArray arrImgs = new JSONArray(item.get("picArr"));
				
				for(int i = 0 ; i < arrImgs.length() && i<ids.length ; i++){
					JSONObject picItem = arrImgs.optJSONObject(i);
					String picid = picItem.optString("file_path");
					if(!StringUtils.isEmpty(picid) && picid.startsWith("http://")){
						thumb = (ImageView)view.findViewById(ids[i]);
						bmpManager.display(picid, thumb);
						thumb.setVisibility(View.VISIBLE);
						thumb.setTag(arrImgs);
						thumb.setOnClickListener(new PostsImageClickListener(this));
					}
				}
			}
			catch(JSONException e){
				e.printStackTrace();
			}			
			
			// Any non-zero flag shows its badge.
			if(item.getI("is_hot") != 0) view.findViewById(R.id.topic_tv_hot).setVisibility(View.VISIBLE);
			if(item.getI("is_jing") != 0) view.findViewById(R.id.topic_tv_essence).setVisibility(View.VISIBLE);
			if(item.getI("is_top") != 0) view.findViewById(R.id.topic_tv_top).setVisibility(View.VISIBLE);
			if(item.getI("is_new") != 0) view.findViewById(R.id.topic_tv_new).setVisibility(View.VISIBLE);

			LinearLayout llFs = (LinearLayout)view.findViewById(R.id.topic_ll_fs);
			// The tag holds the "fs_id" int for the click listener built with this adapter.
			llFs.setTag(item.getI("fs_id"));
			llFs.setOnClickListener(new PostsQuanziClickListener(this));
		}
		
		return view;
		
		
	}
	
}
