/*
 * Dialog handler for SterSettings. Item 0 opens a gallery picker with request code 0, and item 1
 * opens the camera with request code 1. When external storage is mounted the camera writes to one
 * fixed file, miaoimagelogo.jpg, so each new photo replaces the last.
 */
package net.tortavia.app.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;

import net.tellatra.util.AppUtils;

class ImagePickDialogListener implements DialogInterface.OnClickListener {
	
	final SterSettings settings;
	
	ImagePickDialogListener(SterSettings settings)
	{
		this.settings = settings;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if(which == 0)
		{
			Intent intent = new Intent();
			intent.setType("image/*");
			intent.setAction(Intent.ACTION_GET_CONTENT);
			settings.startActivityForResult(intent, 0);
		}
		else if(which == 1)
		{
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			// Without mounted storage the camera still starts but gets no EXTRA_OUTPUT, so no
			// target file is set.
			if (AppUtils.isExternalStorageMounted())
			{
				File dir = Environment.getExternalStorageDirectory();
				File photo = new File(dir, "miaoimagelogo.jpg");
				intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photo));
			}
			settings.startActivityForResult(intent, 1);
		}
	}
}
