package backend;

import java.util.List;

import org.json.JSONObject;

/** /action/json_201411/share.jsp: the numbers that the care page shares. */
public class ShareJsp extends Jsp {
	public ShareJsp() {
		on("shareGuanai", ShareJsp::stats);
	}

	/**
	 * Tasks taken up (xuexi_wenzhang), done (guanai_article_num), care points (guanai_zhi), days
	 * signed in (guanai_tian) and the points earned today (day_zhi).
	 */
	static JSONObject stats(Params p) throws Exception {
		JSONObject user = Store.user(p.get("userid"));
		if (user == null)
			return fail("用户不存在");
		int done = 0, days = 0, today = 0;
		List<JSONObject> tasks = Store.findAll("user_tasks", "userid", p.get("userid"));
		for (JSONObject row : tasks)
			done += row.optInt("status") == 2 ? 1 : 0;
		for (JSONObject row : Store.findAll("experience", "userid", p.get("userid"))) {
			days += row.optString("operating_name").equals("每日签到") ? 1 : 0;
			today += row.optString("addtime").startsWith(GuanaiJsp.today()) ? row.optInt("operating_value") : 0;
		}
		return obj("type", true, "msg", "", "xuexi_wenzhang", tasks.size(),
				"guanai_article_num", done, "guanai_zhi", user.optInt("guanaizhi"), "guanai_tian", days, "day_zhi", today);
	}
}
