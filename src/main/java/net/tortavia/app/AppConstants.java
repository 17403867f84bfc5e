package net.tortavia.app;

import android.os.Environment;

import java.io.File;

/**
 * Fixed places of the app's files.
 */
public class AppConstants {
	/** Where the camera's pictures for a post are saved. */
	public static final String PHOTO_SAVE_DIR = Environment.getExternalStorageDirectory() + File.separator
			+ "yishihu" + File.separator + "photo";
}
