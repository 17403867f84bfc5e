/*
 * Backs one page of an emoticon grid. The constructor copies only the slice of the full list that
 * belongs to the given page, up to APP_PAGE_SIZE entries. getView shows each Doc's appicon value
 * as a drawable resource and recycles row views.
 */
package net.velsaro.app.adapter;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import net.velsaro.app.api.Doc;

import yx.nianjia.com.cnn.R;

/**
 * 表情控件Adapter
 */
public class DoctorChatContentBqAdapter extends BaseAdapter
{
	Handler handle;
	public static final int APP_PAGE_SIZE = 24;
	private Context mContext;
	private PackageManager pm;
	private List mList;

	public DoctorChatContentBqAdapter(Context context, List list, int page, Handler handler)
	{
		handle = handler;
		this.pm = context.getPackageManager();
		this.mContext = context;
		this.mList = new ArrayList();

		// The slice starts at page * 24; page 2 covers indices 48 to 71, the last page may be
		// shorter, and a page past the end leaves the adapter empty.
		int i = page * APP_PAGE_SIZE;

		for (int j = i + APP_PAGE_SIZE; (i < list.size()) && (i < j); i++)
			this.mList.add((Doc) list.get(i));
	}

	public int getCount()
	{
		return this.mList.size();
	}

	public Object getItem(int position)
	{
		return this.mList.get(position);
	}

	public long getItemId(int position)
	{
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent)
	{
		// A row is inflated only when there is no recycled view, so the icon must be set on every
		// call.
		if (convertView == null)
			convertView = LayoutInflater.from(this.mContext).inflate(R.layout.doctorchat_content_bq_item, parent,
					false);

		Doc doc = (Doc) this.mList.get(position);
		ImageView iconView = (ImageView) convertView.findViewById(R.id.ivAppIcon);
		// appicon must hold a drawable resource id stored as an int.
		int k = doc.getI("appicon");
		iconView.setImageResource(k);

		return convertView;
	}

}
