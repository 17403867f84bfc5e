/*
 * Fills menu rows from a list of Doc entries, each supplying an icon resource id under img, a
 * title under name, and a red count under red. Rows are recycled through an ImageTextViewHolder
 * kept in the view's tag, so findViewById runs only when a row is first inflated. getItemId always
 * returns 0.
 */
package net.velsaro.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import net.velsaro.app.api.Doc;

import yx.nianjia.com.cnn.R;

public class SlidingMenuAdapter extends BaseAdapter {
	private int itemViewResource;
	private LayoutInflater mInflater;
	private Context mContext;
	private List listItems;

	/**
	 * 构造方法
	 * 
	 * @param context
	 *            上下文
	 * @param data
	 *            数据集合
	 * @param resource
	 *            布局资源
	 */
	public SlidingMenuAdapter(Context context, List data, int resource) {
		this.mContext = context;
		this.mInflater = LayoutInflater.from(mContext);
		this.itemViewResource = resource;
		listItems = data;
	}

	public int getCount() {
		return this.listItems.size();
	}

	public Object getItem(int arg0) {
		return this.listItems.get(arg0);
	}

	public long getItemId(int arg0) {
		return 0;
	}
	
	public View getView(int position, View convertView, ViewGroup parent) {
		// When convertView is not null, its tag must be an ImageTextViewHolder set by this method,
		// or the cast fails.
		ImageTextViewHolder holder = null;

		if (convertView == null) {
			convertView = mInflater.inflate(itemViewResource, null);
			holder = new ImageTextViewHolder();
			holder.image = (ImageView) convertView.findViewById(R.id.iv_icon);// 图标
			holder.title = (TextView) convertView.findViewById(R.id.tv_text);// 文字
			holder.summary = (TextView) convertView.findViewById(R.id.tv_red);// 显示红色红点的Icon
			convertView.setTag(holder);
		} else{
			holder = (ImageTextViewHolder) convertView.getTag();
		}
		Doc doc = (Doc) listItems.get(position);
		// img must hold a valid drawable resource id, because it is passed straight to
		// setImageResource.
		holder.image.setImageResource(doc.getI("img"));// 取得图标资源
		holder.title.setText(doc.get("name"));// 取得标题

		// Any red count above 0 shows the dot. INVISIBLE keeps the dot's space, so titles stay
		// aligned whether or not a dot is shown.
		holder.summary.setVisibility(doc.getI("red") > 0 ? View.VISIBLE
				: View.INVISIBLE);

		return convertView;
	}
}
