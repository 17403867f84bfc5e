/*
 * Background task that binds a phone number to the account. onPreExecute shows a cancellable
 * progress dialog. doInBackground calls ApiClient.setMobile with the typed phone number and code.
 * onPostExecute dismisses the dialog and toasts the message. On success it also saves the new
 * mobile number and finishes the activity with RESULT_OK.
 */
package net.tortavia.app.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;

import net.tortavia.app.AppException;
import net.tellatra.util.AppUtils;
import net.velsaro.app.api.ApiClient;
import net.velsaro.app.bean.Result;
import net.velsaro.app.bean.User;

/**
 * 异步提交
 */
public class SubmitTask extends AsyncTask<User, Void, Result> {

    ProgressDialog dialog;
    final BindingAccount activity;

    public SubmitTask(BindingAccount activity) {
        this.activity = activity;
    }

    protected Result submit(User... params) {
        // The blank Result is kept when setMobile throws AppException, so a failure still yields a
        // Result rather than null.
        Result res = new Result();
        try {
            res = ApiClient.setMobile(activity.app, params[0], activity.user.getUid(), activity.phoneEdit
                    .getText().toString().trim(), activity.codeEdit.getText().toString()
                    .trim());
        } catch (AppException e) {
            e.printStackTrace();
        }
        return res;
    }

    protected void handleResult(Result res) {
        // dialog is set in onPreExecute, which runs on the main thread before this method.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        AppUtils.showShortToastMsg(activity, res.getMessage());
        if (res.OK()) {
            // The phone field is read again here, so the value saved is whatever the field holds
            // when the task finishes.
            activity.user.setMobile(activity.phoneEdit.getText().toString().trim());
            activity.app.saveUser(activity.user);
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
        super.onPostExecute(res);
    }

    @Override
    protected Result doInBackground(User... params) {
        return submit(params);
    }

    @Override
    protected void onPostExecute(Result res) {
        handleResult(res);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        dialog = ProgressDialog.show(activity, null, "提交中", true,
                true, new SubmitCancelListener(this));
        dialog.setCanceledOnTouchOutside(false);
    }

}
