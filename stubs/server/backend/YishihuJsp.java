package backend;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/** /action/json/yishihu.jsp: family members for the device screens, care points and institutions' services. */
public class YishihuJsp extends Jsp {
	public YishihuJsp() {
		on("getUserFamilySelf", Family::members);
		on("sterFamilyMember", Family::members);
		on("getHappinessBean", YishihuJsp::beans);
	}

	/**
	 * The user's beans (the care points) and the catalogue's "bean_rules" in their groups, each with
	 * the times it was earned today.
	 */
	static JSONObject beans(Params p) throws Exception {
		JSONObject user = Store.user(p.get("userid"));
		if (user == null)
			return fail("用户不存在");
		JSONObject answer = obj("type", true, "msg", "", "my_beans", user.optInt("guanaizhi"), "dataArr", new JSONArray(),
				"sysArr", new JSONArray(), "otherArr", new JSONArray());
		List<JSONObject> earned = Store.findAll("experience", "userid", p.get("userid"));
		String today = GuanaiJsp.today();
		for (JSONObject rule : Store.rows("bean_rules")) {
			int times = 0;
			for (JSONObject row : earned)
				times += row.optString("operating_name").equals(rule.optString("guize_name"))
						&& row.optString("addtime").startsWith(today) ? 1 : 0;
			answer.getJSONArray(rule.optString("group")).put(new JSONObject(rule.toString()).put("times", times));
		}
		return answer;
	}
}
