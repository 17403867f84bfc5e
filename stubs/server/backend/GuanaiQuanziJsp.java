package backend;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.function.Predicate;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * /action/json_201411/guanai_quanzi.jsp: the community circles. Circles (table "quanzi", from the
 * catalogue; fs_tag comma-joined) and their members ("quanzi_member": role 1 owner, 2 admin, 0
 * member; the first to join a circle without an owner becomes its owner), posts
 * ("quanzi_article", written by uppagepost.jsp setArticleAdd), their likes, favourites, comments
 * and reports, and the circle notices of each user ("quanzi_message").
 */
public class GuanaiQuanziJsp extends Jsp {
	public GuanaiQuanziJsp() {
		on("getindex", ShareJsp::stats);
		on("getFriendSterLeibieSysList", p -> list("dataArr", new JSONArray(Store.rows("circle_categories"))));
		on("getFriendSterHot", p -> {
			List<JSONObject> all = circles(c -> c.optInt("zhuanti") == 0);
			all.sort(Comparator.comparingInt(c -> -Store.findAll("quanzi_member", "fs_id", c.optInt("fs_id")).size()));
			return list("recomArr", circleArray(all, p.num("userid"))).put("recomHotArr",
					circleArray(circles(c -> c.optInt("is_hot") == 1), p.num("userid")));
		});
		on("getUserFriendSterList", p -> list("jsondata", circleArray(joined(p.num("userid", "userId")), p.num("userid", "userId"))));
		on("getMyFriendSter", p -> list("jsondata", circleArray(joined(p.num("userid")), p.num("userid"))).put("message_num",
				count("quanzi_message", m -> m.optInt("userid") == p.num("userid") && m.optInt("is_look") == 0)));
		on("getFriendSterSearch", GuanaiQuanziJsp::search);
		on("getFriendSterTag", p -> {
			JSONArray tags = new JSONArray();
			List<String> seen = new ArrayList<>();
			for (JSONObject c : circles(c -> p.num("fs_id") == 0 || c.optInt("fs_id") == p.num("fs_id")))
				for (String tag : tags(c))
					if (!seen.contains(tag) && seen.add(tag))
						tags.put(obj("tag_name", tag));
			return list("dataArr", tags);
		});
		on("getZhuantiList", p -> {
			JSONArray items = new JSONArray();
			for (JSONObject c : circles(c -> c.optInt("zhuanti") == 1))
				items.put(circle(c, 0).put("fs_tag", tags(c).isEmpty() ? "" : tags(c).get(0)));
			return page(items, p.num("pages"), "jsondata");
		});
		on("getFriendSterArticle", GuanaiQuanziJsp::circleArticles);
		on("getFriendSterArticleSearch", p -> {
			String key = p.get("search_key");
			return page(articles(a -> (p.num("fs_id") == 0 || a.optInt("fs_id") == p.num("fs_id"))
					&& (a.optString("article_title").contains(key) || a.optString("content").contains(key)
							|| p.num("is_tag") == 1 && tags(Store.find("quanzi", "fs_id", a.optInt("fs_id"))).contains(key)), p.num("userid")),
					p.num("pages"), "artArr").put("zhidingArr", new JSONArray()).put("gonggaoArr", new JSONArray());
		});
		on("getHotArticle", p -> {
			List<JSONObject> hot = Store.rows("quanzi_article");
			hot = new ArrayList<>(hot);
			hot.sort(Comparator.comparingInt(a -> -(count("quanzi_love", l -> l.optInt("fs_art_id") == a.optInt("fs_art_id"))
					+ count("quanzi_comment", m -> m.optInt("fs_art_id") == a.optInt("fs_art_id")))));
			JSONArray items = new JSONArray();
			for (JSONObject a : hot)
				items.put(article(a, p.num("userid")));
			return page(items, p.num("pages"), "artArr").put("adArr", new JSONArray(Store.rows("ads")));
		});
		on("getArticleDetail", GuanaiQuanziJsp::detail);
		on("setArticleLoveAdd", p -> {
			JSONObject a = Store.find("quanzi_article", "fs_art_id", p.num("fs_art_id"));
			if (a == null)
				return fail("帖子不存在");
			if (mine("quanzi_love", a, p.num("userid")))
				return fail("已经赞过了");
			Store.insert("quanzi_love", "id", obj("fs_art_id", a.optInt("fs_art_id"), "userid", p.num("userid")));
			notice(a, p.num("userid"), 1, "赞了你的话题：" + a.optString("article_title"));
			return ok("点赞成功").put("now_num", count("quanzi_love", l -> l.optInt("fs_art_id") == a.optInt("fs_art_id")));
		});
		on("setFavoritesAdd", p -> {
			JSONObject a = Store.find("quanzi_article", "fs_art_id", p.num("fs_art_id"));
			if (a == null)
				return fail("帖子不存在");
			Store.rows("quanzi_favorite").removeIf(f -> f.optInt("fs_art_id") == a.optInt("fs_art_id") && f.optInt("userid") == p.num("userid"));
			if (p.num("is_shoucang") == 0)
				return ok("已取消收藏");
			Store.insert("quanzi_favorite", "id", obj("fs_art_id", a.optInt("fs_art_id"), "userid", p.num("userid")));
			return ok("收藏成功");
		});
		on("setArticleTop", p -> flag(p, "is_top", p.num("is_top") == 1 ? 1 : 0, 7, "你的话题置顶了：", "置顶成功", "已取消置顶"));
		on("setArticleJing", p -> flag(p, "is_jing", p.num("is_jing") == 1 ? 1 : 0, 8, "你的话题成为精华帖：", "加精成功", "已取消加精"));
		on("setArticleDel", p -> {
			JSONObject a = Store.find("quanzi_article", "fs_art_id", p.num("fs_art_id"));
			if (a == null)
				return fail("帖子不存在");
			if (a.optInt("userid") != p.num("userid") && role(a.optInt("fs_id"), p.num("userid")) <= 0)
				return fail("没有权限删除该帖子");
			delete(a);
			return ok("删除成功").put("fs_id", a.optInt("fs_id"));
		});
		on("setReportAdd", p -> {
			JSONObject a = Store.find("quanzi_article", "fs_art_id", p.num("fs_art_id"));
			if (a == null)
				return fail("帖子不存在");
			String title = p.get("report_title");
			Store.insert("quanzi_report", "id", obj("fs_art_id", a.optInt("fs_art_id"), "fs_art_comm_id", p.num("fs_art_comm_id"),
					"userid", p.num("userid"), "report_type", p.num("report_type"), "report_title", title));
			message(p.num("userid"), 10, "你对“" + a.optString("article_title") + "”的举报（" + title + "）已收到，我们会尽快处理", a);
			return ok("举报成功");
		});
		on("setArticleCommentAdd", p -> {
			JSONObject a = Store.find("quanzi_article", "fs_art_id", p.num("fs_art_id"));
			if (a == null)
				return fail("帖子不存在");
			if (Store.user(p.num("userid")) == null)
				return fail("请先登录");
			if (p.get("content").trim().isEmpty())
				return fail("评论内容不能为空");
			Store.insert("quanzi_comment", "id", obj("fs_art_id", a.optInt("fs_art_id"), "userid", p.num("userid"),
					"content", p.get("content"), "reply_id", p.num("reply_id"), "create_time", seconds()));
			notice(a, p.num("userid"), 0, p.get("content"));
			return ok("评论成功").put("now_num", count("quanzi_comment", m -> m.optInt("fs_art_id") == a.optInt("fs_art_id")));
		});
		on("setArticleCommentDel", p -> {
			JSONObject m = Store.find("quanzi_comment", "id", p.num("fs_comm_id"));
			if (m == null)
				return fail("评论不存在");
			JSONObject a = Store.find("quanzi_article", "fs_art_id", m.optInt("fs_art_id"));
			if (m.optInt("userid") != p.num("userid") && a.optInt("userid") != p.num("userid") && role(a.optInt("fs_id"), p.num("userid")) <= 0)
				return fail("没有权限删除该评论");
			Store.rows("quanzi_comment").remove(m);
			return ok("删除成功");
		});
		on("setMemberAdd", p -> {
			JSONObject c = Store.find("quanzi", "fs_id", p.num("fs_id"));
			if (Store.user(p.num("userid")) == null)
				return fail("请先登录");
			if (c == null)
				return fail("圈子不存在");
			if (role(c.optInt("fs_id"), p.num("userid")) >= 0)
				return fail("你已经是该圈子的成员");
			int role = count("quanzi_member", m -> m.optInt("fs_id") == c.optInt("fs_id") && m.optInt("role") == 1) == 0 ? 1 : 0;
			Store.insert("quanzi_member", "id", obj("fs_id", c.optInt("fs_id"), "userid", p.num("userid"), "role", role));
			return ok("加入成功");
		});
		on("setMemberOut", p -> {
			int role = role(p.num("fs_id"), p.num("userid"));
			if (role < 0)
				return fail("你不是该圈子的成员");
			if (role == 1)
				return fail("圈主不能退出圈子");
			Store.rows("quanzi_member").removeIf(m -> m.optInt("fs_id") == p.num("fs_id") && m.optInt("userid") == p.num("userid"));
			return ok("已退出圈子");
		});
		on("getMemberList", p -> {
			JSONArray members = new JSONArray();
			for (JSONObject m : Store.findAll("quanzi_member", "fs_id", p.num("fs_id")))
				members.put(member(m).put("id", m.optInt("id")).put("mem_sex", user(m.optInt("userid")).optInt("mem_sex")));
			return page(members, p.num("pages"), "dataArr");
		});
		on("getFriendsterFamous", p -> {
			List<JSONObject> members = new ArrayList<>(Store.findAll("quanzi_member", "fs_id", p.num("fs_id")));
			members.sort(Comparator.comparingInt(m -> -member(m).optInt("fs_article_num")));
			JSONArray famous = new JSONArray();
			for (JSONObject m : members.subList(0, Math.min(PAGE, members.size())))
				famous.put(member(m));
			return list("dataArr", famous);
		});
		on("setFriendsterTag", p -> edit(p, "fs_tag", p.get("fs_tag")));
		on("setFriendsterNote", p -> edit(p, "fs_note", p.get("fs_note")));
		on("getUserDetail", p -> {
			int uid = p.num("userid");
			JSONObject user = user(uid);
			return page(articles(a -> a.optInt("userid") == uid, uid), p.num("pages"), "artArr")
					.put("mem_name", user.optString("mem_name")).put("mem_headpic", user.optString("mem_headpic"))
					.put("mem_sex", user.optInt("mem_sex")).put("user_fs_num", joined(uid).size())
					.put("user_comment_num", count("quanzi_comment", m -> m.optInt("userid") == uid))
					.put("user_favorites_num", count("quanzi_favorite", f -> f.optInt("userid") == uid))
					.put("user_article_num", count("quanzi_article", a -> a.optInt("userid") == uid));
		});
		on("getUserCommentList", p -> page(articles(a -> mine("quanzi_comment", a, p.num("userid")), p.num("userid")),
				p.num("pages"), "artArr"));
		on("getFavoritesList", p -> page(articles(a -> mine("quanzi_favorite", a, p.num("userid")), p.num("userid")),
				p.num("pages"), "artArr"));
		on("getMessageList", p -> {
			List<JSONObject> mine = new ArrayList<>(Store.findAll("quanzi_message", "userid", p.num("userid")));
			mine.sort(Comparator.comparingLong(m -> -m.optLong("create_time_stamp")));
			return page(new JSONArray(mine), p.num("pages"), "messArr");
		});
		on("setMessageClear", p -> {
			Store.rows("quanzi_message").removeIf(m -> m.optInt("userid") == p.num("userid"));
			return ok("已清空");
		});
		on("setMessageLook", p -> {
			JSONObject m = Store.find("quanzi_message", "message_id", p.num("mid"));
			if (m == null || m.optInt("userid") != p.num("userid"))
				return fail("消息不存在");
			m.put("is_look", 1);
			return ok("");
		});
	}

