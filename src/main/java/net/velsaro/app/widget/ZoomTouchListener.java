/*
 * Touch handler for TouchImageView that handles dragging, pinch zoom, double-tap zoom and a
 * delayed single tap. Each event goes first to the view's detector and scale detector. A mode
 * field then decides how ACTION_MOVE changes the view matrix, and the result is applied with
 * setImageMatrix. A tap starts a 300 ms Timer whose ClickTimerTask becomes a click through
 * ClickHandler, unless a quick second tap cancels the timer and switches between maxScale and
 * minScale.
 */
package net.velsaro.app.widget;

import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import java.util.Timer;

class ZoomTouchListener implements View.OnTouchListener
{
	final TouchImageView imageView;
	
	ZoomTouchListener(TouchImageView imageView)
	{
		this.imageView = imageView;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent rawEvent) {
		TouchEventBase event = TouchEventBase.wrap(rawEvent);
		// Both detectors see every raw event before the switch below runs.
		imageView.detector.onTouchEvent(rawEvent);
   		if(imageView.mScaleDetector != null)
   		{
	    	((ScaleGestureDetector)imageView.mScaleDetector).onTouchEvent(rawEvent);
   		}
   		imageView.fillMatrixXY();
   		PointF curr = new PointF(event.getX(), event.getY());
   		
   		// mode: 0 = none, 1 = drag, 2 = zoom
   		switch (event.getAction() & MotionEvent.ACTION_MASK) {
   			case MotionEvent.ACTION_DOWN:
   				// allowInert is true only after ACTION_UP; any new press or move turns it off.
   				imageView.allowInert = false;
   				// Saves the matrix and the press point. start stays fixed for the tap test on
   				// release, while last follows the finger.
   				imageView.savedMatrix.set(imageView.matrix);
   				imageView.last.set(event.getX(), event.getY());
   				imageView.start.set(imageView.last);
   				imageView.mode = 1;
   				break;
   			case MotionEvent.ACTION_POINTER_DOWN:
   				
   				imageView.oldDist = imageView.spacing(event);
   				// A second finger starts zoom mode only if the two fingers are more than 10 px
   				// apart.
   				if (imageView.oldDist > 10f) {
   					imageView.savedMatrix.set(imageView.matrix);
   					imageView.midPoint(imageView.mid, event);
   					imageView.mode = 2;
   				}
   				break;
   				
   			case MotionEvent.ACTION_POINTER_UP:
   				// Lifting one of two fingers ends drag and zoom mode, so the remaining finger does
   				// not pan until a new press.
   				imageView.mode = 0;
   				imageView.velocity = 0;
   				imageView.savedMatrix.set(imageView.matrix);
   				imageView.oldDist = imageView.spacing(event);
   				break;
   			case MotionEvent.ACTION_UP:
   				imageView.allowInert = true;
   				imageView.mode = 0;
   				int xDiff = (int) Math.abs(event.getX() - imageView.start.x);
   				int yDiff = (int) Math.abs(event.getY() - imageView.start.y);
   				// A release within 10 px of the press point on both axes counts as a tap.
   				if (xDiff < 10 && yDiff < 10) {
   					long pressTime = System
   							.currentTimeMillis();
   					// a second tap within 400 ms toggles the zoom
   					if (pressTime - imageView.lastPressTime <= 400) {
   						// The pending single-tap timer is cancelled, so the double tap is not also
   						// reported as a click.
   						if (imageView.mClickTimer != null)
   							imageView.mClickTimer.cancel();

   						if (imageView.saveScale == 1.0f) {
   							// At scale 1 the view zooms straight to maxScale around the tap point;
   							// e.g. maxScale 3 gives a 3x postScale. Otherwise it scales back to
   							// minScale around the view centre; e.g. from 2.5 to 1 by a factor of
   							// 0.4.
   							float targetZoom = imageView.maxScale / imageView.saveScale;
   							imageView.matrix.postScale(targetZoom, targetZoom,
   									imageView.start.x, imageView.start.y);
   							imageView.saveScale = imageView.maxScale;

   						} else {
   							imageView.matrix.postScale(imageView.minScale
   									/ imageView.saveScale, imageView.minScale
   									/ imageView.saveScale, imageView.width
   									/ (float) 2, imageView.height
   									/ (float) 2);
   							imageView.saveScale = imageView.minScale;
   						}
   						imageView.calcPadding();
   						imageView.checkAndSetTranslate(0, 0);
   						// Resetting the time means a third tap opens a new double-tap window
   						// instead of switching the zoom again.
   						imageView.lastPressTime = 0;
   					} else {
   						imageView.lastPressTime = pressTime;
   						// On a first tap the click fires 300 ms later, unless a second tap cancels
   						// it.
   						imageView.mClickTimer = new Timer();
   						imageView.mClickTimer.schedule(
   								new ClickTimerTask(imageView),
   								300);
   					}
   					// Runs on every tap, so a view at minScale is realigned to its bounds.
   					if (imageView.saveScale == imageView.minScale)
   						imageView.scaleMatrixToBounds();
   				}
   				break;
   			case MotionEvent.ACTION_MOVE:
   				imageView.allowInert = false;
   				if (imageView.mode == 1) {
   					float deltaX = curr.x - imageView.last.x;
   					float deltaY = curr.y - imageView.last.y;
   					long dragTime = System.currentTimeMillis();

   					// Speed in px per ms, scaled by 0.9; e.g. 30 px in 10 ms gives 2.7.
   					imageView.velocity = (float) this.imageView.distanceBetween(curr, imageView.last)
   							/ (dragTime - imageView.lastDragTime) * 0.9f;
   					imageView.lastDragTime = dragTime;

   					imageView.checkAndSetTranslate(deltaX, deltaY);
   					imageView.lastDelta.set(deltaX, deltaY);
   					imageView.last.set(curr.x, curr.y);
   					// Breaking here keeps a drag from falling through to the pinch code below.
   					break;
   				} 
   				// The manual pinch below runs only when no ScaleGestureDetector exists.
   				if (imageView.mScaleDetector == null && imageView.mode == 2) {
   					float newDist = imageView.spacing(event);
   					if (rawEvent.getPointerCount() >= 2) {
   						// Spacing changes under 10 px are ignored as noise and changes over 50 px
   						// as jumps; oldDist stays unchanged in both cases.
   						if (10f > Math.abs(imageView.oldDist - newDist) || Math.abs(imageView.oldDist - newDist) > 50f)
   							break;
   					} else
   						break;

   					// The ratio of finger spacings; e.g. going from 200 px to 220 px gives 1.1.
   					float mScaleFactor = (float) newDist / imageView.oldDist;
   					imageView.oldDist = newDist;

   					float origScale = imageView.saveScale;
   					imageView.saveScale *= mScaleFactor;

   					// Same clamping as ZoomScaleListener: the applied factor is recomputed so
   					// saveScale lands exactly on the limit.
   					if (imageView.saveScale > imageView.maxScale) {
   						imageView.saveScale = imageView.maxScale;
   						mScaleFactor = imageView.maxScale / origScale;
   					} else if (imageView.saveScale < imageView.minScale) {
   						imageView.saveScale = imageView.minScale;
   						mScaleFactor = imageView.minScale / origScale;
   					}
   					imageView.calcPadding();

   					// While the image does not exceed the view in both directions, it zooms about
   					// the view centre.
   					if (imageView.origWidth * imageView.saveScale <= imageView.width
   							|| imageView.origHeight * imageView.saveScale <= imageView.height) {

   						imageView.matrix.postScale(mScaleFactor, mScaleFactor, imageView.width / (float) 2,
   								imageView.height / (float) 2);

   						if (mScaleFactor < 1) {
   							imageView.fillMatrixXY();
   							if (mScaleFactor < 1)
   								imageView.scaleMatrixToBounds();
   						}

   					} else {

   						// Otherwise it zooms about the midpoint between the two fingers and, when
   						// shrinking, pulls matrixX back inside -right..0 and matrixY back inside
   						// -bottom..0.
   						PointF midPoint = imageView.midPointF(event);

   						imageView.matrix.postScale(mScaleFactor, mScaleFactor, midPoint.x,
   								midPoint.y);
   						imageView.fillMatrixXY();
   						if (mScaleFactor < 1) {
   							if (imageView.matrixX < -imageView.right)
   								imageView.matrix.postTranslate(
   										-(imageView.matrixX + imageView.right), 0);
   							else if (imageView.matrixX > 0)
   								imageView.matrix.postTranslate(-imageView.matrixX, 0);

   							if (imageView.matrixY < -imageView.bottom)
   								imageView.matrix.postTranslate(0,
   										-(imageView.matrixY + imageView.bottom));
   							else if (imageView.matrixY > 0)
   								imageView.matrix.postTranslate(0, -imageView.matrixY);
   						}
   					}
   					imageView.checkSiding();
   				}
   				break;
   			}
   		// The matrix is applied after every event, whether or not it changed.
   		imageView.setImageMatrix(imageView.matrix);
   		imageView.invalidate();

   		// Returning false leaves the event unconsumed by this listener.
   		return false;
	}
	
}
