/*
 * Adapts the recomArray JSON array of a MissionCenter to list rows. The array is read again on
 * every call, so MissionListHandler can swap in a new array and call notifyDataSetChanged. Rows
 * are recycled through a ViewHolder kept as the view's tag.
 */
package net.lorlarel.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import org.json.JSONObject;

import net.velsaro.app.common.StringUtils;

import yx.nianjia.com.cnn.R;

class FriendListAdapter extends BaseAdapter{
	final MissionCenter center;
	private LayoutInflater inflater;
	public FriendListAdapter(MissionCenter center){
		this.center=center;
		inflater = LayoutInflater.from(center.activity);
	}
	public JSONObject getJsonObject(int index){
		return center.recomArray.optJSONObject(index);
	}
	@Override
	public int getCount() {
		return center.recomArray.length();
	}

	@Override
	public Object getItem(int idx) {
		return getJsonObject(idx);
	}

	@Override
	public long getItemId(int arg0) {
		// The row id is the entry's fs_id. optInt yields 0 when the key is missing, and
		// MissionItemClickListener ignores a 0 id.
		return getJsonObject(arg0).optInt("fs_id");
	}

	@Override
	public View getView(int pos, View converView, ViewGroup parent) {
		ViewHolder vh=null;
		// A new row inflates the layout and caches its three child views in a ViewHolder. A
		// recycled row reuses the holder from its tag.
		if(converView==null){
			vh=new ViewHolder(this);
			converView=inflater.inflate(R.layout.listitem, null);
			vh.logo=(ImageView) converView.findViewById(R.id.listitem_iv_logo);
			vh.title=(TextView) converView.findViewById(R.id.listitem_tv_title);
			vh.content=(TextView) converView.findViewById(R.id.listitem_tv_content);
			converView.setTag(vh);
		}else{
			vh=(ViewHolder) converView.getTag();
		}
		JSONObject j=getJsonObject(pos);
		String logo=j.optString("fs_headpic");
		if(!StringUtils.isEmpty(logo) && logo.startsWith("http://")){
			center.imageLoader.display(logo, vh.logo);
		}
		vh.title.setText(j.optString("fs_name"));
		vh.content.setText(j.optString("fs_note"));
		return converView;
	}
}
