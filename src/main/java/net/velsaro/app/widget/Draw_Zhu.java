/*
 * Draws a horizontally scrolling bar chart with a fixed left-hand axis. setValue or
 * setDefaultTable store data and set isDrawDone. The next onDraw then runs setDefault to work out
 * the y scale and layout, renders the axis labels into mBitmap_head, and pre-renders pages of
 * pageCount bar slots into two bitmaps that take turns. Touch drags move the shared offset mPos
 * through setPos. A release computes a fling distance in setAnimation and starts a
 * DrawZhuScrollHandler and DrawZhuRedrawThread pair. As mPos crosses a page boundary, onDraw
 * repaints the bitmap that scrolled out with the adjacent page.
 */
package net.velsaro.app.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;

import yx.nianjia.com.cnn.R;

public class Draw_Zhu extends View {
	private static final String TAG = "Draw_Zhu";
	private Context context;
	private float endX;
	private float endY;
	/**
	 * These colors are read from resources in field initializers, so they are fixed when the view
	 * is constructed unless a setter changes them later.
	 */
	private int textColor = getResources().getColor(R.color.black_2);
	private int backColor_high = getResources().getColor(R.color.black_6);
	private int backColor_low = getResources().getColor(R.color.black_6);
	private int backColor = getResources().getColor(R.color.black_6);
	private int tableColor = getResources().getColor(R.color.black_3);
	private int piller1Color = 0xff63cac9;
	private int piller2Color = 0xfffc6959;
	/**
	 * setDefault recomputes the automatic scale only while vMid <= 0; setValue resets it to 0, and
	 * setDefaultTable sets it to 1 to keep its explicit scale.
	 */
	private float vMid = 0;
	/**
	 * Holds the digit count given to setTable; after automatic scaling it holds the decimal places
	 * used in the axis label format string.
	 */
	private float vBit = 0;
	private float yMin = 0;//显示范围起始
	/**
	 * A value of -1 leaves the band unset; drawIntoBitmap shades below rMin and above rMax only
	 * when they fall inside the axis range.
	 */
	private float rMin = -1;
	private float rMax = -1;
	private int yCount = 6;//范围内块数
	private int yAddCount = 0;//范围外块数
	private float yStep = 1;//每块间隔
	/**
	 * Extremes of all series, filled by setValue and read by the automatic scaling in setDefault.
	 */
	private float vMin = -1;
	private float vMax = -1;
	private float[][] value;
	private String[] xText;
	private static final int TEXT_SIZE = 10;
	private static final int LINE_WIDTH = 2;
	
	private float width = -1;
	private float height = -1;
	private float startX;
	private float startY;
	/**
	 * Total distance the content can scroll left, which is the plot width of every page after the
	 * first; mPos is kept within [-bmpAddWidth, 0].
	 */
	private  int bmpAddWidth = -1;
	private float zhuziWidth = 0;
	private int pageCount = 5;

	/**
	 * Scroll offset in pixels: 0 at the first page, and more negative as the user drags left.
	 */
	private float mPos = -1;
	private Paint mPaint;
	private Bitmap mBitmap1;
	private Bitmap mBitmap2;
	private Bitmap mBitmap_head;

	/**
	 * Last touch x, so setPos can move by the delta between events.
	 */
	float basePos = -1;
	private int pageMax = 0;
	private int page = 0;
	private int pageWidth = 0;

	private float velocity = 0;
	float instance = 0;

	/**
	 * Set when new data or a new table arrives; onDraw rebuilds the bitmaps and clears it.
	 */
	private boolean isDrawDone = false;
	 private int drawBlockCount = 0;

	public VelocityTracker mVelocityTracker;

	public boolean debug = true;

	public Draw_Zhu(Context context) {
		super(context);
		this.context = context;
	}

