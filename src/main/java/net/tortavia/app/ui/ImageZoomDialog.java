package net.tortavia.app.ui;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.FloatMath;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ViewSwitcher;

import yx.nianjia.com.cnn.R;

/**
 * 图片放大
 * 
 * 
 */
public class ImageZoomDialog extends BaseActivity implements
		View.OnClickListener, View.OnTouchListener {


	@Override
	public void onCreate(Bundle savedin) {
		super.onCreate(savedin);

		setContentView(R.layout.image_zoom_dialog);
		initViews();
		loadImage();
	}

	private void initViews() {
		metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);

		imageView = (ImageView) findViewById(R.id.imagezoomdialog_image);
		imageView.setOnTouchListener(this);

		viewSwitcher = (ViewSwitcher) findViewById(R.id.imagezoomdialog_view_switcher);
	}

	private void loadImage() {
		String imgUrl = getIntent().getStringExtra("img_url");
		String msgLoadFailed = getString(R.string.msg_load_image_fail);
		ImageZoomHandler handler = new ImageZoomHandler(this, msgLoadFailed);
		new ImageLoadThread(this, imgUrl, handler).start();
	}
	
	@Override
	public void onClick(View v) {
		if (v == zoomInButton) {
			zoomIn();
		} else if (v == zoomOutButton) {
			zoomOut();
		}
	}

	private float scaleX = 1, scaleY = 1;
	private Bitmap scaledBitmap;
	private Button zoomInButton;
	private Button zoomOutButton;
	private int state = 0;
	Bitmap originalBitmap;
	
	private void zoomIn() {
		try {
			int w = originalBitmap.getWidth();
			int h = originalBitmap.getHeight();
			// Scales are always applied to originalBitmap, so rounding does not pile up. 1.25 and
			// 0.8 are inverses: one zoom in followed by one zoom out returns to the same scale.
			scaleX *= 1.25;
			scaleY *= 1.25;
			Matrix mtx = new Matrix();
			mtx.postScale(scaleX, scaleY);
			scaledBitmap = Bitmap.createBitmap(originalBitmap, 0, 0, w, h, mtx,
					true);
			imageView.setImageBitmap(scaledBitmap);
		} catch (Exception e) {
		}
	}

	private void zoomOut() {
		int w = originalBitmap.getWidth();
		int h = originalBitmap.getHeight();
		scaleX *= 0.8;
		scaleY *= 0.8;
		Matrix mtx = new Matrix();
		mtx.postScale(scaleX, scaleY);
		scaledBitmap = Bitmap
				.createBitmap(originalBitmap, 0, 0, w, h, mtx, true);
		imageView.setImageBitmap(scaledBitmap);
	}

	// The 3 states (events) which the user is trying to perform
	static final int NONE = 0;
	static final int DRAG = 1;
	static final int ZOOM = 2;
	int touchMode = NONE;

	// these PointF objects are used to record the point(s) the user is touching
	Matrix matrix = new Matrix();
	Matrix savedMatrix = new Matrix();
	PointF startPoint = new PointF();
	PointF midPoint = new PointF();
	float oldDist = 1f;
	float minScale;
	DisplayMetrics metrics;
	ViewSwitcher viewSwitcher;
	ImageView imageView;

	/** Determine the space between the first two fingers */
	private float spacing(MotionEvent event) {
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		// Needs at least two pointers in the event.
		return FloatMath.sqrt(x * x + y * y);
	}

	/** Calculate the mid point of the first two fingers */
	private void midPoint(PointF point, MotionEvent event) {
		float x = event.getX(0) + event.getX(1);
		float y = event.getY(0) + event.getY(1);
		point.set(x / 2, y / 2);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		ImageView view = (ImageView) v;

		// ACTION_MASK strips the pointer index, so a second finger's down and up events match the
		// POINTER cases.
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			savedMatrix.set(matrix);
			startPoint.set(event.getX(), event.getY());
			touchMode = DRAG;
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			oldDist = spacing(event);
			// Zoom starts only when the fingers are more than 10px apart. Closer fingers would
			// make the newDist/oldDist ratio unstable.
			if (oldDist > 10f) {
				savedMatrix.set(matrix);
				midPoint(midPoint, event);
				touchMode = ZOOM;
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_POINTER_UP:
			touchMode = NONE;
			break;
		case MotionEvent.ACTION_MOVE:
			if (touchMode == DRAG) {
				// Every move starts again from the matrix saved at touch-down, so offsets are
				// measured from the start point and do not add up between moves.
				matrix.set(savedMatrix);
				matrix.postTranslate(event.getX() - startPoint.x, event.getY()
						- startPoint.y);
			} else if (touchMode == ZOOM) {
				float newDist = spacing(event);
				if (newDist > 10f) {
					matrix.set(savedMatrix);
					// For example, fingers moving from 100px to 150px apart give 1.5, scaled
					// around the starting midpoint.
					float scale = (newDist / oldDist);
					matrix.postScale(scale, scale, midPoint.x, midPoint.y);
				}
			}
			break;
		}

		view.setImageMatrix(matrix);
		limitZoom();
		return true;
	}

	/**
	 * Limit zooming so that the width of the image never falls below the dialog
	 * width.
	 */
	final void limitZoom() {
		float[] matrixValues = new float[9];
		matrix.getValues(matrixValues);
		if (touchMode == ZOOM) {
			// Below minScale, the scale is set to minScale and any translation is dropped;
			// checkBounds then re-centres. Above 4x, the matrix goes back to its state at the
			// start of the gesture.
			if (matrixValues[Matrix.MSCALE_X] < minScale) {
				matrix.setScale(minScale, minScale);
			}
			if (matrixValues[Matrix.MSCALE_X] > 4) {
				matrix.set(savedMatrix);
			}
		}
		checkBounds();
	}

	/**
	 * Set the appropriate scale and fit to screen.
	 */
	final void fitToScreen() {
		// A 1440px-wide bitmap on a 1080px screen gives minScale 0.75. A narrower bitmap keeps
		// scale 1 and is not enlarged.
		if (originalBitmap.getWidth() >= metrics.widthPixels) {
			minScale = metrics.widthPixels / (float) originalBitmap.getWidth();
		} else {
			minScale = 1;
		}

		if (minScale < 1.0) {
			// This is post-multiplied, so every call scales the current matrix again.
			matrix.postScale(minScale, minScale);
		}
	}

	/**
	 * If image does not fill the dialog along one dimension, then center it
	 * within the image view. If the image fills the dialog along one dimension,
	 * then prevent whitespace from showing along the other dimension.
	 */
	private void checkBounds() {
		moveWithinBounds(true, true);
	}

	/**
	 * Move the imageMatrix according to the bounds of the image and the image
	 * view.
	 * 
	 * @param scrollHorizontal
	 *            if true, perform horizontal scroll-centering if image is
	 *            smaller than image view.
	 * @param scrollVertical
	 *            if true, perform vertical scroll-centering if image is smaller
	 *            than image view.
	 */
	protected void moveWithinBounds(boolean scrollHorizontal,
			boolean scrollVertical) {
		float xTrans = 0;
		float yTrans = 0;
		Matrix m = new Matrix();
		m.set(matrix);
		RectF rectF = new RectF(0, 0, originalBitmap.getWidth(),
				originalBitmap.getHeight());
		m.mapRect(rectF);

		float height = rectF.height();
		float width = rectF.width();

		if (scrollVertical) {
			// Check if the image can be centered vertically
			int screenHeight = metrics.heightPixels;
			// A side smaller than the screen is centred. For a 1000px-tall image with top at 100
			// on a 1920px screen, yTrans is 460 - 100 = 360. A larger side is moved so that no gap
			// shows at either edge.
			if (height < screenHeight) {
				yTrans = (screenHeight - height) / 2 - rectF.top;
			} else if (rectF.top > 0) {
				yTrans = -rectF.top;
			} else if (rectF.bottom < screenHeight) {
				yTrans = imageView.getHeight() - rectF.bottom;
			}
		}

		if (scrollHorizontal) {
			// Check if the image can be centered horizontally
			int screenWidth = metrics.widthPixels;
			if (width < screenWidth) {
				xTrans = (screenWidth - width) / 2 - rectF.left;
			} else if (rectF.left > 0) {
				xTrans = -rectF.left;
			} else if (rectF.right < screenWidth) {
				xTrans = screenWidth - rectF.right;
			}
		}

		matrix.postTranslate(xTrans, yTrans);
	}

}
