/*
 * Parses a JSON array string of service news items into prebuilt pager pages, one inflated ad view
 * per element. Each page shows the element's smallfile image and its newstitle text. Each is
 * tagged with its JSON object for AdPagerServiceClickListener. getCount, instantiateItem and
 * destroyItem only work with this fixed list. instantiateItem returns the view itself, so identity
 * comparison in isViewFromObject matches pages to views.
 */
package net.velsaro.app.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import net.velsaro.app.common.ImageLoader;
import net.velsaro.app.common.StringUtils;

import yx.nianjia.com.cnn.R;

/**
 * Same page building as FameAdPagerAdapter, with AdPagerServiceClickListener on each page.
 */
public class ServiceAdPagerAdapter extends PagerAdapter  {  
    Context context;
    private List items;
    private JSONArray array;
    private ImageLoader bmpManager;
    /**
     * These three fields are overwritten for each element, so after construction they hold the
     * last element's values, or stay null when the array is empty or fails to parse.
     */
    private String smallFile;
    private String urlAddress;
    private String newsTitle;

    public ServiceAdPagerAdapter(Context context,String data){
    	this.context=context;
    	bmpManager = new ImageLoader(BitmapFactory.decodeResource(this.context.getResources(),R.drawable.loginlog_top));
    	items=new ArrayList();
    	try {
			// Only this parse can throw inside the try; then items stays empty and no pages are
			// shown.
			array=new JSONArray(data);
			for (int i = 0; i < array.length(); i++) {
				JSONObject obj=array.optJSONObject(i);
				View view=LayoutInflater.from(this.context).inflate(R.layout.ad_item, null);
				ImageView iv = (ImageView) view.findViewById(R.id.ad_iv_content);
				smallFile=obj.optString("smallfile");
				urlAddress=obj.optString("urladdress");
				newsTitle=obj.optString("newstitle");
				if(!StringUtils.isEmpty(smallFile) && smallFile.startsWith("http://")){
					// swap the _100 size suffix for _550
					bmpManager.display(smallFile.replace("_100.", "_550."), iv);
				}
				TextView tv_title= (TextView) view.findViewById(R.id.ad_tv_title);
				tv_title.setText(obj.optString("newstitle"));
				view.setClickable(true);
				// The tag carries the whole JSON object, including urladdress, for the click
				// listener to read.
				view.setTag(obj);
				view.setOnClickListener(new AdPagerServiceClickListener(this));
				items.add(view);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
    }
    

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		return arg0==arg1;
	}

	@Override
	 public void destroyItem(ViewGroup container, int position, Object object) {  
	        // Removes the stored view for this position, which is the same object instantiateItem
	        // returned.
	        container.removeView((View)items.get(position));  
	    }  
	      
	    @Override  
	    public Object instantiateItem(ViewGroup container, int position) {  
	        container.addView((View)items.get(position));  
	        return items.get(position);  
	    }

}
