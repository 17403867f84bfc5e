/*
 * Callback receiving a Draw_SwitchButton together with a boolean flag when notified.
 */
package net.velsaro.app.widget;

public interface OnSwitchChangeListener
{

    public abstract void onSwitchChanged(Draw_SwitchButton draw_switchbutton, boolean flag);
}
