/*
 * Shows sports records from Doc maps, putting sport_item, am_data, pushtime, distance and kcal
 * into five TextViews. It uses the view-holder pattern: a row is inflated only when convertView is
 * null, its TextViews are cached in an ItemTextHolder stored as the row tag, and a reused row gets
 * its holder back from that tag. Every field is set on each call so a recycled row loses the
 * previous record's text.
 */
package net.velsaro.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import net.velsaro.app.api.Doc;

import yx.nianjia.com.cnn.R;

public class ListView_sports_Adapter extends BaseAdapter{
	private Context mContext;
	private LayoutInflater listContainer;
	private int itemViewResource;// 自定义项视图源
	private List listItems;// 数据集合
	private String nowtext = "";
	
	public ListView_sports_Adapter(Context context, List list, int res)
	  {
	    this.mContext = context;
	    this.listContainer = LayoutInflater.from(this.mContext);
	    this.itemViewResource = res;
	    this.listItems = list;
	  }

	  public int getCount()
	  {
	    return this.listItems.size();
	  }

	  public Object getItem(int position)
	  {
	    // Returns the boxed position, not the Doc.
	    return Integer.valueOf(position);
	  }

	  public long getItemId(int position)
	  {
	    return 0L;
	  }

	public View getView(int position, View convertView, ViewGroup parent)
  {
  	ItemTextHolder holder;
  	if (convertView == null) {
  		convertView = listContainer.inflate(this.itemViewResource, null);
        holder = new ItemTextHolder();
        holder.nameView = ((TextView)convertView.findViewById(R.id.baogaoid));
        holder.timeView = ((TextView)convertView.findViewById(R.id.bushu));
        holder.contentView = ((TextView)convertView.findViewById(R.id.shijian));
        holder.countView = ((TextView)convertView.findViewById(R.id.juli));
        holder.replyView = ((TextView)convertView.findViewById(R.id.kcal));
        convertView.setTag(holder);
      }
      else {
    	  holder = (ItemTextHolder)convertView.getTag();
      }

      Doc doc = (Doc)this.listItems.get(position);
      String amData = doc.get("am_data");
      String pushTime = doc.get("pushtime");
      // The Doc is stored on nameView so a listener can read the record from the view.
      holder.nameView.setTag(doc);
      holder.nameView.setText(doc.get("sport_item"));
      // Holder names do not follow the data: timeView shows am_data and contentView shows
      // pushtime.
      holder.timeView.setText(amData);
      holder.contentView.setText(pushTime);
      holder.countView.setText(doc.get("distance"));
      holder.replyView.setText(doc.get("kcal"));
    
      return convertView;
    } 
  }
