package backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * /action/json_201411/guanai.jsp: care points, rankings and health reports. Table "report" holds the
 * reports written for members (userid, title, report_url, report_type 1-8, addtime, laiyuan, data,
 * status). Care points: "guanaizhi" of the user, earned by the rules of the catalogue's
 * "experience_rules", each earning in table "experience" (userid, operating_name, in_or_de,
 * operating_value, addtime).
 */
public class GuanaiJsp extends Jsp {
	public GuanaiJsp() {
		on("getReport", GuanaiJsp::reports);
		on("mobileOrder", GuanaiJsp::friendsOrder);
		on("locationOrder", GuanaiJsp::nearbyOrder);
		on("getUserExperience", GuanaiJsp::experience);
		on("setQiandaoAdd", GuanaiJsp::signIn);
		on("getSystemExperience", p -> obj("type", true, "msg", "", "dateArr", new JSONArray(Store.rows("experience_rules"))));
	}

	static String today() {
		return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
	}

	/** Gives the user the care points of the rule of that name. */
	static void addPoints(Object uid, String rule) throws Exception {
		JSONObject user = Store.user(uid);
		int value = Store.find("experience_rules", "operating_name", rule).optInt("operating_value");
		user.put("guanaizhi", user.optInt("guanaizhi") + value);
		Store.insert("experience", "id", obj("userid", user.optString("uid"), "operating_name", rule, "in_or_de", 1,
				"operating_value", value, "addtime", JigouJsp.now()));
	}

	/** The users, most care points first, each with its place (mingci). */
	static JSONObject order(List<JSONObject> users) throws Exception {
		users.sort((a, b) -> b.optInt("guanaizhi") - a.optInt("guanaizhi"));
		JSONArray rows = new JSONArray();
		for (JSONObject user : users)
			rows.put(obj("mem_userid", user.optInt("uid"), "mem_name", user.optString("mem_name"), "mem_headpic",
					user.optString("mem_headpic"), "guanaizhi", user.optInt("guanaizhi"), "mingci", rows.length() + 1));
		return obj("type", "true", "msg", "", "pagesize", 1, "memArray", rows);
	}

	/** The ranking among friends: the user's family and the users of the mobile numbers given. */
	static JSONObject friendsOrder(Params p) throws Exception {
		if (Store.user(p.get("userid")) == null)
			return fail("用户不存在");
		List<JSONObject> users = new ArrayList<>(Store.familyUsers(p.get("userid")));
		for (String mobile : p.get("usermobile").split(",")) {
			JSONObject user = mobile.isEmpty() ? null : Store.userByName(mobile);
			if (user != null && !users.contains(user))
				users.add(user);
		}
		return order(users);
	}

	/** The ranking of the users registered within 5 km of the position given. */
	static JSONObject nearbyOrder(Params p) throws Exception {
		double lng = Double.parseDouble(p.get("mobile_lng")), lat = Double.parseDouble(p.get("mobile_lat"));
		List<JSONObject> users = new ArrayList<>();
		for (JSONObject user : Store.rows("users"))
			if (user.has("mobileLat") && Math.hypot((user.optDouble("mobileLng") - lng) * Math.cos(Math.toRadians(lat)),
					user.optDouble("mobileLat") - lat) * 111.0 <= 5)
				users.add(user);
		return order(users);
	}

	/** The user's care points, whether signed in today, and the earnings, newest first. */
	static JSONObject experience(Params p) throws Exception {
		JSONObject user = Store.user(p.get("userid"));
		if (user == null)
			return fail("用户不存在");
		List<JSONObject> earned = Store.findAll("experience", "userid", p.get("userid"));
		JSONArray rows = new JSONArray();
		boolean signed = false;
		String today = today();
		for (int i = earned.size() - 1; i >= 0; i--) {
			rows.put(earned.get(i));
			signed |= earned.get(i).optString("operating_name").equals("每日签到")
					&& earned.get(i).optString("addtime").startsWith(today);
		}
		return obj("type", true, "msg", "", "is_qiandao", signed ? 1 : 0, "guanaizhi", user.optInt("guanaizhi"), "dateArr",
				rows);
	}

	static JSONObject signIn(Params p) throws Exception {
		JSONObject state = experience(p);
		if (!state.optBoolean("type"))
			return state;
		if (state.optInt("is_qiandao") == 1)
			return fail("今天已经签到过了");
		addPoints(p.get("userid"), "每日签到");
		return ok("签到成功");
	}

	/** The reports on the member foruserid, who must be in the family of userid; newest first. */
	static JSONObject reports(Params p) throws Exception {
		if (Family.member(p.get("userid"), p.get("foruserid")) == null)
			return fail("TA不是您的家人");
		JSONArray reports = new JSONArray();
		for (JSONObject report : Store.findAll("report", "userid", p.get("foruserid")))
			reports.put(report);
		return obj("type", true, "msg", "", "jsonArray", reports);
	}
}
