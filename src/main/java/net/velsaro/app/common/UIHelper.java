/*
 * Builds a click listener that finishes the given activity, for a title bar's back action.
 */
package net.velsaro.app.common;

import android.app.Activity;
import android.view.View;

/**
 * 界面帮助类
 *
 */
public class UIHelper {

	/**
	 * 标题栏(返回)的点击监听：关闭 activity
	 */
	public static View.OnClickListener titleClickListener(final Activity activity) {
		return new View.OnClickListener() {
			public void onClick(View v) {
				activity.finish();
			}
		};
	}
}
