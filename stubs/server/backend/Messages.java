package backend;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The users' system messages (table "xiaoxi": id, userid, is_look, title, pushtime, content, type,
 * extras {extension1, extension2}), served by userdata.jsp: pages of ten, newest first.
 */
final class Messages {
	private Messages() {
	}

	/** The message id if it is the user uid's, else null. */
	static JSONObject own(String id, String uid) {
		JSONObject message = Store.find("xiaoxi", "id", id);
		return message == null || !message.optString("userid").equals(uid) ? null : message;
	}

	/** The number of the user's messages not read yet. */
	static int unread(Object uid) {
		int unread = 0;
		for (JSONObject message : Store.findAll("xiaoxi", "userid", uid))
			if (message.optInt("is_look") == 0)
				unread++;
		return unread;
	}

	/** getxiaoxi (pageindex from 1) and getLatestxiaoxi (the first page). */
	static JSONObject page(Params p) throws Exception {
		List<JSONObject> rows = new ArrayList<>(Store.findAll("xiaoxi", "userid", p.get("userid")));
		rows.sort((a, b) -> b.optInt("id") - a.optInt("id"));
		return obj(Jsp.slice(new JSONArray(rows), p.num("pageindex")), Jsp.pages(rows.size()));
	}

	/** updataxiaoxi: the message pageindex of the user gets the read state pagesize (the client's names). */
	static JSONObject setRead(Params p) throws Exception {
		JSONObject message = own(p.get("pageindex"), p.get("userid"));
		if (message == null)
			return Jsp.fail("消息不存在");
		message.put("is_look", p.num("pagesize"));
		return Jsp.ok("");
	}

	static JSONObject delete(Params p) {
		JSONObject message = own(p.get("mid"), p.get("userid"));
		if (message == null)
			return Jsp.fail("消息不存在");
		Store.rows("xiaoxi").remove(message);
		return Jsp.ok("删除成功");
	}

	private static JSONObject obj(JSONArray page, int pages) {
		return Jsp.obj("type", true, "msg", "", "pagesize", pages, "jsonarray", page);
	}
}
