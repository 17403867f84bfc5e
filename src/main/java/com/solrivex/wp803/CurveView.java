/*
 * Draws a 24-hour bar chart of 720 values with 30 per hour, so each slot covers two minutes.
 * Callers load data through one of the setDate overloads. Each overload copies the data into
 * internal arrays, picks a rounded axis maximum and requests a redraw. onDraw then creates the
 * paints if needed, and drawTable renders the frame, the hour axis, the value axis and one
 * vertical bar per slot. The axis maximum, the visible window (zoom ratio and start index) and the
 * paints are shared fields read on every draw. The view does not consume touches, and it sizes
 * itself from its measure specs.
 */
package com.solrivex.wp803;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class CurveView extends View
{
	private Context m_ctxParent;
	/**
	 * Margins around the plot frame; the wider left margin leaves room for the right-aligned value
	 * labels.
	 */
	private int mnPaddingLeft = 80;
	private int mnPaddingTop = 40;
	private int mnPaddingRight = 40;
	private int mnPaddingBottom = 40;
	private Paint mPaintText = null;
	private Paint mPaintDate = null;
	/**
	 * Per-slot arrays of length 720, allocated in setDefault; mType keeps the type codes and
	 * mSteps the values drawn as bars.
	 */
	private int mType[] = null;
	public int level2mSleep[];
	private int mSteps[] = null;
	/**
	 * Top of the value axis; drawTable divides the frame height by it, and each setDate call
	 * leaves it at one of the rounded steps from 50 to 800.
	 */
	private int mnMaxValue = 500;
	/**
	 * Together with mnStartIndex this sets the visible window: 24 / mnZoomRatio hours are shown,
	 * starting at slot mnStartIndex.
	 */
	private int mnZoomRatio = 1;
	private int mnStartIndex = 0;
	private boolean mbMove = false;
	private double mfDownX = 0.0;
	private int mnLastStartIndex = 0;
	/**
	 * When true, the hour labels start at 12:00 and wrap past midnight instead of starting at
	 * 0:00.
	 */
	boolean mbSleepMode = false;
	
	ClickListener mListener = null;
	
	public CurveView(Context context)
	{
		super(context);
		m_ctxParent = context;	
		setDefault();
	}
	public CurveView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		m_ctxParent = context;	
		setDefault();
	}	
	
	public void setSleepMode(boolean bSleepMode)
	{
		mbSleepMode = bSleepMode;
	}
	
	/**
	 * Plot area inside the paddings, recomputed from the current view size on each call.
	 */
	private Rect getCenterFrame()
	{
		return new Rect(mnPaddingLeft, mnPaddingTop, getWidth()-mnPaddingRight, getHeight()-mnPaddingBottom);
	}
		
	/**
	 * Each paint is created only once; mPaintDate may already exist from setLineColor.
	 */
	private void init()
	{
		if(mPaintText == null)
		{
			mPaintText = new Paint();
			mPaintText.setStyle(Paint.Style.FILL);		
			mPaintText.setTextAlign(Paint.Align.CENTER);
			mPaintText.setAntiAlias(true);
			mPaintText.setFlags(Paint.ANTI_ALIAS_FLAG);
			mPaintText.setTextSize(30);
			mPaintText.setColor(0xFFEEEEEE);
		}
		if(mPaintDate == null)
		{
			mPaintDate = new Paint();
			mPaintDate.setAntiAlias(true);
			mPaintDate.setColor(0xFF75C32F);
		}
		
	}
	
	/**
	 * Paints the filled frame first, then the hour axis, the value axis and the bars, so the bars
	 * sit on top of the frame fill.
	 */
	private void drawTable(Canvas canvas)
	{		
		Paint paint = new Paint();
		paint.setColor(0xFF00A8A8);
		
		
		Rect mCenterFrame = getCenterFrame();
		canvas.drawRect(mCenterFrame, paint);
		
		// 时间 
		int nDivideNumber = 6;
		// Ticks per visible span: six normally, three at zoom 8. nLineCount covers all 24 hours,
		// so x keeps advancing past ticks that are scrolled outside the frame.
		if(mnZoomRatio == 8)
			nDivideNumber = 3;
		int nLineCount = nDivideNumber * mnZoomRatio;
		
		paint.setColor(0xFFAAAAAA);
		paint.setStrokeWidth(3);
		canvas.drawLine(mCenterFrame.left, mCenterFrame.bottom, mCenterFrame.right, mCenterFrame.bottom, paint);
		
		// At zoom 1, 24 / 1 / 6 gives 4 hours per tick and a gap of frame width / 6 pixels, so the
		// labels run 0:00, 4:00 and so on up to 24:00.
		int nHourDivide = 24 / mnZoomRatio / nDivideNumber;
		int nPos = (int)((double)mCenterFrame.width() / nDivideNumber);
		
		// 30 slots per hour; shifting startX left by mnStartIndex slot widths scrolls the window.
		int nTotalX = 24 / mnZoomRatio * 30;
		double fPointDistance = (double)(this.getWidth() - mnPaddingLeft - mnPaddingRight) / nTotalX;
		int startX = mCenterFrame.left - (int)(fPointDistance * mnStartIndex);
		int x;
		int i;
		
		mPaintText.setTextAlign(Paint.Align.CENTER);
		
		for(x = startX, i = 0; i <= nLineCount; i ++)
		{
			// Only ticks within 5 pixels of the frame are drawn.
			if(mCenterFrame.left - 5 <= x && x <= mCenterFrame.right + 5)
			{
				canvas.drawLine(x, mCenterFrame.bottom - 8, x, mCenterFrame.bottom, paint);
				
				Paint.FontMetricsInt fms = mPaintText.getFontMetricsInt();
				int basePlus = (fms.bottom - fms.top)/2;
				// Labels sit 10 pixels below the axis, lowered further by half the font's line
				// height.
				int baseY = mCenterFrame.bottom + (int)(10) + basePlus;
				
				if (mbSleepMode)
				{
					int sa;
					// Sleep mode shifts each label by 12 hours and wraps, so at zoom 1 the labels
					// read 12, 16, 20, 0, 4, 8, 12.
					sa = i * (int)nHourDivide + 12;
					if (sa >= 24) sa = sa - 24;
					canvas.drawText(String.format("%d:00", sa), 
							x, baseY, mPaintText);
				}
				else
				{
					canvas.drawText(String.format("%d:00", i * (int)nHourDivide), 
							x, baseY, mPaintText);
				}
			}
			x += (int)nPos;
		}
				
		// 数值
		int nValueDivideValue = 10;
		if(mnMaxValue > 100)
		{
			nValueDivideValue = 100;
		}
		
		
		
		int nValueDivide = (int)(mnMaxValue / nValueDivideValue);		
		mPaintText.setTextAlign(Paint.Align.RIGHT);
		
		canvas.drawLine(mCenterFrame.left, mCenterFrame.top, mCenterFrame.left, mCenterFrame.bottom+1, paint);
		
		// The pixel gap is truncated to an int, so the top tick can land a few pixels below the
		// frame top.
		nPos = (int)((double)mCenterFrame.height() / nValueDivide);
		
		int y;
		for(y = mCenterFrame.bottom, i = 0; i <= nValueDivide; i ++)
		{
			canvas.drawLine(mCenterFrame.left, y, mCenterFrame.left + 8, y, paint);

			Paint.FontMetricsInt fms = mPaintText.getFontMetricsInt();
			int textY;
			// The zero label has its baseline on the axis; every other label is vertically centred
			// on its tick.
			if(i == 0)
				textY = mCenterFrame.bottom;
			else
			{
				int basePlus = (fms.bottom - fms.top) / 2;
				textY = y - basePlus - fms.top;
			}
			canvas.drawText(String.format("%d", i * nValueDivideValue), mCenterFrame.left - 10, textY, mPaintText);
			
			y -= nPos;
		}
		
		// 画点
		nTotalX = 24 / mnZoomRatio * 30;
		// Pixels per slot horizontally and per value unit vertically; a slot's bar is mSteps[i] *
		// fPesDistance pixels tall.
		fPointDistance = (double)mCenterFrame.width() / nTotalX;
		double fPesDistance = (double)mCenterFrame.height() / (mnMaxValue);
		double px, py;
		px = mCenterFrame.left;
		py = mCenterFrame.bottom;		
		// The visible slots run from mnStartIndex for one window width, capped at the 720-slot
		// arrays.
		int ePos = this.mnStartIndex + nTotalX;
		int sPos = this.mnStartIndex;
		if(ePos > 720)
		{
			ePos = 720;
		}
		
		for(i = sPos; i < ePos; i ++)
		{
			// px advances before each bar is drawn, so the first bar sits one slot width right of
			// the frame's left edge.
			px += fPointDistance;
			py = mCenterFrame.bottom - mSteps[i] * fPesDistance;
			canvas.drawLine((int)px, mCenterFrame.bottom, (int)px, (int)py, mPaintDate);
		}
		
	}
	
	private int measureWidth(int measureSpec)
	{
		int predefinedSize = 200;
		//View的测量方法会把View的MeasureSpec传进来
		//我们从传进来的MeasureSpec中，得到View的宽度模式
		int measureMode = MeasureSpec.getMode(measureSpec);
		//得到view宽度的大小
		int size = MeasureSpec.getSize(measureSpec);
		
		//给view要求的大小赋值，其他模式使用默认大小
		switch(measureMode)
		{
		//MeasureSpec.EXACTLY是精确尺寸
		//当mLayoutParams.width取值是具体数值，或者是match_parent时，该模式生效
		//因此，View的测量结果就是size
		case MeasureSpec.EXACTLY:
			predefinedSize = size;
			break;
		case MeasureSpec.AT_MOST:
			predefinedSize = size;
			break;
		}
		//返回测出的view宽度
		return predefinedSize;
	}
	
	/**
	 * When the parent gives no size (UNSPECIFIED), both measure helpers fall back to 200 pixels.
	 */
	private int measureHeight(int measureSpec)
	{
		int predefinedSize = 200;
		//View的测量方法会把View的测量高度参数传递进来，
		//我们从传进来的参数中获取view的高度模式，得到view的高度大小
		int measureMode = MeasureSpec.getMode(measureSpec);
		int size = MeasureSpec.getSize(measureSpec);
		
		switch(measureMode)
		{
		//MeasureSpec.AT_MOST是最大尺寸。
		case MeasureSpec.AT_MOST:
		//当mLayoutParams.height取值是具体数值，或者是match_parent时，该模式生效
		//因此，View的测量结果就是size
		case MeasureSpec.EXACTLY:
			predefinedSize = size;
			break;
		}
		return predefinedSize;
	}	
	
	/**
	 * Creates the bar paint here if it is missing, so a colour set before the first draw survives,
	 * because init then skips it.
	 */
	public void setLineColor(int lineColor)
	{
		if(mPaintDate == null)
		{
			mPaintDate = new Paint();
			mPaintDate.setAntiAlias(true);
		}
		mPaintDate.setColor(lineColor);
	} 
	
	/**
	 * Allocates fresh zeroed 720-slot arrays and discards any loaded data; both constructors call
	 * it so the arrays exist before setDate writes into them.
	 */
	public void setDefault()
	{
		mType = new int[720];
		mSteps = new int[720];
		
		level2mSleep = new int[720];
		int i;
		for(i = 0; i < 720; i ++)
		{
			mType[i] = 0;
			mSteps[i] = 0;
		}

	} 
	
	/**
	 * type and value must each hold at least 720 entries. Slots whose type is 1 are stored as 0;
	 * the other slots keep their value and feed the maximum.
	 */
	public void setDate(int[] type, int[] value)
	{
		mnMaxValue = 0;
		
		for(int i = 0; i < 720; i ++)
		{
			mType[i] = type[i];
			mSteps[i] = 0;
			if(type[i] == 1)
				continue;
			mSteps[i] = value[i] ;
			mnMaxValue = Math.max(mnMaxValue, mSteps[i]);
		}
		
		// Rounds the maximum up to the next scale step strictly above it: 57 becomes 60, exactly
		// 60 becomes 70, 100 becomes 200, anything from 700 up becomes 800, and anything below 50,
		// including 0, becomes 50.
		if(mnMaxValue < 50)
		{
			mnMaxValue = 50;
		}
		else if (mnMaxValue < 60)
		{
			mnMaxValue = 60;
		}
		else if (mnMaxValue < 70)
		{
			mnMaxValue = 70;
		}
		else if (mnMaxValue < 80)
		{
			mnMaxValue = 80;
		}
		else if (mnMaxValue < 90)
		{
			mnMaxValue = 90;
		}
		else if(mnMaxValue < 100)
		{
			mnMaxValue = 100;
		}
		else if(mnMaxValue < 200)
		{
			mnMaxValue = 200;
		}
		else if(mnMaxValue < 300)
		{
			mnMaxValue = 300;
		}
		else if(mnMaxValue < 400)
		{
			mnMaxValue = 400;
		}
		else if(mnMaxValue < 500)
		{
			mnMaxValue = 500;
		}
		else if(mnMaxValue < 600)
		{
			mnMaxValue = 600;
		}
		else if(mnMaxValue < 700)
		{
			mnMaxValue = 700;
		}
		else 
		{
			mnMaxValue = 800;
		}

		
		// Requests a redraw so that onDraw picks up the new data and scale.
		invalidate();
	}
	/**
	 * Works like the two-argument form, but keeps only the slots whose type equals byteType and
	 * zeroes every other slot.
	 */
	public void setDate(int[] type, int[] value, int byteType)
	{
		mnMaxValue = 0;
		
		for(int i = 0; i < 720; i ++)
		{
			
			mType[i] = type[i];
			if(mType[i] != byteType)
			{
				mSteps[i] = 0;
				continue;
			}
			mSteps[i] = value[i] ;
			mnMaxValue = Math.max(mnMaxValue, mSteps[i]);
		}
		
		if(mnMaxValue < 50)
		{
			mnMaxValue = 50;
		}
		else if (mnMaxValue < 60)
		{
			mnMaxValue = 60;
		}
		else if (mnMaxValue < 70)
		{
			mnMaxValue = 70;
		}
		else if (mnMaxValue < 80)
		{
			mnMaxValue = 80;
		}
		else if (mnMaxValue < 90)
		{
			mnMaxValue = 90;
		}
		else if(mnMaxValue < 100)
		{
			mnMaxValue = 100;
		}
		else if(mnMaxValue < 200)
		{
			mnMaxValue = 200;
		}
		else if(mnMaxValue < 300)
		{
			mnMaxValue = 300;
		}
		else if(mnMaxValue < 400)
		{
			mnMaxValue = 400;
		}
		else if(mnMaxValue < 500)
		{
			mnMaxValue = 500;
		}
		else if(mnMaxValue < 600)
		{
			mnMaxValue = 600;
		}
		else if(mnMaxValue < 700)
		{
			mnMaxValue = 700;
		}
		else 
		{
			mnMaxValue = 800;
		}

		
		invalidate();
	}
	
    public void setOnClickListener(ClickListener l)
    {        
        mListener = l;
    } 
    
    /**
     * Straight-line distance between the first two pointers; the event must carry at least two
     * pointers.
     */
    private double distanceBetweenFingers(MotionEvent mv){
        float disX = Math.abs(mv.getX(0) - mv.getX(1));
        float disY = Math.abs(mv.getY(0) - mv.getY(1));
        return Math.sqrt(disX*disX+disY*disY);
    }	
	
	/**
	 * Returning false leaves touches unconsumed, so after a down event the view receives no
	 * further events of that gesture.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) 
	{
		return false;
	}
	
	@Override
	protected void onDraw(Canvas canvas)
    {
		super.onDraw(canvas);
		// init must run before drawTable, which uses both paints.
		init();
		drawTable(canvas);		
	}
		
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{		
		int height = measureHeight(heightMeasureSpec);
		int width = measureWidth(widthMeasureSpec);
		setMeasuredDimension(width, height);
	}
}
