/*
 * Handles the two-item picture dialog for SubscribeActivity. Item 0 starts a gallery pick with
 * request code 0. Item 1 starts the camera with request code 1 and has it write the photo to a
 * timestamped file on external storage. The file's Uri is stored in activity.imageUri before the
 * camera starts, so the result step can find the photo.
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

class ImageChooserDialogListener implements DialogInterface.OnClickListener {
	
	final SubscribeActivity activity;
	
	ImageChooserDialogListener(SubscribeActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Indexes other than 0 and 1 do nothing.
		switch (which)
		{
		case 0:
			//从图库选择
			Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
			intent.addCategory(Intent.CATEGORY_OPENABLE);
			intent.setType("image/*");
			// Wrapping the intent in a chooser lets the user pick which app supplies the image.
			Intent wrapperIntent = Intent.createChooser(intent, "选择图片");
			activity.startActivityForResult(wrapperIntent, 0); 
			break;
		case 1:
			//拍照
			Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			if (activity.isSdCardMounted()) {
				SimpleDateFormat dateformat1 = new SimpleDateFormat(
						"yyyyMMddHHmmss");
				// The name is the current time to the second plus .jpg, so each shot gets its own
				// file in the storage root.
				String fileName = dateformat1.format(new Date()) + ".jpg";
				activity.imageUri = Uri.fromFile(new File(Environment
						.getExternalStorageDirectory(), fileName));
				cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT,
						activity.imageUri);
				activity.startActivityForResult(cameraIntent, 1);
			} else {
				// Without mounted storage there is nowhere to write the photo, so the camera is
				// not started and a toast is shown instead.
				AppUtils.showShortToast(activity,
						R.string.no_storage);
			}
			break;
		}
	}
}
