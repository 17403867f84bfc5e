/*
 * Used by ViewPagerItemView.reload; like ItemImageCallback, it puts the delivered drawable on the
 * ImageView that requested it and ignores the stored item view.
 */
package net.tellatra.viewpager;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

class ReloadImageCallback implements ImageCallback {
	final ViewPagerItemView itemView ;
	ReloadImageCallback(ViewPagerItemView itemView){
		this.itemView = itemView;
	}
	
		@Override
		public void onImageLoaded(Drawable imageDrawable, ImageView imageView,
				String imageUrl) {
			imageView.setImageDrawable(imageDrawable);
		}
}
