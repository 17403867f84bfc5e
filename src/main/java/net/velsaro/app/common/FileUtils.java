/*
 * File helpers: saving recorded audio bytes to external storage and measuring their length by
 * playing them, deriving the hashed cache file names the image loader reads and writes, and
 * utilities for paths, directory sizes and size formatting. Several methods return a fallback
 * value such as -1, an empty string or 0 for missing input or storage.
 */
package net.velsaro.app.common;

import android.media.MediaPlayer;
import android.os.Environment;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import net.tellatra.util.AppUtils;

/**
 * 文件处理(包括影像等系统媒体库文件)
 *
 */
public class FileUtils {
	/**
	 * 保存录音文件并播放
	 * 
	 * @param avatar
	 *            录音文件
	 * @return 录音时长(秒)，失败返回-1
	 */
	public static int saveAmrAndGetDuration(byte[] avatar) {
		int duration = -1;
		// Without mounted external storage, nothing is written and -1 is returned.
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			File dirFile = new File(Environment.getExternalStorageDirectory(), "yishihu/amr");
			if (!dirFile.exists()) {
				dirFile.mkdirs();
			}
			// 新建文件
			SimpleDateFormat formatter = new SimpleDateFormat("_yyyy_MM_dd_HH_mm_ss");
			// The timestamp has one-second resolution, so two saves within the same second write
			// to the same file.
			String fileName = "amr_" + formatter.format(new Date()) + ".amr";

			File file = new File(dirFile, "/" + fileName);
			InputStream inputAvatar = new ByteArrayInputStream(avatar);
			BufferedOutputStream bw = null;
			try {
				bw = new BufferedOutputStream(new FileOutputStream(file));
				byte[] buffer = new byte[1024 * 4];
				int length = 0;
				while (-1 != (length = inputAvatar.read(buffer))) {
					bw.write(buffer, 0, length);
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				try {
					if (bw != null) {
						bw.flush();
						bw.close();
					}
					if (inputAvatar != null) {
						inputAvatar.close();
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

			try {
				if (file != null && file.exists()) {
					// Plays only when the file holds at least as many bytes as the input, meaning
					// the copy completed.
					if (file.length() >= avatar.length) {
						// The player starts playback and releases itself when playback completes;
						// the duration is read right after start.
						MediaPlayer mediaPlayer = new MediaPlayer();
						mediaPlayer.setDataSource(file.getPath());
						mediaPlayer.prepare();
						mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
							@Override
							public void onCompletion(MediaPlayer mp) {
								mp.release();
							}
						});
						mediaPlayer.start();
						// Converts milliseconds to rounded seconds: 2600 ms gives 2.6, which
						// rounds to 3.
						duration = Math
								.round((float) (mediaPlayer
										.getDuration() / 1000.0f));
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
		return duration;
	}

	/**
	 * 通过url生成Hash名
	 * @param url
	 * @return resultFileName
	 */
	public static String buildFileName(String url){
		String resultFileName = "";
		if(StringUtils.isEmpty(url)){
			return resultFileName;
		}else if(url.lastIndexOf(".") != -1){
			String prefix = url.substring(url.lastIndexOf("."));
			String hashed = AppUtils.md5Hash16(url.substring(0, url.lastIndexOf(".")));
			resultFileName = hashed + prefix;
		}
		return resultFileName;
	}

	/**
	 * 取路径或 url 最后一个 "/" 之后的文件名
	 */
	public static String getFileName(String filePath) {
		if (StringUtils.isEmpty(filePath))
			return "";
		// With no slash, lastIndexOf gives -1, so the whole string is returned.
		return filePath.substring(filePath.lastIndexOf('/') + 1);
	}

	/**
	 * 取文件扩展名(不带点)，没有扩展名返回空串
	 */
	public static String getFileExtension(String filePath) {
		String name = getFileName(filePath);
		int point = name.lastIndexOf('.');
		// Only the part after the last slash is searched, so a dot in a directory name is ignored;
		// "a.tar.gz" gives "gz".
		return point == -1 ? "" : name.substring(point + 1);
	}

	/**
	 * 目录(含子目录)下所有文件的字节数，目录不存在返回 0
	 */
	public static long getDirSize(File dir) {
		long size = 0;
		if (dir == null || !dir.isDirectory())
			return size;
		File[] files = dir.listFiles();
		for (File file : files) {
			// Recurses into subdirectories and adds up the file lengths.
			size += file.isDirectory() ? getDirSize(file) : file.length();
		}
		return size;
	}

	/**
	 * 字节数转为 B/KB/MB/GB 显示，保留两位小数
	 */
	public static String formatFileSize(long fileS) {
		DecimalFormat df = new DecimalFormat("#0.00");
		// The thresholds are 1024, 1024² and 1024³; for example, 1536 gives "1.50KB" and 500 gives
		// "500.00B".
		if (fileS < 1024)
			return df.format((double) fileS) + "B";
		if (fileS < 1048576)
			return df.format((double) fileS / 1024) + "KB";
		if (fileS < 1073741824)
			return df.format((double) fileS / 1048576) + "MB";
		return df.format((double) fileS / 1073741824) + "GB";
	}
}
