package net.velsaro.app.common;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import net.tortavia.app.AppContext;
import net.tortavia.app.AppException;
import net.velsaro.app.api.ApiClient;
import net.velsaro.app.bean.Update;

/**
 * 版本更新: asks the server for the newest version and offers to download it when it is newer
 * than the installed one.
 */
public class UpdateManager {
	private static UpdateManager instance;

	public static UpdateManager getInstance() {
		if (instance == null)
			instance = new UpdateManager();
		return instance;
	}

	/**
	 * The answer comes back on the main thread; with showLatest the user is also told when no
	 * newer version is found or the check fails.
	 */
	public void checkAppUpdate(final Context context, final boolean showLatest) {
		final AppContext appContext = (AppContext) context.getApplicationContext();
		final Handler handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				Update update = (Update) msg.obj;
				if (update != null && update.getVersionCode() > appContext.getPackageInfo2().versionCode)
					showUpdate(context, update);
				else if (showLatest)
					Toast.makeText(context, update == null ? "检查更新失败" : "已经是最新版本", Toast.LENGTH_SHORT).show();
			}
		};
		new Thread() {
			@Override
			public void run() {
				Message msg = handler.obtainMessage();
				try {
					msg.obj = ApiClient.checkUpdate(appContext);
				} catch (AppException e) {
					e.printStackTrace();
				}
				handler.sendMessage(msg);
			}
		}.start();
	}

	private void showUpdate(final Context context, final Update update) {
		new AlertDialog.Builder(context).setTitle("发现新版本 " + update.getVersionName())
				.setMessage(update.getUpdateLog())
				.setPositiveButton("下载", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						UrlHelper.openUrl(context, update.getDownloadUrl());
					}
				}).setNegativeButton("以后再说", null).show();
	}
}