	public Draw_Zhu(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	/**
	 * Adding 0.5 before truncation rounds to the nearest pixel.
	 */
	private int dip2px(float dipValue) {
		float scale =  getResources().getDisplayMetrics().density;
		return (int) (dipValue * scale + 0.5f);
	}

	/**
	 * A new redraw thread is started on each fling.
	 */
	final void foreachUserNotice() {
		DrawZhuScrollHandler handler = new DrawZhuScrollHandler(this);
		DrawZhuRedrawThread thread = new DrawZhuRedrawThread(this, handler);
		thread.start();
	}

	/**
	 * Returns x relative to the plot's left edge, because the page bitmaps are drawn starting at
	 * startX. With one page, len slots are centered: pageCount 5, len 3, index 0.5 gives (1 + 0.5)
	 * / 5 = 0.3 of the plot width.
	 */
	private float getX(float index, int len) {
		if (pageMax > 1)
			return (endX - startX) * index / pageCount;
		else
			return (endX - startX) * ((pageCount - len) / 2.0f + index) / pageCount;
	}

	/**
	 * Maps yMin to endY and the top of the axis to startY, then clamps. For example, yMin 0, yStep
	 * 10, yCount 6, startY 10 and endY 310 give v = 30 → 310 - 300 * 30 / 60 = 160.
	 */
	private float getY(float v) {
		float y = endY - (endY - startY) * (v - yMin)
				/ (yStep * (yCount+yAddCount));
		if (y <= startY)
			y = startY;
		else if (y >= endY)
			y = endY;
		return y;
	}

	/**
	 * An UNSPECIFIED spec falls back to 200 pixels; measureWidth does the same.
	 */
	private int measureHeight(int measureSpec) {
		int specMode = MeasureSpec.getMode(measureSpec);
		int specSize = MeasureSpec.getSize(measureSpec);
		if (specMode == MeasureSpec.AT_MOST
				|| specMode == MeasureSpec.EXACTLY) {
			return specSize;
		}
		return 200;
	}

	private int measureWidth(int measureSpec) {
		int specMode = MeasureSpec.getMode(measureSpec);
		int specSize = MeasureSpec.getSize(measureSpec);
		if (specMode == MeasureSpec.AT_MOST
				|| specMode == MeasureSpec.EXACTLY) {
			return specSize;
		}
		return 200;
	}

	private void setDefault() {
		if (debug)
			Log.v("Draw_ZhusetParam ", "xxx" + mPaint + ";width:" + width);
		if (mPaint == null) {
			mPaint = new Paint();
			mPaint.setAntiAlias(true);
			mPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
		}
		// For example, vMin 12 and vMax 88 give vMid 50, getBit(50) = 2 and vBit1 = 10, with vMid
		// staying 50. vDif 38 > 25 takes the first branch: maxy = ceil(100 / 60) * 60 = 120, so
		// the axis runs 0..120 in steps of 20.
		if (vMid <= 0) {
			vMid = (vMax + vMin) / 2;
			if (vMid >= 0) {
				int vBit0 = getBit(vMid);
				float vBit1 = (float) Math.pow(10.0, vBit0 - vBit - 1);
				if (debug)
					Log.v("==0", vBit + " " + Math.pow(10.0, -2) + " ");

				if (debug)
					Log.v("==1", vMid + " " + vBit0 + " ");
				// vBit becomes the number of decimals needed at the scale of vBit1; whole-number
				// scales clamp to 0.
				vBit = -(vBit0 - vBit - 1);
				if (vBit < 0)
					vBit = 0;
				if (debug)
					Log.v("==2", vBit + " " + vBit1 + " ");
				vMid = (float) Math.ceil(vMid / vBit1) * vBit1;
				float vDif = vMid - vMin;
				if (debug)
					Log.v("==2", vMid + " " + vDif + " ");
				// A spread that is wide relative to the midpoint starts the axis at zero, a narrow
				// spread uses one vBit1 per block centered on vMid, and anything in between picks
				// a step wide enough to hold vDif on each side of vMid.
				if (vDif > vMid / 2.0f) {
					float maxy = vMid * 2;
					maxy = (int) Math.ceil(maxy / (yCount * vBit1))
							* (yCount * vBit1);
					yMin = 0;
					yStep = maxy / yCount;
					if (debug)
						Log.v("==011", maxy + " " + yStep + " ");
				} else if (vDif < yCount * vBit1 / 2) {
					yMin = vMid - (int) Math.ceil(yCount / 2) * vBit1;
					yStep = vBit1;
					if (yMin < 0)
						yMin = 0;
					if (debug)
						Log.v("==012", yMin + " " + yStep + " ");
				} else {
					// For example, vMid 200, vBit1 10 and vMin 150 give vDif 50 and vDifCount 5.
					// yStep = 10 * ceil(10 / 6) = 20 and yMin = 200 - 60 = 140, so the axis runs
					// 140..260.
					int vDifCount = (int) Math.ceil(vDif / vBit1);
					yStep = vBit1 * (int) Math.ceil((float) vDifCount * 2
							/ yCount);
					if (debug)
						Log.v("==0131", vDifCount + " " + yStep + " ");
					yMin = vMid - (yStep * yCount) / 2.0f;
					if (debug)
						Log.v("==0131", vMid + " " + yCount + " " + yMin + " ");
				}
			}
		}
		// Runs once per measure, because onMeasure zeroes width. startX fits the text of yStep *
		// yCount with at least 10% of the width, and endY leaves three text heights for the x
		// labels.
		if (width <= 0) {
			width = this.getWidth();
			height = this.getHeight();
			Rect rect = new Rect();
			String s = String.valueOf(yStep * yCount);
			mPaint.setTextSize(dip2px(TEXT_SIZE));
			mPaint.getTextBounds(s, 0, s.length(), rect);
			startX = rect.width() * 1.1F;
			startY = rect.height() * 0.8F;
			endY = height - rect.height() * 3F;
			endX = width;
			if (startX < width * 0.1f)
				startX = width * 0.1f;
			if(zhuziWidth == 0){
				if(pageCount == 0)
					pageCount = 5;
				// Each page is divided into pageCount * 7.5 bar widths.
				zhuziWidth = (endX - startX) / (pageCount * 7.5F);
			}
		}
	}
	
	/**
	 * Returns null for a null or empty array.
	 */
	public float[] IntToFloatArray(int [] intarr){
		float [] floatarr=null;
		if(intarr != null && intarr.length >0){
			floatarr=new float[intarr.length];
			for(int i=0;i<intarr.length;i++){
				floatarr[i]=(float) intarr[i];
			}
		}
		return floatarr;
	}

	/**
	 * Renders page drawPageCount into a page bitmap in plot coordinates, starting at x 0. Requests
	 * past the last page return early, while page 0 is always drawn.
	 */
	public void drawIntoBitmap(Bitmap b, int drawPageCount) {
		if (drawPageCount > 0 && drawPageCount >= pageMax) {
			return;
		}
		Canvas canvas2 = new Canvas(b);

		Paint clearPaint = new Paint();
		// The bitmaps are reused across pages, so the old content is cleared to transparent first.
		clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
		canvas2.drawPaint(clearPaint);

		float mrMax = rMax;
		float mrMin = rMin;
		// 画墙壁颜色
		mPaint.setStyle(Paint.Style.FILL);
		if (rMin > yMin) {
			mPaint.setColor(backColor_low);
			canvas2.drawRect(0, getY(rMin), endX - startX, endY, mPaint);
		} else
			mrMin = yMin;
		if (rMax > 0 && rMax < yMin + yStep * (yCount + yAddCount)) {
			mPaint.setColor(backColor_high);
			canvas2.drawRect(0, startY, endX - startX, getY(rMax), mPaint);
		} else
			mrMax = yMin + yStep * (yCount + yAddCount);
		mPaint.setColor(backColor);
		if (debug)
			Log.v("Draw_Zhu onDraw mrMax", mrMax + " " + mrMin + " ");
		canvas2.drawRect(0, getY(mrMax), endX - startX, getY(mrMin), mPaint);

		// 画表格辅助线
		mPaint.setStyle(Paint.Style.FILL);
		mPaint.setColor(tableColor);
		mPaint.setStrokeWidth(LINE_WIDTH);
		// Draws yCount + yAddCount + 1 lines, so both the bottom and the top edge get one.
		for (int i = 0; i < yCount + yAddCount + 1; i++) {
			float y = getY(yMin + i * yStep);// 画线
			canvas2.drawLine(0, y, endX - startX, y, mPaint);
		}

		// 画坐标文字
		if (xText != null) {			
			mPaint.setStyle(Paint.Style.FILL);
			mPaint.setTextSize(dip2px(TEXT_SIZE));
			mPaint.setColor(textColor);
			mPaint.setTextAlign(Paint.Align.CENTER);
			// The x labels sit 60% of the way into the bottom margin.
			float y = endY + (height - endY) * 0.6F;
			for (int i = 0; i < pageCount; i++) {
				if(pageCount * drawPageCount + i >= xText.length)
					break;
				float x = getX(i + 0.5f, xText.length);
				canvas2.drawText(xText[pageCount * drawPageCount + i], x, y, mPaint);
			}
		}
				
		if (value != null) {
			mPaint.setStyle(Paint.Style.FILL);
			for(int k = 0; k < value.length; k++){
				if(value[k] == null)
					continue;
				// Centers a group of series around each slot; for three series the offsets are
				// -2.5, 0 and +2.5 bar widths.
				float addX = zhuziWidth * 2.5F * (-(value.length - 1)/2.0f + k);
				mPaint.setColor(getColor(k));
				
				for(int i=0; i< pageCount; i++){
					if(pageCount * drawPageCount + i >= value[k].length)
						break;
					float x = getX(i + 0.5f, value[k].length);
					float y = getY(value[k][drawPageCount * pageCount + i]);
					canvas2.drawRect(x + addX - zhuziWidth/2.0f, y, x + addX + zhuziWidth/2.0f, endY, mPaint);
				}
			}
		}
	}
	
	/**
	 * Draws the right-aligned axis numbers with vBit decimals; onDraw pastes the result over a
	 * white strip left of the plot.
	 */
	public void drawIntoBitmap_Head(Bitmap b){
		Canvas canvas2 = new Canvas(b);
		mPaint.setStyle(Paint.Style.FILL);
		mPaint.setAlpha(255);
		mPaint.setTextSize(dip2px(TEXT_SIZE));
		mPaint.setColor(textColor);
		mPaint.setTextAlign(Paint.Align.RIGHT);
		float x = (startX * 1.35f)/1.6f;
		for (int i = 0; i < yCount + yAddCount + 1; i++) {// 画数字	
			float y = getY(yMin + i * yStep);
			canvas2.drawText(String.format("%." + ((int)vBit) + "f",(yMin + i * yStep)), x, y + startY * 0.8F, mPaint);
		}
	}
	
	/**
	 * Draws drawBlockCount short bars, each one third of a grid block tall, centered in a single
	 * slot.
	 */
	public void drawIntoBitmap_block(Bitmap b) {
		Canvas canvas3 = new Canvas(b);
		float depth = (endY - startY)/(yCount*3);
		
		for(int k = 0; k < drawBlockCount; k++){
			float addX = zhuziWidth * 2.5F * (-(drawBlockCount - 1)/2.0f + k);
			mPaint.setColor(getColor(k));
			
			for(int i=0; i< 1; i++){
				float x = getX(i + 0.5f, 1);
				float y = endY - depth;
				canvas3.drawRect(x + addX - zhuziWidth/2.0f, y, x + addX + zhuziWidth/2.0f, endY, mPaint);
			}
		}
	}

	synchronized public float getBasePos() {
		return basePos;
	}
	
	/**
	 * Counts decades: 50 → 5 → 0.5 returns 2, while values below 3.333 count down from 1, so 0.5
	 * returns 0 and 0.02 returns -2. Zero or negative input returns 1.
	 */
	public int getBit(float a) {
		int bitcount = 0;
		if(debug)
			Log.v("getBit","###"+a);
		if (a >= 3.333f) {
			while (a >= 3.333f) {
				a *= 0.1f;
				bitcount++;
			}
			return bitcount;
		}
		bitcount = 1;
		while (a < 3.333f && a > 0) {
			a *= 10f;
			bitcount--;
		}
		return bitcount;
	}
	
	public int getColor(int index){
		return index % 2 == 0? piller1Color : piller2Color;
	}

	@Override
	synchronized protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// The head bitmap is rebuilt for new data and after each measure, because onMeasure nulls
		// it.
		if (isDrawDone || mBitmap_head ==null) {
			setDefault();
			mBitmap_head = Bitmap.createBitmap((int) startX, (int) height , Bitmap.Config.ARGB_8888);
			drawIntoBitmap_Head(mBitmap_head);
		}
		if (isDrawDone) {
			isDrawDone = false;
			instance = 0;
			velocity = 0;
			mPos = 0;
			basePos = 0;
			page = 0;

			if (value != null && value[0] != null) {
				// Only the first series sets the page count. For example, 12 values with pageCount
				// 5 give 3 pages and a bmpAddWidth of 7/5 plot widths.
				pageMax = (int) Math.ceil((float) value[0].length / (float) pageCount);
				bmpAddWidth = (int) ((endX - startX) * (value[0].length - pageCount) / pageCount);
			}
			pageWidth = (int) (width - startX);
			mBitmap1 = Bitmap.createBitmap(pageWidth, (int) height, Bitmap.Config.ARGB_8888);
			mBitmap2 = Bitmap.createBitmap(pageWidth, (int) height, Bitmap.Config.ARGB_8888);
			drawIntoBitmap(mBitmap1, 0);
			drawIntoBitmap(mBitmap2, 1);
		}
		
		if(drawBlockCount > 0){
			if(mBitmap1 != null)
				drawIntoBitmap_block(mBitmap1);
			drawBlockCount = 0;
		}
		
		// Even pages live in mBitmap1 and odd pages in mBitmap2. Moving forward, the bitmap not
		// holding curPage receives curPage + 1; moving back, curPage's own bitmap is repainted.
		// Going from 0 to 1, for example, puts page 2 into mBitmap1.
		int curPage = (int) Math.floor(Math.abs(mPos ) / (endX - startX));
		if (curPage != page) {
			if (curPage > page) {
				if (curPage % 2 == 0) {
					drawIntoBitmap(mBitmap2, curPage + 1);
				} else {
					drawIntoBitmap(mBitmap1, curPage + 1);
				}
			} else {
				if (curPage % 2 == 0) {
					drawIntoBitmap(mBitmap1, curPage);
				} else {
					drawIntoBitmap(mBitmap2, curPage);
				}
			}
			page = curPage;
		}
		if (mBitmap1 != null) {
			if (page % 2 == 0) {
				// The two bitmaps sit side by side, one pageWidth apart, shifted by the scroll
				// offset; pageWidth equals endX - startX, since endX is the width.
				canvas.drawBitmap(mBitmap1, startX + mPos + page * pageWidth, 0f, null);
				canvas.drawBitmap(mBitmap2, pageWidth + startX + mPos + page * pageWidth, 0f, null);
			} else {
				canvas.drawBitmap(mBitmap2, startX + mPos + page * pageWidth, 0f, null);
				canvas.drawBitmap(mBitmap1, pageWidth + startX + mPos + page * pageWidth, 0f, null);
			}
			
			mPaint.setColor(Color.WHITE);
			mPaint.setAlpha(255);
			// Covers bars that scrolled under the axis area before drawing the labels.
			canvas.drawRect(0f,0f, startX, height, mPaint);
			canvas.drawBitmap(mBitmap_head,0f, 0f, mPaint);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(measureWidth(widthMeasureSpec), measureHeight(heightMeasureSpec));
		width = 0;
		height = 0;
		mBitmap_head = null;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Drags are taken only when there is more than one page and the touch lies right of the
		// axis.
		if(pageMax <= 1 || event.getX() < startX)
			return false;
		// Keeps a scrolling parent from stealing the horizontal drag.
		this.getParent().requestDisallowInterceptTouchEvent(true);
		if (mVelocityTracker == null) {
			mVelocityTracker = VelocityTracker.obtain();
		}
		mVelocityTracker.addMovement(event);
		// Velocity is measured in pixels per second, capped at 5000.
		mVelocityTracker.computeCurrentVelocity(1000, 5000);
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			instance = 0;
			velocity = 0;
			setBasePos(event.getX());
			break;

		case MotionEvent.ACTION_MOVE:
			setPos(event.getX());
			break;

		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Blends the release velocity halfway with the previous value.
			velocity += (mVelocityTracker.getXVelocity() - velocity) * 0.5f;
			setAnimation();
			break;

		}
		return true;
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if (mVelocityTracker != null) {
			mVelocityTracker.recycle();
			mVelocityTracker = null;
		}
	}

