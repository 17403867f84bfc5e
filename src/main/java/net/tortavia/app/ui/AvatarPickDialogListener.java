/*
 * Handles a two-item avatar dialog: item 0 starts the camera, writing to a timestamped JPEG on
 * external storage, and item 1 opens a chooser for any image. Results return to the host's
 * onActivityResult with request code 1 for the camera and 0 for the picker.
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

class AvatarPickDialogListener implements DialogInterface.OnClickListener {
	final Guanai host;
	AvatarPickDialogListener(Guanai host) {
		this.host = host;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = null;
	    switch (which) {
	        case 0:
		        intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
	            // With no mounted external storage there is nowhere to write the photo, so only a
	            // toast is shown.
	            if (AppUtils.isExternalStorageMounted()) {
					SimpleDateFormat dateFormat = new SimpleDateFormat(
							"yyyyMMddHHmmss");
					// The name has one-second resolution, so two captures within the same second
					// share a file name.
					String filename = dateFormat.format(new Date()) + ".jpg";
					// host.imageUri keeps the target file so the host can read the photo after the
					// camera returns.
					host.imageUri = Uri.fromFile(new File(Environment
							.getExternalStorageDirectory(), filename));
					intent.putExtra(MediaStore.EXTRA_OUTPUT, host.imageUri);
					host.startActivityForResult(intent, 1);
	            } else
		            AppUtils.showShortToastRes(host, R.string.no_storage);
	            break;
	        case 1:
	            intent = new Intent(Intent.ACTION_GET_CONTENT);
	            intent.addCategory(Intent.CATEGORY_OPENABLE);
	            intent.setType("image/*");
	            host.startActivityForResult(Intent.createChooser(intent, "选择图片"), 0);
	            break;
	    }
	}
}
