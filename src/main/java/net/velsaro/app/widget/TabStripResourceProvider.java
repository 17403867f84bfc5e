/*
 * Returns a resource id for the tab at the given position.
 */
package net.velsaro.app.widget;

/**
 * 设置tab项的标识
 * 
 */
public interface TabStripResourceProvider {

	public abstract int getTabResource(int position);

}
