/*
 * Parses a JSON string of users into a JSONArray and inflates a new row per entry showing a head
 * picture, age, name and sex. addData merges further JSON, replacing entries whose id matches and
 * appending the rest. An entry's id is mem_userid, falling back to id and then to 0. Each row's
 * tag holds the entry's JSON text.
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

public class SearchUserAdapterNew extends BaseAdapter {
	private ImageLoader bmpManager;
	private Context context;
	private JSONArray userArray;

	public SearchUserAdapterNew(Context c, String userData)
	{
		this.context = c;
		bmpManager = new ImageLoader(BitmapFactory.decodeResource(
				c.getResources(), R.drawable.logo_default1));
		try {
			userArray = new JSONArray(userData);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	public void addData(String userData)
	{
		try {
			JSONArray array = new JSONArray(userData);
			for(int i =0;i<array.length();i++)
			{
				JSONObject jo = array.optJSONObject(i);
				// The lookup key is built the same way as getItemId, so an incoming entry with
				// only "id" still matches an existing entry keyed on mem_userid. For example,
				// incoming {"id":12} replaces the row whose mem_userid is 12.
				int index = containsID(jo.optInt("mem_userid",jo.optInt("id")));
				if(index!=-1)
					userArray.put(index, jo);
				else
					userArray.put(jo);
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	public int containsID(long id)
	{
		int index = -1;
		// The loop is bounded by getCount, which is the current length of userArray, and it stops
		// at the first match.
		for(int i = 0;i<getCount();i++)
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
		return userArray.length();
	}

	@Override
	public JSONObject getItem(int position) {
		return userArray.optJSONObject(position);
	}

	@Override
	public long getItemId(int position) {
		// mem_userid is used when present, then id, then 0.
		return getItem(position).optInt("mem_userid",getItem(position).optInt("id"));
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Age defaults to 0 and name to "游客". mem_sex 0 or missing shows "保密", 1 shows "男", and
		// any other value shows "女".
		JSONObject jo = userArray.optJSONObject(position);
		LayoutInflater l = LayoutInflater.from(context);
		View v = l.inflate(R.layout.search_user_list_item, null);
		ImageView img = (ImageView) v.findViewById(R.id.search_user_icon);
		String imgUrl = jo.optString("mem_headpic");
		if (imgUrl==null||imgUrl.equals("")||!imgUrl.startsWith("http://"))
			img.setImageResource(R.drawable.logo_default1);
		else
			bmpManager.display(imgUrl, img);
		((TextView) v.findViewById(R.id.search_user_age)).setText(jo
				.optInt("mem_age", 0) + "岁");
		((TextView) v.findViewById(R.id.search_user_nick)).setText(jo
				.optString("mem_name", "游客"));
		((TextView) v.findViewById(R.id.search_user_sex)).setText(jo
				.optInt("mem_sex", 0) == 0 ? "保密" : jo
				.optInt("mem_sex", 0) == 1 ? "男" : "女");
		// The tag carries the entry's JSON text for whoever handles the row click.
		v.setTag(jo.toString());
		return v;
	}

}