	/** The circles found by a typed text (type other than 1 and 2), a category (type 1) or a tag (type 2). */
	static JSONObject search(Params p) throws Exception {
		String key = p.get("search_key");
		int type = p.num("type");
		return list("recomArr", circleArray(circles(c -> c.optInt("zhuanti") == 0 && (type == 1 ? c.optString("fs_leibie").equals(key)
				: type == 2 ? tags(c).contains(key) : c.optString("fs_name").contains(key) || c.optString("fs_note").contains(key))),
				p.num("userid")));
	}

	/** A circle's page: the circle, the viewer's role in it and its posts; look_type 2 gives the essence posts. */
	static JSONObject circleArticles(Params p) throws Exception {
		JSONObject c = Store.find("quanzi", "fs_id", p.num("fs_id"));
		if (c == null)
			return fail("圈子不存在");
		int fsId = c.optInt("fs_id"), uid = p.num("userid");
		String tag = p.get("fs_tag_name");
		JSONObject out = page(articles(a -> a.optInt("fs_id") == fsId && a.optInt("is_top") == 0 && a.optInt("is_gong") == 0
				&& (p.num("look_type") != 2 || a.optInt("is_jing") == 1) && (a.optString("content") + a.optString("article_title")).contains(tag), uid),
				p.num("pages"), "artArr");
		JSONObject header = circle(c, uid);
		for (Iterator<String> keys = header.keys(); keys.hasNext();) {
			String key = keys.next();
			out.put(key, header.get(key));
		}
		JSONArray tags = new JSONArray();
		for (String t : tags(c))
			tags.put(obj("tag_name", t));
		JSONObject owner = Store.rows("quanzi_member").stream().filter(m -> m.optInt("fs_id") == fsId && m.optInt("role") == 1)
				.findFirst().orElse(null);
		boolean first = p.num("pages") <= 1;
		return out.put("fs_tag", tags).put("is_guanliyuan", role(fsId, uid)).put("is_chengyuan", role(fsId, uid) >= 0 ? 1 : 0)
				.put("mem_userid", owner == null ? 0 : owner.optInt("userid"))
				.put("mem_name", owner == null ? "" : user(owner.optInt("userid")).optString("mem_name"))
				.put("mem_headpic", owner == null ? "" : user(owner.optInt("userid")).optString("mem_headpic"))
				.put("zhidingArr", !first ? new JSONArray() : articles(a -> a.optInt("fs_id") == fsId && a.optInt("is_top") == 1, uid))
				.put("gonggaoArr", !first ? new JSONArray() : articles(a -> a.optInt("fs_id") == fsId && a.optInt("is_gong") == 1
						&& a.optInt("is_top") == 0, uid));
	}

