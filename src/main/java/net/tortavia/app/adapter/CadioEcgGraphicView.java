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
	/** The segments of the trace, four coordinates each, filled on every draw. */
	private final float[] lines = new float[(x.length - 1) * 4];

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
		for (int i = 1; i < x.length; i++) {
			int k = (i - 1) * 4;
			lines[k] = x[i - 1] * sx;
			lines[k + 1] = y[i - 1] * sy;
			lines[k + 2] = x[i] * sx;
			lines[k + 3] = y[i] * sy;
		}
		canvas.drawLines(lines, paint);
	}
}
