/*
 * Turns the choice made in the image-source dialog into an activity launch from SmallTalk. Choice
 * 0 opens the camera, which writes to a new file, and choice 1 opens a chooser for any openable
 * image. The camera uses request code 1 and the chooser uses 0, so SmallTalk's result handling can
 * tell them apart.
 */
package net.tortavia.app.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import net.tellatra.util.AppUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import yx.nianjia.com.cnn.R;

class ImagePickerDialogListener implements DialogInterface.OnClickListener {
	final SmallTalk talk;
	ImagePickerDialogListener(final SmallTalk talk) {
		this.talk = talk;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch (which) {
		case 0:
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			// Without mounted external storage there is nowhere to write the photo, so the camera
			// is not launched.
			if (!AppUtils.isExternalStorageMounted()) {
				AppUtils.showShortToastRes(talk, R.string.no_storage);
				return;
			}
			// 用当前时间定义文件名
			SimpleDateFormat formatter = new SimpleDateFormat(
					"yyyyMMddHHmmss");
			// The name has one-second resolution, giving 14 digits followed by .jpg.
			String filename = formatter.format(new Date()) + ".jpg";
			// The URI is kept on talk.imageUri so that it is still available after the camera
			// returns.
			talk.imageUri = Uri.fromFile(new File(Environment
					.getExternalStorageDirectory(), filename));
			intent.putExtra(MediaStore.EXTRA_OUTPUT, talk.imageUri);
			talk.startActivityForResult(intent, 1);// 拍照，并且回传
			break;

		case 1:
			Intent it = new Intent(Intent.ACTION_GET_CONTENT);
			it.addCategory(Intent.CATEGORY_OPENABLE);
			// Any image MIME subtype is accepted.
			it.setType("image/*");

			talk.startActivityForResult(
					Intent.createChooser(it, "选择图片"), 0);
			break;
		}

	}

}
