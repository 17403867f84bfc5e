/*
 * Leaves the splash screen only after its animation ends, by calling jumpToNextPage(); start and
 * repeat events are ignored.
 */
package net.tortavia.app;

import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;

//实现开机动画监听接口
class StartAnimationListener implements AnimationListener {
	final AppStart splash;
	StartAnimationListener(AppStart splash) {
		this.splash = splash;
	}
	@Override
	public void onAnimationEnd(Animation arg0) {
		splash.jumpToNextPage();
	}
	@Override
	public void onAnimationRepeat(Animation animation) {
	}
	@Override
	public void onAnimationStart(Animation animation) {
	}
}
