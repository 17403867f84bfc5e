/*
 * Logs a user in off the UI thread for UserLogin. doInBackground passes three strings to
 * ApiClient.loginUser and returns the user's validation result, or a Result with code -1 on an
 * AppException. onPostExecute closes the dialog and shows the message. On success it saves the
 * user and password, starts MainActivity and closes the login screen.
 */
package net.tortavia.app.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import net.tortavia.app.AppException;
import net.tellatra.util.AppUtils;
import net.velsaro.app.api.ApiClient;
import net.velsaro.app.bean.Result;
import net.velsaro.app.bean.User;

class LoginTask extends AsyncTask
{

    ProgressDialog dialog;
    final UserLogin activity;
    /**
     * Set by doLogin on the worker thread and read in onLoginResult only when the result is OK.
     */
    User user;

    LoginTask(UserLogin userlogin)
    {
        super();
        activity = userlogin;
    }

    protected Result doLogin(String params[])
    {
        try
        {
            // execute needs at least three strings; fewer throw ArrayIndexOutOfBoundsException,
            // which the AppException catch does not take.
            user = ApiClient.loginUser(activity.appContext, params[0], params[1], params[2], null);
            return user.getValidate();
        }
        catch(AppException appexception)
        {
            appexception.printStackTrace();
        }
        Result result = new Result();
        result.setCode(-1);
        return result;
    }

    protected void onLoginResult(Result result)
    {
        if(dialog.isShowing())
            dialog.dismiss();
        AppUtils.showShortToastMsg(activity, result.getMessage());
        if(result.OK())
        {
            user.setAccount(activity.username);
            user.setPwd(activity.password);
            activity.appContext.saveUser(user);
            SharedPreferences sharedpreferences = activity.getSharedPreferences("config", Context.MODE_PRIVATE);
            Intent intent = new Intent(activity, MainActivity.class);
            SharedPreferences.Editor editor = sharedpreferences.edit();
            // The password is also stored under pwd in the private config preferences, and commit
            // writes it synchronously.
            editor.putString("pwd", user.getPwd());
            editor.commit();
            activity.startActivity(intent);
            activity.finish();
        }
        super.onPostExecute(result);
    }

    protected Object doInBackground(Object params[])
    {
        return doLogin((String[])params);
    }

    protected void onPostExecute(Object obj)
    {
        onLoginResult((Result)obj);
    }

    protected void onPreExecute()
    {
        super.onPreExecute();
        dialog = ProgressDialog.show(activity, null, "登录中", true, true, new LoginCancelListener(this));
        // The dialog can be cancelled with the back key, which cancels this task, but not by
        // touching outside it.
        dialog.setCanceledOnTouchOutside(false);
    }
}
