package backend;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * /wap/yishihu.jsp: following an institution's service account (jg_id), which makes the user a
 * member of it (jigou.jsp's "ster_members"); registered on apppush.jsp, the accounts followed and
 * their messages (the institution's posts, "quanzi_article").
 */
public class WapYishihuJsp extends Jsp {
	public WapYishihuJsp() {
		on("jigou_fuwu", WapYishihuJsp::follow);
		on("jigou_fuwu_jb", WapYishihuJsp::unfollow);
	}

	static JSONObject follow(Params p) throws Exception {
		if (Store.user(p.get("userid")) == null || JigouJsp.circle(p.get("jg_id")) == null)
			return fail("服务号不存在");
		if (JigouJsp.isMember(p.get("userid"), p.get("jg_id")))
			return fail("您已经关注了").put("fs_id", p.get("jg_id"));
		JigouJsp.join(p.num("userid"), p.num("jg_id"));
		return ok("关注成功").put("fs_id", p.get("jg_id"));
	}

	static JSONObject unfollow(Params p) throws Exception {
		if (!JigouJsp.isMember(p.get("userid"), p.get("jg_id")))
			return fail("您还没有关注").put("fs_id", p.get("jg_id"));
		JigouJsp.leave(p.get("userid"), p.get("jg_id"));
		return ok("已取消关注").put("fs_id", p.get("jg_id"));
	}

	/** apppush.jsp showjigou: the account as jigou.jsp shows it, its menu (menu_daohang) as an object. */
	static JSONObject account(Params p) throws Exception {
		JSONObject account = JigouJsp.showJigou(p);
		String menu = account.optString("menu_daohang");
		return menu.isEmpty() ? account : account.put("menu_daohang", new JSONObject(menu));
	}

	/** apppush.jsp getDingyuList: the accounts the user follows, each with its latest post. */
	static JSONObject subscriptions(Params p) throws Exception {
		if (Store.user(p.get("userid")) == null)
			return fail("用户不存在");
		JSONArray rows = new JSONArray();
		for (JSONObject c : Store.rows("institutions")) {
			if (!JigouJsp.isMember(p.get("userid"), c.opt("fs_id")))
				continue;
			List<JSONObject> posts = Store.findAll("quanzi_article", "fs_id", c.opt("fs_id"));
			rows.put(obj("fs_id", c.opt("fs_id"), "fs_name", c.optString("fs_name"), "fs_headpic", c.optString("fs_headpic"),
					"refresh_time", System.currentTimeMillis(), "last_post", posts.isEmpty() ? c.optString("fs_note")
							: posts.get(posts.size() - 1).optString("content"), "xiaoxi_size", posts.size()));
		}
		return obj("type", true, "msg", "", "dingyuArr", rows);
	}

	/** apppush.jsp getDingyuXiaoxiList: the account's introduction, then its posts as text messages. */
	static JSONObject messages(Params p) throws Exception {
		JSONObject c = JigouJsp.circle(p.get("fs_id"));
		if (c == null)
			return fail("服务号不存在");
		JSONArray rows = new JSONArray().put(obj("xinxi_type", 0, "mem_userid", 0, "content", c.optString("fs_note"),
				"pic_path", ""));
		for (JSONObject post : Store.findAll("quanzi_article", "fs_id", p.get("fs_id")))
			rows.put(obj("xinxi_type", 0, "mem_userid", 0, "content", post.optString("content"), "pic_path", ""));
		return obj("type", true, "msg", "", "fs_headpic", c.optString("fs_headpic"), "xiaoxiArr", rows);
	}
}
