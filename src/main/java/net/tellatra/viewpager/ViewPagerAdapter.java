/*
 * Serves ViewPagerItemView pages for a list of ImageItem objects through the View-based
 * PagerAdapter callbacks. instantiateItem maps a position to a list index. It then either reloads
 * a page cached under that index or builds a new one with setData, caches it by position and adds
 * it to the ViewPager. destroyItem only clears the image, so pages stay attached and cached.
 */
package net.tellatra.viewpager;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.HashMap;
import java.util.List;

public class ViewPagerAdapter extends PagerAdapter{
	private List items;
	private HashMap itemCache;
	private Context context;
	
	public ViewPagerAdapter(Context ctx, List items){
		context = ctx;
		this.items = items;	
		itemCache = new HashMap();	
	}
	@Override
	public void destroyItem(View container, int position, Object object) {
		ViewPagerItemView itemView = (ViewPagerItemView)object;
		itemView.recycle();    
	}

	@Override
	public void finishUpdate(View arg0) {
		
	}

	@Override
	public int getCount() {
		return this.items.size();
	}

	@Override
	public int getItemPosition(Object object) {
		return super.getItemPosition(object);
	}

	@Override
	public Object instantiateItem(View container, int position) {
		ViewPagerItemView itemView;
		int newpostion = position ;
		// Positions beyond the count wrap by modulo, so with 3 items position 5 becomes index 2;
		// position 3 itself is not wrapped here.
		if( position > items.size()){ 	
		   newpostion = position % items.size();
		}
		if( itemCache.containsKey(newpostion)){
			itemView = (ViewPagerItemView)itemCache.get(newpostion);
			itemView.reload();
		} else{
			itemView = new ViewPagerItemView(context);
			// A failure in the cast or in setData is printed, and the empty page is still cached
			// and added.
			try{
		        // With 3 items, position 3 is looked up in the cache as key 3 but shows item 0.
		        if( position  == items.size()){
			        newpostion = position % items.size();
		        }
				  itemView.setData( (ImageItem)items.get(newpostion), newpostion );
			}catch (Exception ex){
				ex.printStackTrace();
			}
		        
			// Only positions up to the item count are stored and added to the container; a larger
			// position returns a page that is neither.
			if(position <= items.size() ){
			   itemCache.put(position,itemView); 
		           ((ViewPager)container).addView(itemView);
			}
		}
		return itemView;
	}
	
	@Override
	public boolean isViewFromObject(View v, Object obj) {
		// Identity works because instantiateItem returns the page view itself.
		return v==obj;
	}

	@Override
	public void restoreState(Parcelable arg0, ClassLoader arg1) {
		
	}

	@Override
	public Parcelable saveState() {
		// Null means no adapter state is saved, which matches the empty restoreState.
		return null;
	}

	@Override
	public void startUpdate(View arg0) {
		
	}

}
