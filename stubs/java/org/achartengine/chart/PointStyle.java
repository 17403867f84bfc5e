/*
 * Stand-in for the chart library's point style (org.achartengine), which no registry serves.
 */
package org.achartengine.chart;

public enum PointStyle {
	CIRCLE
}
