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
	static final int PAGE = 10;

	private Messages() {
	}

	/** getxiaoxi (pageindex from 1) and getLatestxiaoxi (the first page). */
	static JSONObject page(Params p) throws Exception {
		List<JSONObject> rows = new ArrayList<>(Store.findAll("xiaoxi", "userid", p.get("userid")));
		rows.sort((a, b) -> b.optInt("id") - a.optInt("id"));
		int from = (Math.max(p.num("pageindex"), 1) - 1) * PAGE;
		JSONArray page = new JSONArray();
		for (int i = from; i < rows.size() && i < from + PAGE; i++)
			page.put(rows.get(i));
		return obj(page, (rows.size() + PAGE - 1) / PAGE);
	}

	/** updataxiaoxi: the message pageindex of the user gets the read state pagesize (the client's names). */
	static JSONObject setRead(Params p) throws Exception {
		JSONObject message = Store.find("xiaoxi", "id", p.get("pageindex"));
		if (message == null || !message.optString("userid").equals(p.get("userid")))
			return Jsp.fail("消息不存在");
		message.put("is_look", p.num("pagesize"));
		return Jsp.ok("");
	}

	static JSONObject delete(Params p) {
		JSONObject message = Store.find("xiaoxi", "id", p.get("mid"));
		if (message == null || !message.optString("userid").equals(p.get("userid")))
			return Jsp.fail("消息不存在");
		Store.rows("xiaoxi").remove(message);
		return Jsp.ok("删除成功");
	}

	private static JSONObject obj(JSONArray page, int pages) {
		return Jsp.obj("type", true, "msg", "", "pagesize", pages, "jsonarray", page);
	}
}
