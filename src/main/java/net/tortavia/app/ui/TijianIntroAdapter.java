/*
 * Draws each Doc of the detail list with one of three layouts, chosen by its integer "user" field.
 * Value 0 shows datatime, title and content, and 1 shows datatime, jigou and content. Value 2
 * shows a button labelled with content, whose click goes to TijianIntroTableClickListener. The
 * list is the activity's listItems held by reference, so its size is the row count.
 */
package net.tortavia.app.ui;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import java.util.List;

import net.tortavia.app.AppContext;
import net.velsaro.app.api.ApiUtil;
import net.velsaro.app.api.Doc;
import net.velsaro.app.common.ImageLoader;

import yx.nianjia.com.cnn.R;

public class TijianIntroAdapter extends BaseAdapter{
	private Context mContext;
	private List listItems;
	private LayoutInflater listContainer;
	private ImageLoader bmpManager;
	private AppContext app;
	final TijianIntro owner;
	/**
	 * Indexed by the "user" value, so its three entries fix the accepted range at 0 to 2.
	 */
	private int[] res;
	private String nowtext = "";
	
	public TijianIntroAdapter(TijianIntro tijianIntro,Context context, List list)
	{
		super();
		owner= tijianIntro;
		mContext =context;
		this.listContainer = LayoutInflater.from(context);
		this.listItems = list;
		bmpManager = new ImageLoader(BitmapFactory.decodeResource(mContext.getResources(), R.drawable.pic1));
		res = new int[]{R.layout.tijian_intro_item_wo,R.layout.tijian_intro_item_jigou,R.layout.tijian_intro_item_table};
	}
	public int getCount() {
		return this.listItems.size();
	}

	public Object getItem(int position) {
		// Returns an Integer counted from the end rather than the Doc. With 5 items, position 0
		// gives 4 and position 4 gives 0.
		return listItems.size()-position-1;
	}

	public long getItemId(int position) {
		// Every row reports id 0.
		return 0L;
	}

	public View getView(int position, View paramView, ViewGroup paramViewGroup) {
		Doc localDoc = (Doc)this.listItems.get(position);
		int userType = localDoc.getI("user");
		View burst = null;  
		// A value outside 0 to 2, such as 3 or -1, returns null before anything is inflated.
		if ((userType < 0) || (userType >= res.length)) {  
			return burst;  
		}  
		burst = listContainer.inflate(res[userType], null);  
		switch (userType) {
		case 0:
			((TextView)burst.findViewById(R.id.tv_sendtime)).setText(ApiUtil.asString(localDoc.get("datatime")));
			((TextView)burst.findViewById(R.id.tv_title)).setText(ApiUtil.asString(localDoc.get("title")));
			((TextView)burst.findViewById(R.id.tv_content)).setText(ApiUtil.asString(localDoc.get("content")));
			break;
		case 1:
			((TextView)burst.findViewById(R.id.tv_sendtime)).setText(ApiUtil.asString(localDoc.get("datatime")));
			((TextView)burst.findViewById(R.id.tv_jigou)).setText(ApiUtil.asString(localDoc.get("jigou")));
			((TextView)burst.findViewById(R.id.tv_content)).setText(ApiUtil.asString(localDoc.get("content")));
			break;
		case 2:
			Button tableButton = ((Button) burst.findViewById(R.id.btn_table));
			tableButton.setText(ApiUtil.asString(localDoc.get("content")));
			tableButton.setOnClickListener(new TijianIntroTableClickListener(this));
			break;
		}
		return burst;
	}
}
