/*
 * Runs on the UI thread after AssetImageLoader finishes and shows the decoded bitmap, leaving the
 * view as it was when decoding produced nothing.
 */
package net.velsaro.app.widget;

class ImageSetRunnable implements Runnable
{
	final AssetImageLoader loader;
	
	ImageSetRunnable(AssetImageLoader loader)
    {
        this.loader = loader;
    }
    
    public void run()
    {
    	if(loader.flowView.bitmap != null)
    	    loader.flowView.setImageBitmap(loader.flowView.bitmap);
    }
}
