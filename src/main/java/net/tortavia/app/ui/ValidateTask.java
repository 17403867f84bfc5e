/*
 * Background login check. doInBackground calls ApiClient.loginUser with the first three params and
 * returns the user's validation result. onPostExecute dismisses the progress dialog and toasts the
 * message. On success it copies the activity's name and password into the user and saves it.
 */
package net.tortavia.app.ui;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import net.tortavia.app.AppException;
import net.tellatra.util.AppUtils;
import net.velsaro.app.api.ApiClient;
import net.velsaro.app.bean.Result;
import net.velsaro.app.bean.User;

/**
 * 异步登陆
 */
class ValidateTask extends AsyncTask<String, Void, Result> {

    ProgressDialog dialog;
    User user;
    final BindingAccount activity;

    ValidateTask(BindingAccount activity) {
        this.activity = activity;
    }

    protected Result validate(String... params) {
        try {
            // params must hold at least three strings.
            user = ApiClient.loginUser(activity.app, params[0], params[1], params[2],
                    null);
            return user.getValidate();
        } catch (AppException e) {
            e.printStackTrace();
        }
        // When loginUser throws, this Result with code -1 and an error message is returned
        // instead.
        Result res = new Result();
        res.setCode(-1);
        res.setMessage("发现异常");
        return res;
    }

    protected void handleResult(Result res) {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        AppUtils.showShortToastMsg(activity, res.getMessage());
        if (res.OK()) {
            user.setAccount(activity.name);
            user.setPwd(activity.password);
            activity.app.saveUser(user);
        }
        super.onPostExecute(res);
    }

    @Override
    protected Result doInBackground(String... params) {
        return validate(params);
    }

    @Override
    protected void onPostExecute(Result res) {
        handleResult(res);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        dialog = ProgressDialog.show(activity, null, "正在加载中",
                true, true, new ValidateCancelListener(this));
        dialog.setCanceledOnTouchOutside(false);
    }

}
