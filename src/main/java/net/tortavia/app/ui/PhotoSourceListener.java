/*
 * Starts picking a circle image from the gallery (item 0) or the camera (item 1). The item index
 * doubles as the request code, so the activity's result handling can tell the two sources apart.
 */
package net.tortavia.app.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;

import net.tellatra.util.AppUtils;

class PhotoSourceListener implements DialogInterface.OnClickListener {

  final EditFriendSter activity;

  PhotoSourceListener(EditFriendSter activity) {
    this.activity = activity;
  }

  public void onClick(DialogInterface dialog, int which) {
    switch (which) {
    case 0:
      Intent intentFromGallery = new Intent();
      intentFromGallery.setType("image/*");
      intentFromGallery.setAction(Intent.ACTION_GET_CONTENT);
      activity.startActivityForResult(intentFromGallery, 0);
      break;

    case 1:
      Intent intentFromCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
      // When external storage is not mounted, no output file is given, and the camera app returns
      // only a small bitmap in the result intent.
      if (AppUtils.isExternalStorageMounted()) {
        intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT,
            Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "faceImagelogo.jpg")));
      }
      activity.startActivityForResult(intentFromCapture, 1);
      break;
    }
  }
}
