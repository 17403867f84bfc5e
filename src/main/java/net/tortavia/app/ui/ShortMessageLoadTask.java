/*
 * Loads one page of the message box and posts it to ShortMessageHandler as 131081. obj is null if
 * loadJson throws.
 */
package net.tortavia.app.ui;

import android.os.Message;

import java.util.HashMap;
import java.util.Map;

class ShortMessageLoadTask implements Runnable {
	
	final ShortMessageNew shortMessage;
	private final int page;
	private final boolean refresh;
	
	ShortMessageLoadTask(ShortMessageNew shortMessage, int page, boolean refresh) {
		this.shortMessage = shortMessage;
		this.page = page;
		this.refresh = refresh;
	}
	
	@Override
	public void run() {
		// The cache key is per user and per page: user 7 and page 2 give "readmessage7_2".
		Message message = shortMessage.handler.obtainMessage(131081);
		// 缓存文件名
		String keyname = "readmessage" + shortMessage.userId + "_" + page;
		// 指定缓存刷新条件
		Map<String, String> flushCondition = new HashMap<String, String>() {

			private static final long serialVersionUID = 1L;

			{
				put("userid", "" + shortMessage.userId);
			}
		};
		flushCondition.putAll(new ReadMessageParams(this, page));
		try {
			// refresh comes from the caller: true for pull-down reloads, false for pull-up.
			message.obj = shortMessage.appContext.loadJson(keyname, "http://service.example/action/json_201411/jigou.jsp", refresh, flushCondition);
		} catch (Exception e) {
			e.printStackTrace();
		}
		shortMessage.handler.sendMessage(message);
	}

}
