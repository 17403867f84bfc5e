/*
 * Animation listener for the location screen that sets the family list to GONE once the animation
 * finishes, which also frees its layout space; the start and repeat callbacks do nothing.
 */
package net.tortavia.app.ui;

import android.view.View;
import android.view.animation.Animation;

class HideOnAnimationEndListener implements Animation.AnimationListener {
	
	final LocationView owner;
	
	HideOnAnimationEndListener(LocationView owner) {
		this.owner = owner;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		owner.familyList.setVisibility(View.GONE);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}
}
