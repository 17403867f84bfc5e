package backend;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/** /action/json_201411/apppush.jsp: the family home (members, their latest readings, the family feed). */
public class ApppushJsp extends Jsp {
	static final SimpleDateFormat TIME = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	public ApppushJsp() {
		on("getfamily", ApppushJsp::getfamily);
		on("getFamilyIndex", ApppushJsp::getFamilyIndex);
		on("getfuwu", JigouJsp::myCircles);
		on("showjigou", WapYishihuJsp::account);
		on("getDingyuList", WapYishihuJsp::subscriptions);
		on("getDingyuXiaoxiList", WapYishihuJsp::messages);
	}

	/** The user's family: its id and its members. */
	static JSONObject getfamily(Params p) throws Exception {
		if (Store.user(p.get("userid")) == null)
			return fail("用户不存在");
		JSONObject family = Store.family(p.get("userid"));
		JSONArray members = new JSONArray();
		for (JSONObject user : Store.familyUsers(p.get("userid")))
			members.put(obj("mem_userid", user.optInt("uid"), "mem_name", user.optString("mem_name"), "mem_headpic",
					user.optString("mem_headpic"), "mem_mobile", user.optString("mem_mobile"), "fs_id", family.opt("fs_id"),
					"fs_name", Family.name(user)));
		return obj("type", true, "msg", "", "refresh_time", seconds(), "fs_id", family.opt("fs_id"),
				"memArray", members);
	}

	/**
	 * The family home: each member with the latest reading, the unread message count, and the
	 * family's posts, newest first, a page at a time (read_type 1 pages on from last_read_time). Each
	 * reading that the feed has a card for (all but sleep) is posted to the family (fs_type 5) when first
	 * listed, so that it can be commented on.
	 */
	static JSONObject getFamilyIndex(Params p) throws Exception {
		String uid = p.get("userid");
		if (Store.user(uid) == null)
			return fail("用户不存在");
		int fsId = Store.family(uid).optInt("fs_id");
		JSONArray members = new JSONArray();
		for (JSONObject user : Store.familyUsers(uid)) {
			List<JSONObject> readings = Health.readings(user.optString("uid"));
			JSONObject member = obj("mem_userid", user.optInt("uid"), "mem_name", user.optString("mem_name"), "mem_headpic",
					user.optString("mem_headpic"));
			if (!readings.isEmpty())
				member.put("health", readings.get(0));
			members.put(member);
			for (JSONObject health : readings)
				if (health.optInt("data_type") != 4)
					post(fsId, user.optInt("uid"), health);
		}
		List<JSONObject> posts = new ArrayList<>(Store.findAll("quanzi_article", "fs_id", fsId));
		posts.sort((a, b) -> Long.compare(b.optLong("create_time"), a.optLong("create_time")));
		String after = p.num("read_type") == 1 ? p.get("last_read_time") : "~";
		JSONArray page = new JSONArray();
		for (JSONObject a : posts) {
			JSONObject user = Store.user(a.opt("userid"));
			String time = TIME.format(new Date(a.optLong("create_time") * 1000));
			if (page.length() < PAGE && user != null && time.compareTo(after) < 0)
				page.put(obj("fs_art_id", a.optInt("fs_art_id"), "fs_type", a.optInt("fs_type"), "mem_userid", user.optInt("uid"),
						"mem_name", user.optString("mem_name"), "mem_headpic", user.optString("mem_headpic"), "time_create", time,
						"content", a.optString("content"), "picArr", a.opt("picArr"), "health", a.opt("health"), "comArr",
						comments(a.optInt("fs_art_id"))));
		}
		return obj("type", true, "msg", "", "fs_id", fsId, "smscounts", Messages.unread(uid), "memArr", members, "artArr", page);
	}

	/** Posts the member's reading to the family, unless it is there already. */
	static void post(int fsId, int uid, JSONObject health) throws Exception {
		String key = uid + "-" + health.optString("data_type") + "-" + health.optString("data_addtime");
		Date time = TIME.parse(health.optString("data_addtime"), new ParsePosition(0));
		if (Store.find("quanzi_article", "health_key", key) == null)
			Store.insert("quanzi_article", "fs_art_id", obj("fs_id", fsId, "userid", uid, "fs_type", 5, "article_title", "",
					"content", "", "picArr", new JSONArray(), "health", health, "health_key", key, "is_top", 0, "is_jing", 0,
					"is_gong", 0, "create_time", (time == null ? new Date() : time).getTime() / 1000));
	}

	/** The comments on a post (guanai_quanzi.jsp setArticleCommentAdd), oldest first. */
	static JSONArray comments(int artId) throws Exception {
		JSONArray comments = new JSONArray();
		for (JSONObject comment : Store.findAll("quanzi_comment", "fs_art_id", artId)) {
			JSONObject user = Store.user(comment.opt("userid"));
			comments.put(obj("mem_name", user == null ? "" : user.optString("mem_name"), "content", comment.optString("content")));
		}
		return comments;
	}
}
