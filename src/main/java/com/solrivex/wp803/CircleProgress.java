/*
 * Custom view that draws a circular progress gauge with three centred lines of text inside it.
 * onMeasure takes the offered size, or 200 pixels when the size is unspecified, and derives a
 * square box centred in the view. Each onDraw first makes sure the paints exist, then drawTable
 * paints layers from the outside in, shrinking one oval: a shaded bevel, a white disc, a grey
 * channel ring, the progress arc, an inner disc and the texts. Setters store text, range and
 * position, and most of them request a redraw. Each finger lift is reported to the registered
 * ClickCallback.
 */
package com.solrivex.wp803;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Style;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class CircleProgress extends View {

	private String mstrText;
	private String mstrT;
	private String mstrB;
	/**
	 * Receives onClick on each finger lift; while it is null, touches run no callback.
	 */
	private ClickCallback mListener;
	private Context m_ctxParent;
	//Shape
	Paint mPaintBkgndCircle; 
	private Paint mPaintChannel;
	private Paint mPaintProgress;
	private Paint mPaintText;
	private Paint mPaintTextT;
	private Paint mPaintTextB;
	int mColorBkgnd;

	/**
	 * Measured view size, rewritten on each onMeasure; drawTable reads only the square box below.
	 */
	private int CHARTH = 500;
	private int CHARTW = 400;
	/**
	 * Square drawing box in view pixels, centred in the view; these defaults hold only until the
	 * first measure pass.
	 */
	private int OFFSET_left = 25;
	private int OFFSET_top = 25;
	private int OFFSET_right = 325;
	private int OFFSET_bottom = 325;

	/**
	 * Progress is (mnPos - mnMin) / (mnMax - mnMin) of a full turn; the defaults give 180 / 360, a
	 * half ring.
	 */
	private int mnMax = 360;
	private int mnMin = 0;
	private int mnPos = 180;

	/**
	 * Constructor for code; both constructors leave every paint null and load the default texts.
	 */
	public CircleProgress(Context Ctx) {
		super(Ctx);
		
		mColorBkgnd = Color.WHITE;
		mPaintBkgndCircle = null;
		mPaintChannel = null;
		mPaintProgress = null;
		mPaintText = null;
		mPaintTextT = null;
		mPaintTextB = null;

		mListener = null;
		m_ctxParent = Ctx;
		setDefault();

	}

	public void setBkgndColor(int iColor) {
		mColorBkgnd = iColor;
		this.invalidate();
	}

	/**
	 * Overloads View.setOnClickListener rather than overriding it, since it takes a ClickCallback;
	 * only onTouchEvent calls it.
	 */
	public void setOnClickListener(ClickCallback listener) {
		mListener = listener;	
	}

	/**
	 * Constructor used when inflating from XML; the attribute set is only passed on to View.
	 */
	public CircleProgress(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		mColorBkgnd = Color.WHITE;
		mPaintBkgndCircle = null;
		mPaintChannel = null;
		mPaintProgress = null;
		mPaintText = null;
		mPaintTextT = null;
		mPaintTextB = null;

		mListener = null;
		m_ctxParent = context;
		setDefault();

	}

	/**
	 * EXACTLY and AT_MOST both take the offered size, so wrap_content fills all the space the
	 * parent allows; UNSPECIFIED gets 200 pixels.
	 */
	private int measureWidth(int measureSpec) {
		int result;
		int mode = MeasureSpec.getMode(measureSpec);
		int size = MeasureSpec.getSize(measureSpec);
	
		if (mode == MeasureSpec.EXACTLY || mode == MeasureSpec.AT_MOST) {
			result = size;
		}
		else result = 200;
	
		return result;
	}

	private int measureHeight(int measureSpec) {
		int result;
		
		int mode = MeasureSpec.getMode(measureSpec);
		int size = MeasureSpec.getSize(measureSpec);
	
		if (mode == MeasureSpec.EXACTLY || mode == MeasureSpec.AT_MOST) {
			result = size;
		}
		else result = 200;
		return result;
	}

	public void setDefault() {
		mstrText = "5000";
		mstrT = "已完成50%";
		mstrB = "步";
		
		
	}

	/**
	 * With bDraw false the text is stored without a redraw, so several setters can share one
	 * redraw by passing true only on the last call.
	 */
	public void setText(String name, boolean bDraw) {

		mstrText = name;
		if (bDraw) {
			this.invalidate();
		}
	}

	public void setTextT(String name, boolean bDraw) {

		mstrT = name;
		if (bDraw) {
			this.invalidate();
		}
	}
	public void setTextB(String name, boolean bDraw) {

		mstrB = name;
		if (bDraw) {
			this.invalidate();
		}
	}
	
	/**
	 * Does not redraw; the new range shows on the next redraw, for example one requested by
	 * setPos.
	 */
	public void setRange(int iMin, int iMax) {		
		mnMin = iMin;
		mnMax = iMax;
	}

	public void setPos(int iNew) {
		mnPos = iNew;
		this.invalidate();
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int iw;
		int ih;
		
		ih = measureHeight(heightMeasureSpec);
		iw = measureWidth(widthMeasureSpec);
		
		setMeasuredDimension(iw, ih);
		// Subtracting 50 and adding it back leaves CHARTW and CHARTH equal to the measured size,
		// while iw and ih keep the 50 pixel reduction.
		iw -= 50;
		ih -= 50;
		
		CHARTW = iw + 50;
		CHARTH = ih + 50;
		
		// Keep the circle square: use the smaller side
		if(iw>ih) {
			iw = ih;
		}
		else if(iw<ih) {
			ih = iw;
		}
		// Centring example: for a 400 by 500 view the side is 350, left = (400 - 350) / 2 = 25 and
		// top = (500 - 350) / 2 = 75, so right is 375 and bottom is 425.
		OFFSET_left = (CHARTW - iw) / 2;
		OFFSET_top = (CHARTH - ih) / 2;
		
		OFFSET_right = OFFSET_left + iw;
		OFFSET_bottom = OFFSET_top + ih;
	}

	/**
	 * Called from every onDraw; the null checks create each paint only once. The channel and
	 * progress strokes are 50 pixels wide and centred on their oval, so each reaches 25 pixels to
	 * either side of it.
	 */
	private void init() {
		if (mPaintChannel == null) {
			mPaintChannel = new Paint();
			mPaintChannel.setAntiAlias(true);
			mPaintChannel.setColor(0xFFEEEEEE);
			mPaintChannel.setStrokeWidth(50);
			mPaintChannel.setStyle(Style.STROKE);
		}
		if (mPaintProgress == null) {
			mPaintProgress = new Paint();
			mPaintProgress.setAntiAlias(true);
			mPaintProgress.setColor(0xFFFF5500);
			mPaintProgress.setStrokeWidth(50);
			mPaintProgress.setStyle(Style.STROKE);
		}
		if (mPaintBkgndCircle == null) {
			mPaintBkgndCircle = new Paint();
			mPaintBkgndCircle.setAntiAlias(true);
		}
		if (mPaintText == null) {
			mPaintText = new Paint();
			mPaintText.setStyle(Style.FILL);
			mPaintText.setTextAlign(Align.CENTER);
			mPaintText.setAntiAlias(true);
			mPaintText.setFlags(Paint.ANTI_ALIAS_FLAG);

			mPaintText.setTextSize(72);
			mPaintText.setColor(0xFFEA6A06);
		}
		
		if (mPaintTextT == null) {
			mPaintTextT = new Paint();
			mPaintTextT.setStyle(Style.FILL);
			mPaintTextT.setTextAlign(Align.CENTER);
			mPaintTextT.setAntiAlias(true);
			mPaintTextT.setFlags(Paint.ANTI_ALIAS_FLAG);
			 
			mPaintTextT.setTextSize(28);
			mPaintTextT.setColor(0xFF666666);
		}
		
		if (mPaintTextB == null) {
			mPaintTextB = new Paint();
			mPaintTextB.setStyle(Style.FILL);
			mPaintTextB.setTextAlign(Align.CENTER);
			mPaintTextB.setAntiAlias(true);
			mPaintTextB.setFlags(Paint.ANTI_ALIAS_FLAG);
			 
			mPaintTextB.setTextSize(28);
			mPaintTextB.setColor(0xFF555555);
		}

	}

	private void drawTable(Canvas canvas) {
		//Top Pannel
		RectF oval = new RectF();
		oval.left = OFFSET_left;
		oval.top = OFFSET_top; 
		oval.right = OFFSET_right; 
		oval.bottom = OFFSET_bottom;
		int iMaxMove;
		iMaxMove = 12;
		int iColor = 0xFFF4F4F4;
		// Twelve filled discs, each 1 pixel smaller on every side and 0x030303 darker than the
		// last, leave a bevel of 1 pixel rings. The rings run from F4F4F4 at the edge to D3D3D3
		// inside (F4 minus 11 times 3).
		for(int i=0;i<iMaxMove;i++) {
			mPaintBkgndCircle.setColor(iColor);
			canvas.drawArc(oval, 0, 360, true, mPaintBkgndCircle);
			oval.left += 1;
			oval.top += 1;
			oval.right-= 1; 
			oval.bottom -= 1;
			iColor -= 0x00030303;
		}
		

		// This disc covers everything inside the bevel; at this point the oval is inset 12 pixels
		// from the box.
		mPaintBkgndCircle.setColor(0xFFFFFFFF);
		canvas.drawArc(oval, 0, 360, true, mPaintBkgndCircle);
		oval.left += 75;
		oval.top += 75;
		oval.right-= 75; 
		oval.bottom -= 75;
		// The ring oval is now inset 87 pixels, so the 50 pixel channel stroke spans insets 62 to
		// 112.
		canvas.drawArc(oval, 0, 360, false, mPaintChannel);
		// Angle 270 is twelve o'clock in Android's clockwise degrees. The sweep is the position's
		// share of 360, so 180 within 0..360 gives a 180 degree arc.
		canvas.drawArc(oval, 270,360*(float)(mnPos-mnMin)/(float)(mnMax-mnMin), false, mPaintProgress);
		oval.left += 25;
		oval.top += 25;
		oval.right-= 25; 
		oval.bottom -= 25;
		
		mPaintBkgndCircle.setColor(0xFFFAFAFA);
		
		// At inset 112 this disc starts exactly at the stroke's inner edge, so it meets the ring
		// without covering it.
		canvas.drawArc(oval, 0, 360, true, mPaintBkgndCircle);

		// The text is centred in the whole view, not the box; the two centres coincide because
		// onMeasure centres the box.
		Rect bounds = new Rect();
		bounds.left = 0;
		bounds.right = getWidth();
		bounds.top = 0;
		bounds.bottom = getHeight();
		//绘制文本
		Paint.FontMetricsInt fontMetrics = mPaintText.getFontMetricsInt();
		
	    // Centres the font's top-to-bottom extent vertically. Example: height 500 with metrics top
	    // -60 and bottom 16 gives (500 - 76) / 2 + 60 = 272.
	    int baseline = bounds.top + (bounds.bottom - bounds.top - fontMetrics.bottom + fontMetrics.top) / 2 - fontMetrics.top;		
		canvas.drawText(mstrText, bounds.centerX(), baseline, mPaintText);
		//T
	    Paint.FontMetricsInt fontMetricsT = mPaintTextT.getFontMetricsInt();
		
	    baseline = bounds.top + (bounds.bottom - bounds.top - fontMetricsT.bottom + fontMetricsT.top) / 2 - fontMetricsT.top;		
		// The upper and lower lines are each centred on their own metrics, then shifted 70 pixels
		// above and below the main number.
		canvas.drawText(mstrT, bounds.centerX(), baseline - 70, mPaintTextT);
		
		//B
	    Paint.FontMetricsInt fontMetricsB = mPaintTextB.getFontMetricsInt();
		
	    baseline = bounds.top + (bounds.bottom - bounds.top - fontMetricsB.bottom + fontMetricsB.top) / 2 - fontMetricsB.top;		
		canvas.drawText(mstrB, bounds.centerX(), baseline + 70, mPaintTextB);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		init();
		drawTable(canvas);

	}
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		
		// Returning true for every event keeps the gesture coming through ACTION_UP. Each lift
		// fires the callback wherever the finger ends, and View's own click handling is never
		// reached.
		if(event.getAction() ==  MotionEvent.ACTION_DOWN){
			
		}else if(event.getAction() ==  MotionEvent.ACTION_MOVE){
			
		}else if(event.getAction() ==  MotionEvent.ACTION_UP){
			if (mListener != null) {
				mListener.onClick();
			}
			
		}
		return true;
	}
}
