/*
 * Shows family members from a JSONArray as logo items: each row gets a head picture from
 * mem_headpic and a background view that is marked selected only at the stored selected index.
 * Rows are reused through an IconHolder in the view tag.
 */
package net.tortavia.app.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import org.json.JSONArray;
import org.json.JSONObject;

import net.velsaro.app.common.ImageLoader;
import net.velsaro.app.common.StringUtils;

import yx.nianjia.com.cnn.R;

public class FamilyIconAdapter  extends BaseAdapter{

	/**
	 * Index of the highlighted row; it starts at 0, so the first member shows as selected until
	 * setSelected changes it, and setSelected does not redraw on its own.
	 */
	private int selected=0;
	private JSONArray sosItemArray;
    private  Context context;
    private ImageLoader bmpManager;
    public FamilyIconAdapter(Context context,JSONArray array){
        super();
        this.sosItemArray = array;
        this.context = context;
	 	bmpManager = new ImageLoader(BitmapFactory.decodeResource(context.getResources(), R.drawable.logo_default1));
    }	
    @Override
	public int getCount() {
		return this.sosItemArray.length();
	}

	@Override
	public JSONObject getItem(int position) {
		return this.sosItemArray.optJSONObject(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the member's userid, read with optInt, which gives 0 when the key is missing.
		return this.getItem(position).optInt("userid");
	}

	public int getSelected() {
		return selected;
	}

	public void setSelected(int selected) {
		this.selected = selected;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		 IconHolder holder;
		 if (convertView == null) {
			 convertView = LayoutInflater.from(context).inflate(R.layout.family_logo_item, null);
			 holder = new IconHolder();
			 holder.leftIconView = (ImageView) convertView.findViewById(R.id.family_item_iv_logo);
			 holder.rightIconView = (ImageView) convertView.findViewById(R.id.family_item_iv_background);
             convertView.setTag(holder);
         } else {
             holder = (IconHolder) convertView.getTag();
         }	 
		 JSONObject mJsonObject = this.getItem(position);
		 String imgUrl =mJsonObject.optString("mem_headpic");
		 if (!(StringUtils.isEmpty(imgUrl) || !imgUrl.startsWith("http://"))) 
			 bmpManager.display(imgUrl, holder.leftIconView);
		 else
			 holder.leftIconView.setImageResource(R.drawable.logo_default1);
		 
		 if (position == selected) {
			 holder.rightIconView.setSelected(true);
		 } else {
			 holder.rightIconView.setSelected(false);
		 }
	
		 return convertView;
	}

}
