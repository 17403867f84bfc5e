/*
 * Count-down for the verification-code button of UserRegisterMobile. Each tick disables the button
 * and shows the seconds left, and onFinish restores its label and clickability.
 */
package net.tortavia.app.ui;

import android.os.CountDownTimer;

class MobileCountDownTimer extends CountDownTimer
{

    final UserRegisterMobile activity;

    public MobileCountDownTimer(UserRegisterMobile userregistermobile, long millisInFuture, long countDownInterval)
    {
        super(millisInFuture, countDownInterval);
        activity = userregistermobile;
    }

    public void onFinish()
    {
        activity.getCodeButton.setText("\u83B7\u53D6\u624B\u673A\u9A8C\u8BC1");
        activity.getCodeButton.setClickable(true);
    }

    public void onTick(long millisUntilFinished)
    {
        activity.getCodeButton.setClickable(false);
        // Integer division truncates, so 59,400 ms left shows 59.
        activity.getCodeButton.setText((new StringBuilder(String.valueOf(millisUntilFinished / 1000L))).append("\u79D2").toString());
    }
}
