package net.velsaro.app.widget;

import android.view.MotionEvent;

/**
 * A motion event as TouchImageView reads it: action and coordinates, by pointer index in the
 * subclass.
 */
public abstract class TouchEventBase {
	protected final MotionEvent motionEvent;

	protected TouchEventBase(MotionEvent motionEvent) {
		this.motionEvent = motionEvent;
	}

	public static TouchEventBase wrap(MotionEvent motionEvent) {
		return new TouchEventWrapper(motionEvent);
	}

	public int getAction() {
		return motionEvent.getAction();
	}

	public float getX() {
		return motionEvent.getX();
	}

	public float getY() {
		return motionEvent.getY();
	}

	public abstract float getX(int pointerIndex);

	public abstract float getY(int pointerIndex);
}
