/*
 * Loads one page of remind items for CareRemind in the background and applies it on the UI thread.
 * doInBackground hands off to loadPage, which reads remind.pageIndex as the caller set it before
 * execute. onPostExecute hands off to showResult. Page 1 replaces the list and builds a new
 * adapter, while later pages append to it, and an empty later page turns off pull-up loading. Both
 * success and failure end the pull-down refresh, stamp the update time and hide the progress view.
 */
package net.tortavia.app.ui;

import android.os.AsyncTask;
import android.view.View;

import java.util.Date;
import java.util.List;

import net.tortavia.app.AppException;
import net.tellatra.util.AppUtils;
import net.velsaro.app.adapter.PrivateCustomListAdapter;

class CareRemindLoadTask extends AsyncTask<Integer, Void, Boolean> {
    final /* synthetic */ CareRemind remind;
    /**
     * Holds the last page fetched. It is written in loadPage on the background thread and read in
     * showResult on the UI thread.
     */
    private List results;

    CareRemindLoadTask(CareRemind paramCareRemind) {
        remind = paramCareRemind;
    }

    protected Boolean loadPage(Integer... paramVarArgs) {
        Boolean localBoolean;
        try {
            // The third argument is false while remind.loading is still true. After the first
            // successful load clears loading, every later call passes true.
            this.results = remind.appContext.getRemindList(paramVarArgs[0], remind.pageIndex, !remind.loading);
            localBoolean = true;
        } catch (AppException localAppException) {
            localAppException.printStackTrace();
            // An AppException becomes false, so showResult shows the failure toast. Other
            // exceptions are not caught here.
            localBoolean = false;
        }
        return localBoolean;
    }

    protected void showResult(Boolean paramBoolean) {
        if (paramBoolean.booleanValue()) {
            remind.loading = false;
            // A pageIndex above 1 means this was a pull-up load. The pull-up spinner is ended
            // before the page is checked.
            if(remind.pageIndex > 1) {
                remind.refreshListView.onPullUpRefreshComplete();
                if (this.results == null || this.results.size() < 1) {
                    // A null or empty page ends paging. Pull-up stays disabled until a page-1 load
                    // turns it on again.
                    remind.refreshListView.setPullLoadEnabled(false);
                } else {
                    remind.remindItems.addAll(results);
                    remind.adapter.notifyDataSetChanged();
                }
            } else {
                // An empty first page keeps the previous remindItems, so a refresh that returns
                // nothing leaves the old items on screen.
                if (results.size() > 0)
                    remind.remindItems = results;
                remind.refreshListView.setPullLoadEnabled(true);
                // A new adapter is built on every page-1 load because remindItems may now be a
                // different list. Appended pages reuse the existing adapter and only notify it.
                remind.adapter = new PrivateCustomListAdapter(remind.getParent(), remind.remindItems);
                remind.listView.setAdapter(remind.adapter);
            }
        } else {
            AppUtils.showShortToastMsg(remind, "刷新失败");
        }
        // This runs on both paths, including after a pull-up load.
        remind.refreshListView.onPullDownRefreshComplete();
        long l = new Date().getTime();
        // The current time, formatted with remind.dateFormat, becomes the last-updated label.
        remind.refreshListView.setLastUpdatedLabel(remind.dateFormat.format(new java.sql.Date(l)));
        remind.progressView.setVisibility(View.GONE);
        // The ListView shows refreshView whenever the adapter holds no items.
        remind.listView.setEmptyView(remind.refreshView);
        super.onPostExecute(paramBoolean);
    }

    protected Boolean doInBackground(Integer... paramVarArgs) {
        return loadPage(paramVarArgs);
    }

    protected void onPostExecute(Boolean paramBoolean) {
        showResult(paramBoolean);
    }

    protected void onPreExecute() {
        super.onPreExecute();
    }
}
