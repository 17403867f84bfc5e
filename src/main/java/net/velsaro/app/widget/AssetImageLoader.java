/*
 * Decodes an image from the app's assets on a worker thread, then passes control to the UI thread
 * through ImageSetRunnable, which applies the bitmap to the FlowView. The FlowView's context must
 * be an Activity, since it is cast for runOnUiThread.
 */
package net.velsaro.app.widget;

import android.app.Activity;
import android.graphics.BitmapFactory;

import java.io.BufferedInputStream;
import java.io.IOException;

class AssetImageLoader extends Thread 
{
    final FlowView flowView;
    
    AssetImageLoader(FlowView mFlowView)
    {
    	super();
    	flowView = mFlowView;
    }
      public void run() {
        BufferedInputStream bis = null;
        try {          
            bis = new BufferedInputStream(flowView.context.getAssets().open(flowView.getFileName()));           
            // On an IOException the bitmap field keeps its earlier value.
            flowView.bitmap = BitmapFactory.decodeStream(bis);
        } catch (IOException e) {
            e.printStackTrace();   
        } finally {
            if (bis != null) {
                try {
                    bis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        ((Activity)flowView.context).runOnUiThread(new ImageSetRunnable(this));
    }
}
