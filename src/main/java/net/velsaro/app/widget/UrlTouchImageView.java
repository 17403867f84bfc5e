/*
 * Layers a hidden TouchImageView under a horizontal progress bar and starts an asynchronous
 * BitmapLoadTask when given an image URL. It also forwards long-press listeners to the image view
 * and offers a helper that renders a view into a scaled bitmap.
 */
package net.velsaro.app.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

public class UrlTouchImageView extends RelativeLayout {
    protected ProgressBar mProgressBar;
    protected TouchImageView mImageView;
    Bitmap savebitmap;
    protected Context mContext;
    
    public UrlTouchImageView(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public UrlTouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }
    /**
     * Measures with UNSPECIFIED so the view takes its natural size, then lays it out and builds
     * the drawing cache that is scaled below.
     */
    public Bitmap convertViewToBitmap(View view,int bitmapWidth){  
    	  int spec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
          view.measure(spec, spec);
          view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
          view.buildDrawingCache();
          // 宽高都按 bitmapWidth * 2 / 19 的比例缩放
          double scale = bitmapWidth * 2.0 / 19.0;
          int imageWidth = (int) (view.getMeasuredWidth() * scale);
          int imageHeight = (int) (view.getMeasuredHeight() * scale);
          Bitmap bitmap = Bitmap.createScaledBitmap(view.getDrawingCache(), imageWidth, imageHeight, true);  
          return bitmap;  
    } 
    public TouchImageView getImageView() {
        return mImageView;
    }

    @SuppressWarnings("deprecation")
	protected void init () {
        // configure the image view
        mImageView = new TouchImageView(mContext);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                LayoutParams.FILL_PARENT, 
                LayoutParams.FILL_PARENT);
        mImageView.setLayoutParams(lp);
        addView(mImageView);
        // Starts hidden, so only the progress bar shows until an image is set.
        mImageView.setVisibility(View.GONE);
        // Added after the image view so it is drawn on top; its range is 0 to 100.
        mProgressBar = new ProgressBar(mContext, null, android.R.attr.progressBarStyleHorizontal);
        lp =  new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(CENTER_VERTICAL);
        lp.setMargins(30, 0, 30, 0);
        mProgressBar.setLayoutParams(lp);
        mProgressBar.setIndeterminate(false);
        mProgressBar.setMax(100);
        addView(mProgressBar);
    }

    public void onTouchLongPressClick(OnActionListener listener){
        if(mImageView != null){
            mImageView.setonLongPressClick(listener);
        }
    }
    //异步加载图片
    public void setUrl(String imageUrl) {
    	// Each call starts a new task that is given this view.
    	BitmapLoadTask task = new BitmapLoadTask(this);
        task.execute(imageUrl);
    }
}
