/*
 * Receives a downloaded image together with the ImageView and the URL it was requested for.
 */
package net.tellatra.viewpager;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public interface ImageCallback {
	public void onImageLoaded(Drawable imageDrawable, ImageView imageView, String imageUrl);
}
