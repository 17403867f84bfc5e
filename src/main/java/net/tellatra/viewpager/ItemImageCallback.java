/*
 * Shows a finished download by setting its drawable on the ImageView passed in, the one the
 * request was made for; the stored item view is not consulted.
 */
package net.tellatra.viewpager;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

class ItemImageCallback implements ImageCallback {
	final ViewPagerItemView itemView ;
	ItemImageCallback(ViewPagerItemView itemView){
		this.itemView = itemView;
	}
	@Override
	public void onImageLoaded(Drawable imageDrawable, ImageView imageView,
			String imageUrl) {
		imageView.setImageDrawable(imageDrawable);
	}	
}
