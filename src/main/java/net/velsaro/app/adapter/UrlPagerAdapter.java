/*
 * Makes one UrlTouchImageView page per URL of the list that BasePagerAdapter keeps. Each page
 * loads its picture from the address and passes long presses to the given listener. setPrimaryItem
 * then tells the GalleryViewPager which page's image view is current, so the pager works on the
 * page being shown.
 */
package net.velsaro.app.adapter;

import android.content.Context;
import android.view.ViewGroup;

import java.util.List;

import net.velsaro.app.widget.GalleryViewPager;
import net.velsaro.app.widget.OnActionListener;
import net.velsaro.app.widget.UrlTouchImageView;

/**
 * Pages of pictures loaded from their URLs; a long press on one calls the OnActionListener.
 */
public class UrlPagerAdapter extends BasePagerAdapter {
	private final OnActionListener actionListener;

	public UrlPagerAdapter(Context context, List<String> urls, OnActionListener actionListener) {
		super(context, urls);
		this.actionListener = actionListener;
	}

	@Override
	public void setPrimaryItem(ViewGroup container, int position, Object object) {
		// The container must be a GalleryViewPager and each page object a UrlTouchImageView, as
		// instantiateItem makes them; otherwise the cast throws.
		super.setPrimaryItem(container, position, object);
		((GalleryViewPager) container).mCurrentView = ((UrlTouchImageView) object).getImageView();
	}

	@Override
	public Object instantiateItem(ViewGroup collection, int position) {
		UrlTouchImageView view = new UrlTouchImageView(context);
		view.setUrl((String) items.get(position));
		view.onTouchLongPressClick(actionListener);
		view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		collection.addView(view, 0);
		return view;
	}
}
