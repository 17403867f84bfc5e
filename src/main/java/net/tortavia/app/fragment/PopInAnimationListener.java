package net.tortavia.app.fragment;

import android.view.animation.Animation;

/**
 * Listens to the SOS screen's pop-out animation; the screen has no view of its own to change when
 * it runs.
 */
class PopInAnimationListener implements Animation.AnimationListener {

	final SosHealthPosition owner;

	PopInAnimationListener(SosHealthPosition owner) {
		this.owner = owner;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}
}
