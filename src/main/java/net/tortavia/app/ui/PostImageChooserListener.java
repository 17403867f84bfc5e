/*
 * Handles the image source dialog: item 0 opens a content picker for images with request code 0,
 * item 1 starts the camera with request code 1 writing to a timestamped file, and other items do
 * nothing.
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

class PostImageChooserListener implements DialogInterface.OnClickListener {

	final Post post;

	PostImageChooserListener(Post post) {
		this.post = post;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch (which) {
			case 0:
				Intent i = new Intent(Intent.ACTION_GET_CONTENT);
				i.addCategory(Intent.CATEGORY_OPENABLE);
				i.setType("image/*");

				post.startActivityForResult(Intent.createChooser(i, "选择图片"), 0);
				break;
			case 1:
				Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				if (post.isExternalStorageMounted()) {
					SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
					// The name has one-second resolution, so two shots in the same second share a
					// file name.
					String filename = dateFormat.format(new Date()) + ".jpg";
					// cameraUri is stored on Post because, with EXTRA_OUTPUT set, the camera
					// writes the photo to that file rather than returning it in the result.
					post.cameraUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(),
							filename));
					cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, post.cameraUri);
					post.startActivityForResult(cameraIntent, 1);
				} else {
					// Without mounted external storage the camera is not started.
					AppUtils.showShortToast(post, R.string.no_storage);
				}
				break;
			default:
				break;
		}
	}

}
