/*
 * Stand-in for the chart library's series renderer (org.achartengine), which no registry
 * serves: how one series' line and points look.
 */
package org.achartengine.renderer;

import android.graphics.Color;

import org.achartengine.chart.PointStyle;

public class XYSeriesRenderer {

	int color = Color.BLUE;
	PointStyle pointStyle;
	boolean fillPoints;
	float lineWidth = 1;
	float pointStrokeWidth = 1;

	public void setColor(int color) {
		this.color = color;
	}

	public void setPointStyle(PointStyle style) {
		pointStyle = style;
	}

	public void setFillPoints(boolean fill) {
		fillPoints = fill;
	}

	public void setLineWidth(float width) {
		lineWidth = width;
	}

	public void setPointStrokeWidth(float width) {
		pointStrokeWidth = width;
	}

	/** The chart draws no values beside its points. */
	public void setChartValuesTextSize(float size) {
	}
}
