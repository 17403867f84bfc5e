/*
 * Dialog listener where choice 0 starts ShareWebpageRunnable on a new thread and shows a toast
 * while the thumbnail is fetched; choice 1 and any other index do nothing.
 */
package net.tortavia.app.ui;

import android.content.DialogInterface;

import net.tellatra.util.AppUtils;

class ShareDialogListener implements DialogInterface.OnClickListener {

	final PrivatecustomDetail detail;

	ShareDialogListener(PrivatecustomDetail context) {
		this.detail = context;
	}

	public void onClick(DialogInterface dialog, int which) {
		switch (which) {
		case 0:
			new Thread(new ShareWebpageRunnable(this)).start();
			AppUtils.showShortToastMsg(detail, "正在下载图片，请稍后...");
			break;
		case 1:
			break;
		}
	}
}
