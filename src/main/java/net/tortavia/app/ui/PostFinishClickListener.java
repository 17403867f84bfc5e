/*
 * Closes the MyPost screen when the attached view is clicked.
 */
package net.tortavia.app.ui;

import android.view.View;

class PostFinishClickListener implements View.OnClickListener {
	final MyPost post;

	PostFinishClickListener(MyPost myPost) {
		post = myPost;
	}

	@Override
	public void onClick(View v) {
		post.finish();
	}
}
