/*
 * Main-thread handler for HealthSports results. Code 188 copies the loaded summary, calorie,
 * distance, duration and goal strings into their views and selects the day tab. Code 131111
 * reports the outcome of a goal submission and reloads the data on success.
 */
package net.velsaro.app.widget;

import android.os.Handler;
import android.os.Message;

import net.tellatra.util.AppUtils;
import net.velsaro.app.bean.Result;

import yx.nianjia.com.cnn.R;

class HealthSportsResultHandler extends Handler {
    final HealthSports sports;

    HealthSportsResultHandler(HealthSports sports) {
        this.sports = sports;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 188:
                this.sports.summaryText.setText(this.sports.summary);
                this.sports.calorieText.setText(this.sports.calories);
                this.sports.distanceText.setText(this.sports.distance);
                this.sports.durationText.setText(this.sports.duration);
                this.sports.summaryText.setText(this.sports.latestSummary);
                this.sports.goalText.setText("目标" + this.sports.goal);
                this.sports.selectTab(1);
                this.sports.dayTabButton.setClickable(true);
                this.sports.dayTabButton.setChecked(true);
                this.sports.dayTabButton.isSelected();
                break;
            // A null obj shows the load-failed toast. Otherwise the Result's message is toasted.
            // On success the summary view shows the entered goal, loadSportsData runs with 2 and
            // userId, and tab 1 is selected.
            case 131111:
                if(message.obj != null) {
                    Result result = (Result) message.obj;
                    AppUtils.showShortToastMsg(this.sports, result.getMessage());
                    if(result.OK()) {
                        this.sports.summaryText.setText(this.sports.goalInput.getText().toString());
                        this.sports.loadSportsData(2, this.sports.userId);
                        this.sports.selectTab(1);
                    }
                } else {
                    AppUtils.showShortToastRes(this.sports, R.string.load_failed);
                }

                // The submit button is made clickable again on every path, so another submission
                // is possible.
                this.sports.goalSubmitButton.setClickable(true);
                break;
            default:
                break;
        }
    }
}
