/*
 * Draws a circular progress ring with centred text lines. onMeasure sizes the view and stores a
 * square box in the OFFSET fields; that box is 80% of the smaller side and centred. onDraw first
 * builds the paints lazily through init, then drawTable strokes a full background ring, a progress
 * arc from the top, two dots and four strings. Setters clamp the position and store colours and
 * texts, pushing colours into paints only once the paints exist. Animation resets the position,
 * records the target and a step size, then starts a redraw thread with a handler bound to this
 * view.
 */
package net.velsaro.app.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class DrawChart extends View {	
	/**
	 * Last measured height and width; the values here are only the fallback until the first
	 * measure pass with a size.
	 */
	private int CHARTH = 500;
	private int CHARTW = 400;
	
	/**
	 * Bounding box of the ring, recomputed by onMeasure; drawTable and the dot rotation read
	 * these.
	 */
	private int OFFSET_left = 25;
	private int OFFSET_top = 25;
	private int OFFSET_right = 325;
	private int OFFSET_bottom = 325;
	
	private int mnMin=0;//进度条最小刻度
	private int mnMax=360;//进度条最大刻度
	int mnPos=0;//进度条当前刻度   	

	/**
	 * Set by Animation: the position saved before mnPos is reset, and the per-frame increment.
	 */
	int mnTempPos=0;
	double mfAnimationStep=1;
	
	Paint mPaitnBkgndArc = null;//背景圆弧
	Paint mPaintProgress = null;//进程圆弧
	Paint mPaintProgress2 = null;//小圆点
	Paint mPaintText = null;//文本
	Paint mPaintTextT=null;//文本
	Paint mPaintTextB=null;//文本
	Paint mPaintTextC=null;//文本
	
	int mcrBkgndArc = Color.GRAY;
	int mcrProgress = 0xFF000088;
	int black = Color.BLACK;
	int mcrTextT = Color.GREEN;
	int mcrTextB = 0xFF333333;//默认文本颜色	
	int mcrTextC = Color.GREEN;
	int mcrText = Color.GREEN;		
	
	Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	
	private String mstrText="";//自定义文本
	private String mstrT="";
	private String mstrB="";
	private String mstrC="";
	
	public DrawChart(Context context) {
		super(context);
	}
	
	public DrawChart(Context context, AttributeSet attrs) {
		super(context, attrs);
	}	
	
	private Bitmap createBitmap1()
	{
	    Bitmap b = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
	    Canvas c = new Canvas(b);
	    c.drawColor(Color.BLUE);
	    c.drawBitmap(bitmap, 0, 0, paint);
	    c.drawText("Hello Android", 25, 55, paint);
	    return b;
	}
	
	Bitmap bitmap;
	
	private void drawCurve(Canvas canvas)
	{
		
	}
	
	private void drawTable(Canvas canvas)
	{
		RectF oval = new RectF();
		oval.left = OFFSET_left;
		oval.top = OFFSET_top;
		oval.right = OFFSET_right;
		oval.bottom = OFFSET_bottom;
		// Casting to float before dividing avoids integer truncation. With the default range
		// 0..360, mnPos 90 gives 90 degrees. mnPos is offset by mnMin, and equal bounds divide
		// a float by zero.
		float fAngle = ((float)(mnPos - mnMin) / (mnMax - mnMin)) * 360; // 扇形的角度
		canvas.drawArc(oval, 0, 360, false, mPaitnBkgndArc);// 第一个0表示绘制的起点角度值，第二个360表示绘制的弧度值。第3个false表示弧形不包括中心
		// 此处先处理背景的
		canvas.drawArc(oval, 270, fAngle, false, mPaintProgress);// 从顶部(270度)开始绘制当前进度对应的弧形，false表示弧形不包括中心
		
		// 此处接着处理当前角度对应的那个小圆点
		if(fAngle > 5)// 只有当角度够小时才不用绘制这个小圆点
		{
			// The start dot is 30 px wide, matching the 30 px stroke, and is centred on the
			// top-middle of the ring box.
			oval.left = OFFSET_left + (OFFSET_right - OFFSET_left) / 2 - 15;// -15使小圆点以弧形顶部的点为中心
			oval.top = OFFSET_top - 15;
			oval.right = oval.left + 30;
			oval.bottom = oval.top + 30;
			canvas.drawArc(oval, 0, 360, false, mPaintProgress2);// oval是确定圆心并且绘制的
	
			// 以下代码是为了获得弧形顶部的点绕圆心旋转之后的新坐标
			float centerX = getWidth() / 2;
			float centerY = getHeight() / 2;
			float sinAngle = (float) Math.sin(fAngle * Math.PI / 180);
			float cosAngle = (float) Math.cos(fAngle * Math.PI / 180);			
			float x = centerX + (cosAngle * ((OFFSET_left + (OFFSET_right - OFFSET_left) / 2) - centerX) - sinAngle* (OFFSET_top - centerY));
			float y = centerY + (sinAngle * ((OFFSET_left + (OFFSET_right - OFFSET_left) / 2) - centerX) + cosAngle* (OFFSET_top - centerY));
	
			oval.left = x - 15;
			oval.right = x + 15;
			oval.top = y - 15;
			oval.bottom = y + 15;
	
			canvas.drawArc(oval, 0, 360, false, mPaintProgress2);// 在xy位置绘制一个半径是15的小圆点。
		}			
		
		Rect bounds = new Rect(0,0,getWidth(),getHeight());
				
		// 绘制当前刻度文本
		int texth =(int) (Math.min(CHARTW,CHARTH)*0.8f);
		// Text sizes are reset here on every draw from dp values, replacing the sizes set in init.
		mPaintText.setTextSize(dip2px(70));
		Paint.FontMetricsInt fontMetrics = mPaintText.getFontMetricsInt();
		// Centres the text box vertically: fontMetrics.top is negative. For height 500, top -60
		// and bottom 15, (500-15-60)/2 is 212, and subtracting -60 gives baseline 272, so the
		// glyphs span 212 to 287.
		int baseline = bounds.top
				+ (bounds.bottom - bounds.top - fontMetrics.bottom + fontMetrics.top)
				/ 2 - fontMetrics.top;
		mPaintText.setTextAlign(Paint.Align.CENTER);
		canvas.drawText(mstrText, bounds.centerX(), baseline, mPaintText);

		mPaintTextT.setTextSize(dip2px(20));
		Paint.FontMetricsInt fontMetricsT = mPaintTextT.getFontMetricsInt();
		int baselineT = bounds.top
				+ (bounds.bottom - bounds.top - fontMetricsT.bottom + fontMetricsT.top)
				/ 2 - fontMetricsT.top;
		mPaintTextT.setTextAlign(Paint.Align.CENTER);
		canvas.drawText(mstrT, bounds.centerX(), (float) (baselineT-texth*0.2), mPaintTextT);

		mPaintTextB.setTextSize(dip2px(20));
		Paint.FontMetricsInt fontMetricsB = mPaintTextB.getFontMetricsInt();
		int baselineB = bounds.top
				+ (bounds.bottom - bounds.top - fontMetricsB.bottom + fontMetricsB.top)
				/ 2 - fontMetricsB.top;
		mPaintTextB.setTextAlign(Paint.Align.CENTER);
		canvas.drawText(mstrB, bounds.centerX(), (float) (baselineB+texth*0.2), mPaintTextB);

		mPaintTextC.setTextSize(dip2px(20));
		Paint.FontMetricsInt fontMetricsC = mPaintTextC.getFontMetricsInt();
		int baselineC = bounds.top
				+ (bounds.bottom - bounds.top - fontMetricsC.bottom + fontMetricsC.top)
				/ 2 - fontMetricsC.top;
		mPaintTextC.setTextAlign(Paint.Align.CENTER);
		canvas.drawText(mstrC, bounds.centerX(), (float) (baselineC+texth*0.3), mPaintTextC);
	}
	
	/**
	 * Each call builds a new handler and starts a new redraw thread.
	 */
	final void foreachUserNotice() {
		ChartAnimationHandler handler = new ChartAnimationHandler(this);
		(new ChartRedrawThread(this, handler)).start();
	}	
	
	private void init()
	{
		// Every paint is created only once; the null checks make this cheap to call on each
		// onDraw. Colours come from the mcr fields as they stand at first draw.
		if (mPaitnBkgndArc == null) {
			// 绘制背景的圆圈							
			mPaitnBkgndArc = new Paint();// 绘制背景
			mPaitnBkgndArc.setAntiAlias(true);
			
			mPaitnBkgndArc.setColor(mcrBkgndArc);
			mPaitnBkgndArc.setStrokeWidth(30.0f);
			mPaitnBkgndArc.setStyle(Paint.Style.STROKE);
		}	
		if (mPaintProgress == null) {
			//绘制进度的圆弧
			mPaintProgress = new Paint();// 绘制进度
			mPaintProgress.setAntiAlias(true);
			mPaintProgress.setColor(mcrProgress);
			mPaintProgress.setStrokeWidth(30.0f);
			mPaintProgress.setStyle(Paint.Style.STROKE);			
		}
		if (mPaintProgress2 == null) {
			mPaintProgress2 = new Paint();// 绘制小圆点
			mPaintProgress2.setAntiAlias(true);
			mPaintProgress2.setColor(mcrProgress);
			mPaintProgress2.setStrokeWidth(1.0f);
		}		
		if (mPaintText == null) {
			mPaintText=new Paint();			
			mPaintText.setAntiAlias(true);
			mPaintText.setFlags(Paint.ANTI_ALIAS_FLAG);
			mPaintText.setStyle(Paint.Style.FILL);
			mPaintText.setTextSize(50);
			mPaintText.setFakeBoldText(true);
			mPaintText.setColor(mcrText);
		}
		if(mPaintTextT == null)
		{
			mPaintTextT=new Paint();			
			mPaintTextT.setAntiAlias(true);
			mPaintTextT.setFlags(Paint.ANTI_ALIAS_FLAG);
			mPaintTextT.setStyle(Paint.Style.FILL);
			mPaintTextT.setTextSize(30);
			mPaintTextT.setColor(mcrTextT);
		}
		if(mPaintTextB == null)
		{
			mPaintTextB=new Paint();			
			mPaintTextB.setAntiAlias(true);
			mPaintTextB.setFlags(Paint.ANTI_ALIAS_FLAG);
			mPaintTextB.setStyle(Paint.Style.FILL);
			mPaintTextB.setTextSize(30);
			mPaintTextB.setFakeBoldText(true);
			mPaintTextB.setColor(mcrTextB);
		}
		if(mPaintTextC == null)
		{
			mPaintTextC=new Paint();			
			mPaintTextC.setAntiAlias(true);
			mPaintTextC.setFlags(Paint.ANTI_ALIAS_FLAG);
			mPaintTextC.setStyle(Paint.Style.FILL);
			mPaintTextC.setTextSize(30);
			// The C paint starts with the T colour; setTextBColor later recolours both B and C.
			mPaintTextC.setColor(mcrTextT);
		}
	}
	
	private int measureHeight(int six) { 
		int specMode = MeasureSpec.getMode(six);// 获取测量的模式 
		int specSize = MeasureSpec.getSize(six);// 结构具体的模式的尺寸 
		
		// In AT_MOST and EXACTLY modes the spec size is used as is. Otherwise the current CHARTH
		// is kept, which after a first pass is the previous measured height.
		int result = CHARTH;// 默认值 
		if (specMode == MeasureSpec.AT_MOST) { 
			result = specSize;// 最大值模式为你指定的结果 
		} else if (specMode == MeasureSpec.EXACTLY) { 
			result = specSize;// 准确的大小 
		} 
		return result; 
	}
	
	private int measureWidth(int six) { 
		int specMode = MeasureSpec.getMode(six);// 获取测量的模式
		int specSize = MeasureSpec.getSize(six);// 结构具体的模式的尺寸 

		int result = CHARTW;// 默认值 
		if (specMode == MeasureSpec.AT_MOST) { 
			result = specSize;// 最大值模式为你指定的结果 
		} else if (specMode == MeasureSpec.EXACTLY) { 
			result = specSize;// 准确的大小 
		} 
		return result; 
	}

	private void prepareLine() {
		
	}
	
	public void Animation(long mills)
	{
		// One frame per 10 ms plus one. For 1000 ms that gives 101 frames and a step of 360/101,
		// about 3.56, over the default range; for 0 ms it gives one frame covering the whole
		// range.
		double nTotalFrames=((double)mills+10)/10;
		mfAnimationStep=(mnMax-mnMin)/nTotalFrames;
		
		// The current position becomes the target and drawing restarts from 0 rather than from
		// mnMin.
		mnTempPos=mnPos;
		mnPos=0;
		foreachUserNotice();
	}
	
	public int dip2px(float dpValue) {  
        // Scales by screen density and rounds half up. For example, 70 dp at density 1.5 gives
        // 105.5, which becomes 105.
        final float scale = getResources().getDisplayMetrics().density;  
        return (int) (dpValue * scale + 0.5f);  
	}
		
	@Override 
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas); 
		
		// init must run first because drawTable uses every paint without null checks.
		init();
		drawTable(canvas);
	}
	
	@Override 
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) { 
		int ch = measureHeight(heightMeasureSpec); 
		int cw = measureWidth(widthMeasureSpec); 		
		setMeasuredDimension(cw, ch); 
		
		// Stored so later UNSPECIFIED passes and drawTable reuse them. For 400x500, szChart is
		// 320, giving left 40, top 90, right 360 and bottom 410.
		CHARTW = cw; 
		CHARTH = ch; 
		
		int szChart = (int)(Math.min(CHARTW,CHARTH) * 0.80f);
		
		OFFSET_left = (CHARTW - szChart) / 2;
		OFFSET_top = (CHARTH - szChart) / 2;	
		
		OFFSET_right = OFFSET_left + szChart;
		OFFSET_bottom = OFFSET_top + szChart;
		
	} 
	
	public void setBkgndArcColor(int cr)
	{
		mcrBkgndArc=cr;
		
		// Before the first draw only the field is stored; init applies it. No redraw is requested.
		if(mPaitnBkgndArc!=null)	
			mPaitnBkgndArc.setColor(mcrBkgndArc);
	}
	
	//设置当前进度刻度
	public void setPos(int nPos)
	{
		// Clamps into the range: with 0..360, setPos(400) stores 360 and setPos(-5) stores 0.
		mnPos=Math.min(mnMax, Math.max(mnMin, nPos));
		
		invalidate();
	}
	public void setProgressColor(int cr)
	{
		// Only the arc paint is recoloured; the dot paint keeps the colour it was created with.
		mcrProgress = cr;	
		
		if(mPaintProgress!=null)
			mPaintProgress.setColor(mcrProgress);
	}
	//设置进度范围
	public void setRange(int min,int max)
	{
		// mnPos is not re-clamped and no redraw is requested. The new bounds take effect at the
		// next setPos or draw, and equal bounds make the angle division in drawTable divide by
		// zero.
		mnMin=min;
		mnMax=max;
	}
	
	public void setText(String text,boolean upDate)
	{
		mstrText=text;
		
		// Passing false lets a caller change several strings and request one redraw afterwards.
		if(upDate)
			invalidate();
	}
	
	public void setTextB(String text,boolean upDate)
	{
		mstrB=text;
		
		if(upDate)
			invalidate();
	}
	
	public void setTextBColor(int cr)
	{
		mcrTextB=cr;
		
		if(mPaintTextB!=null)
			mPaintTextB.setColor(mcrTextB);
		if(mPaintTextC != null)
			mPaintTextC.setColor(mcrTextB);
	}
	
	public void setTextC(String text,boolean upDate)
	{
		mstrC=text;
		
		if(upDate)
			invalidate();
	}
	
	public void setTextColor(int cr)
	{
		mcrText=cr;
		
		if(mPaintText!=null)
			mPaintText.setColor(mcrText);
	}
	
	public void setTextT(String text,boolean upDate)
	{
		mstrT=text;
		
		if(upDate)
			invalidate();
	}
	
	public void setTextTColor(int cr)
	{
		mcrTextT=cr;
		
		if(mPaintTextT!=null)
			mPaintTextT.setColor(mcrTextT);
	}
}
