/*
 * Renders an on/off switch from four bitmaps: a wide track image and a thumb image are cropped
 * through a window the size of the frame, the frame is drawn over them, and a mask trims the
 * result. Taps toggle through onClick; drags move the window by mDeltX, clamped to the travel
 * mMoveLength, and on release either snap back or flip the state. A change made by click, drag or
 * setSwitch is passed to the listener when one is set.
 */
package net.velsaro.app.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import yx.nianjia.com.cnn.R;

public class Draw_SwitchButton extends View implements View.OnClickListener {

	private Bitmap mSwitchFrame;
	private Bitmap mSwitchMask;
	private Bitmap mSwitchThumb;
	private Bitmap mSwitchBottom;
	private boolean mSwitchOn = true;
	
	private Rect mSrc;
	private Rect mDest;
	private Paint mPaint;
	/**
	 * Travel in pixels: track width minus frame width.
	 */
	private int mMoveLength;
	private float mCurrentX = 0;
	private float mLastX = 0;
	/**
	 * Current drag offset; 0 means the switch rests at its state's position.
	 */
	private int mDeltX = 0;
	/**
	 * Set when a drag went the way that cannot change the state, so that release is swallowed.
	 */
	private boolean mFlag = false;
	private OnSwitchChangeListener mListener = null;

	public Draw_SwitchButton(Context context) {
		this(context, null);
	}

	public Draw_SwitchButton(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public Draw_SwitchButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	/**
	 * 开关初始化
	 */
	public void init() {
		mSwitchBottom = BitmapFactory.decodeResource(getResources(),
				R.drawable.switchbutton_bmp2);
		mSwitchThumb = BitmapFactory.decodeResource(getResources(),
				R.drawable.switchbutton_c1);
		mSwitchFrame = BitmapFactory.decodeResource(getResources(),
				R.drawable.switchbutton_bg_w);
		mSwitchMask = BitmapFactory.decodeResource(getResources(),
				R.drawable.switchbutton_bg_b);
		setOnClickListener(this);
		setOnTouchListener(new SwitchButtonTouchListener(this));
		// A 100 px track with a 60 px frame gives 40 px of travel.
		mMoveLength = mSwitchBottom.getWidth() - mSwitchFrame.getWidth();
		mDest = new Rect(0, 0, mSwitchFrame.getWidth(), mSwitchFrame.getHeight());
		mSrc = new Rect();
		mPaint = new Paint();
		mPaint.setAntiAlias(true);
		mPaint.setAlpha(255);
		// DST_IN keeps existing pixels only where the mask is opaque; this paint is used only for
		// the mask.
		mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
	}

	@Override
	public void onClick(View v) {
		if (!isEnabled()) {
			return;
		}
		mDeltX = mSwitchOn ? mMoveLength : -mMoveLength;
		mSwitchOn = !mSwitchOn;
		if (mListener != null) {
			mListener.onSwitchChanged(this, mSwitchOn);
		}
		// invalidate only schedules a draw, so when onDraw runs mDeltX is back to 0 and the new
		// resting position shows.
		invalidate();
		mDeltX = 0;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Reloaded after setEnabled cleared them, picking the enabled or disabled images;
		// mMoveLength and mDest still come from the init sizes.
		if (null == mSwitchBottom) {
			mSwitchBottom = BitmapFactory.decodeResource(getResources(),
					isEnabled() ? R.drawable.switchbutton_bmp2: R.drawable.switchbutton_bmp0);
		}
		if (null == mSwitchThumb) {
			mSwitchThumb = BitmapFactory.decodeResource(getResources(),
					isEnabled() ? R.drawable.switchbutton_c1 : R.drawable.switchbutton_c2);
		}

		// Window start: on rests at mMoveLength and off at 0; with 40 px travel, on dragged by 20
		// shows 20..80.
		if (mDeltX > 0 || (mDeltX == 0 && mSwitchOn)) {
			if (null != mSrc) {
				mSrc.set(mMoveLength - mDeltX, 0, mSwitchBottom.getWidth() - mDeltX, mSwitchFrame.getHeight());
			}
		} else if (mDeltX < 0 || (mDeltX == 0 && !mSwitchOn)) {
			if (null != mSrc) {
				mSrc.set(-mDeltX, 0, mSwitchFrame.getWidth() - mDeltX, mSwitchFrame.getHeight());
			}
		}
		// The layer keeps the DST_IN mask from trimming what is already on the canvas.
		int sc = canvas.saveLayer(new RectF(mDest), null, Canvas.ALL_SAVE_FLAG);
		canvas.drawBitmap(mSwitchBottom, mSrc, mDest, null);
		canvas.drawBitmap(mSwitchThumb, mSrc, mDest, null);
		canvas.drawBitmap(mSwitchFrame, 0, 0, null);
		canvas.drawBitmap(mSwitchMask, 0, 0, mPaint);
		canvas.restoreToCount(sc);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(mSwitchFrame.getWidth(), mSwitchFrame.getHeight());
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean ret = true;
		if (!isEnabled())
			return ret;
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mLastX = event.getX();
			mFlag = false;
			break;
		case MotionEvent.ACTION_MOVE:
			mCurrentX = event.getX();
			mDeltX = (int) (mCurrentX - mLastX);
			// A drag toward the current side is blocked and flagged.
			if ((mSwitchOn && mDeltX < 0) || (!mSwitchOn && mDeltX > 0)) {
				mFlag = true;
				mDeltX = 0;
			}
			if (Math.abs(mDeltX) > mMoveLength) {
				mDeltX = mDeltX > 0 ? mMoveLength : -mMoveLength;
			}
			invalidate();
			return ret;
		case MotionEvent.ACTION_UP:
			// Release under half the travel (integer half, 20 for 41) snaps back, and over half
			// flips. A tap without movement, or exactly half, goes to View's default handling, the
			// path that reaches onClick.
			if (Math.abs(mDeltX) > 0 && Math.abs(mDeltX) < mMoveLength / 2) {
				mDeltX = 0;
				invalidate();
			} else if (Math.abs(mDeltX) > mMoveLength / 2 && Math.abs(mDeltX) <= mMoveLength) {
				mDeltX = mDeltX > 0 ? mMoveLength : -mMoveLength;
				mSwitchOn = !mSwitchOn;
				if (mListener != null) {
					mListener.onSwitchChanged(this, mSwitchOn);
				}
				invalidate();
				mDeltX = 0;
			} else if (mDeltX == 0 && mFlag) {
				mDeltX = 0;
				mFlag = false;
			} else {
				return super.onTouchEvent(event);
			}
			return ret;
		case MotionEvent.ACTION_CANCEL:
			mDeltX = 0;
			mFlag = false;
			break;
		}
		invalidate();
		ret = super.onTouchEvent(event);
		return ret;
	}

	@Override
	public void setEnabled(boolean enabled) {
		// Cleared so onDraw reloads the images matching the new enabled state.
		mSwitchBottom = null;
		mSwitchThumb = null;
		super.setEnabled(enabled);
	}
	
	/**
	 * 绑定开关的监听器
	 * @param listener 传进来的监听器
	 */
	public void setOnChangeListener(OnSwitchChangeListener listener) {
		mListener = listener;
	}
	
	/**
	 * 外部设置Switch的开关
	 */
	public void setSwitch(boolean status) {
		// Notifies the listener even when status equals the current state.
		this.mSwitchOn = status;
		if (mListener != null) {
			mListener.onSwitchChanged(this, status);
		}
		invalidate();
	}
	

}