	/** A post with what the viewer did to it, its likers and a page of its comments (look_type 1: the author's, 2: newest first). */
	static JSONObject detail(Params p) throws Exception {
		JSONObject a = Store.find("quanzi_article", "fs_art_id", p.num("fs_art_id"));
		if (a == null)
			return fail("帖子不存在或已删除");
		int uid = p.num("userid"), artId = a.optInt("fs_art_id");
		JSONObject out = article(a, uid);
		JSONArray loves = new JSONArray();
		for (JSONObject l : Store.findAll("quanzi_love", "fs_art_id", artId))
			loves.put(obj("love_user_id", l.optInt("userid"), "mem_headpic", user(l.optInt("userid")).optString("mem_headpic")));
		List<JSONObject> comments = Store.findAll("quanzi_comment", "fs_art_id", artId);
		JSONArray shown = new JSONArray();
		for (int i = 0; i < comments.size(); i++) {
			JSONObject m = comments.get(p.num("look_type") == 2 ? comments.size() - 1 - i : i);
			if (p.num("look_type") == 1 && m.optInt("userid") != a.optInt("userid"))
				continue;
			JSONObject reply = Store.find("quanzi_comment", "id", m.optInt("reply_id"));
			shown.put(obj("id", m.optInt("id"), "mem_userid", m.optInt("userid"), "mem_name", user(m.optInt("userid")).optString("mem_name"),
					"mem_headpic", user(m.optInt("userid")).optString("mem_headpic"), "is_lou", m.optInt("userid") == a.optInt("userid") ? 1 : 0,
					"order_num", comments.indexOf(m) + 1, "content", m.optString("content"), "create_time", time(m.optLong("create_time")),
					"reply_order_num", reply == null ? 0 : comments.indexOf(reply) + 1, "reply_content", reply == null ? "" : reply.optString("content")));
		}
		JSONObject comPage = page(shown, p.num("pages"), "comArr");
		return out.put("type", true).put("msg", "").put("comArr", comPage.get("comArr"))
				.put("pagesize", Math.max(1, comPage.optInt("pagesize"))).put("refresh_time", seconds())
				.put("loveArr", loves).put("mem_yi_zan", mine("quanzi_love", a, uid) ? 1 : 0)
				.put("mem_yi_shoucang", mine("quanzi_favorite", a, uid) ? 1 : 0)
				.put("mem_yi_jubao", Store.rows("quanzi_report").stream().anyMatch(r -> r.optInt("fs_art_id") == artId
						&& r.optInt("userid") == uid && r.optInt("fs_art_comm_id") == 0) ? 1 : 0)
				.put("is_guanliyuan", role(a.optInt("fs_id"), uid) > 0 ? 1 : 0).put("create_time", time(a.optLong("create_time")));
	}

