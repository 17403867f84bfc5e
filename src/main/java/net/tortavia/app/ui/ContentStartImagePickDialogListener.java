/*
 * Handles the choice in the picture-source dialog. Item 0 opens the system content picker for
 * images under request code 0, and item 1 starts the camera under request code 1. The camera path
 * needs mounted external storage; without it, it only shows the no_storage toast.
 */
package net.tortavia.app.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import net.tellatra.util.AppUtils;
import yx.nianjia.com.cnn.R;

/**
 * 相册或者相机
 */
class ContentStartImagePickDialogListener implements DialogInterface.OnClickListener {

	final DoctorChatContentStart activity;

	ContentStartImagePickDialogListener(DoctorChatContentStart activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch (which) {
		case 0:
			Intent inI = new Intent(Intent.ACTION_GET_CONTENT);
			inI.addCategory(Intent.CATEGORY_OPENABLE);
			inI.setType("image/*");
			activity.startActivityForResult(Intent.createChooser(inI, "选择图片"), 0);
			break;
		case 1:
			Intent inC = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			if (activity.isSdCardMounted()) {
				// The file name is the current local time in yyyyMMddHHmmss form plus .jpg, placed
				// in the root of external storage.
				SimpleDateFormat timeStampFormat = new SimpleDateFormat("yyyyMMddHHmmss");
				String fileName = timeStampFormat.format(new Date()) + ".jpg";
				activity.cameraUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), fileName));
				// EXTRA_OUTPUT makes the camera write the full image to cameraUri, which stays on
				// the activity after this method returns.
				inC.putExtra(MediaStore.EXTRA_OUTPUT, activity.cameraUri);
				activity.startActivityForResult(inC, 1);
			} else
				AppUtils.showShortToastRes(activity, R.string.no_storage);
			break;
		default:
			break;
		}
	}
}
