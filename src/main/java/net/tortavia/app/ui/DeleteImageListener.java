/*
 * Deletes the chosen attachment from activity.tweet and closes the gap it leaves in the row of
 * image buttons.
 */
package net.tortavia.app.ui;

import android.content.DialogInterface;
import android.view.View;

class DeleteImageListener implements DialogInterface.OnClickListener {

	final DoctorChatContentStart activity;

	DeleteImageListener(DoctorChatContentStart activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.tweet.deleteFile(activity.imageIndex);
		// Example: buttons 0 to 3 are visible and index 1 is removed. Buttons 1 and 2 take the
		// images of 2 and 3, the loop stops at 3 because 4 is not shown, and button 3 is hidden.
		int i;
		// 后面的图片依次前移，最后一张隐藏
		for (i = activity.imageIndex; i < 9; i++) {
			if (activity.imageButtons[i + 1].isShown())
				activity.imageButtons[i].setImageDrawable(activity.imageButtons[i + 1].getDrawable());
			else
				break;
		}
		activity.imageButtons[i].setVisibility(View.GONE);
	}
}
