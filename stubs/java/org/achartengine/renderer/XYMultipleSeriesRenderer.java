/*
 * Stand-in for the chart library's chart renderer (org.achartengine), which no registry serves:
 * the chart's axes, grid, labels, legend and margins, and the drawing of a line chart with them.
 */
package org.achartengine.renderer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;

/**
 * Holds the chart's settings and also draws the line chart itself in drawLineChart, unlike the
 * library's renderer, which only holds settings and leaves the drawing to its chart classes.
 */
public class XYMultipleSeriesRenderer {

	private final List<XYSeriesRenderer> seriesRenderers = new ArrayList<XYSeriesRenderer>();
	private final TreeMap<Double, String> xTextLabels = new TreeMap<Double, String>();
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Path line = new Path();
	private int axesColor = Color.LTGRAY;
	private int gridColor = Color.argb(75, 200, 200, 200);
	private int labelsColor = Color.LTGRAY;
	private int xLabelsColor = Color.LTGRAY;
	private int yLabelsColor = Color.LTGRAY;
	private int marginsColor = Color.TRANSPARENT;
	private float axisTitleTextSize = 12;
	private float labelsTextSize = 10;
	private float legendTextSize = 12;
	private float pointSize = 3;
	private boolean showGrid;
	private boolean showGridY;
	private boolean showLegend = true;
	private int[] margins = { 20, 30, 10, 20 };
	private double xMin = Double.NaN, xMax = Double.NaN, yMin = Double.NaN, yMax = Double.NaN;
	private int xLabels = 5;
	private int yLabels = 5;
	private Paint.Align yLabelsAlign = Paint.Align.CENTER;
	private String xTitle = "";
	private String yTitle = "";

	public void addSeriesRenderer(XYSeriesRenderer renderer) {
		seriesRenderers.add(renderer);
	}

	public void addXTextLabel(double x, String text) {
		xTextLabels.put(x, text);
	}

	public void setAxesColor(int color) {
		axesColor = color;
	}

	public void setGridColor(int color) {
		gridColor = color;
	}

	public void setLabelsColor(int color) {
		labelsColor = color;
	}

	public void setXLabelsColor(int color) {
		xLabelsColor = color;
	}

	/**
	 * The scale argument is ignored, and one colour serves all y labels. The library's renderer
	 * keeps a y label colour for each scale index.
	 */
	public void setYLabelsColor(int scale, int color) {
		yLabelsColor = color;
	}

	public void setMarginsColor(int color) {
		marginsColor = color;
	}

	public void setAxisTitleTextSize(float size) {
		axisTitleTextSize = size;
	}

	/** The chart draws no title. */
	public void setChartTitleTextSize(float size) {
	}

	public void setLabelsTextSize(float size) {
		labelsTextSize = size;
	}

	public void setLegendTextSize(float size) {
		legendTextSize = size;
	}

	public void setPointSize(float size) {
		pointSize = size;
	}

	/** The legend is always one line along the bottom edge. */
	public void setFitLegend(boolean fit) {
	}

	public void setShowGrid(boolean show) {
		showGrid = show;
	}

	public void setShowGridY(boolean show) {
		showGridY = show;
	}

	public void setShowLegend(boolean show) {
		showLegend = show;
	}

	/** top, left, bottom, right */
	public void setMargins(int[] margins) {
		this.margins = margins;
	}

	public void setXAxisMin(double min) {
		xMin = min;
	}

	public void setXAxisMax(double max) {
		xMax = max;
	}

	public void setYAxisMin(double min) {
		yMin = min;
	}

	public void setYAxisMax(double max) {
		yMax = max;
	}

	public void setXLabels(int count) {
		xLabels = count;
	}

	public void setYLabels(int count) {
		yLabels = count;
	}

	public void setYLabelsAlign(Paint.Align align) {
		yLabelsAlign = align;
	}

	public void setXTitle(String title) {
		xTitle = title;
	}

	public void setYTitle(String title) {
		yTitle = title;
	}

