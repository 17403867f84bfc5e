/*
 * Adapter over TijianTable's shared listItems. Every row is a newly inflated tijian_table_item
 * view with its own TijianTableAdapterClickListener, and no field of the row's Doc is written into
 * it.
 */
package net.tortavia.app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

import net.tortavia.app.AppContext;
import net.velsaro.app.api.Doc;

import yx.nianjia.com.cnn.R;

public class TijianTableAdapter extends BaseAdapter{
	private Context mContext;
	private List listItems;
	private LayoutInflater listContainer;
	private AppContext app;
	final TijianTable owner;
	private int itemViewResource;
	private String nowtext = "";
	
	public TijianTableAdapter(TijianTable tijianTable,Context context, List list,int res)
	{
		super();
		owner= tijianTable;
		mContext =context;
		this.listContainer = LayoutInflater.from(context);
		this.itemViewResource = res;
		this.listItems = list;
	}
	public int getCount() {
		return this.listItems.size();
	}

	public Object getItem(int position) {
		// Returns the position itself, boxed as an Integer, not the Doc.
		return position;
	}

	public long getItemId(int position) {
		return 0L;
	}

	public View getView(int position, View paramView, ViewGroup paramViewGroup) {
		Doc localDoc = (Doc)this.listItems.get(position);
		// Inflated through the owning activity's context.
		View view = LayoutInflater.from(owner.context).inflate(R.layout.tijian_table_item,null);
		view.setOnClickListener(new TijianTableAdapterClickListener(this));
		return view;
	}
}
