/*
 * Returns a cached image at once or starts a background download. Each loadImage call creates a
 * new downloader, asks it for a cached bitmap and, on a miss, returns null. An ImageDownloadThread
 * then fetches the bitmap and an ImageLoadHandler hands it to the callback. The static cache map
 * is created by the first instance and shared by all later ones.
 */
package net.tellatra.viewpager;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import java.util.HashMap;

public class ImageLoader {
	private Context context;
	private static HashMap cache ;
	net.velsaro.app.common.ImageLoader downloader;

    public ImageLoader(Context ctx) {
        context = ctx;
        if(cache == null){
           cache = new HashMap();
        }
    }
    /*
     * Called on the main thread; a missing image is downloaded
     * on a worker thread and delivered through the callback.
     */
    public Drawable loadImage(String imageUrl,ImageView imageView, ImageCallback callBack) {
    	// Replaced on every call; a download thread reads this field only when it runs.
    	downloader = new net.velsaro.app.common.ImageLoader();  
        Bitmap bm = downloader.getCachedBitmap(imageUrl);
        Drawable cachedImage = null;
        if(bm != null)
        {
        	cachedImage = new BitmapDrawable(bm);
        }
        else
        {
        	
	    	ImageLoadHandler mImageLoadHandler= new ImageLoadHandler(
	    			this, imageView, imageUrl, callBack);
	        
	        ImageDownloadThread thread = new ImageDownloadThread(this, imageUrl, mImageLoadHandler);
	        thread.start();  	
        }

        return cachedImage;
    }
}
