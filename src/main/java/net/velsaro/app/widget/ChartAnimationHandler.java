/*
 * Steps a DrawChart animation on the UI thread. Each message with what 1 moves mnPos toward
 * mnTempPos and redraws the chart, and while the target is unreached it calls foreachUserNotice
 * for another step.
 */
package net.velsaro.app.widget;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

@SuppressLint("HandlerLeak")
class ChartAnimationHandler extends Handler {
	final DrawChart drawChart;

	ChartAnimationHandler(DrawChart dataChart) {
		this.drawChart = dataChart;
	}

	public void handleMessage(Message message) {
		if (message.what != 1) {
			return;
		}
		boolean finishAnimation = true;
		if (this.drawChart.mnPos < this.drawChart.mnTempPos) {
			// The sum is cast to int after each step. For example, 0 with a step of 2.5 and a
			// target of 10 goes 2, 4, 6, 8, 10, then stops.
			this.drawChart.mnPos = (int) (this.drawChart.mnPos + this.drawChart.mfAnimationStep);
			finishAnimation = false;
		}
		this.drawChart.invalidate();
		// while the chart is still animating, notify again for the next step
		if (!finishAnimation) {
			this.drawChart.foreachUserNotice();
		}
	}
}
