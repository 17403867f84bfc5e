package backend;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * /action/json/task.jsp: the care tasks of the catalogue ("tasks"), the tasks each user has claimed
 * (table "user_tasks": userid, taskId, status 1 claimed / 2 done, addtime) and the care card of the
 * family home (table "care_cards": userid, opt_type).
 */
public class TaskJsp extends Jsp {
	public TaskJsp() {
		on("getTaskList", TaskJsp::list);
		on("getExceptionTaskList", TaskJsp::exceptionList);
		on("getTaskDetails", TaskJsp::details);
		on("setTaskAdd", TaskJsp::claim);
		on("gettask", TaskJsp::card);
		on("opttask", TaskJsp::answer);
	}

	static String pic(String path) {
		return path.startsWith("/") ? "http://api.example" + path : path;
	}

	static JSONObject claimed(Object uid, Object taskId) {
		return Store.find("user_tasks", "userid", uid, "taskId", taskId);
	}

	/** A task as the lists show it to the user: taskStatus 0 to claim, 1 claimed, 2 done. */
	static JSONObject row(JSONObject task, Object uid) throws Exception {
		JSONObject mine = claimed(uid, task.opt("taskId"));
		int status = mine == null ? 0 : mine.optInt("status");
		int children = task.getJSONArray("childTask").length();
		return obj("taskId", task.optString("taskId"), "taskPic", pic(task.optString("taskPic")), "taskTitle",
				task.optString("taskTitle"), "title", task.optString("taskTitle"), "taskSummary", task.optString("taskSummary"),
				"taskStatus", String.valueOf(status), "taskPercent", (status == 2 ? children : 0) + "/" + children, "report_url",
				"", "report_type", 0);
	}

	static JSONArray rows(Object uid) throws Exception {
		JSONArray rows = new JSONArray();
		for (JSONObject task : Store.rows("tasks"))
			rows.put(row(task, uid));
		return rows;
	}

	static JSONObject list(Params p) throws Exception {
		if (Store.user(p.get("userid")) == null)
			return fail("用户不存在");
		return obj("type", true, "msg", "", "dataArray", rows(p.get("userid")));
	}

	/** The tasks for one kind of reading (dataType), each with the family members who took it up. */
	static JSONObject exceptionList(Params p) throws Exception {
		if (Store.user(p.get("userid")) == null)
			return fail("用户不存在");
		JSONArray rows = new JSONArray();
		for (JSONObject task : Store.findAll("tasks", "dataType", p.get("dataType"))) {
			JSONArray members = new JSONArray();
			for (JSONObject user : Store.familyUsers(p.get("userid"))) {
				JSONObject taken = claimed(user.opt("uid"), task.opt("taskId"));
				if (taken != null)
					members.put(obj("mem_pic", user.optString("mem_headpic"), "mem_name", Family.name(user), "complete_time",
							taken.optString("addtime")));
			}
			rows.put(row(task, p.get("userid")).put("memberTask", members));
		}
		return obj("type", true, "msg", "", "dataArray", rows);
	}

	static JSONObject details(Params p) throws Exception {
		JSONObject task = Store.find("tasks", "taskId", p.get("taskId"));
		if (task == null)
			return fail("任务不存在");
		JSONObject detail = row(task, p.get("userid"));
		detail.put("taskNum", Store.findAll("user_tasks", "taskId", p.get("taskId")).size());
		JSONArray children = new JSONArray();
		JSONArray given = task.getJSONArray("childTask");
		for (int i = 0; i < given.length(); i++) {
			JSONObject child = new JSONObject(given.getJSONObject(i).toString());
			child.put("childTaskPic", pic(child.optString("childTaskPic")));
			child.put("childTaskStatus", detail.optString("taskStatus").equals("2") ? "2" : "0");
			children.put(child);
		}
		detail.put("childTask", children);
		return obj("type", true, "msg", "", "dataArray", new JSONArray().put(detail));
	}

	static JSONObject claim(Params p) throws Exception {
		if (Store.user(p.get("userid")) == null)
			return fail("用户不存在");
		if (Store.find("tasks", "taskId", p.get("taskId")) == null)
			return fail("任务不存在");
		if (claimed(p.get("userid"), p.get("taskId")) != null)
			return fail("您已经领取了这个任务");
		Store.insert("user_tasks", "id", obj("userid", p.num("userid"), "taskId", p.get("taskId"), "status", 1, "addtime",
				JigouJsp.now()));
		GuanaiJsp.addPoints(p.get("userid"), "领取关爱任务");
		return ok("领取成功");
	}

	/** The care card: the user's first task not done (else the first task), about a family member. */
	static JSONObject card(Params p) throws Exception {
		String uid = p.get("userid", "user_userid");
		if (Store.user(uid) == null)
			return fail("用户不存在");
		JSONObject task = Store.rows("tasks").get(0);
		for (JSONObject taken : Store.findAll("user_tasks", "userid", uid))
			if (taken.optInt("status") == 1) {
				task = Store.find("tasks", "taskId", taken.opt("taskId"));
				break;
			}
		JSONObject member = Store.user(uid);
		for (JSONObject user : Store.familyUsers(uid))
			if (!user.optString("uid").equals(uid)) {
				member = user;
				break;
			}
		JSONObject card = Store.find("care_cards", "userid", uid);
		return obj("type", true, "msg", "", "refresh_time", seconds(), "title",
				task.optString("taskTitle"), "summary", task.optString("taskSummary"), "pic_file", pic(task.optString("taskPic")),
				"opt_type", card == null ? 0 : card.optInt("opt_type"), "content_user_id", member.optInt("uid"), "jump_type", card == null ? 0 : card.optInt("jump_type"),
				"jump_id", 0, "fs_id", Store.family(uid).opt("fs_id"), "mem_mobile", Store.mobileOf(member), "taskId",
				task.optString("taskId"));
	}

	/**
	 * The answer on the care card: 2 "going now", 1 "done" (the task is done and earns care points),
	 * 0 "not yet".
	 */
	static JSONObject answer(Params p) throws Exception {
		String uid = p.get("userid", "user_userid");
		int opt = p.num("opt_type");
		if (Store.user(uid) == null)
			return fail("用户不存在");
		if (opt < 0 || opt > 2)
			return fail("操作无效");
		JSONObject card = Store.find("care_cards", "userid", uid);
		if (card == null)
			card = Store.insert("care_cards", "id", obj("userid", uid));
		card.put("opt_type", opt);
		if (opt == 1) {
			List<JSONObject> taken = Store.findAll("user_tasks", "userid", uid);
			for (JSONObject row : taken)
				if (row.optInt("status") == 1) {
					row.put("status", 2);
					break;
				}
			GuanaiJsp.addPoints(uid, "完成关爱分享");
			return ok("关爱完成，关爱值已增加");
		}
		return ok(opt == 2 ? "快去关爱家人吧" : "下次记得关爱家人哦");
	}
}
