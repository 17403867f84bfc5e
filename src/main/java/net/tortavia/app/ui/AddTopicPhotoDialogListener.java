/*
 * Handles the two choices of the add-topic photo dialog. Choice 0 picks an existing image through
 * a system chooser, and choice 1 takes a new photo with the camera. Both start an activity for a
 * result, with request code 0 or 1, so the add-topic activity can tell the results apart.
 */
package net.tortavia.app.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import net.tortavia.app.AppConstants;

class AddTopicPhotoDialogListener implements DialogInterface.OnClickListener
{
	final AddTopicActivity activity;

	AddTopicPhotoDialogListener(AddTopicActivity activity)
	{
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which)
	{
		switch (which)
		{
			case 0:
			{
				// Only openable image content is offered, and the chooser shows the given title.
				Intent intent = new Intent("android.intent.action.GET_CONTENT");
				intent.addCategory("android.intent.category.OPENABLE");
				intent.setType("image/*");
				activity.startActivityForResult(Intent.createChooser(intent, "选择图片"), 0);
				break;
			}
			case 1:
			{
				Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
				// When external storage is not mounted, nothing is launched and the tap has no
				// visible effect.
				if (Environment.getExternalStorageState().equals("mounted"))
				{
					SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
					// The name is a 14-digit timestamp plus ".jpg". Two photos taken within the
					// same second get the same name.
					String fileName = new StringBuilder(String.valueOf(sdf.format(new Date()))).append(".jpg").toString();
					File photoDir = new File(AppConstants.PHOTO_SAVE_DIR);
					if (!photoDir.exists())
					{
						photoDir.mkdirs();
					}
					// Kept on the activity so the result code can find the file the camera writes
					// through the "output" extra.
					activity.photoUri = Uri.fromFile(new File(AppConstants.PHOTO_SAVE_DIR, fileName));
					intent.putExtra("output", activity.photoUri);
					activity.startActivityForResult(intent, 1);
				}
				break;
			}
		}
	}
}