	/**
	 * The fling distance is half the velocity, clamped so mPos ends within [-bmpAddWidth, 0]. For
	 * example, mPos -100 with velocity 400 gives 200, which is clamped to 100 so the chart stops
	 * at 0.
	 */
	public void setAnimation() {
		float cx = mPos;

		instance = velocity * 0.5F;
		if (instance < 0 && instance < -cx - bmpAddWidth) {
			instance = (-cx - bmpAddWidth);
		} else if (instance > 0 && instance > -cx)
			instance = (-cx);

		foreachUserNotice();
	}

	/**
	 * @param backColor
	 *            the backColor to set
	 */
	public void setBackColor(int backColor) {
		this.backColor = backColor;
	}

	/**
	 * @param backColor_high
	 *            the backColor_high to set
	 */
	public void setBackColor_high(int backColor_high) {
		this.backColor_high = backColor_high;
	}

	/**
	 * @param backColor_low
	 *            the backColor_low to set
	 */
	public void setBackColor_low(int backColor_low) {
		this.backColor_low = backColor_low;
	}

	synchronized public void setBasePos(float pos) {
		basePos = pos;
	}

	/**
	 * Sets an explicit axis and skips automatic scaling; yCount truncates, so min 0, max 100 and
	 * step 30 give 3 blocks.
	 */
	public void setDefaultTable(float min, float max, float yStep, int pageCount) {
		vMid = 1.0f;
		yAddCount = 0;
		isDrawDone = true;
		this.yMin = min;
		this.yStep = yStep;
		yCount = (int) ((max - min) / yStep);
		this.pageCount = pageCount;
	}
	