	/** Sets a flag of a post, which the circle's admins only may do, and tells its author when it is set. */
	static JSONObject flag(Params p, String key, int value, int type, String notice, String on, String off) throws Exception {
		JSONObject a = Store.find("quanzi_article", "fs_art_id", p.num("fs_art_id"));
		if (a == null)
			return fail("帖子不存在");
		if (role(a.optInt("fs_id"), p.num("userid")) <= 0)
			return fail("只有圈子管理员才能操作");
		a.put(key, value);
		if (value == 1)
			message(a.optInt("userid"), type, notice + a.optString("article_title"), a);
		return ok(value == 1 ? on : off).put("fs_art_id", a.optInt("fs_art_id"));
	}

	/** Changes a circle's value, which its admins only may do; the value comes URL-encoded. */
	static JSONObject edit(Params p, String key, String value) throws Exception {
		JSONObject c = Store.find("quanzi", "fs_id", p.num("fs_id"));
		if (c == null)
			return fail("圈子不存在");
		if (role(c.optInt("fs_id"), p.num("userid")) <= 0)
			return fail("只有圈子管理员才能修改");
		c.put(key, URLDecoder.decode(value, StandardCharsets.UTF_8));
		return ok("修改成功");
	}

	/** The user's role in the circle: 1 owner, 2 admin, 0 member, -1 not a member. */
	static int role(int fsId, int uid) {
		return Store.rows("quanzi_member").stream().filter(m -> m.optInt("fs_id") == fsId && m.optInt("userid") == uid)
				.mapToInt(m -> m.optInt("role")).findFirst().orElse(-1);
	}

