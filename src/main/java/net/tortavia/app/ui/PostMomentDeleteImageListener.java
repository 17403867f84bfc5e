/*
 * On confirming deletion, removes the file at imageIndex, shifts the drawables of later visible
 * buttons one slot left and hides the last visible one.
 */
package net.tortavia.app.ui;

import android.content.DialogInterface;
import android.view.View;

class PostMomentDeleteImageListener implements DialogInterface.OnClickListener {

	final PostMoment moment;

	PostMomentDeleteImageListener(PostMoment moment) {
		this.moment = moment;
	}

	public void onClick(DialogInterface dialog, int which) {
		moment.tweet.deleteFile(moment.imageIndex);
		int i = moment.imageIndex;
		// Example: buttons 0 to 3 visible, deleting index 1 copies 2 into 1 and 3 into 2, stops at
		// i = 3 because button 4 is not shown, and hides button 3. Index i + 1 is read up to 9, so
		// imageButtons needs at least ten entries.
		while (i < 9) {
			if (moment.imageButtons[i + 1].isShown())
				moment.imageButtons[i].setImageDrawable(moment.imageButtons[i + 1].getDrawable());
			else
				break;
			i++;
		}
		moment.imageButtons[i].setVisibility(View.GONE);
	}
}