	public void setDrawBlock(int drawBlockCount){
		this.drawBlockCount = drawBlockCount;
	}

	/**
	 * @param piller1Color the piller1Color to set
	 */
	public void setPiller1Color(int piller1Color) {
		this.piller1Color = piller1Color;
	}

	/**
	 * @param piller2Color the piller2Color to set
	 */
	public void setPiller2Color(int piller2Color) {
		this.piller2Color = piller2Color;
	}

	/**
	 * The delta is applied only while mPos has room in that direction, and basePos always moves to
	 * the new touch point.
	 */
	synchronized public void setPos(float pos) {
		float basePos = getBasePos();
		if (pos - basePos > 0 && mPos < 0)
			mPos += pos - basePos;
		else if (pos - basePos < 0 && mPos > -bmpAddWidth)
			mPos += pos - basePos;
		setBasePos(pos);
		invalidate();
	}

	public void setRange(float min, float max) {
		rMin = min;
		rMax = max;
	}

	/**
	 * Does not set isDrawDone, so the new table applies to the next rebuild.
	 */
	public void setTable(int count, float bit, int addCount, int pageCount) {
		vBit = bit;
		yCount = count;
		yAddCount = addCount;
		this.pageCount = pageCount;
	}

	/**
	 * @param tableColor
	 *            the tableColor to set
	 */
	public void setTableColor(int tableColor) {
		this.tableColor = tableColor;
	}

	/**
	 * @param textColor
	 *            the textColor to set
	 */
	public void setTextColor(int textColor) {
		this.textColor = textColor;
	}

	public void setValue(float[] v, String[] xt) {
		setValue(new float[][]{v}, xt);
	}

	public void setValue(int[] v, String[] xt) {
		setValue(new float[][]{IntToFloatArray(v)}, xt);
	}

	/**
	 * Resets vMid and vBit so the next setDefault scales automatically. vMax and vMin are seeded
	 * from the first non-empty series and keep their old values if every series is empty.
	 */
	public void setValue(float[][] v, String[] xt) {
		if (v == null)
			return;
		vMid = 0;
		vBit = 0;
		isDrawDone = true;
		value = v;
		xText = xt;
		boolean vIsNull = true;
		for (int i =0; i< value.length;i++){
			if(vIsNull && value[i]!=null && value[i].length > 0) {
				vMax = value[i][0];
				vMin = value[i][0];
				vIsNull = false;
			}
			for(int j = 0; value[i]!=null && j < value[i].length; j++){
				if(value[i][j] > vMax) {
					vMax = value[i][j];
				} else if (value[i][j] < vMin) {
					vMin = value[i][j];
				}
			}
		}
	}
}
