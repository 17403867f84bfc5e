/*
 * A callback with no arguments for a single action.
 */
package net.velsaro.app.widget;

public interface OnActionListener {
	void onAction();
}
