/*
 * Binds a JSONArray of entries to list rows, each showing a name, a count followed by a "关注"
 * suffix, a head picture, and one of three indicators chosen by the adapter type and the entry's
 * is_mem flag. Rows are recycled: the first inflate stores a QuanziSearchViewHolder as the view's
 * tag, and later calls reuse it. Every bind gives the add button a new QuanziSearchClickListener
 * that holds this adapter, the entry and the holder. isAdded reads the package-visible mIsAdded
 * flag and clears it.
 */
package net.velsaro.app.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import net.tortavia.app.AppContext;
import net.velsaro.app.common.ImageLoader;
import net.velsaro.app.common.StringUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import yx.nianjia.com.cnn.R;

public class QuanziSearchAdapter extends BaseAdapter {
	public final static int HOT = 1;
	public final static int MY = 2;
	public final static int SEARCH = 3;
	private JSONArray mListArray;
	private LayoutInflater mInflater;
	private int mAdapterType;
	AppContext mApp;
	Context mContext;
	boolean mIsAdded;
	private ImageLoader mBitmapManager;

	public QuanziSearchAdapter(Context context, JSONArray array,
			AppContext app, int adapterType) {
		// A null array becomes an empty one, so getCount returns 0 instead of failing.
		mListArray = array == null ? new JSONArray() : array;
		mAdapterType = adapterType;
		mApp = app;
		mContext = context;
		mInflater = LayoutInflater.from(mContext);
		mBitmapManager = new ImageLoader(BitmapFactory.decodeResource(
				mContext.getResources(), R.drawable.logo_default4));
	}

	@Override
	public int getCount() {
		return mListArray.length();
	}

	@Override
	public JSONObject getItem(int position) {
		return mListArray.optJSONObject(position);
	}

	@Override
	public long getItemId(int position) {
		// The entry's fs_id serves as the row id, or -1 when the field is missing.
		return mListArray.optJSONObject(position).optLong("fs_id", -1);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		QuanziSearchViewHolder vh;
		if (convertView == null) {
			vh = new QuanziSearchViewHolder();
			convertView = mInflater.inflate(R.layout.lv_quanzi_hot_item, null);
			vh.addButton = (ImageButton) convertView.findViewById(R.id.ib_add);
			vh.image = (ImageView) convertView.findViewById(R.id.iv_head_pic);
			vh.avatar = (ImageView) convertView.findViewById(R.id.iv_next_icon);
			vh.status = (TextView) convertView.findViewById(R.id.tv_added);
			vh.time = (TextView) convertView.findViewById(R.id.tv_guanzhu);
			vh.name = (TextView) convertView.findViewById(R.id.tv_title);
			convertView.setTag(vh);
		} else {
			vh = (QuanziSearchViewHolder) convertView.getTag();
		}
		JSONObject doc = mListArray.optJSONObject(position);
		vh.name.setText(doc.optString("fs_name","加载中..."));
		vh.time.setText(doc.optString("fs_num") + "关注");
		String url = doc.optString("fs_headpic");
		if ((StringUtils.isEmpty(url) == false) && url.startsWith("http://")) 
			mBitmapManager.display(url, vh.image);
		else
			vh.image.setImageResource(R.drawable.logo_default4);

		// MY rows show only the avatar icon. HOT and SEARCH rows show the add button when is_mem
		// is 0 or absent, and the status text otherwise. Any other type leaves the visibilities
		// from the recycled view unchanged.
		if (mAdapterType==MY){
			vh.avatar.setVisibility(View.VISIBLE);
			vh.addButton.setVisibility(View.GONE);
			vh.status.setVisibility(View.GONE);
		}else if (mAdapterType==HOT || mAdapterType==SEARCH){
			if (doc.optInt("is_mem",0)==0){
				vh.avatar.setVisibility(View.GONE);
				vh.addButton.setVisibility(View.VISIBLE);
				vh.status.setVisibility(View.GONE);
			}else{
				vh.avatar.setVisibility(View.GONE);
				vh.addButton.setVisibility(View.GONE);
				vh.status.setVisibility(View.VISIBLE);
			}
		}

		// The listener is replaced on every bind, so a recycled button refers to the current row's
		// entry and holder.
		vh.addButton.setOnClickListener(new QuanziSearchClickListener(QuanziSearchAdapter.this, doc,vh));
		return convertView;
	}

	/**
	 * Read-and-clear: a true flag is returned once, and the next call returns false until the flag
	 * is set again.
	 */
	public boolean isAdded(){
		boolean added=mIsAdded;
		if (mIsAdded){
			mIsAdded=false;
		}
		return added;
	}

}
