/*
 * Cancel action of the measuring dialog: it closes the dialog, clears the reference so the next
 * connect builds a new one, disconnects bleClient and sets bleState back to 0.
 */
package net.velsaro.app.widget;

class MeasureCancelCallback implements OnStepClickListener {
    final HealthXuetangActivity activity;

    MeasureCancelCallback(HealthXuetangActivity activity) {
        this.activity = activity;
    }

    public void onClick(String text) {
        activity.stepDialog.dismiss();
        activity.stepDialog = null;
        activity.bleClient.disconnect();
        activity.bleState = 0;
    }
}
