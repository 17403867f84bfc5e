/*
 * Submits edits to a circle: first the name, then the note, but the note only if the name
 * succeeds, both for the fs_id of activity.friendSter and the id given to execute. A cancellable
 * progress dialog shows from onPreExecute until handleResult, which toasts the server message and
 * finishes the activity on success.
 */
package net.tortavia.app.ui;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import net.tortavia.app.AppException;
import net.tellatra.util.AppUtils;
import net.velsaro.app.api.ApiClient;
import net.velsaro.app.bean.Result;

public class EditFriendSterSubmitTask extends AsyncTask<Integer, Void, Result> {
  ProgressDialog dialog;
  final EditFriendSter activity;

  public EditFriendSterSubmitTask(EditFriendSter activity) {
    this.activity = activity;
  }

  protected Result sendRequest(Integer... integers){
    Result res = null;
    try {
      res = ApiClient.editStarName(activity.app, integers[0], activity.friendSter.optInt("fs_id"), activity.name);
      if(res.OK()){
        res = ApiClient.editStarNote(activity.app, integers[0], activity.friendSter.optInt("fs_id"), activity.note);
      }
    } catch (AppException e) {
      e.printStackTrace();
    }
    // This is null only when the name request throws; if the note request throws, the name's OK
    // result is kept and the activity still finishes.
    return res;
  };

  protected void handleResult(Result res){
    if (dialog.isShowing()) {
      dialog.dismiss();
    }
    if (res != null) {
      AppUtils.showShortToastMsg(activity, res.getMessage());
      if(res.OK()){
        activity.finish();
      }
    }
    super.onPostExecute(res);
  }

  @Override
  protected Result doInBackground(Integer... params) {
    return sendRequest(params);
  }

  @Override
  protected void onPostExecute(Result result) {
    handleResult(result);
  }

  @Override
  protected void onPreExecute() {
    super.onPreExecute();
    dialog = ProgressDialog.show(activity, null, "提交中...", true, true, new SubmitTaskCancelListener(this));
    dialog.setCanceledOnTouchOutside(false);
  }
}
