/*
 * When the text field gains focus, deselects the label and photo buttons and hides the photo
 * layout and label grid; losing focus changes nothing.
 */
package net.tortavia.app.ui;

import android.view.View;

class PostFocusListener implements View.OnFocusChangeListener {

	final Post post;
	
	PostFocusListener(Post post){
		this.post = post;
	}
	
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			post.labelButton.setSelected(false);
			post.photoButton.setSelected(false);
			post.photoLayout.setVisibility(View.GONE);
			post.labelGrid.setVisibility(View.GONE);
		}

	}

}
