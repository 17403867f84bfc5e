/*
 * Downloads an image from a URL in the background, shows the progress on a UrlTouchImageView's
 * progress bar, and then shows either the image or a fallback picture. doInBackground runs
 * loadBitmap off the UI thread, and the bytes pass through a ProgressInputStream. Its
 * DownloadProgressListener calls reportProgress, which AsyncTask delivers to onProgressUpdate on
 * the UI thread, and onPostExecute hands the result to showBitmap.
 */
package net.velsaro.app.widget;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

import yx.nianjia.com.cnn.R;

public class BitmapLoadTask extends AsyncTask {

	final UrlTouchImageView imageView;
	
	public BitmapLoadTask(UrlTouchImageView imageview) {
        super();
        this.imageView = imageview;
    }
	
	// lets the download listener publish progress from outside this class
	void reportProgress(Integer... values) {
		// publishProgress is protected in AsyncTask, so this wrapper lets DownloadProgressListener
		// reach it.
		publishProgress(values);
	}
	
	 protected Bitmap loadBitmap(String... param) {
	  String urlStr = param[0];
	  Bitmap resultBitmap = null;
	  try {	   
	   URL imageUrl = new URL(urlStr);
	   
	   URLConnection ucon = imageUrl.openConnection();
	   ucon.connect();
	   // Get the size of the file
       InputStream is = ucon.getInputStream();	
       // Taken from the response headers; URLConnection returns -1 when the length is unknown.
       int lenghtOfFile = ucon.getContentLength();       
       ProgressInputStream pis = new ProgressInputStream(is,8192,lenghtOfFile);
       
       pis.setProgressListener(new DownloadProgressListener(this));
       
       // decode Stream use ProgressInputStream rather than URL
	   resultBitmap = BitmapFactory.decodeStream(pis);
       
	   // Keeps the decoded bitmap on the view; the bitmap on screen is a separate copy made in
	   // showBitmap.
	   imageView.savebitmap = resultBitmap;
	   
	   pis.close();
	   is.close();
	   
	  } catch (Exception e) {
	   e.printStackTrace();
	  }
	  return resultBitmap;
	 }
	
	 protected void showBitmap(Bitmap resultBitmap) {
		if(resultBitmap == null) {	 
			// Failure path: the bundled placeholder is shown centred and unscaled.
			imageView.mImageView.setScaleType(ImageView.ScaleType.CENTER);
			resultBitmap = BitmapFactory.decodeResource(imageView.getResources(), R.drawable.pic);
			imageView.mImageView.setImageBitmap(resultBitmap);		 
		}
		else {					
			// The MATRIX scale type lets the view's transformation matrix place and zoom the copy.
			imageView.mImageView.setScaleType(ImageView.ScaleType.MATRIX);
			// make a mutable copy			
			Bitmap mutableBitmap = Bitmap.createBitmap(resultBitmap.getWidth(), resultBitmap.getHeight(), Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(mutableBitmap);
		    canvas.drawBitmap(resultBitmap, 0f, 0f,null);
		    
		    imageView.mImageView.setImageBitmap(mutableBitmap);
		}
		
		imageView.mImageView.setVisibility(View.VISIBLE);
		imageView.mProgressBar.setVisibility(View.GONE);
	}
	
	  protected void updateProgress(Integer... values) {
	   imageView.mProgressBar.setProgress(values[0]);
	  }
	
	@Override
	protected Object doInBackground(Object... arg0) {
		return loadBitmap((String) arg0[0]);
	}
	
	@Override
	protected void onPostExecute(Object result) {
		showBitmap((Bitmap)result);
	}
	
	@Override
	protected void onProgressUpdate(Object... values) {
	   // The cast holds because reportProgress passes its values as an Integer[] array.
	   updateProgress((Integer[])values);
	}

}
