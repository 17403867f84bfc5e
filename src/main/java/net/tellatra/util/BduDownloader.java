/*
 * Holds the state of one download: a four-value state that starts at NOTSTART, an integer progress
 * that starts at 0, a file helper, and a loading dialog built from the given context.
 */
package net.tellatra.util;

import android.content.Context;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

import net.velsaro.app.widget.LoadingDialog;

/**
 * 下载器，记录下载状态
 */
public class BduDownloader {

	private final String tag  = "BduDownloader";

	static private Map cache;

	private Context context;
	private net.velsaro.app.common.FileUtils fileUtils;

	private BduDownloader.DownloadState  state = BduDownloader.DownloadState.NOTSTART;
	
	private int progress = 0;

	public static enum DownloadState
	{
		NOTSTART,
		DOWNLOADING,
		DOWNLOADFAILED,
		DOWNLOADSUCCESS
	}

	public LoadingDialog  widget;
	
	public BduDownloader(Context cxt){
		super();
		state = DownloadState.NOTSTART;
		fileUtils = new net.velsaro.app.common.FileUtils();
		this.context = cxt;
		this.widget = new LoadingDialog(cxt);

		// Each construction replaces the shared static map with a new empty one, so any entries
		// are lost when another instance is created.
		cache =  Collections.synchronizedMap(new WeakHashMap());
	}

}
