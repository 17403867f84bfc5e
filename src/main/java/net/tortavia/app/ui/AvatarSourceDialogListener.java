/*
 * Acts on the avatar-source dialog choice. Item 0 opens a picker for any image with request code
 * 0, and item 1 opens the camera with request code 1; other items do nothing. Results come back to
 * the profile page's onActivityResult under those codes.
 */
package net.tortavia.app.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import java.io.File;

class AvatarSourceDialogListener implements DialogInterface.OnClickListener{
	final EditMyProfile profilePage;

	AvatarSourceDialogListener(final EditMyProfile profilePage) {
		this.profilePage = profilePage;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch (which) {
		case 0:
			Intent localIntent1 = new Intent();
			localIntent1.setType("image/*");
			localIntent1.setAction("android.intent.action.GET_CONTENT");
			profilePage.startActivityForResult(localIntent1, 0);
			break;
		case 1:
			Intent localIntent2 = new Intent("android.media.action.IMAGE_CAPTURE");
			// The output extra is set only when external storage is mounted; without it the photo
			// is not written to faceImagelogo.jpg in the storage root.
			if (profilePage.isExternalStorageMounted())
				localIntent2.putExtra("output", Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "faceImagelogo.jpg")));
			profilePage.startActivityForResult(localIntent2, 1);
			break;
		default:
			break;
		}
	}
}
