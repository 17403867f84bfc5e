package net.tellatra.util;

import android.media.MediaPlayer;
import android.os.Environment;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import net.velsaro.app.common.StringUtils;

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
		// When external storage is not mounted, nothing is written and -1 is returned.
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			File dirFile = new File(Environment.getExternalStorageDirectory(), "yishihu/amr");
			if (!dirFile.exists()) {
				dirFile.mkdirs();
			}
			// 新建文件
			SimpleDateFormat formatter = new SimpleDateFormat("_yyyy_MM_dd_hh_mm_ss");
			// The name has one-second resolution, so a second save within the same second
			// overwrites the first file.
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
					// Playback only happens when every byte reached disk; a short file leaves the
					// result at -1.
					if (file.length() >= avatar.length) {
						MediaPlayer mediaPlayer = new MediaPlayer();
						mediaPlayer.setDataSource(file.getPath());
						mediaPlayer.prepare();
						mediaPlayer.start();
						// The player is started and left playing. Its duration is in milliseconds
						// and is rounded to whole seconds, so 2600 ms gives 3.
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
		// Returns an empty string for an empty url and for a url that has no dot.
		String resultFileName = "";
		if(StringUtils.isEmpty(url)){
			return resultFileName;
		}else if(url.lastIndexOf(".") != -1){
			String prefix = url.substring(url.lastIndexOf("."));
			// Only the part before the last dot is hashed, so urls that differ only after it share
			// the same hash.
			String hashed = AppUtils.md5Hash16(url.substring(0, url.lastIndexOf(".")));
			resultFileName = hashed + prefix;
		}
		return resultFileName;
	}
}
