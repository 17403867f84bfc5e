/*
 * Moves the Draw_Zhu position one step toward using up its remaining instance offset when message
 * 1 arrives. It calls foreachUserNotice only when a step was taken.
 */
package net.velsaro.app.widget;

import android.os.Handler;
import android.os.Message;

class DrawZhuScrollHandler extends Handler {
    final Draw_Zhu drawZhu;

    DrawZhuScrollHandler(Draw_Zhu drawZhu) {
        this.drawZhu = drawZhu;
    }

    @Override
    public void handleMessage(Message message) {
        if(message.what == 1) {
            boolean moved = false;
            // The step grows with the remaining offset. For instance 500 the step is 500*4/100+10
            // = 30, so basePos rises by 30 and instance drops to 470. Offsets within ±step cause
            // no move.
            float step = Math.abs(this.drawZhu.instance) * 4.0F / 100.0F + 10.0F;
            float basePos = this.drawZhu.basePos;
            if(this.drawZhu.instance > step) {
                this.drawZhu.setPos(basePos + step);
                Draw_Zhu target = this.drawZhu;
                target.instance -= step;
                moved = true;
            } else if(this.drawZhu.instance < -step) {
                this.drawZhu.setPos(basePos - step);
                Draw_Zhu target = this.drawZhu;
                target.instance += step;
                moved = true;
            }

            if(moved) {
                this.drawZhu.foreachUserNotice();
            }
        }

    }
}
