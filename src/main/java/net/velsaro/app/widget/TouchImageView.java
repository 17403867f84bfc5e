package net.velsaro.app.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

import java.util.Timer;

/**
 * An image that fits the view and can be zoomed (pinch or double tap, up to maxScale) and dragged
 * inside its bounds; a single tap clicks it, a long press calls the OnActionListener. The touch
 * handling is in ZoomTouchListener and ZoomScaleListener.
 */
public class TouchImageView extends ImageView {
	Matrix matrix = new Matrix();
	Matrix savedMatrix = new Matrix();
	/** 0 none, 1 drag, 2 zoom */
	int mode = 0;
	PointF last = new PointF();
	PointF start = new PointF();
	PointF mid = new PointF();
	PointF lastDelta = new PointF();
	float minScale = 1f;
	float maxScale = 3f;
	float saveScale = 1f;
	float[] m = new float[9];
	float redundantXSpace, redundantYSpace;
	float width, height;
	float right, bottom, origWidth, origHeight, bmWidth, bmHeight;
	float matrixX, matrixY;
	float oldDist = 1f;
	float velocity = 0;
	long lastPressTime = 0, lastDragTime = 0;
	boolean allowInert = false;
	/** Whether the zoomed image touches the view's left or right edge. */
	boolean onLeftSide = true, onRightSide = true;
	Timer mClickTimer;
	Handler mTimerHandler;
	OnClickListener mOnClickListener;
	Object mScaleDetector;
	GestureDetector detector;
	private OnActionListener longPressListener;

	public TouchImageView(Context context) {
		super(context);
		init(context);
	}

	public TouchImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		super.setClickable(true);
		mScaleDetector = new ScaleGestureDetector(context, new ZoomScaleListener(this));
		detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public void onLongPress(MotionEvent e) {
				if (longPressListener != null)
					longPressListener.onAction();
			}
		});
		mTimerHandler = new ClickHandler(this);
		matrix.setTranslate(1f, 1f);
		setImageMatrix(matrix);
		setScaleType(ScaleType.MATRIX);
		setOnTouchListener(new ZoomTouchListener(this));
	}

	/** The listener is called by the delayed single-tap click (ClickHandler). */
	@Override
	public void setOnClickListener(OnClickListener l) {
		mOnClickListener = l;
	}

	public void setonLongPressClick(OnActionListener listener) {
		longPressListener = listener;
	}

	@Override
	public void setImageBitmap(Bitmap bm) {
		super.setImageBitmap(bm);
		bmWidth = bm.getWidth();
		bmHeight = bm.getHeight();
		fitToView();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		width = MeasureSpec.getSize(widthMeasureSpec);
		height = MeasureSpec.getSize(heightMeasureSpec);
		fitToView();
	}

	/** Fits the bitmap into the view, centred, at scale 1. */
	private void fitToView() {
		if (bmWidth == 0 || bmHeight == 0 || width == 0 || height == 0)
			return;
		float scale = Math.min(width / bmWidth, height / bmHeight);
		matrix.setScale(scale, scale);
		saveScale = 1f;
		redundantXSpace = (width - scale * bmWidth) / 2;
		redundantYSpace = (height - scale * bmHeight) / 2;
		matrix.postTranslate(redundantXSpace, redundantYSpace);
		origWidth = width - 2 * redundantXSpace;
		origHeight = height - 2 * redundantYSpace;
		calcPadding();
		checkSiding();
		setImageMatrix(matrix);
	}

	/** Back to the fitted size, as when another page is shown. */
	public void resetScale() {
		fitToView();
	}

	void fillMatrixXY() {
		matrix.getValues(m);
		matrixX = m[Matrix.MTRANS_X];
		matrixY = m[Matrix.MTRANS_Y];
	}

	/** How far the scaled image may move left (right) and up (bottom). */
	void calcPadding() {
		right = width * saveScale - width - (2 * redundantXSpace * saveScale);
		bottom = height * saveScale - height - (2 * redundantYSpace * saveScale);
	}

	/** Moves the image by (dx, dy), kept inside its bounds; an axis that fits the view does not move. */
	void checkAndSetTranslate(float dx, float dy) {
		fillMatrixXY();
		if (Math.round(origWidth * saveScale) < width)
			dx = 0;
		else if (matrixX + dx > 0)
			dx = -matrixX;
		else if (matrixX + dx < -right)
			dx = -(matrixX + right);
		if (Math.round(origHeight * saveScale) < height)
			dy = 0;
		else if (matrixY + dy > 0)
			dy = -matrixY;
		else if (matrixY + dy < -bottom)
			dy = -(matrixY + bottom);
		matrix.postTranslate(dx, dy);
		checkSiding();
	}

	/** Centres an image that is no larger than the view. */
	void scaleMatrixToBounds() {
		fillMatrixXY();
		if (Math.abs(matrixX + right / 2) > 0.5f)
			matrix.postTranslate(-(matrixX + right / 2), 0);
		if (Math.abs(matrixY + bottom / 2) > 0.5f)
			matrix.postTranslate(0, -(matrixY + bottom / 2));
	}

	void checkSiding() {
		fillMatrixXY();
		float scaledWidth = origWidth * saveScale;
		onLeftSide = scaledWidth <= width || matrixX >= -1f;
		onRightSide = scaledWidth <= width || matrixX + scaledWidth <= width + 1f;
	}

	double distanceBetween(PointF a, PointF b) {
		return Math.hypot(a.x - b.x, a.y - b.y);
	}

	float spacing(TouchEventBase event) {
		return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
	}

	void midPoint(PointF point, TouchEventBase event) {
		point.set((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
	}

	PointF midPointF(TouchEventBase event) {
		PointF point = new PointF();
		midPoint(point, event);
		return point;
	}
}
