/*
 * Loads one page of the doctor list in the background and posts the result to the list handler.
 * Modes 2 and 3 force a refresh, while mode 1 may use cached data. On success the handler gets the
 * page count in what and the parsed docs in obj; it gets -2 when dataArr is absent, or -1 with the
 * exception. The mode always rides in arg1.
 */
package net.tortavia.app.ui;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

import net.velsaro.app.api.Doc;
import net.velsaro.app.bean.JSONString;

import org.json.JSONObject;

class DoctorListLoaderThread extends Thread {

  final DoctorList activity;

  private final int page;

  private final Handler handler;

  private final int mode;

  DoctorListLoaderThread(DoctorList activity, int mode, int page, Handler handler) {
    this.activity = activity;
    this.mode = mode;
    this.page = page;
    this.handler = handler;
  }

	@Override
	public void run() {
		Message msg = new Message();
		boolean isRefresh = false;
		if (mode == 2 || mode == 3) {
		  isRefresh = true;
		}
		PageUpdater pageUpdater = new PageUpdater() {
			@Override
			public void updatePage(String tip) {
				activity.progressDialog.setMessage(tip);
			}
		};
		pageUpdater.putAll(new DoctorListParams(this, page));
		if (page == 1) {
		  activity.offset = 0;
		}
		String url_string = "http://app.service.example/action/json/chunyu.jsp";
		String requestType = "doctorList";
		// The key holds only the page and offset, and offset was reset to 0 just above for page 1,
		// so a first-page request always uses the same key.
		String params =   "JSON_CHUNYU_"+requestType + "_"+ page+"_"+activity.offset;
		try {
			JSONString jString = activity.app.requestJsonString(page, params,url_string, isRefresh, pageUpdater);
			List<Doc> list = new ArrayList<Doc>();
			JSONObject obj = jString.getArrry().getJSONObject(0);
			if (obj.has("refresh_time")) {
				activity.timestamp = obj.getLong("refresh_time");
				// cached data older than one day is reloaded from the server
				if(mode == 1 && System.currentTimeMillis()/1000 - activity.timestamp > 24 * 3600L){
					System.out.println("REFRESH>>>>>>>>>>>>");
					// No message is sent here; the mode 2 request started in its place reports
					// instead, and mode 2 cannot loop back into this branch.
					activity.requestPage(0, activity.handler, 2);
					return;
				}
			}
			// pagesize defaults to 1 when absent, and the handler stores it as the page count.
			int pageSize = 1;
			if (obj.has("pagesize")) {
				pageSize = obj.getInt("pagesize");
			}
			if(obj.has("dataArr")){
				list = JSONString.getlist(obj.getString("dataArr"));
				msg.what = pageSize;
				msg.obj = list;
				System.out.println("pagesize "+msg.what);
			}else{
				msg.what = -2;
			}
		} catch (Exception e) {
			msg.what = -1;
			// The exception travels in obj so the handler can show an AppException as a toast.
			msg.obj = e;
			e.printStackTrace();
		}
		msg.arg1 = mode;
		handler.sendMessage(msg);
	}
}
