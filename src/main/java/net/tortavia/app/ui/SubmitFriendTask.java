/*
 * AsyncTask that saves a friend group's name and then its note. onPreExecute shows a cancelable
 * progress dialog. doInBackground calls editStarName with params[0] and host.groupName, and only
 * on success calls editStarNote with host.groupNote. onPostExecute dismisses the dialog, toasts
 * the message and finishes the host when the result is OK.
 */
package net.tortavia.app.ui;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import net.tortavia.app.AppException;
import net.tellatra.util.AppUtils;
import net.velsaro.app.bean.Result;
import net.velsaro.app.api.ApiClient;

public class SubmitFriendTask extends AsyncTask<Integer,Void,Result>{
	ProgressDialog progressDialog;
	final FriendSterjieshao host;

	public SubmitFriendTask(FriendSterjieshao host){
		this.host = host;
	}
	
	/**
	 * params[0] must be supplied to execute; the note call's Result replaces the name call's, so a
	 * failed note reports its own message.
	 */
	protected Result sendRequest(Integer... params){
		Result result = null;
		try {
			result = ApiClient.editStarName(host.appContext, params[0].intValue(), host.friendSterData.optInt("fs_id"),host.groupName);
			if(result.OK()){
				result = ApiClient.editStarNote(host.appContext, params[0].intValue(), host.friendSterData.optInt("fs_id"),host.groupNote);
			}
		} catch (AppException e) {
			e.printStackTrace();
		}
		return result;
	}
	
	protected void showResult(Result result){
		if (progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		// A null result means an AppException was caught, so no toast is shown and the host stays
		// open.
		if (result == null) {
			return;
		}
		AppUtils.showShortToastMsg(host,result.getMessage());
		if(result.OK()){
			host.finish();
		}
		super.onPostExecute(result);
	}
	
	@Override
	protected Result doInBackground(Integer... params){
		return sendRequest(params);
	}
	
	@Override  
	protected void onPostExecute(Result result) {  
       showResult(result);
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		progressDialog = ProgressDialog.show(host, null, "提交中...", true,
                true, new ProgressCancelListener(this));
        progressDialog.setCanceledOnTouchOutside(false);
	}
}
