/*
 * Binds a list of Doc records to ListView rows, one sports history entry per row. getView inflates
 * the row layout only when no recycled view is passed in. It caches the five TextViews in a holder
 * kept as the view's tag, then fills them from the Doc at that position. The adapter keeps the
 * list reference it was given and reads it on every call.
 */
package net.velsaro.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import net.velsaro.app.api.ApiUtil;
import net.velsaro.app.api.Doc;

import yx.nianjia.com.cnn.R;

public class ListView_sports_lishi_Adapter extends BaseAdapter {
	private Context mContext;
	private String nowtext="";
	private LayoutInflater listContainer;// 视图容器
	private int itemViewResource;// 自定义项视图源
	private List listItems;// 数据集合

	public ListView_sports_lishi_Adapter(Context context, List listItems,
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
		// Returns the position itself, not the Doc; code that needs the record must read the list
		// directly.
		return position;
	}

	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}

	// 得到item的View视图
	public View getView(int positioni, View convertView, ViewGroup parent) {
		ItemTextHolderAlt itemHolder;
		// A new row is inflated and its views looked up once; a recycled row brings its cached
		// holder back through getTag.
		if (convertView == null) {
			convertView = listContainer.inflate(this.itemViewResource,
					null);
			itemHolder = new ItemTextHolderAlt();
			itemHolder.nameView = (TextView) convertView
					.findViewById(R.id.lishi_time);
			itemHolder.timeView = (TextView) convertView
					.findViewById(R.id.lishi_kcal);
			itemHolder.contentView = (TextView) convertView
					.findViewById(R.id.lishi_bushu);
			itemHolder.countView = (TextView) convertView
					.findViewById(R.id.lishi_biaoti);
			itemHolder.replyView = (TextView) convertView
					.findViewById(R.id.lishi_lanmu);
			convertView.setTag(itemHolder);
		} else {
			itemHolder = (ItemTextHolderAlt) convertView.getTag();
		}
		Doc examplenews = (Doc) listItems.get(positioni);
		// Each bind overwrites this tag, so a recycled row carries the Doc it currently shows, not
		// the one it was first built for.
		itemHolder.nameView.setTag(examplenews);
		
		String timeText=ApiUtil.formatDate(examplenews.get("pushtime"), "YY04-MM-DD");
		// The total is appended only when qita_kcal converts to a positive number. For example,
		// "120" gives the date followed by 其他录入总消耗:120Kcal, while 0 leaves the date alone.
		if(ApiUtil.toDouble(examplenews.get("qita_kcal"))>0)
			timeText+="    其他录入总消耗:"+examplenews.get("qita_kcal")+"Kcal";

		itemHolder.nameView.setText(timeText);
		// Calories and distance are joined by a slash, for example "300/5.2", in the order given
		// by the fixed label on the count view.
		itemHolder.timeView.setText(examplenews.get("kcal")+"/"+examplenews.get("distance"));
		itemHolder.contentView.setText(examplenews.get("am_data"));
		itemHolder.countView.setText("消耗（kcal）/公里数（km）");
		itemHolder.replyView.setText(examplenews.get("sport_item"));

		return convertView;
	}

}
