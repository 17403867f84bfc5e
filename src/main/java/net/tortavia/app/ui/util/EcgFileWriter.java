package net.tortavia.app.ui.util;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * Downloads a recording (an ECG file or an SOS voice clip) into a folder under the external
 * storage root.
 */
public class EcgFileWriter {

	/** The external storage root, ending in "/". */
	public String getRootPath() {
		return Environment.getExternalStorageDirectory() + "/";
	}

	/**
	 * Writes the file at url to root + dir + fileName (dir ends in "/") and returns the number of
	 * bytes written, or -1 if it failed.
	 */
	public int download(String url, String dir, String fileName) {
		File folder = new File(getRootPath() + dir);
		folder.mkdirs();
		int length = 0;
		try (InputStream in = new URL(url).openStream();
				OutputStream out = new FileOutputStream(new File(folder, fileName))) {
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) != -1; length += n)
				out.write(buffer, 0, n);
		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		}
		return length;
	}

	/** Deletes the files of the folder dirName under the root. */
	public static void clearDir(String dirName) {
		File[] files = new File(Environment.getExternalStorageDirectory(), dirName).listFiles();
		if (files != null)
			for (File file : files)
				file.delete();
	}
}