	/** Draws the dataset as lines through its points, inside the margins. */
	public void drawLineChart(Canvas canvas, XYMultipleSeriesDataset dataset, int width, int height) {
		canvas.drawColor(marginsColor);
		float left = margins[1], top = margins[0];
		float right = width - margins[3], bottom = height - margins[2];
		if (right <= left || bottom <= top)
			return;
		double[] range = { xMin, xMax, yMin, yMax };
		fillRange(range, dataset);
		double dx = range[1] - range[0] == 0 ? 1 : range[1] - range[0];
		double dy = range[3] - range[2] == 0 ? 1 : range[3] - range[2];
		float sx = (float) ((right - left) / dx), sy = (float) ((bottom - top) / dy);

		// grid and labels
		paint.setTextSize(labelsTextSize);
		paint.setStrokeWidth(1);
		paint.setStyle(Paint.Style.FILL);
		paint.setTextAlign(Paint.Align.CENTER);
		// Any x text label replaces the numeric x labels here. The library draws the numeric
		// labels as well, unless the x label count is set to 0.
		if (xTextLabels.isEmpty()) {
			for (int i = 0; i <= xLabels && xLabels > 0; i++) {
				double x = range[0] + dx * i / xLabels;
				drawXLabel(canvas, paint, left + (float) (x - range[0]) * sx, top, bottom, format(x));
			}
		} else {
			for (Map.Entry<Double, String> label : xTextLabels.entrySet()) {
				double x = label.getKey();
				if (x >= range[0] && x <= range[1])
					drawXLabel(canvas, paint, left + (float) (x - range[0]) * sx, top, bottom, label.getValue());
			}
		}
		paint.setTextAlign(yLabelsAlign);
		float labelX = yLabelsAlign == Paint.Align.RIGHT ? left - 4 : yLabelsAlign == Paint.Align.LEFT ? 4 : left / 2;
		for (int i = 0; i <= yLabels && yLabels > 0; i++) {
			double y = range[2] + dy * i / yLabels;
			float py = bottom - (float) (y - range[2]) * sy;
			if (showGrid || showGridY) {
				paint.setColor(gridColor);
				canvas.drawLine(left, py, right, py, paint);
			}
			paint.setColor(yLabelsColor);
			canvas.drawText(format(y), labelX, py + labelsTextSize / 3, paint);
		}

		// axes and their titles
		paint.setColor(axesColor);
		canvas.drawLine(left, bottom, right, bottom, paint);
		canvas.drawLine(left, top, left, bottom, paint);
		paint.setColor(labelsColor);
		paint.setTextSize(axisTitleTextSize);
		paint.setTextAlign(Paint.Align.CENTER);
		canvas.drawText(xTitle, (left + right) / 2, bottom + labelsTextSize + axisTitleTextSize * 1.2f, paint);
		canvas.save();
		canvas.rotate(-90, axisTitleTextSize, (top + bottom) / 2);
		canvas.drawText(yTitle, axisTitleTextSize, (top + bottom) / 2, paint);
		canvas.restore();

		// series
		canvas.save();
		canvas.clipRect(left - pointSize, top - pointSize, right + pointSize, bottom + pointSize);
		for (int s = 0; s < dataset.getSeriesCount() && !seriesRenderers.isEmpty(); s++) {
			XYSeries series = dataset.getSeriesAt(s);
			XYSeriesRenderer r = seriesRenderers.get(s % seriesRenderers.size());
			float[] points = new float[2 * series.getItemCount()];
			line.reset();
			paint.setColor(r.color);
			paint.setStrokeWidth(r.lineWidth);
			paint.setStyle(Paint.Style.STROKE);
			for (int i = 0; i < series.getItemCount(); i++) {
				float px = left + (float) (series.getX(i) - range[0]) * sx;
				float py = bottom - (float) (series.getY(i) - range[2]) * sy;
				points[2 * i] = px;
				points[2 * i + 1] = py;
				if (i == 0)
					line.moveTo(px, py);
				else
					line.lineTo(px, py);
			}
			canvas.drawPath(line, paint);
			paint.setStyle(r.fillPoints ? Paint.Style.FILL : Paint.Style.STROKE);
			paint.setStrokeWidth(r.pointStrokeWidth);
			for (int i = 0; r.pointStyle != null && i < series.getItemCount(); i++)
				canvas.drawCircle(points[2 * i], points[2 * i + 1], pointSize, paint);
			paint.setStyle(Paint.Style.FILL);
		}
		canvas.restore();

		// legend: a swatch and the title of each series, along the bottom edge
		if (showLegend && !seriesRenderers.isEmpty()) {
			paint.setTextSize(legendTextSize);
			paint.setTextAlign(Paint.Align.LEFT);
			float x = left, y = height - legendTextSize / 2;
			for (int s = 0; s < dataset.getSeriesCount(); s++) {
				String title = dataset.getSeriesAt(s).getTitle();
				paint.setColor(seriesRenderers.get(s % seriesRenderers.size()).color);
				canvas.drawRect(x, y - legendTextSize / 2, x + legendTextSize, y, paint);
				canvas.drawText(title == null ? "" : title, x + legendTextSize * 1.4f, y, paint);
				x += legendTextSize * 2 + paint.measureText(title == null ? "" : title);
			}
		}
	}

	private void drawXLabel(Canvas canvas, Paint paint, float px, float top, float bottom, String text) {
		if (showGrid) {
			paint.setColor(gridColor);
			canvas.drawLine(px, top, px, bottom, paint);
		}
		paint.setColor(xLabelsColor);
		String[] lines = text.split("\n");
		for (int i = 0; i < lines.length; i++)
			canvas.drawText(lines[i], px, bottom + labelsTextSize * (i + 1.2f), paint);
	}

	/** Fills the unset ends of the x and y ranges from the data. */
	private static void fillRange(double[] range, XYMultipleSeriesDataset dataset) {
		if (!Double.isNaN(range[0] + range[1] + range[2] + range[3]))
			return; // no end is unset (any NaN would make the sum NaN)
		double[] data = { Double.MAX_VALUE, -Double.MAX_VALUE, Double.MAX_VALUE, -Double.MAX_VALUE };
		for (int s = 0; s < dataset.getSeriesCount(); s++) {
			XYSeries series = dataset.getSeriesAt(s);
			for (int i = 0; i < series.getItemCount(); i++) {
				data[0] = Math.min(data[0], series.getX(i));
				data[1] = Math.max(data[1], series.getX(i));
				data[2] = Math.min(data[2], series.getY(i));
				data[3] = Math.max(data[3], series.getY(i));
			}
		}
		for (int i = 0; i < 4; i++) {
			if (Double.isNaN(range[i]))
				range[i] = data[0] > data[1] ? i % 2 : data[i];
		}
	}

	private static String format(double value) {
		return value == Math.rint(value) ? String.valueOf((long) value) : String.format("%.1f", value);
	}
}
