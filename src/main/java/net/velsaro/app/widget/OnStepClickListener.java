/*
 * Callback for StepProgressDialog's button, which receives the button text stored as the view's
 * tag.
 */
package net.velsaro.app.widget;

public interface OnStepClickListener {
		public abstract void onClick(String tag);
}
