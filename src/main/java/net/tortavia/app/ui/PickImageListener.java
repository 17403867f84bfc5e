/*
 * Handles the two-item image source dialog for PostMoment. Item 0 opens a content picker limited
 * to images, and item 1 launches the camera to write into a timestamped file on external storage.
 * Results come back to PostMoment with request codes 0 and 1.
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

class PickImageListener implements DialogInterface.OnClickListener {

		final PostMoment moment;
		
		PickImageListener(PostMoment moment) {
			super();
			this.moment = moment;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			switch(which){
			case 0:
				final Intent intent0 = new Intent(Intent.ACTION_GET_CONTENT);
				intent0.addCategory(Intent.CATEGORY_OPENABLE);
				intent0.setType("image/*");
				moment.startActivityForResult(Intent.createChooser(intent0, "选择图片"), 0);
				break;
			case 1:
				final Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				// Without mounted external storage no target file can be made, so a toast is shown
				// instead of launching the camera.
				if(moment.isSdCardMounted()){
					String fileName;
					Date date = new Date();
					// Names have one-second resolution, so two captures within the same second get
					// the same name.
					SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");//保证存储时文件名按时间发生的顺序递增
					fileName = dateFormat.format(date) + ".jpg";
					// The camera writes to this URI; it is stored on moment for use when the
					// result arrives.
					moment.imageUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), fileName));
					intent.putExtra(MediaStore.EXTRA_OUTPUT, moment.imageUri);
					moment.startActivityForResult(intent, 1);
				}else
					AppUtils.showShortToastRes(moment, R.string.no_storage);
				break;
			}
		}
	

}
