/*
 * Receives ImageLoadThread's result on the UI thread: a bitmap under what 1 is stored, shown,
 * fitted to the screen, zoom-limited and revealed by switching the view; anything else shows
 * errorMessage and closes the dialog.
 */
package net.tortavia.app.ui;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import net.tellatra.util.AppUtils;

class ImageZoomHandler extends Handler {

	final ImageZoomDialog dialog;
    private final String errorMessage;

    ImageZoomHandler(final ImageZoomDialog dialog, final String errorMessage) {
    	this.dialog = dialog;
        this.errorMessage = errorMessage;
    }

    @Override
    public void handleMessage(final Message msg) {

        // A what 1 message with null obj, sent when no source gave a bitmap, takes the error path.
        if ((msg.what == 1) && (msg.obj != null)) {
        	dialog.originalBitmap = (Bitmap) msg.obj;
        	dialog.imageView.setImageBitmap(dialog.originalBitmap);
        	dialog.fitToScreen();
        	dialog.limitZoom();
        	dialog.imageView.setImageMatrix(dialog.matrix);
        	dialog.viewSwitcher.showNext();
        } else {
            AppUtils.showShortToastMsg(dialog, this.errorMessage);
            dialog.finish();
        }
    }
}
