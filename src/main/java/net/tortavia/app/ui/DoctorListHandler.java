/*
 * Applies the doctor list loader's result on the UI thread: it closes the progress dialog,
 * replaces or extends the shown list and updates the pull-to-refresh view. A non-negative what
 * carries the page count, and arg1 carries the loader mode: modes 1 and 2 replace the list, mode 3
 * appends.
 */
package net.tortavia.app.ui;

import android.os.Handler;
import android.os.Message;

import java.util.List;

import net.tortavia.app.AppException;
import net.velsaro.app.api.Doc;

class DoctorListHandler extends Handler {

  final DoctorList activity;

  DoctorListHandler(DoctorList activity) {
    this.activity = activity;
  }

  public void handleMessage(Message msg) {
    if (activity.progressDialog != null) {
      activity.progressDialog.dismiss();
    }
    if (msg.what >= 0) {
      // offset holds the page count sent by the server, and pageIndex is compared with it to
      // decide whether more pages exist. For example, pageIndex 1 and offset 3 leave pull-up
      // enabled.
      activity.offset = msg.what;
      @SuppressWarnings("unchecked")
      List<Doc> doctorListTemp = (List<Doc>) msg.obj;
      switch (msg.arg1) {
      case 1:
      case 2:
        activity.doctorList.clear();
        activity.doctorList.addAll(doctorListTemp);
        break;
      case 3:
        // append only doctors that are not in the list yet
        if(activity.doctorList.size()>0){
        for (Doc doctorTemp : doctorListTemp) {
          boolean b = false;
          for (Doc doctor : activity.doctorList) {
            if (doctorTemp.get("doctor_id").equals(doctor.get("doctor_id"))) {
              b = true;
              break;
            }
          }
          if (!b) {
            activity.doctorList.add(doctorTemp);
          }
        }
        }else{
          activity.doctorList.addAll(doctorListTemp);
        }
        break;
      }
      activity.adapter.notifyDataSetChanged();
      activity.refreshListView.onPullDownRefreshComplete();
      activity.refreshListView.onPullUpRefreshComplete();
      activity.refreshListView.setHasMoreData(activity.pageIndex < activity.offset);
      if (msg.arg1 == 1) {
        // refresh_time is in seconds, so it is scaled to milliseconds for the label.
        activity.refreshListView.setLastUpdatedLabel(activity.timestamp*1000l);
      }
    } else if (msg.what == -1) {
      // Only an AppException payload produces a toast; other failures and -2 change nothing but
      // the refresh state.
      if (msg.obj instanceof AppException) {
        ((AppException) msg.obj).makeToast(activity.context);
      }
    }
    int infoSize = activity.doctorList.size();
    // This runs for every message, so for modes 2 and 3 the pull indicators stop even after a
    // failed or empty load.
    if (msg.arg1 == 2 || msg.arg1 == 3) {
      activity.refreshListView.onPullDownRefreshComplete();
      activity.refreshListView.onPullUpRefreshComplete();
    }
  }
}
