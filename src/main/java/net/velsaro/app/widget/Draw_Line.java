/*
 * Draws a line chart on a grid: one or more series of values, each point placed horizontally by a
 * fraction of the plot width and vertically against a y axis that the caller either fixes or lets
 * the code fit to the data's minimum and maximum. Callers set the axes with setTable or
 * setDefaultTable and the data with setValue, and may add a shaded range, a caption and a
 * reference level. onDraw first calls setDefault, which builds the paints once, fits the axis when
 * vMid is zero or below, and recomputes the plot margins after onMeasure resets width. All drawing
 * then maps data through getX and getY, so the plot rectangle and axis fields must be set before
 * any series is drawn.
 */
package net.velsaro.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class Draw_Line
  extends View
{
  private static final int LINE_WIDTH = 2;
  private static final int LITTLE_CIRCLE_R = 200;
  private static final int LITTLE_CIRCLE_W = 500;
  private static final int TEXTB_SIZE = 11;
  private static final int TEXT_SIZE = 10;
  public boolean debug = true;
  private int backColor;
  private int backColor_high;
  private int backColor_low;
  private int tableColor;
  private int textColor;
  private Paint mCirclePaint;
  private Context mConterxtParent;
  private Paint mPaint;
  /**
   * Plot rectangle in pixels, set in setDefault: startX/startY is the top-left corner and
   * endX/endY the bottom-right; y grows downward, so endY is the axis minimum.
   */
  private float startX, startY, endX, endY;
  private String text;
  
  /**
   * Level of the single horizontal reference line; it is drawn only when above zero.
   */
  private float linev;
  /**
   * Y labels run from yMin in steps of yStep over yCount + yAddCount intervals; the x axis has
   * xCount labelled columns of xStep each plus xAddCount unlabelled ones.
   */
  private float yStep = 1.0F;
  private float xStep = 5.0F;
  private float yMin = 0.0F;
  private float xMin = 0.0F;
  private int yCount = 6;
  private int xCount = 6;
  private int xAddCount = 1;
  private int yAddCount = 0;
  /**
   * Data minimum and maximum found by setValue; -1 until data arrives.
   */
  private float vMin = -1.0F;
  private float vMax = -1.0F;
  /**
   * Rounded data midpoint; zero or below asks setDefault to fit the y axis, while the setters that
   * fix the axis store 1 to skip that step.
   */
  private float vMid = 0.0F;
  /**
   * Decimals shown on y labels; as input to the fitting step, each unit also makes the rounding
   * unit one decade finer.
   */
  private float vBit = 0.0F;
  /**
   * Shaded band limits in data units; -1 means no band, and onDraw overwrites an out-of-range
   * limit with the axis bound.
   */
  private float rMin = -1.0F;
  private float rMax = -1.0F;
  /**
   * Marker radius (width/200) and ring thickness (width/500) in pixels.
   */
  private float little_circle_w;
  private float little_circle_r;
  
  /**
   * Rows are series; xtime[i][j] is the horizontal fraction of value[i][j], with 0 at startX and 1
   * at endX.
   */
  private float[][] value;
  private float[][] xtime;
  /**
   * Cached view size; zero or below makes setDefault recompute the layout.
   */
  private float height = -1.0F;
  private float width = -1.0F;
  
  public Draw_Line(Context context)
  {
    super(context);
    this.mConterxtParent = context;
  }
  
  public Draw_Line(Context context, AttributeSet attr)
  {
    super(context, attr);
    this.mConterxtParent = context;
  }
  
  /**
   * Rounds dp to whole pixels: at density 1.5, 11dp gives 16.5 + 0.5 = 17.
   */
  private int dip2px(float dpValue)
  {
    float scale = getResources().getDisplayMetrics().density;
    return (int)(dpValue * scale + 0.5F);
  }
  
  /**
   * Linear and unclamped, so fractions outside 0..1 land outside the plot.
   */
  private float getX(float time)
  {
    float x = this.startX + (this.endX - this.startX) * time;
    return x;
  }
  

  /**
   * Maps an offset above yMin to a pixel row and clamps it into the plot: with yStep 1, yCount 6,
   * yAddCount 0, startY 10 and endY 110, v = 3 gives 110 - 100*3/6 = 60.
   */
  private float getY(float v)
  {
    float y = this.endY - (this.endY - this.startY) * v / (this.yStep * (this.yCount + this.yAddCount));
	if (y < this.startY) {
		y = this.startY;
	} else if (y > this.endY) {
		y = this.endY;
	}
    return y;
  }
  
  /**
   * The accepted modes are MeasureSpec.AT_MOST (Integer.MIN_VALUE) and MeasureSpec.EXACTLY
   * (1073741824); with UNSPECIFIED the view asks for 200 px.
   */
  private int measureHeight(int measureSpec)
  {
    int specMode = View.MeasureSpec.getMode(measureSpec);
    int specSize = View.MeasureSpec.getSize(measureSpec);
    int result = 200;
    if ((specMode == Integer.MIN_VALUE) || (specMode == 1073741824)) {
      result = specSize;
    }
    return result;
  }
  
  /**
   * Same rule as measureHeight, applied to the width spec.
   */
  private int measureWidth(int measureSpec)
  {
    int specMode = View.MeasureSpec.getMode(measureSpec);
    int specSize = View.MeasureSpec.getSize(measureSpec);
    int result = 200;
    if ((specMode == Integer.MIN_VALUE) || (specMode == 1073741824)) {
      result = specSize;
    }
    return result;
  }
  
  /**
   * Runs on every draw, but only the work behind its three checks repeats, so values set by
   * earlier draws carry over.
   */
  private void setDefault()
  {
    if (this.debug) {
      Log.v("setParam ", "");
    }
    if (this.mPaint == null)
    {
      this.mPaint = new Paint();
      this.mPaint.setAntiAlias(true);
      this.mPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
      
      this.mCirclePaint = new Paint();
      this.mCirclePaint.setAntiAlias(true);
      this.mCirclePaint.setFlags(Paint.ANTI_ALIAS_FLAG);
      
        this.textColor = -6710887;
        this.backColor_high = -859415;
        this.backColor_low = -398864;
        this.backColor = -3851;
        this.tableColor = -2039584;
    }
    float mid;
    // Automatic fitting rounds the midpoint to a unit tag2 set by its magnitude, then picks yMin
    // and yStep for one of three spreads. Example: vMin 20, vMax 80, vBit 0 gives vMid 50, getBit
    // 2 and tag2 10.
    if (this.vMid <= 0.0F)
    {
      this.vMid = ((this.vMax + this.vMin) / 2.0F);
      
      // A negative midpoint skips fitting and leaves yMin and yStep unchanged.
      if (this.vMid >= 0.0F)
      {
        int tag = getBit(this.vMid);
        float tag2 = (float)Math.pow(10.0D, tag - this.vBit - 1.0F);
        if (this.debug) {
          Log.v("==0", this.vBit + " " + Math.pow(10.0D, -2.0D) + " ");
        }
        if (this.debug) {
          Log.v("==1", this.vMid + " " + tag + " ");
        }
        // Decimals needed to show tag2, never below zero: vMid 0.5 gives getBit 0, tag2 0.1 and
        // vBit 1.
        this.vBit = (-(tag - this.vBit - 1.0F));
        if (this.vBit < 0.0F) {
          this.vBit = 0.0F;
        }
        if (this.debug) {
          Log.v("==2", this.vBit + " " + tag2 + " ");
        }
        // Rounds the midpoint up to a multiple of tag2.
        this.vMid = ((float)Math.ceil(this.vMid / tag2) * (float)tag2);
        mid = this.vMid - this.vMin;
        if (this.debug) {
          Log.v("==2", this.vMid + " " + mid + " ");
        }
        // Wide spread: the axis starts at 0 and covers twice the midpoint, rounded up to a
        // multiple of yCount*tag2. In the example mid is 30 > 25, so max = ceil(100/60)*60 = 120
        // and yStep = 20.
        if (mid > this.vMid / 2.0F)
        {
          float max = (int)Math.ceil(this.vMid * 2.0F / (this.yCount * (float)tag2)) * (this.yCount * (float)tag2);
          this.yMin = 0.0F;
          
          this.yStep = (max / this.yCount);
          if (this.debug) {
            Log.v("==011", max + " " + this.yStep + " ");
          }
        }
        else if (mid < this.yCount * tag2 / 2.0F)
        {
          // Narrow spread: one tag2 per interval, centred on vMid; yCount/2 is integer division,
          // so vMin 40, vMax 60 gives yMin 50 - 3*10 = 20, floored at 0.
          this.yMin = (this.vMid - (float)(int)Math.ceil(this.yCount / 2) * (float)tag2);
          this.yStep = ((float)tag2);
          if (this.yMin < 0.0F) {
            this.yMin = 0.0F;
          }
          if (this.debug) {
            Log.v("==012", this.yMin + " " + this.yStep + " ");
          }
        }
        else
        {
          // Middle spread: yStep is tag2 times enough units for yCount/2 intervals to cover mid.
          // Example: vMin 155, vMax 245 gives vMid 200, tag2 10, mid 45, tag1 5, yStep =
          // 10*ceil(10/6) = 20 and yMin = 200 - 60 = 140.
          int tag1 = (int)Math.ceil(mid / (float)tag2);
          this.yStep = ((float)tag2 * (int)Math.ceil(tag1 * 2.0F / this.yCount));
          if (this.debug) {
            Log.v("==0131", tag1 + " " + this.yStep + " ");
          }
          this.yMin = (this.vMid - this.yStep * this.yCount / 2.0F);
          if (this.debug) {
            Log.v("==0131", this.vMid + " " + this.yCount + " " + this.yMin + " ");
          }
        }
      }
    }
    // The left margin is 1.6 times the 10dp width of String.valueOf of the top offset, and at
    // least 10% of the width; the top gets 0.8 of a text height, the bottom three text heights for
    // x labels, and the right 10 px.
    if (this.width <= 0.0F)
    {
      this.width = getWidth();
      this.height = getHeight();
      String tag3 = String.valueOf(this.yStep * (this.yCount + this.yAddCount));
      Rect mBounds = new Rect();
      this.mPaint.setTextSize(dip2px(10.0F));
      this.mPaint.getTextBounds(tag3, 0, tag3.length(), mBounds);
      this.startX = (mBounds.width() * 1.6F);
      this.startY = (mBounds.height() * 0.8F);
      if (this.startX < this.width * 0.1F) {
        this.startX = (this.width * 0.1F);
      }
      this.endY = (this.height - mBounds.height() * 3.0F);
      this.endX = (this.width - 10.0F);
      this.little_circle_r = (this.width / 200.0F);
      this.little_circle_w = (this.width / 500.0F);
    }
  }
  
  /**
   * Returns null for null or empty input, which becomes a null row that setValue's scan and onDraw
   * skip.
   */
  public float[] IntToFloatArray(int[] value)
  {
    if ((value == null) || (value.length <= 0)) {
      return null;
    }
    float[] result = new float[value.length];
    for (int i = 0; i < value.length; i++) {
      result[i] = value[i];
    }
    return result;
  }
  
  public void addLine(float v)
  {
    this.linev = v;
  }
  
  /**
   * Decade count with a 3.333 threshold: 50 -> 5 -> 0.5 gives 2, 0.5 -> 5 gives 0, and zero or
   * negative input returns 1.
   */
  public int getBit(float m)
  {
    if (this.debug) {
      Log.v("getBit", "###" + m);
    }
    int tag = 0;
    if (m >= 3.333F)
    {
      while (m >= 3.333F)
      {
        m *= 0.1F;
        tag++;
      }
      return tag;
    }
    tag = 1;
    while ((m < 3.333F) && (m > 0.0F))
    {
      m *= 10.0F;
      tag--;
    }
    return tag;
  }
  
  /**
   * Series colour alternates by row parity; the odd-row colour also draws the reference line.
   */
  public int getColor(int i)
  {
    if (i % 2 == 0) {
      return -283475;
    }
    return -4032078;
  }
  
  /**
   * setDefault runs first, so paints and the plot rectangle exist before drawing; layers are
   * painted in order: bands, grid, labels, caption, series, then reference line.
   */
  protected synchronized void onDraw(Canvas canvas)
  {
    super.onDraw(canvas);
    if (this.debug) {
      Log.v("onDraw", "#############");
    }
    if (this.debug) {
      Log.v("onDraw vMid", this.vMid + " " + this.vBit + " ");
    }
    setDefault();
    if ((this.value != null) && (this.value[0] != null) && (this.value[0].length > 0)) {
      Log.v("value[0][0]", this.value[0][0] + " ");
    }
    if (this.debug) {
      Log.v("onDraw yMin", this.yMin + " " + this.yStep + " ");
    }
    if (this.debug) {
      Log.v("onDraw vMin mCount ", this.vMin + " " + this.vMax + " ");
    }
    if (this.debug) {
      Log.v("onDraw width", this.width + " " + this.height + " ");
    }
    if (this.debug) {
      Log.v("onDraw startXY", this.startX + " " + this.startY + " ");
    }
    if (this.debug) {
      Log.v("onDraw endXY", this.endX + " " + this.endY + " ");
    }
    if (this.debug) {
      Log.v("onDraw yStep", " " + this.yStep + " ");
    }
    if (this.debug) {
      Log.v("onDraw rMin", this.rMax + " " + this.rMin + " ");
    }
    float px = 0.0F;
    this.mPaint.setStyle(Paint.Style.FILL);
    // Low band from rMin down to the axis bottom; otherwise rMin is pinned to yMin, and that write
    // lasts until setRange, setDefaultTable or the six-argument setTable resets it.
    if (this.rMin > this.yMin)
    {
      this.mPaint.setColor(this.backColor_low);
      
      px = getY(this.rMin - this.yMin);
      canvas.drawRect(this.startX, px, this.endX, this.endY, this.mPaint);
    }
    else
    {
      this.rMin = this.yMin;
    }
    // High band from the top down to rMax, only when rMax is positive and below the axis top;
    // otherwise rMax becomes the axis top.
    if ((this.rMax > 0.0F) && (this.rMax < this.yMin + this.yStep * (this.yCount + this.yAddCount)))
    {
      this.mPaint.setColor(this.backColor_high);
      
      px = getY(this.rMax - this.yMin);
      canvas.drawRect(this.startX, this.startY, this.endX, px, this.mPaint);
    }
    else
    {
      this.rMax = (this.yMin + this.yStep * (this.yCount + this.yAddCount));
    }
    // Middle band between the (possibly pinned) limits; with no range set it fills the whole plot.
    this.mPaint.setColor(this.backColor);
    px = getY(this.rMax - this.yMin);
    float py = getY(this.rMin - this.yMin);
    canvas.drawRect(this.startX, px, this.endX, py, this.mPaint);
    this.mPaint.setStyle(Paint.Style.FILL);
    this.mPaint.setColor(this.tableColor);
    this.mPaint.setStrokeWidth(2.0F);
    int i;
    // xCount + xAddCount + 1 lines, so both plot edges get one.
    for (i = 0; i < this.xCount + this.xAddCount + 1; i++)
    {
      px = getX(i * 1.0F / (this.xCount + this.xAddCount));
      canvas.drawLine(px, this.startY, px, this.endY, this.mPaint);
    }
    for (i = 0; i < this.yCount + this.yAddCount + 1; i++)
    {
      py = getY(i * this.yStep);
      canvas.drawLine(this.startX, py, this.endX, py, this.mPaint);
    }
    if (this.debug) {
      Log.v("onDraw x", " ");
    }
    this.mPaint.setStyle(Paint.Style.FILL);
    this.mPaint.setTextSize(dip2px(10.0F));
    this.mPaint.setColor(this.textColor);
    this.mPaint.setTextAlign(Paint.Align.CENTER);
    // X labels have no decimals and start at column 1, where the caption sits left of the origin;
    // the xAddCount columns get none.
    String format = "%." + 0 + "f";
    py = this.endY + (this.height - this.endY) * 0.6F;
    for (i = 1; i < this.xCount + 1; i++)
    {
      px = getX(i * 1.0F / (this.xCount + this.xAddCount));
      canvas.drawText(String.format(format, new Object[] { Float.valueOf(this.xMin + this.xStep * i) }), 
        px, py, this.mPaint);
    }
    if (this.debug) {
      Log.v("onDraw y", " ");
    }
    this.mPaint.setStyle(Paint.Style.FILL);
    this.mPaint.setTextSize(dip2px(10.0F));
    this.mPaint.setColor(this.textColor);
    this.mPaint.setTextAlign(Paint.Align.RIGHT);
    // Right edge of the y labels; since startX is 1.6 label widths, this is about 1.35 widths
    // unless the margin was widened to 10%.
    px = this.startX * 1.35F / 1.6F;
    for (i = 0; i < this.yCount + this.yAddCount + 1; i++)
    {
      py = getY(i * this.yStep);
      // Each label's baseline is moved down 0.8*startY from its grid line, with vBit decimals.
      canvas.drawText(String.format("%." + (int)this.vBit + "f", new Object[] { Float.valueOf(this.yMin + i * this.yStep) }
        ), px, py + this.startY * 0.8F, this.mPaint);
    }
    if (this.debug) {
      Log.v("onDraw z", " ");
    }
    if (this.text != null)
    {
      this.mPaint.setStyle(Paint.Style.FILL);
      this.mPaint.setTextSize(dip2px(11.0F));
      this.mPaint.setTextAlign(Paint.Align.RIGHT);
      py = this.endY + (this.height - this.endY) * 0.6F;
      // Right-aligned at startX on the x-label baseline, so the caption ends at the left plot
      // edge.
      canvas.drawText(this.text, this.startX, py, this.mPaint);
    }
    if (this.value != null)
    {
      if (this.debug) {
        Log.v("onDraw v", " ");
      }
      this.mPaint.setStyle(Paint.Style.FILL);
      this.mPaint.setTextSize(dip2px(10.0F));
      this.mPaint.setTextAlign(Paint.Align.CENTER);
      this.mCirclePaint.setStyle(Paint.Style.FILL);
      for (i = 0; i < this.value.length; i++)
      {
        // xtime[i] must have at least as many entries as value[i].
        if ((this.value[i] == null) || (this.value[i].length == 0)) {
          continue;
        }
        this.mPaint.setColor(getColor(i));
        px = getX(this.xtime[i][0]);
        py = getY(this.value[i][0] - this.yMin);
        // Segments are drawn first and markers in a second pass, so every marker sits above all
        // segments of its series.
        for (int j = 1; j < this.value[i].length; j++)
        {
          float v = getX(this.xtime[i][j]);
          float p = getY(this.value[i][j] - this.yMin);
          
          canvas.drawLine(px, py, v, p, this.mPaint);
          
          px = v;
          py = p;
        }
        for (int j = 0; j < this.value[i].length; j++)
        {
          px = getX(this.xtime[i][j]);
          py = getY(this.value[i][j] - this.yMin);
          this.mCirclePaint.setAlpha(120);
          this.mCirclePaint.setColor(getColor(i));
          canvas.drawCircle(px, py, this.little_circle_r, this.mCirclePaint);
          this.mCirclePaint.setAlpha(255);
          this.mCirclePaint.setColor(-1);
          // The smaller disc over the coloured one leaves a ring little_circle_w thick.
          canvas.drawCircle(px, py, this.little_circle_r - this.little_circle_w, this.mCirclePaint);
        }
      }
    }
    if (this.linev > 0.0F)
    {
      this.mPaint.setColor(-4032078);
      px = this.startX;
      py = getY(this.linev - this.yMin);
      // Ends at column xCount, leaving the xAddCount columns clear.
      float px2 = getX(this.xCount * 1.0F / (this.xCount + this.xAddCount));
      canvas.drawLine(px, py, px2, py, this.mPaint);
    }
    if (this.debug) {
      Log.v("onDraw over!", " ");
    }
  }
  
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
  {
    setMeasuredDimension(measureWidth(widthMeasureSpec), measureHeight(heightMeasureSpec));
    // Zeroing width makes the next setDefault recompute the margins for the new size.
    this.width = 0;
  }
  
  /**
   * Fixes both axes and clears the shaded range, and vMid = 1 turns off fitting. The interval
   * count truncates: yMin 0, yMax 10, yStep 3 gives 3 intervals with top grid value 9 when
   * yAddCount is 0.
   */
  public void setDefaultTable(int xStep, int xCount, float yMin, float yMax, float yStep, int xAddCount, int yAddCount)
  {
    this.yMin = yMin;
    this.yStep = yStep;
    this.yCount = ((int)((yMax - yMin) / yStep));
    this.xStep = xStep;
    this.xCount = xCount;
    this.xMin = 0.0F;
    this.vMid = 1.0F;
    this.xAddCount = xAddCount;
    this.yAddCount = yAddCount;
    this.rMin = -1.0F;
    this.rMax = -1.0F;
  }
  
  /**
   * Limits in data units; onDraw overwrites a limit outside the axis with the axis bound.
   */
  public void setRange(float min, float max)
  {
    this.rMin = min;
    this.rMax = max;
  }
  
  /**
   * Fixes only the y axis with the same truncating count as setDefaultTable, and leaves the x
   * settings and shaded range as they were.
   */
  public void setTable(float min, float max, float yStep)
  {
    this.yMin = min;
    this.yStep = yStep;
    this.yCount = ((int)((max - min) / yStep));
    this.vMid = 1.0F;
  }
  
  /**
   * Sets v intervals and has setDefault fit yMin and yStep on the next draw (vMid = 0); bit sets
   * the minimum decimals and a finer rounding unit, since tag2 = 10^(tag - bit - 1).
   */
  public void setTable(int xStep, int xCount, int v, float bit, int xAddCount, int yAddCount)
  {
    this.xStep = xStep;
    this.xCount = xCount;
    this.xMin = 0.0F;
    this.vBit = bit;
    this.yCount = v;
    this.vMid = 0.0F;
    this.xAddCount = xAddCount;
    this.yAddCount = yAddCount;
    this.rMin = -1.0F;
    this.rMax = -1.0F;
  }
  
  /**
   * Null keeps the current caption.
   */
  public void setText(String paramString)
  {
    if (paramString == null) {
      return;
    }
    if (this.text != null) {
      this.text = null;
    }
    this.text = paramString;
  }
  
  public void setValue(float[] value, float[] time)
  {
    float[][] fvalue = new float[1][];
    float[][] xtime;
    (xtime = new float[1][])[0] = time;
    fvalue[0] = value;setValue(fvalue, xtime);
  }
  
  public void setValue(int[] value, float[] time)
  {
    float[][] fvalue = new float[1][];
    float[][] xtime;
    (xtime = new float[1][])[0] = time;
    fvalue[0] = IntToFloatArray(value);setValue(fvalue, xtime);
  }
  
  /**
   * Every series shares the same time array.
   */
  public void setValue(float[][] value, float[] time)
  {
    float[][] xtime = new float[value.length][];
    for (int i = 0; i < value.length; i++) {
      xtime[i] = time;
    }
    setValue(value, xtime);
  }
  
  /**
   * xtime must be non-null; a null value or a length mismatch returns early and keeps the previous
   * data. The arrays are stored as given, and vMin/vMax are seeded from the first value of the
   * first non-empty row; if all rows are null or empty, the old extremes remain. No redraw is
   * requested here, and vMid is untouched.
   */
  public void setValue(float[][] value, float[][] xtime)
  {
    if (value == null) {
      return;
    }
    if (value.length != xtime.length)
    {
      if (this.debug) {
        Log.v("fvalue长度不一致", value.length + " " + xtime.length);
      }
      return;
    }
    this.value = value;
    this.xtime = xtime;
    
    boolean flag = true;
    for (int i = 0; i < this.value.length; i++)
    {
      if ((flag) && (this.value[i] != null) && (this.value[i].length > 0))
      {
        this.vMax = value[i][0];
        this.vMin = value[i][0];
        flag = false;
      }
      if (this.value[i] == null) {
        continue;
      }
      for (int j = 0; j < this.value[i].length; j++) {
    	// else-if is enough here: a value above vMax cannot also be below vMin.
    	if (this.value[i][j] > this.vMax)
        {
          this.vMax = this.value[i][j];
        }
        else if (this.value[i][j] < this.vMin)
        {
          this.vMin = this.value[i][j];
        }
      }
    }
  }
  
  /**
   * Each int row is converted separately, and all rows share one time array.
   */
  public void setValue(int[][] value, float[] time)
  {
    float[][] xtime = new float[value.length][];
    float[][] fvalue = new float[value.length][];
    for (int i = 0; i < value.length; i++)
    {
      xtime[i] = time; 
      fvalue[i] = IntToFloatArray(value[i]);
    }
    setValue(fvalue, xtime);
  }
}
