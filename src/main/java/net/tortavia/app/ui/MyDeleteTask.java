/*
 * AsyncTask that deletes MessageOfMy's selectedMessage and passes the Result to the owner's
 * pageHandler with what 131073. When no network is available, it posts a newly constructed Result
 * without calling the server. An AppException makes doInBackground return false, which
 * onPostExecute reports as a short toast.
 */
package net.tortavia.app.ui;

import android.os.AsyncTask;
import android.os.Message;
import android.widget.Toast;

import net.tortavia.app.AppException;
import net.velsaro.app.api.ApiClient;

class MyDeleteTask extends AsyncTask<Void, Void, Boolean> {

    MessageOfMy owner = null;

    MyDeleteTask(MessageOfMy c) {
        owner = c;
    }

    /**
     * Only forwards to AsyncTask's own onPostExecute.
     */
    protected void notifyResult(Boolean result) {
        super.onPostExecute(result);
    }

    @Override
    protected Boolean doInBackground(Void... arg0) {
        try {
            net.velsaro.app.bean.Result r = new net.velsaro.app.bean.Result();
            if (owner.appContext.isNetworkAvailable()) {
                r = ApiClient.delMessage(owner.appContext,
                        owner.appContext.getUserId(), owner.selectedMessage.getId());
            }
            Message msg = new Message();
            msg.what = 131073;
            msg.obj = r;
            // The Result is posted from the background thread so pageHandler can change the list
            // on its own thread.
            owner.pageHandler.sendMessage(msg);
            return true;
        } catch (AppException e) {
            e.printStackTrace();
        }

        return false;
    }

    @Override
    protected void onPostExecute(Boolean rst) {
        notifyResult(rst);
        if (Boolean.FALSE.equals(rst)) {
            Toast.makeText(owner.appContext, "删除失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }
}
