package net.velsaro.app.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import net.velsaro.app.api.Doc;
import net.velsaro.app.common.ImageLoader;
import net.velsaro.app.common.StringUtils;

import yx.nianjia.com.cnn.R;

public class GuanaiAdapter extends BaseAdapter
{

	RelativeLayout rl_family_list_head;
	private Context context;
	Boolean xianshi=false;
	private int itemViewResource;// 自定义项视图源
	private List listItems;// 数据集合
	private LayoutInflater listContainer;// 视图容器

	private ImageLoader bmpManager;


	public GuanaiAdapter(Context context, List data, int resource)
	{
		this.context = context;
		this.listItems = data;
		bmpManager = new ImageLoader(BitmapFactory.decodeResource(context.getResources(),
				R.drawable.defaultimg));
		listContainer = LayoutInflater.from(context);
		itemViewResource = resource;
	}

	public int getCount()
	{
		return listItems.size();
	}

	public Object getItem(int position)
	{
		return listItems.get(position);
	}

	public long getItemId(int position)
	{
		// Returns 0 for every row.
		return 0;
	}

	public View getView(final int position, View convertView, ViewGroup parent)
	{

		View convertView2 = LayoutInflater.from(context).inflate(itemViewResource, null);

		// 获取数据
		Doc item = (Doc) listItems.get(position);
		// A null entry yields the bare inflated layout with nothing filled in.
		if (item != null)
		{
			int res = item.getI("ms_type");
			int ms_num = item.getI("ms_num");
			long time = item.getL("create_time_stamp");
			 
			TextView textView = ((TextView) convertView2.findViewById(R.id.tvTitle));
			textView.setText(item.get("newstitle"));
			textView = ((TextView) convertView2.findViewById(R.id.tvDatatime));
			textView.setText(item.get("addtime"));
			
			ImageView img_shop = (ImageView) convertView2.findViewById(R.id.icon);
			String urlString = item.get("smallfile");

			// A blank smallfile hides the icon; rows are never reused, so this does not affect
			// other rows.
			if (StringUtils.isBlank(urlString))
			{
				img_shop.setVisibility(View.GONE);
			} else if (urlString.startsWith("http://"))
			{
				bmpManager.display(urlString, img_shop);
			} else
			{
				bmpManager.display("http://img.example" + urlString, img_shop);
			}
		}

		return convertView2;

	}

}
