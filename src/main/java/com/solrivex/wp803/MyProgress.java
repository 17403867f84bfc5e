/*
 * Draws a horizontal progress bar: one colour fills the whole view, and a second colour fills from
 * the left edge to a width equal to the position's share of the range. setPos stores the position
 * and requests a redraw at once. setRange only stores min and max, so a new range appears at the
 * next redraw. The view measures itself the same way CurveView does, taking the parent's size or
 * 200 pixels when none is given.
 */
package com.solrivex.wp803;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class MyProgress extends View
{
	private int mnMax = 100;
	private int mnMin = 0;
	private int mnPos = 0;
	
	public MyProgress(Context context)
	{
		super(context);
		setDefault();
	}
	public MyProgress(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		setDefault();
	}	
	
	/**
	 * Redraws right away so the fill follows the new position.
	 */
	public void setPos(int nPos)
	{
		mnPos = nPos;
		invalidate();
	}
	public void setRange(int min , int max)
	{
		mnMin = min;
		mnMax = max;		
	}
		
	private void init()
	{

	}
	
	private void drawTable(Canvas canvas)
	{		
		// 背景
		Paint paint = new Paint();
		paint.setColor(0xffffffff);
		RectF rectf = new RectF(0,0, getWidth(), getHeight());
		canvas.drawRect(rectf, paint);
		
		// The fill width is (pos - min) / (max - min) of the view width, so range 0..200 with pos
		// 50 on a 400-pixel view fills 100 pixels. pos is not clamped: below min the width is
		// negative, above max it passes the right edge, and min equal to max gives an infinite or
		// NaN width instead of an exception.
		float nLeft = (float)((float)(mnPos - mnMin) / (mnMax - mnMin) * getWidth());
		
		paint.setColor(0xffffc106);
		rectf = new RectF(0, 0, nLeft, getHeight());
		canvas.drawRect(rectf, paint);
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
	 * When the parent gives no size (UNSPECIFIED), each dimension defaults to 200 pixels.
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
	
	public void setDefault()
	{

	} 
	
	@Override
	protected void onDraw(Canvas canvas)
    {
		super.onDraw(canvas);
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
