package net.velsaro.app.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.widget.ImageView;

/**
 * One picture of a waterfall: an asset file that ImageLoadThread or AssetImageLoader decode into
 * bitmap and show at the item width, telling the view handler the sizes (BitmapResizer).
 * Written from those callers; nothing in the app creates one.
 */
public class FlowView extends ImageView {
	public static final int HANDLER_WHAT = 1;
	Context context;
	Bitmap bitmap;
	private String fileName;
	private int itemWidth;
	private Handler viewHandler;

	public FlowView(Context context, String fileName, int itemWidth, Handler viewHandler) {
		super(context);
		this.context = context;
		this.fileName = fileName;
		this.itemWidth = itemWidth;
		this.viewHandler = viewHandler;
	}

	public String getFileName() {
		return fileName;
	}

	public int getItemWidth() {
		return itemWidth;
	}

	public Handler getViewHandler() {
		return viewHandler;
	}
}
