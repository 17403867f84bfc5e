/*
 * A pager adapter base over a list supplied by the caller, leaving instantiateItem to subclasses.
 * setPrimaryItem watches which page becomes primary. When that changes, it resets the zoom of the
 * GalleryViewPager's current view and reports the new index to an ItemClickListener. State saving
 * is switched off: saveState returns null and restoreState does nothing.
 */
package net.velsaro.app.adapter;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import net.velsaro.app.widget.GalleryViewPager;

public class BasePagerAdapter extends PagerAdapter {

	/**
	 * -1 means no page has been primary yet, so the first setPrimaryItem call always counts as a
	 * change.
	 */
	protected int currentPosition = -1;
	protected final List items;
	protected final Context context;
	protected ItemClickListener listener;

	public BasePagerAdapter() {
		super();
		this.items = null;
		this.context = null;
	}

	
	public BasePagerAdapter(Context context,List items) {
		super();
		this.items = items;
		this.context = context;
	}
	
	/**
	 * The listener stored here is called by setPrimaryItem with each new primary index.
	 */
	public void setPageChangeListener(ItemClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public void finishUpdate(ViewGroup container) {
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public boolean isViewFromObject(View container, Object object) {
		return container.equals(object);
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
	}

	@Override
	public Parcelable saveState() {
		return null;
	}

	@Override
	public void setPrimaryItem(ViewGroup container, int position, Object object) {
		super.setPrimaryItem(container, position, object);
		// The pager calls this again and again for the same page, so the guard acts only on a
		// change: 0 then 0 does nothing, 0 then 2 resets the scale and reports 2.
		if (currentPosition != position) {
			// The container must be a GalleryViewPager, or the cast throws ClassCastException.
			GalleryViewPager pager = (GalleryViewPager)container;
			if (pager.mCurrentView != null) {
				pager.mCurrentView.resetScale();
			}
			// The scale reset runs before currentPosition updates, and the listener runs after, so
			// it sees the new index.
			currentPosition = position;
			if(listener!=null){
				listener.onItemClick(currentPosition);
			}
		}
	}

	@Override
	public void startUpdate(ViewGroup container) {
	}
	

}
