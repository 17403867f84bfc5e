/*
 * Binds a feed item's pictures into a grid and sizes each cell by picture count. A single picture
 * fills the row at a larger size. Several pictures become square-ish tiles, three across. Every
 * cell opens the image viewer.
 */
package net.tortavia.app.ui;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.velsaro.app.adapter.AdapterViewHolder;
import net.velsaro.app.adapter.QuickAdapter;

import yx.nianjia.com.cnn.R;

class PicGridAdapter extends QuickAdapter
{
	final IndexActivity activity;
	private final ArrayList pictureUrls;
	private final int horizontalPadding;

	PicGridAdapter(IndexActivity activity, Context context, int layoutId, List list, ArrayList pictureUrls, int horizontalPadding)
	{
		super(context, layoutId, list);
		this.activity = activity;
		this.pictureUrls = pictureUrls;
		this.horizontalPadding = horizontalPadding;
	}

	/**
	 * item must hold "key_smallpic". A null value throws in replace when it is the only picture.
	 */
	protected void bindImages(AdapterViewHolder viewHolder, HashMap map)
	{
		String pictureUrl = (String) map.get("key_smallpic");
		ImageView imageView = (ImageView) viewHolder.getView(R.id.iv_img_content);
		if (pictureUrls.size() == 1)
		{
			// For a lone picture, "_100." is swapped for "_550." in the URL. That rewritten URL is
			// also what the viewer receives.
			pictureUrl = pictureUrl.replace("_100.", "_550.");
			// -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so width fills and height follows the
			// image bounds.
			imageView.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
			imageView.setAdjustViewBounds(true);
			imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		}
		else
		{
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			// A third of the usable width. For example, a width of 1080 px with padding 60 gives
			// (1080 − 60) / 3 = 340 px.
			imageView.getLayoutParams().height = (activity.getResources().getDisplayMetrics().widthPixels - horizontalPadding) / 3;
		}
		activity.imageLoader.display(pictureUrl, imageView);
		imageView.setOnClickListener(new PicClickListener(this, pictureUrls, pictureUrl, viewHolder));
	}

	protected void convert(AdapterViewHolder viewHolder, Object item)
	{
		bindImages(viewHolder, (HashMap) item);
	}
}
