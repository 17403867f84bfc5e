/*
 * Callback interface that passes a single int to onValueChanged.
 */
package net.velsaro.app.widget;

public interface ValueListener {
    public void onValueChanged(int currentValue);
}
