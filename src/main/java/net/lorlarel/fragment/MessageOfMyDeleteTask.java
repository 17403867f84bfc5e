/*
 * AsyncTask that deletes the fragment's selectedMessage on the server and posts the Result to the
 * fragment handler as code 131073, where MessageOfMyHandler removes the row at selectedPosition.
 * Without a network the server call is skipped and a new Result is posted instead.
 */
package net.lorlarel.fragment;

import android.os.AsyncTask;
import android.os.Message;

import net.tortavia.app.AppException;
import net.velsaro.app.api.ApiClient;
import net.velsaro.app.bean.Result;

class MessageOfMyDeleteTask extends AsyncTask<Void, Void, Boolean> {
    final MessageOfMy fragment;

    MessageOfMyDeleteTask(MessageOfMy fragment)
    {
        this.fragment = fragment;
    }

    /**
     * Called from onPostExecute and only hands the result to the base implementation.
     */
    protected void finishDelete(Boolean result) {
        super.onPostExecute(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected Boolean doInBackground(Void... arg0) {
        boolean flag = false;
        try {
            Result res = new Result();
            // Offline, res stays a new Result, and its OK() decides whether the handler still
            // removes the row.
            if (fragment.appContext.isNetworkAvailable()) {
                res = ApiClient.delMessage(fragment.appContext, fragment.appContext.getUserId(), 
                                           fragment.selectedMessage.getId());
            }

            Message msg = new Message();
            msg.what = 131073;
            msg.obj = res;
            fragment.handler.sendMessage(msg);
            flag = true;
        } catch (AppException e) {
            e.printStackTrace();
            flag = false;
        }
        return flag;
    }

    @Override
    protected void onPostExecute(Boolean result) {
        finishDelete(result);
    }
}
