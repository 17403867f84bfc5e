package net.velsaro.app.widget;

import android.view.MotionEvent;

/**
 * Reads pointer coordinates from the wrapped motion event by pointer index.
 */
public class TouchEventWrapper extends TouchEventBase {

  protected TouchEventWrapper(MotionEvent motionEvent) {
    super(motionEvent);
  }

  @Override
  public float getX(int pointerIndex) {
    return motionEvent.getX(pointerIndex);
  }

  @Override
  public float getY(int pointerIndex) {
    return motionEvent.getY(pointerIndex);
  }
}
