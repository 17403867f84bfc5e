/*
 * Renders notification Docs. Each row shows a title and icon chosen by its ms_type code, a
 * friendly time from create_time_stamp, the content text and an optional count badge from ms_num.
 * The static type array runs parallel to title and imgres, so the index where a code is found in
 * type selects the entry in the other two. getView inflates a new row on every call.
 */
package net.velsaro.app.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import net.tellatra.util.AppUtils;
import net.velsaro.app.api.Doc;
import net.velsaro.app.common.ImageLoader;

import yx.nianjia.com.cnn.R;

public class MessageOfMiaoQuanAdapter extends BaseAdapter
{

	private ImageLoader bmpManager;
	private Context context;
	private LayoutInflater listContainer;// 视图容器
	private int itemViewResource;// 自定义项视图源
	private List listItems;// 数据集合
	/**
	 * Length shared by type, title and imgres; both lookups stop at this bound.
	 */
	public static int TYPESIZE = 7;
	public static String[] title = new String[]{
		"有人赞了我",
		"公告通知",
		"处理通知",
		"话题为精华帖了",
		"有了新的评论",
		"您的话题置顶了哦",
		"好多人围观, 成为热帖"
	};
	static int type[];
	/**
	 * Kept in the same order as title and type; for example, code 11 sits at index 1, giving 公告通知
	 * and miaomsg_type_news.
	 */
	static int imgres[] = new int[]{R.drawable.miaomsg_type_zan,
		R.drawable.miaomsg_type_news,
		R.drawable.miaomsg_type_miao,
		R.drawable.miaomsg_type_jing,
		R.drawable.miaomsg_type_discuss,
		R.drawable.miaomsg_type_ding,
		R.drawable.miaomsg_type_hot};
	/**
	 * Badge icons for counts 1 to 10 are at indices 0 to 9, and index 10 holds the icon for
	 * anything larger.
	 */
	static int imgcount[] = new int[]{R.drawable.ico_01,R.drawable.ico_02,
		R.drawable.ico_03,
		R.drawable.ico_04,
		R.drawable.ico_05,
		R.drawable.ico_06,
		R.drawable.ico_07,
		R.drawable.ico_08,
		R.drawable.ico_09,
		R.drawable.ico_10,
		R.drawable.ico_10m};

	static
	{
		// Codes are matched by position, so reordering any one of type, title or imgres on its own
		// breaks the pairing.
		type = new int[]{1,11,10,8,0,7,9};
	}

	public MessageOfMiaoQuanAdapter(Context paramContext, List listItems,
									int itemViewResource) {
		this.context = paramContext;
		this.listItems = listItems;
		this.bmpManager = new ImageLoader(
				BitmapFactory.decodeResource(paramContext.getResources(),
						R.drawable.ofm_photo_icon));
		this.listContainer = LayoutInflater.from(paramContext);
		this.itemViewResource = itemViewResource;
	}

	private int getImgRes(int paramInt)
	{
		// Scans type for the code, and an unlisted code falls back to imgres[1]. For example, code
		// 5 is not in type and gets miaomsg_type_news.
		for (int i = 0;; i++)
		{
			if (i >= TYPESIZE)
				return imgres[1];
			if (paramInt == type[i])
				return imgres[i];
		}
	}

	public static String getTitle(int pramInt)
	{
		// Same scan as getImgRes, but an unlisted code gives an empty title instead of a fallback.
		for (int i = 0;; i++)
		{
			if (i >= TYPESIZE)
				return "";
			if (pramInt == type[i])
				return title[i];
		}
	}

	RelativeLayout rl_family_list_head;
	Boolean xianshi=false;
	private Handler mHandler=null;
	private int mnLoginUid = 0;
	public int getCount()
	{
		return this.listItems.size();
	}

	public Object getItem(int paramInt)
	{
		// Returns the Doc itself, while getItemId gives 0 for every row.
		return this.listItems.get(paramInt);
	}

	public long getItemId(int paramInt)
	{
		return 0L;
	}

	public View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
	{
		// A new row is inflated with no parent on every call; paramView is never reused.
		View localView = LayoutInflater.from(this.context).inflate(this.itemViewResource, null);
		Doc localDoc = (Doc)this.listItems.get(paramInt);
		if (localDoc != null)
		{
			int i = localDoc.getI("ms_type");
			int j = localDoc.getI("ms_num");
			long l = localDoc.getL("create_time_stamp");
			((TextView)localView.findViewById(R.id.title)).setText(getTitle(i));
			((TextView)localView.findViewById(R.id.datatime)).setText(AppUtils.friendlyTime(l));
			((TextView)localView.findViewById(R.id.content)).setText(localDoc.get("content"));
			((ImageView)localView.findViewById(R.id.icon)).setImageResource(getImgRes(i));
			ImageView localImageView = (ImageView)localView.findViewById(R.id.ivCount);
			// A positive count shows the badge, and zero or a negative count hides it.
			if (j > 0)
			{
				// counts above 10 share the "10+" icon
				if (j <= 10) {

					// Count j maps to index j-1; for example, 3 shows ico_03.
					localImageView.setImageResource(imgcount[j-1]);
				}else
					localImageView.setImageResource(imgcount[10]);
				localImageView.setVisibility(View.VISIBLE);
				// Returns the same view as the final return; the branch only skips the hide step.
				return localView;
			}else
				localImageView.setVisibility(View.GONE);
		}
		return localView;
	}

}
