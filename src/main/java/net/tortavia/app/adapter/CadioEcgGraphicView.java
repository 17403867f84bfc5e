package net.tortavia.app.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws an ECG trace as a line through the points (x[i], y[i]), given in a 1920 by 384 frame
 * that is scaled to the view.
 */
public class CadioEcgGraphicView extends View {
	public float[] x = new float[3000];
	public float[] y = new float[3000];
	private final Paint paint = new Paint();

	public CadioEcgGraphicView(Context context) {
		this(context, null);
	}

	public CadioEcgGraphicView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setColor(Color.RED);
		paint.setStrokeWidth(2);
		for (int i = 0; i < y.length; i++)
			y[i] = 192;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float sx = getWidth() / 1920f;
		float sy = getHeight() / 384f;
		for (int i = 1; i < x.length; i++)
			canvas.drawLine(x[i - 1] * sx, y[i - 1] * sy, x[i] * sx, y[i] * sy, paint);
	}
}
