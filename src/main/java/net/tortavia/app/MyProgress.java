/*
 * Horizontal progress bar. onDraw paints the whole view white, then fills a rectangle from the
 * left edge whose width is the fraction of mnPos within mnMin to mnMax. setPos redraws at once,
 * and the range defaults to 0 to 100.
 */
package net.tortavia.app;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class MyProgress extends View {
	private int mnPos;
	private int mnMax;
	private int mnMin;

	public MyProgress(Context paramContext, AttributeSet paramAttributeSet) {
		super(paramContext, paramAttributeSet);

		this.mnMax = 100;
		this.mnMin = 0;
		this.mnPos = 0;
		setDefault();
	}

	public MyProgress(Context paramContext) {
		super(paramContext);

		this.mnMax = 100;
		this.mnMin = 0;
		this.mnPos = 0;
		setDefault();
	}

	private void drawTable(Canvas canvas) {
		Paint localPaint = new Paint();
		localPaint.setColor(-1);
		RectF localRectF = new RectF(0.0F, 0.0F, getWidth(), getHeight());
		canvas.drawRect(localRectF, localPaint);
		// Multiplying by 1.0F forces float division. With range 0 to 100, pos 25 and width 400,
		// this gives 0.25 × 400 = 100 pixels.
		float f = (1.0F * (this.mnPos - this.mnMin) / (this.mnMax - this.mnMin))
				* getWidth();
		localPaint.setColor(-16122);
		localRectF = new RectF(0.0F, 0.0F, f, getHeight());
		canvas.drawRect(localRectF, localPaint);
	}

	private void init() {

	}

	private int measureHeight(int paramInt) {
		int i = View.MeasureSpec.getMode(paramInt);
		int j = View.MeasureSpec.getSize(paramInt);
		// These modes are MeasureSpec.AT_MOST and EXACTLY, which take the offered size;
		// UNSPECIFIED falls back to 200 pixels.
		if ((i == -2147483648) || (i == 1073741824))
			return j;
		return 200;
	}

	private int measureWidth(int paramInt) {
		int i = View.MeasureSpec.getMode(paramInt);
		int j = View.MeasureSpec.getSize(paramInt);
		if ((i == -2147483648) || (i == 1073741824))
			return j;
		return 200;
	}

	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		init();
		drawTable(canvas);
	}

	protected void onMeasure(int paramInt1, int paramInt2) {
		int i = measureHeight(paramInt2);
		int j = measureWidth(paramInt1);
		setMeasuredDimension(j, i);
	}

	public void setDefault() {

	}

	public void setPos(int paramInt) {
		this.mnPos = paramInt;
		invalidate();
	}

	/**
	 * Nothing is invalidated here, so the new range appears at the next redraw, such as after
	 * setPos.
	 */
	public void setRange(int paramInt1, int paramInt2) {
		this.mnMin = paramInt1;
		this.mnMax = paramInt2;
	}
}
