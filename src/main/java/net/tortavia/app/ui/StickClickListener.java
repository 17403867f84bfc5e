/*
 * Stick dialog handler: it turns the chosen option into a top value, 2 or 0, and passes it to
 * setTop. Cancel only re-enables the top button.
 */
package net.tortavia.app.ui;

import android.view.View;

import yx.nianjia.com.cnn.R;

class StickClickListener implements View.OnClickListener {

	final PostDetails details;
	int stickType;
	
	StickClickListener(PostDetails details) {
		super();
		this.details = details;
	}

	@Override
	public void onClick(View v) {
		details.stickDialog.dismiss();
		// The dialog is dismissed before the choice is read, so unknown ids simply close it.
		switch(v.getId()){
		case R.id.stick_tv_invalid:
			stickType = 2;
			break;
		case R.id.stick_tv_down:
			stickType = 0;
			break;
		case R.id.stick_tv_cancel:
			details.topButton.setClickable(true);
			return;
		default:
			return;
		}
		details.setTop(stickType);
	}

}