	static List<JSONObject> circles(Predicate<JSONObject> filter) {
		List<JSONObject> found = new ArrayList<>();
		for (JSONObject c : Store.rows("quanzi"))
			if (filter.test(c))
				found.add(c);
		return found;
	}

	static List<JSONObject> joined(int uid) {
		return circles(c -> role(c.optInt("fs_id"), uid) >= 0);
	}

	static List<String> tags(JSONObject circle) {
		List<String> tags = new ArrayList<>();
		if (circle != null)
			for (String t : circle.optString("fs_tag").split(","))
				if (!t.trim().isEmpty())
					tags.add(t.trim());
		return tags;
	}

	static JSONObject circle(JSONObject c, int uid) throws Exception {
		int fsId = c.optInt("fs_id");
		return obj("fs_id", fsId, "fs_name", c.optString("fs_name"), "fs_headpic", c.optString("fs_headpic"),
				"fs_note", c.optString("fs_note"), "fs_leibie", c.optString("fs_leibie"),
				"fs_num", Store.findAll("quanzi_member", "fs_id", fsId).size(), "is_mem", role(fsId, uid) >= 0 ? 1 : 0,
				"fs_article_num", Store.findAll("quanzi_article", "fs_id", fsId).size());
	}

	static JSONArray circleArray(List<JSONObject> circles, int uid) throws Exception {
		JSONArray out = new JSONArray();
		for (JSONObject c : circles)
			out.put(circle(c, uid));
		return out;
	}

	/** A member with the user's profile and posts in the circle. */
	static JSONObject member(JSONObject m) {
		JSONObject user = user(m.optInt("userid"));
		return obj("mem_userid", m.optInt("userid"), "mem_name", user.optString("mem_name"), "mem_headpic", user.optString("mem_headpic"),
				"fs_article_num", count("quanzi_article", a -> a.optInt("fs_id") == m.optInt("fs_id") && a.optInt("userid") == m.optInt("userid")));
	}

	static JSONObject user(int uid) {
		JSONObject user = Store.user(uid);
		return user == null ? obj() : user;
	}

