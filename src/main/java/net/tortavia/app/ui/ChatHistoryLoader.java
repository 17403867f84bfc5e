/*
 * Background thread that loads one page of a problem's chat history through
 * appContext.requestJsonString and reports to replyHandler. The first object of the returned array
 * supplies refresh_time, datestr and dataArr. The parsed messages go back as msg.obj with what 0.
 * A missing dataArr gives what -2, and any exception gives -1 with the exception as obj. arg1
 * carries the mode so the handler can tell an initial load (1) from a refresh (2).
 */
package net.tortavia.app.ui;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

import net.velsaro.app.api.Doc;
import net.velsaro.app.bean.JSONString;

import org.json.JSONObject;

class ChatHistoryLoader extends Thread {
	
	final DoctorChatContent content;

    ChatHistoryLoader(DoctorChatContent content2, int action, int page, Handler handler2) {
		super();
        this.content = content2;
		this.mode = action;
		this.pageNum = page;
		this.replyHandler = handler2;
	}

	private final int mode;
	private final int pageNum;
	private final Handler replyHandler;
	
	@Override
	public void run() {
		Message msg = new Message();
		boolean isRefresh = false;
		// Modes 2 and 3 ask requestJsonString to refresh; every other mode passes false.
		if(mode == 2 || mode == 3) 
			isRefresh = true;
        ProblemDetailParams cb = new ProblemDetailParams(this);
        String key = "JSON_CHUNYU_getProblemDetail_" + content.currentUser.getUid() + "_" + content.problemId;
        try {
			JSONString chatJsonString = content.appContext.requestJsonString(pageNum, key, "http://app.example/action/json/chunyu.jsp", isRefresh, cb);
			// 消息列表
			List<Doc> chatPageMessages = new ArrayList<Doc>();
			JSONObject jsonObject = chatJsonString.getArrry().getJSONObject(0);
			// 更新时间
			if (jsonObject.has("refresh_time")) {
				content.lastTime = jsonObject.getLong("refresh_time");
				if (mode == 1) {
					// 超过一天未刷新则重新加载
					if (System.currentTimeMillis() / 1000 - content.lastTime > 24 * 60 * 60) {
						System.out.println("REFRESH>>>>>>>>>>>>");
						content.loadProblemDetail(0, content.detailHandler, 2);
						return;
					}
				}
			}
			// 最近一次对话日期
			if (jsonObject.has("datestr")) {
				content.dateText = jsonObject.getString("datestr");
			}
			if (jsonObject.has("dataArr")) {
				chatPageMessages = JSONString.getlist(jsonObject.getString("dataArr"));
				msg.what = 0;
				msg.obj = chatPageMessages;
				System.out.println("pagesize " + msg.what);
			} else {
				msg.what = -2;
			}
		} catch (Exception e) {
			msg.what = -1;
			e.printStackTrace();
			msg.obj = e;
		}
		msg.arg1 = mode;
		replyHandler.sendMessage(msg);
	}
	
}
