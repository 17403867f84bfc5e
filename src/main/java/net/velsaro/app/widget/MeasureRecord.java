package net.velsaro.app.widget;

/**
 * Data holder with four public fields and no logic.
 */
public class MeasureRecord {
	public int type;
	public String value;
	public String title;
	public String unit;
}
