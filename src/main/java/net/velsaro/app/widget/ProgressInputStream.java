/*
 * A buffered input stream that counts the bytes returned by array reads. After each such read it
 * reports bytesRead divided by totalLength, as a float, to an optional listener. Calls to read()
 * for a single byte are not counted.
 */
package net.velsaro.app.widget;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

public class ProgressInputStream extends BufferedInputStream{
	
	/**
	 * 总的长度
	 */
	protected long totalLength;
	
	/**
	 * 已读的长度
	 */
	protected long bytesRead;
	
	/**
	 * 进度监视器
	 */
	protected ProgressListener progressListener;
	
	public ProgressInputStream(InputStream in, int size, long totalLength) {
		super(in, size);
		this.totalLength = totalLength;
		this.bytesRead = 0;
	}
	
	/**
	 * set ProgressListener
	 * @param progressListener
	 */
	public void setProgressListener(ProgressListener progressListener){
		this.progressListener = progressListener;
	}

	
	@Override
	public synchronized int read(byte[] buffer, int offset, int length) throws IOException {
		int count = super.read(buffer, offset, length);
		// A read that returns -1 at end of stream is still reported, with an unchanged count. For
		// example, 512 of 2048 bytes gives 0.25. Because the division is floating point, a
		// totalLength of 0 gives NaN or Infinity instead of throwing.
		if (count > 0)
			bytesRead += count;
		if (progressListener != null)
			progressListener.onProgress(1f*bytesRead/totalLength, bytesRead, totalLength);
		return count;
	}
		
	
}
