/*
 * Loads the detail record for TijianIntro on a worker thread and turns it into a chat-style list
 * of Docs. The list has one user 0 entry summarising the submitted name, ID card, phone, date and
 * institution, one user 1 reply from huifu1, and a second reply when huifu2 is non-empty. It posts
 * the list with what 0 and the type in arg1, and sets owner.text from taocan_name for the title
 * fields.
 */
package net.tortavia.app.ui;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

import net.tortavia.app.AppException;
import net.velsaro.app.api.Doc;
import net.velsaro.app.api.ApiUtil;
import net.velsaro.app.bean.JSONString;

import org.json.JSONException;
import org.json.JSONObject;

class TijianIntroDetailThread extends Thread {
    final TijianIntro owner;

    private final int type;
    private final Handler handler;

    TijianIntroDetailThread(final TijianIntro outer,
			final int type, final Handler handler) {
    	owner = outer;

		this.type = type;
		this.handler = handler;
	}

	@Override
	public void run() {
		Message msg = new Message();
		boolean isRefresh = false;
		// Types 2 and 3 force a refresh; other types do not.
		if (type == 2
				|| type == 3)
			isRefresh = true;
		UpdatavesionStatusNotify updatavesionStatusNotify = new UpdatavesionStatusNotify() {
			public void onFailed() {
			}
			public void onError() {
			}
			public void onDownError(String strFileUrl) {
			}
			public void onCancel() {
			}
			public void onBeforSave() {
			}
			public void onAfterSave(Object obj) {
			}
			@Override
			public void onfinishupdate(Object object) {
			}
		};
		updatavesionStatusNotify.putAll(new TijianIntroDetailParams(this));
		// For example, uid 7 and yuyueId 12 give JSON_TIJIAN_getYuyueDetail_7_12_miao.
		String jsonFileName = String.format("JSON_TIJIAN_getYuyueDetail_%s_%s_miao",owner.user.getUid(),owner.yuyueId);
		String url = "http://service.example/action/json/tijian.jsp";
		try {
			// A fixed page index of 1 is passed, because this thread takes no page argument.
			JSONString upgrade = owner.app.getJSONString(1,jsonFileName, url, isRefresh,updatavesionStatusNotify);
			
			JSONObject json = upgrade.getArrry().getJSONObject(0);
			
			List<Doc> list = new ArrayList<Doc>();
			
			// Only an explicit false type is a failure. A missing type falls into the success
			// branch, where missing fields throw and give -2.
			if(json.has("type") && !json.getBoolean("type"))
			{
				// 首次加载失败时改为强制刷新
				if(type == 1)
				{
					// Returning here posts nothing from this thread; the new type 2 load posts the
					// result instead.
					owner.loadDetail(0, owner.handler, 2);
					return;
				}
				// For types 2 and 3, a failure posts -2 with the server msg or an empty string.
				msg.what = -2;
				msg.obj = "";
				if(json.has("msg"))
				{
					msg.obj = json.get("msg");
				}
			}else{
				
				Doc  object = new Doc();
				object.put("user", "0");
				object.put("title", "提交体检预约成功，等待医院确认！");
				// Each getString throws JSONException on a missing key, which turns the whole load
				// into -2 with JSON error.
				object.put("content",
						"体 检 人 ："+ json.getString("tijian_name") +
						"\n身 份 证 ："+ json.getString("tijian_idcard") +
						"\n联系电话："+ json.getString("tijian_mobile") +
						"\n预约时间："+ json.getString("tijian_date") +
						"\n机\u3000\u3000构："+ json.getString("yiyuan_name")
						);
				object.put("datatime", json.getString("add_time"));
				
				list.add(object);
				
				object = new Doc();
				object.put("user", "1");
				object.put("content", json.getString("huifu1"));
				object.put("datatime", json.getString("huifu1_time"));
				
				list.add(object);
				// huifu2 is added only when non-empty, so the list holds two or three entries.
				if(!json.getString("huifu2").equals("")){
					object = new Doc();
					object.put("user", "1");
					object.put("content", json.getString("huifu2"));
					object.put("datatime", json.getString("huifu2_time"));
					
					list.add(object);
				}
				// owner.text is written here on the worker thread and read by the handler after
				// the message arrives.
				owner.text = ApiUtil.decode(json.getString("taocan_name"));
				msg.obj = list;
				
				msg.what = 0;
				
			}
		} catch (AppException e) {
			msg.what = -1;
			msg.obj = e;
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
			msg.what = -2;
			msg.obj = "JSON error";
		}
		msg.arg1 = type;
		handler.sendMessage(msg);
	}
}
