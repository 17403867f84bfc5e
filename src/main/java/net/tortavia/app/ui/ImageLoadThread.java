/*
 * Background thread that finds a bitmap for ImageZoomDialog and sends it to the given handler as
 * what 1, or as what -1 carrying the AppException. Sources are tried in order: a bundled default
 * image for portrait.gif or empty URLs, a direct decode when the URL contains "storage", a copy
 * saved earlier in the app's files directory, and last a download that is saved and scaled. A null
 * bitmap still arrives as what 1 with obj null.
 */
package net.tortavia.app.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;

import java.io.File;
import java.io.IOException;

import net.tortavia.app.AppException;
import net.velsaro.app.api.ApiClient;
import net.velsaro.app.common.BitmapUtils;
import net.velsaro.app.common.FileUtils;
import net.velsaro.app.common.ScreenshotUtils;
import net.velsaro.app.common.StringUtils;

import yx.nianjia.com.cnn.R;

class ImageLoadThread extends Thread {

    /** Field imageUrl. */
    private final String imageUrl;

    /** Field handler. */
    private final Handler handler;
    final ImageZoomDialog dialog;

    /**
     * The Constructor.
     * 
     * @param url
     *            url
     * @param messageHandler
     *            Handler
     */
    ImageLoadThread(final ImageZoomDialog dialog, final String url, final Handler messageHandler) {
    	this.dialog = dialog;
        this.imageUrl = url;
        this.handler = messageHandler;
    }

    /**
     * @see java.lang.Thread#run()
     */
    @Override
    public void run() {
        Message message = new Message();
        Bitmap bitmap = null;
        // filename, from FileUtils.getFileName, names both the saved copy and the lookup, so URLs
        // that give the same filename share one file.
        String filename = FileUtils.getFileName(this.imageUrl);
        try {
        	if(imageUrl.endsWith("portrait.gif") || StringUtils.isEmpty(imageUrl)) {
        		bitmap = BitmapFactory.decodeResource(dialog.imageView.getResources(), R.drawable.logo_default1);
        	}
        	if(bitmap == null) {
            	System.out.println(imageUrl);
            	// Such URLs are decoded straight from disk; if that yields null the download below
            	// is still tried.
            	if(imageUrl.indexOf("storage")>-1) {
            		bitmap= BitmapUtils.decodeFile(imageUrl);
            	}else {
	            	String localPath=dialog.getFilesDir()+File.separator+filename;
	            	// Only a file already present in the files directory is read; otherwise bitmap
	            	// stays null and the download runs.
	            	if(new File(localPath).exists()) {
	            		bitmap=ScreenshotUtils.getBitmap(dialog.imageView.getContext(), filename);
	            	}
            	}
        	}
        	if(bitmap == null) {
	            bitmap = ApiClient.downloadBitmap(this.imageUrl);
	            if(bitmap != null) {
					try {
						// A failed save is only logged; the downloaded bitmap is still scaled and
						// sent.
						ScreenshotUtils.saveImage(dialog.imageView.getContext(), filename,bitmap);
					} catch (IOException e) {
						e.printStackTrace();
					}
		            // Only freshly downloaded bitmaps are scaled; default and local ones are sent
		            // as decoded.
		            bitmap=ScreenshotUtils.scaleBitmap(dialog, bitmap);
	            }
        	}
            message.what = 1;
            message.obj = bitmap;
        } catch (final AppException e) {
            e.printStackTrace();
            message.what = -1;
            message.obj = e;
        }
        this.handler.sendMessage(message);
    }
}
