package backend;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * /action/json_201411/care.jsp: the care news of the catalogue ("care_news", one class name each)
 * and the care index of the care screen; registered on userdata.jsp, the notices of the family
 * home, and on jigou.jsp, the care services of the catalogue ("private_custom").
 */
public class CareJsp extends Jsp {
	public CareJsp() {
		on("getcareindex", CareJsp::index);
		on("getcarenews", p -> news(p, p.get("classename")));
		on("getcaretask", p -> news(p, p.get("keyword")));
		on("sterfamilyindexself", CareJsp::familyTasks);
	}

	/** The class names of the news, by the keys the app asks with. */
	static final Map<String, String> CLASSES = Map.of("careoldman", "关爱文化-老人", "carewoman", "关爱文化-女人", "careman",
			"关爱文化-男人", "carechild", "关爱文化-小孩");

	static JSONArray docs(String className) throws Exception {
		className = CLASSES.getOrDefault(className, className);
		JSONArray docs = new JSONArray();
		for (JSONObject doc : Store.rows("care_news"))
			if (className.isEmpty() || doc.optString("classnavicontent").equals(className))
				docs.put(doc);
		return docs;
	}

	/** The user's care level and points, the news of each class and the user's tasks (renwu). */
	static JSONObject index(Params p) throws Exception {
		JSONObject user = Store.user(p.get("userid"));
		if (user == null)
			return fail("用户不存在");
		int points = user.optInt("guanaizhi");
		JSONObject index = obj("mem_dengji", "LV" + (points / 100 + 1), "guanaizhi", points, "xuexineirong",
				Store.findAll("user_tasks", "userid", p.get("userid")).size(), "careoldman", docs("careoldman"), "carewoman",
				docs("carewoman"), "careman", docs("careman"), "carechild", docs("carechild"), "renwu",
				TaskJsp.rows(p.get("userid")));
		return obj("type", "true", "msg", "", "refresh_time", seconds(), "artArr",
				new JSONArray().put(index));
	}

	/** One page (1-based "pages") of the news of a class ("" for all). */
	static JSONObject news(Params p, String className) throws Exception {
		JSONArray all = docs(className);
		return obj("type", "true", "msg", "", "pagesize", pages(all.length()), "artArr",
				new JSONArray().put(obj("guanai", slice(all, p.num("pages")))));
	}

	/** The care tasks that the user has taken up, as family messages (content: title, summary, pic_file). */
	static JSONObject familyTasks(Params p) throws Exception {
		if (Store.user(p.get("userid")) == null)
			return fail("用户不存在");
		List<JSONObject> taken = Store.findAll("user_tasks", "userid", p.get("userid"));
		JSONArray rows = new JSONArray();
		for (JSONObject row : taken) {
			JSONObject task = Store.find("tasks", "taskId", row.opt("taskId"));
			rows.put(obj("message_id", row.opt("id"), "ms_type", row.optInt("status"), "ms_num", task.optInt("taskId"), "create_time_stamp",
					seconds(), "content", obj("title", task.optString("taskTitle"), "summary",
							task.optString("taskSummary"), "pic_file", task.optString("taskPic")).toString()));
		}
		return obj("type", "true", "msg", "", "pagesize", pages(rows.length()), "artArr", slice(rows, p.num("pages")));
	}

	/** userdata.jsp gettongzhiindex: the user's messages as notices, with the day's life indexes. */
	static JSONObject notices(Params p) throws Exception {
		if (Store.user(p.get("userid")) == null)
			return fail("用户不存在");
		JSONArray rows = new JSONArray();
		for (JSONObject message : Store.findAll("xiaoxi", "userid", p.get("userid")))
			rows.put(obj("id", message.optString("id"), "title", message.optString("title"), "content",
					message.optString("content"), "pushtime", message.optString("pushtime")));
		return obj("type", true, "msg", "", "refresh_time", seconds(), "sterArr", rows, "index",
				new JSONArray(Store.rows("life_index")));
	}

	/** jigou.jsp with no action: the care services, all on one page (pagesize 1). */
	static JSONObject services(Params p) throws Exception {
		if (Store.user(p.get("userid")) == null)
			return fail("用户不存在");
		return obj("type", true, "msg", "", "pagesize", 1, "jsonarray", new JSONArray(Store.rows("private_custom")));
	}

	/** jigou.jsp loveLTipsDetail: the description (HTML) of a care service. */
	static JSONObject serviceDetail(Params p) throws Exception {
		JSONObject service = Store.find("private_custom", "id", p.get("id"));
		if (service == null)
			return fail("服务不存在");
		return obj("type", true, "msg", "", "sterArr", new JSONArray().put(obj("content", service.optString("gys"))));
	}
}
