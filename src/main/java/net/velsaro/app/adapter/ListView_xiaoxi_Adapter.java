/*
 * Shows a list of Doc messages in a ListView, each row giving the formatted push date and the
 * message content. getView inflates a row only when no recycled view is supplied. It caches the
 * row's two TextViews and ImageView in a holder stored as the view tag, then rebinds the text from
 * the Doc at the requested position.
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

import net.velsaro.app.api.ApiUtil;
import net.velsaro.app.api.Doc;

import yx.nianjia.com.cnn.R;

public class ListView_xiaoxi_Adapter extends BaseAdapter {
	private Context mContext;
	private String nowtext="";
	private LayoutInflater listContainer;// 视图容器
	private int itemViewResource;// 自定义项视图源
	private List listItems;// 数据集合

	public ListView_xiaoxi_Adapter(Context context, List listItems,
			int itemViewResource) {
		this.mContext = context;
		this.listContainer = LayoutInflater.from(context);
		this.itemViewResource = itemViewResource;
		this.listItems = listItems;
	}

	public int getCount() {
		return listItems.size();
	}

	public Object getItem(int position) {
		// Returns the position rather than the Doc at that position.
		return position;
	}

	public long getItemId(int position) {
		// All rows share id 0.
		return 0;
	}

	// 得到item的View视图
	public View getView(int positioni, View convertView, ViewGroup parent) {
		XiaoxiImageTextViewHolder itemHolder;
		// Inflation and findViewById happen only for new rows; reused rows take their holder from
		// the tag.
		if (convertView == null) {
			convertView = listContainer.inflate(this.itemViewResource,
					null);
			itemHolder = new XiaoxiImageTextViewHolder();
			itemHolder.titleView = (TextView) convertView
					.findViewById(R.id.xinxi_title);
			itemHolder.subtitleView = (TextView) convertView
					.findViewById(R.id.xinxi_title3);
			// getView assigns no image to this view, so the row shows whatever the layout itself
			// defines.
			itemHolder.imageView = (ImageView) convertView
					.findViewById(R.id.xinxi_info_image);
			convertView.setTag(itemHolder);
		} else {
			itemHolder = (XiaoxiImageTextViewHolder) convertView.getTag();
		}
		Doc examplenews = (Doc) listItems.get(positioni);
		// The date comes from pushtime in the same pattern used by the sports history adapter.
		itemHolder.titleView.setText(ApiUtil.formatDate(examplenews.get("pushtime"), "YY04-MM-DD"));
		itemHolder.subtitleView.setText(examplenews.get("content"));

		return convertView;
	}

}
