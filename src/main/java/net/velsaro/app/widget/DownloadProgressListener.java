/*
 * Converts stream progress into a whole percentage for BitmapLoadTask; e.g. a rate of 0.456
 * becomes 45 after truncation.
 */
package net.velsaro.app.widget;

class DownloadProgressListener implements ProgressListener {

	final BitmapLoadTask task;
	
	DownloadProgressListener(BitmapLoadTask task)
	{
		this.task = task;
	}
	
	@Override
	public void onProgress(float progressRate, long bytesRead, long length) {
		task.reportProgress(new Integer[]{(int) (progressRate * 100)});
	}
}
