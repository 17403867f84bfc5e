/*
 * List adapter that shows one row per Doc, with its name and address. getView reuses rows through
 * a DeviceViewHolder kept in the row's tag. It stores each row's Doc on the name view, which
 * ScanBleItemClickListener reads back on a click.
 */
package net.tortavia.app;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import net.velsaro.app.api.Doc;

import yx.nianjia.com.cnn.R;

public class ListView_shebei_Adapter extends BaseAdapter {
	private Context mContext;
	private LayoutInflater listContainer;
	/**
	 * Holds the same List object the caller passes in, not a copy. ScanBleActivity passes its
	 * devices list, so changes there appear after notifyDataSetChanged.
	 */
	private List listItems;
	private int itemViewResource;
	final ScanBleActivity activity;
	private String nowtext = "";

	public ListView_shebei_Adapter(
			ScanBleActivity paramShebeiActivity, Context context,
			List paramList, int paramInt) {
		super();
		this.activity = paramShebeiActivity;
		this.mContext = context;
		this.listContainer = LayoutInflater.from(context);
		this.itemViewResource = paramInt;
		this.listItems = paramList;
	}

	public int getCount() {
		return this.listItems.size();
	}

	public Object getItem(int paramInt) {
		// Returns the position itself, and getItemId always returns 0; getView reads rows straight
		// from listItems.
		return Integer.valueOf(paramInt);
	}

	public long getItemId(int paramInt) {
		return 0L;
	}

	public View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {
		View view = paramView;
		DeviceViewHolder shebeiViewHolder = null;
		if (paramView == null) {
			view = this.listContainer.inflate(this.itemViewResource, null);
			shebeiViewHolder = new DeviceViewHolder();
			shebeiViewHolder.titleView = (TextView) view.findViewById(R.id.name);
			shebeiViewHolder.subtitleView = (TextView) view
					.findViewById(R.id.address);

			view.setTag(shebeiViewHolder);
		} else {
			shebeiViewHolder = (DeviceViewHolder) view.getTag();
		}
		Doc doc = (Doc) this.listItems.get(paramInt);
		shebeiViewHolder.titleView.setTag(doc);
		shebeiViewHolder.subtitleView.setText(doc.get("address"));
		shebeiViewHolder.titleView.setText(doc.get("name"));
		return view;
	}
}
