/*
 * Binds a JSON array of members to rows of a ranked list. Each row shows a head picture, a name,
 * an activity count and a 1-based rank, with distinct ring backgrounds for the top three. A null
 * array counts as empty, and item ids come from each member's mem_userid.
 */
package net.velsaro.app.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;

import net.velsaro.app.common.ImageLoader;
import net.velsaro.app.common.StringUtils;

import yx.nianjia.com.cnn.R;

public class CelebrityListAdapter extends BaseAdapter {
	private ImageLoader bmpManager;
	private JSONArray array;
	private Context context;
	
	public CelebrityListAdapter(Context context,JSONArray array) {
		this.context=context;
		this.array=array;
		bmpManager = new ImageLoader(BitmapFactory.decodeResource(this.context.getResources(),R.drawable.pic1));
	}

	@Override
	public int getCount() {
		return array!=null?array.length():0;
	}


	@Override
	public JSONObject getItem(int arg0) {
		return array.optJSONObject(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		// optLong returns 0 when mem_userid is missing or not numeric.
		return getItem(arg0).optLong("mem_userid");
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {
		View view;
		// A fresh row is inflated on each call, so ring backgrounds set for the top three never
		// carry over into other positions.
		view = LayoutInflater.from(context).inflate(R.layout.celebrity_item, null);
        JSONObject item=getItem(position);
        
        String url=item.optString("mem_headpic");
        if(!StringUtils.isEmpty(url) && url.startsWith("http://")){
			ImageView icon = (ImageView) view.findViewById(R.id.celebrity_iv_icon);
			bmpManager.display(url, icon);
		}
        
        TextView tv_nick=(TextView) view.findViewById(R.id.celebrity_tv_nick);
        tv_nick.setText(item.optString("mem_name"));
        
        TextView tv_topic=(TextView) view.findViewById(R.id.celebrity_tv_topic);
        // A missing fs_article_num shows as 0 after the fixed label.
        tv_topic.setText("活跃度："+item.optInt("fs_article_num", 0));
        
        TextView tv_Rank= (TextView) view.findViewById(R.id.celebrity_tv_rank);
        // Positions 0, 1 and 2 get red, green and blue rings; later rows keep the layout's
        // background.
        if(position==0){
        	tv_Rank.setBackgroundResource(R.drawable.red_ring);
        }else if(position==1){
        	tv_Rank.setBackgroundResource(R.drawable.green_ring);
        }else if(position==2){
        	tv_Rank.setBackgroundResource(R.drawable.blue_ring);
        }
        // The rank is the position plus one, so position 4 shows "5".
        tv_Rank.setText((position+1)+"");
		return view;
	}


}
