/*
 * Pinch-zoom handler for TouchImageView that updates the view's cumulative saveScale and matrix,
 * then keeps the image within the pan limits right and bottom. Each event changes the scale by at
 * most 5% either way, and the total stays between minScale and maxScale. onScaleBegin sets the
 * mode that ZoomTouchListener reads.
 */
package net.velsaro.app.widget;

import android.graphics.Matrix;
import android.view.ScaleGestureDetector;

class ZoomScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
	final TouchImageView imageView;
	
	ZoomScaleListener(TouchImageView imageView)
	{
		super();
		this.imageView = imageView; 
	}
	
	@Override
	public boolean onScale(ScaleGestureDetector detector) {
				
		// Caps each event's factor to 0.95..1.05, so a single event cannot jump the scale.
		float mScaleFactor = Math.min(
				Math.max(0.95f, detector.getScaleFactor()),
				1.05f);
		float origScale = imageView.saveScale;
		imageView.saveScale *= mScaleFactor;
		// Clamps the scale and recomputes the factor actually applied. E.g. saveScale 2.9 with
		// maxScale 3 and factor 1.05 gives 3.045, so saveScale becomes 3 and the factor becomes
		// 3/2.9, about 1.034.
		if (imageView.saveScale > imageView.maxScale) {
			imageView.saveScale = imageView.maxScale;
			mScaleFactor = imageView.maxScale / origScale;
		} else if (imageView.saveScale < imageView.minScale) {
			imageView.saveScale = imageView.minScale;
			mScaleFactor = imageView.minScale / origScale;
		}

		// recompute the right and bottom limits
		imageView.right = imageView.width * imageView.saveScale - imageView.width
				- (2 * imageView.redundantXSpace * imageView.saveScale);
		// Horizontal translation is kept within -right..0. E.g. width 400, saveScale 2 and
		// redundantXSpace 20 give right = 800 - 400 - 80 = 320; bottom works the same way
		// vertically.
		imageView.bottom = imageView.height * imageView.saveScale
				- imageView.height - (2 * imageView.redundantYSpace * imageView.saveScale);

		// While the scaled image does not exceed the view in both directions, it zooms around the
		// view centre instead of the fingers.
		if (imageView.origWidth * imageView.saveScale <= imageView.width
				|| imageView.origHeight * imageView.saveScale <= imageView.height) {

			imageView.matrix.postScale(mScaleFactor, mScaleFactor, imageView.width / (float) 2,
					imageView.height / (float) 2);

			if (mScaleFactor < 1) {
				imageView.matrix.getValues(imageView.m);
				float x = imageView.m[Matrix.MTRANS_X];
				float y = imageView.m[Matrix.MTRANS_Y];
				if (mScaleFactor < 1) {
					// While shrinking, if the scaled width fits inside the view only the vertical
					// position is pulled back into range; otherwise only the horizontal position
					// is.
					if (Math.round(imageView.origWidth * imageView.saveScale) < imageView.width) {
						if (y < -imageView.bottom)
							imageView.matrix.postTranslate(0,
									-(y + imageView.bottom));
						else if (y > 0)
							imageView.matrix.postTranslate(0, -y);
					} else {
						if (x < -imageView.right)
							imageView.matrix.postTranslate(-(x + imageView.right), 0);
						else if (x > 0)
							imageView.matrix.postTranslate(-x, 0);
					}
				}
			}

		} else {

			imageView.matrix.postScale(mScaleFactor, mScaleFactor,
					detector.getFocusX(), detector.getFocusY());
			imageView.matrix.getValues(imageView.m);

			float x = imageView.m[Matrix.MTRANS_X];
			float y = imageView.m[Matrix.MTRANS_Y];

			// When shrinking around the fingers, both axes are pulled back inside the pan range.
			if (mScaleFactor < 1) {

				if (x < -imageView.right)
					imageView.matrix.postTranslate(-(x + imageView.right), 0);
				else if (x > 0)
					imageView.matrix.postTranslate(-x, 0);

				if (y < -imageView.bottom)
					imageView.matrix.postTranslate(0, -(y + imageView.bottom));
				else if (y > 0)
					imageView.matrix.postTranslate(0, -y);
			}
		}
		return true;
	}

	@Override
	public boolean onScaleBegin(ScaleGestureDetector detector) {
		// zoom mode
		imageView.mode = 2;
		return true;
	}
}
