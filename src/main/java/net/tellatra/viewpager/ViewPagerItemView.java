/*
 * One pager page: a FrameLayout holding the inflated viewpager_itemview layout and its album
 * ImageView. setData stores the ImageItem, draws it by mediaType and attaches a click listener
 * chosen by clickType. reload redraws the same item without touching listeners, and recycle only
 * clears the drawable. The listener classes read and write the package-visible fields myImage,
 * nowtimee and cld, and the image callbacks write to mAlbumImageView.
 */
package net.tellatra.viewpager;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.Calendar;

import net.velsaro.app.common.ScreenshotUtils;

import yx.nianjia.com.cnn.R;

public class ViewPagerItemView extends FrameLayout {
	private Context mContext;
	private ImageView mAlbumImageView;
	ImageItem myImage;
	/**
	 * Set from setData's index only when that index is nonzero, so index 0 never overwrites an
	 * earlier value.
	 */
	int oldIndex = 0 ;
	long nowtimee = 0;
	private long lasttime = 0;
	Calendar cld = null; 
	/**
	 * Minimum gap in milliseconds between two clicks before TimedClickListener opens the url.
	 */
	static final int DOUBLE_CLICK_TIME_SPACE = 300;
	public ViewPagerItemView(Context context) {
        super(context);
        this.mContext = context;
        setupViews();
	}
	
	public ViewPagerItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        setupViews();
    }
	
	private void setupViews() {
        //在inflate一个layout的时候采用null而不是parent作为root提供给inflater。为什么呢？
        //因为如果提供了一个root的话，那么调用inflater的方法将直接返回root，而不是你在root里所inflate的view。
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View view = inflater.inflate(R.layout.viewpager_itemview, null);
        mAlbumImageView = (ImageView) view.findViewById(R.id.album_imgview);
        addView(view);
	}
	
	/**
	 * Keeps myImage and the listener, so the adapter can call reload on this cached page later.
	 */
	public void recycle(){
		mAlbumImageView.setImageDrawable(null);
	}

	
	/**
	 *  Loads the image of the current item again.
	 */
	public void reload() {
		try {
			String url = myImage.getUrl();
			if(myImage.getMediaType()==1){
				ImageLoader imgLoader = new ImageLoader(mContext);
				Drawable cachedImage = imgLoader.loadImage(
						url, mAlbumImageView,new ReloadImageCallback(this));
				// On a cache miss loadImage returns null, so the view stays empty until the
				// callback sets the downloaded image.
				mAlbumImageView.setImageDrawable(cachedImage);
			}
			else if(myImage.getMediaType()==2){
				// A null address becomes the text "null" through String.valueOf.
				Bitmap bitmap = net.velsaro.app.common.ScreenshotUtils.createThumbnail(String.valueOf(myImage.getAddress()));
				mAlbumImageView.setImageBitmap(bitmap);
			}
			else{
				// getBadge is unboxed here, so a null badge throws; the catch prints it and the
				// image is left unchanged.
				mAlbumImageView.setImageResource(myImage.getBadge());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void setData(ImageItem myObject, int _index) {
		 myImage = myObject;
		try {
			String url = myImage.getUrl();
			if(myImage.getMediaType()==1){
				ImageLoader imgLoader = new ImageLoader(mContext);
				Drawable cachedImage = imgLoader.loadImage(
						url, mAlbumImageView,new ItemImageCallback(this));
				mAlbumImageView.setImageDrawable(cachedImage);
			}
			else if(myImage.getMediaType()==2){
				Bitmap bitmap = ScreenshotUtils.createThumbnail(String.valueOf(myImage.getAddress()));
				mAlbumImageView.setImageBitmap(bitmap);
			}
			else{
				mAlbumImageView.setImageResource(myImage.getBadge());
			}	
			
			// The checks are independent: any value other than 1, 2 or 3 attaches nothing and
			// keeps a listener set by an earlier setData. An exception in the drawing branches
			// skips these checks and the index update.
			if( myImage.getClickType()==3)
			{
			   mAlbumImageView.setOnClickListener(new TimedClickListener(this));
			}
			if( myImage.getClickType()==2)
			{
			   mAlbumImageView.setOnClickListener(new AddressClickListener(this));
			}
			if( myImage.getClickType()==1)
			{
				mAlbumImageView.setOnClickListener(new EmptyClickListener(this));//不可点击
			}
			if(_index!=0)
				oldIndex = _index;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
