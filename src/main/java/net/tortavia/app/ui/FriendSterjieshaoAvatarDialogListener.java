/*
 * Handles the choice of picture source for the owner. Item 0 opens a content picker for any image
 * type with request code 0. Item 1 opens the camera with request code 1. Other indexes do nothing.
 */
package net.tortavia.app.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import net.tellatra.util.AppUtils;

import java.io.File;

class FriendSterjieshaoAvatarDialogListener implements DialogInterface.OnClickListener {
	final FriendSterjieshao owner;

	FriendSterjieshaoAvatarDialogListener(FriendSterjieshao owner) {
		this.owner = owner;
	}

	public void onClick(DialogInterface dialog, int which) {
		switch (which) {
		case 0:
			Intent intent = new Intent();
			intent.setType("image/*");
			intent.setAction(Intent.ACTION_GET_CONTENT);
			owner.startActivityForResult(intent, 0);
			break;

		case 1:
			Intent intent1 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			// The camera is told to write to faceImagelogo.jpg on external storage only when that
			// storage is mounted; otherwise no output extra is set.
			if (AppUtils.isExternalStorageMounted()) {
				File file = new File(Environment.getExternalStorageDirectory(),
						"faceImage" + "logo" + ".jpg");
				intent1.putExtra("output", Uri.fromFile(file));
			}
			owner.startActivityForResult(intent1, 1);
		}
	}
}
