package net.tortavia.app.ui;

import android.content.DialogInterface;
import android.view.View;

/**
 * Confirm handler for removing one picked image from the post being written.
 */
class PostDeleteImageListener implements DialogInterface.OnClickListener{

	final Post post;
	
	PostDeleteImageListener(Post post) {
		super();
		this.post = post;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		post.tweet.deleteFile(post.selectedIndex);
		// shift the following visible images one slot to the left and hide the last one
		int i = post.selectedIndex;
		// Stops at slot 9 or at the first hidden button, so visible images must stay packed from
		// slot 0 with no gaps.
		while(i<9 && post.imageButtons[i+1].isShown()){
			post.imageButtons[i].setImageDrawable(post.imageButtons[i+1].getDrawable());
			i++;
		}
		post.imageButtons[i].setVisibility(View.GONE);
	}

}