	/** The posts that pass the filter, newest first, as the lists show them. */
	static JSONArray articles(Predicate<JSONObject> filter, int uid) throws Exception {
		List<JSONObject> found = new ArrayList<>();
		for (JSONObject a : Store.rows("quanzi_article"))
			if (filter.test(a))
				found.add(0, a);
		JSONArray out = new JSONArray();
		for (JSONObject a : found)
			out.put(article(a, uid));
		return out;
	}

	static JSONObject article(JSONObject a, int uid) throws Exception {
		int artId = a.optInt("fs_art_id");
		JSONObject c = Store.find("quanzi", "fs_id", a.optInt("fs_id"));
		JSONObject user = user(a.optInt("userid"));
		long created = a.optLong("create_time");
		return obj("fs_art_id", artId, "fs_id", a.optInt("fs_id"), "fs_type", a.optInt("fs_type"),
				"fs_name", c == null ? "" : c.optString("fs_name"), "fs_headpic", c == null ? "" : c.optString("fs_headpic"),
				"mem_userid", a.optInt("userid"), "mem_name", user.optString("mem_name"), "mem_headpic", user.optString("mem_headpic"),
				"article_title", a.optString("article_title"), "title", a.optString("article_title"), "content", a.optString("content"),
				"picArr", a.optJSONArray("picArr"), "is_hot", 0, "is_jing", a.optInt("is_jing"), "is_top", a.optInt("is_top"),
				"is_gong", a.optInt("is_gong"), "is_new", seconds() - created < 24 * 3600 ? 1 : 0, "time_str", time(created),
				"time_str_stamp", created, "create_time", time(created), "urladdress", "http://app.example/down.html",
				"comment_num", Store.findAll("quanzi_comment", "fs_art_id", artId).size(),
				"love_num", Store.findAll("quanzi_love", "fs_art_id", artId).size(),
				"favorites_num", Store.findAll("quanzi_favorite", "fs_art_id", artId).size(), "share_num", 0);
	}

	/** Deletes a post with its comments, likes and favourites. */
	static void delete(JSONObject article) {
		Store.rows("quanzi_article").remove(article);
		for (String table : new String[] { "quanzi_comment", "quanzi_love", "quanzi_favorite" })
			Store.rows(table).removeIf(r -> r.optInt("fs_art_id") == article.optInt("fs_art_id"));
	}

	static boolean mine(String table, JSONObject article, int uid) {
		return Store.rows(table).stream().anyMatch(r -> r.optInt("fs_art_id") == article.optInt("fs_art_id") && r.optInt("userid") == uid);
	}

	/** Tells a post's author what another user did to it. */
	static void notice(JSONObject article, int from, int type, String content) throws Exception {
		if (article.optInt("userid") != from)
			message(article.optInt("userid"), type, user(from).optString("mem_name") + "：" + content, article);
	}

	/** A notice to the user about the post; an unread one of the same kind and post is counted up instead. */
	static void message(int uid, int type, String content, JSONObject article) throws Exception {
		for (JSONObject m : Store.findAll("quanzi_message", "userid", uid))
			if (m.optInt("ms_type") == type && m.optInt("art_id") == article.optInt("fs_art_id") && m.optInt("is_look") == 0) {
				m.put("ms_num", m.optInt("ms_num") + 1).put("content", content).put("create_time_stamp", seconds());
				return;
			}
		Store.insert("quanzi_message", "message_id", obj("userid", uid, "ms_type", type, "ms_num", 1, "content", content,
				"create_time_stamp", seconds(), "is_look", 0, "art_id", article.optInt("fs_art_id"), "fs_type", article.optInt("fs_type"),
				"fs_id", article.optInt("fs_id")));
	}

	static int count(String table, Predicate<JSONObject> filter) {
		return (int) Store.rows(table).stream().filter(filter).count();
	}

	/** One page (1-based) of the items under key, with pagesize the number of pages. */
	static JSONObject page(JSONArray items, int page, String key) throws Exception {
		return list(key, slice(items, page)).put("pagesize", pages(items.length()));
	}

	static JSONObject list(String key, JSONArray items) {
		return obj("type", true, "msg", "", key, items, "refresh_time", seconds());
	}

	static String time(long seconds) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(seconds * 1000));
	}
}
