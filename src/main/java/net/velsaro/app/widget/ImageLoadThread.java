/*
 * Background thread that decodes an asset image into the FlowView's bitmap and then hands control
 * back to the UI thread.
 */
package net.velsaro.app.widget;

import android.app.Activity;
import android.graphics.BitmapFactory;

import java.io.BufferedInputStream;
import java.io.IOException;

class ImageLoadThread extends Thread {
	final FlowView view;

	ImageLoadThread(FlowView flowview) {
		super();
		this.view = flowview;
	}

	@Override
	public void run() {
		BufferedInputStream is = null;
		try {
			is = new BufferedInputStream(view.context.getAssets()
					.open(view.getFileName()));
			// On IOException the bitmap is left as it was, but BitmapResizer still runs below.
			// view.context must be an Activity for that cast.
			view.bitmap = BitmapFactory.decodeStream(is);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		((Activity) view.context).runOnUiThread(new BitmapResizer(this));
	}
}
