package net.velsaro.app.widget;

/**
 * Reports are delivered on whatever thread calls read, once per buffered read.
 */
public interface ProgressListener {
	
	/**
	 * 进度更新函数
	 * @param progress 进度值 0-1
	 * @param bytesRead 已读取的字节数
	 * @param totalLength 总共字节数
	 */
	public void onProgress(float progress, long bytesRead, long totalLength);

}
