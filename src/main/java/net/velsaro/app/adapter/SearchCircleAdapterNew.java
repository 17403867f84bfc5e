/*
 * Parses a JSON string into a JSONArray and shows each entry in a fresh row with a logo, a name
 * (defaulting to "妙圈") and a note. The time field is hidden. addData merges further JSON by fs_id:
 * matching entries are replaced in place, and new ones are appended. Each row's tag carries the
 * entry's JSON text, so a click handler can rebuild the entry from the view.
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
import org.json.JSONException;
import org.json.JSONObject;

import net.velsaro.app.common.ImageLoader;

import yx.nianjia.com.cnn.R;

public class SearchCircleAdapterNew  extends BaseAdapter {

	private Context context;
	private JSONArray sterArray;
	private ImageLoader bmpManager;
	
	
	public SearchCircleAdapterNew(Context context, String sterData)
	{
		this.context = context;
		bmpManager = new ImageLoader(BitmapFactory.decodeResource(
				context.getResources(), R.drawable.logo_default4));
		// A malformed string is only logged here.
		try {
			sterArray = new JSONArray(sterData);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	
	
	
	public void addData(String data)
	{
		try {
			JSONArray array = new JSONArray(data);
			for(int i =0;i<array.length();i++)
			{
				JSONObject jo = array.optJSONObject(i);
				// A missing fs_id reads as 0, and getItemId also defaults to 0, so entries without
				// the field replace one another. Example: with ids [5, 7], an incoming 7
				// overwrites index 1, and an incoming 9 is appended at index 2.
				int index = containsSter(jo.optInt("fs_id"));
				if(index!=-1)
					sterArray.put(index, jo);
				else
					sterArray.put(jo);
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
	}
	
	/**
	 * Linear scan that compares each row's getItemId with the given id. It returns the first
	 * matching index, or -1 when nothing matches.
	 */
	public int containsSter(long id)
	{
		int index = -1;
		for(int i = 0;i<sterArray.length();i++)
		{
			if(getItemId(i) == id)
			{
				index = i;
				break;
			}
		}
		return index;
	}
	
	@Override
	public int getCount() {
		return sterArray.length();
	}

	@Override
	public JSONObject getItem(int position) {
		return sterArray.optJSONObject(position);
	}

	@Override
	public long getItemId(int position) {
		// fs_id is read as an int, with 0 used when it is missing.
		return getItem(position).optInt("fs_id", 0);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater l = LayoutInflater.from(context);
		View v = l.inflate(R.layout.search_jigou_list_item, null);
		
		ImageView img_logo = (ImageView)v.findViewById(R.id.search_circle_img_logo);
		TextView txt_name = (TextView)v.findViewById(R.id.search_circle_txt_name);
		TextView txt_time = (TextView)v.findViewById(R.id.search_circle_txt_time);
		TextView txt_note = (TextView)v.findViewById(R.id.search_circle_txt_note);

		JSONObject obj = getItem(position);
		
		String logoUrl = obj.optString("fs_headpic");
		if (logoUrl==null||logoUrl.equals("")||!logoUrl.startsWith("http://"))
			img_logo.setImageResource(R.drawable.logo_default4);
		else
			bmpManager.display(logoUrl, img_logo);
		txt_name.setText(obj.optString("fs_name", "妙圈"));
		txt_note.setText(obj.optString("fs_note"));
		txt_time.setVisibility(View.GONE);
		
		// The tag holds a JSON string rather than the object itself.
		v.setTag(obj.toString());
		
		return v;
	}

}
