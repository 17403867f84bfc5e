package backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.function.Predicate;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * /action/json_201411/jigou.jsp: service circles (table "institutions", members in "ster_members"),
 * their chat ("ster_chat"), and moments: the posts of GuanaiQuanziJsp's tables (quanzi_article,
 * quanzi_comment, quanzi_love), whose notices to a post's author (quanzi_message) are the short
 * messages here. Registered on userdata.jsp and apppush.jsp: following ("follows") and the user's
 * circles.
 */
public class JigouJsp extends Jsp {
	public JigouJsp() {
		on("getRecomSter", p -> circles(p, c -> p.get("fs_name").isEmpty() || c.optString("fs_name").contains(p.get("fs_name"))));
		on("searchster", p -> circles(p, c -> c.optString("fs_name").contains(p.get("fs_name", "searstr"))));
		on("getsterlist", JigouJsp::sterList);
		on("showjigou", JigouJsp::showJigou);
		on("addmember", JigouJsp::addMember);
		on("outmember", JigouJsp::outMember);
		// MyFamily takes a member out of the family here (OrgListCallback)
		on("delmember", Family::delete);
		on("getstermember", JigouJsp::members);
		on("editstername", p -> editCircle(p, "fs_name"));
		on("editsternote", p -> editCircle(p, "fs_note"));
		on("savexiaoxi", JigouJsp::saveChat);
		on("savexiaoximusic", JigouJsp::saveChat);
		on("savexiaoxipic", JigouJsp::saveChat);
		on("lookxiaoxi", JigouJsp::lookChat);
		on("readmessage", JigouJsp::readMessages);
		on("updataMessage", JigouJsp::markMessage);
		on("delSterMessage", JigouJsp::deleteMessage);
		// the user's feed: own posts, those of joined circles and of followed users; or one circle's (fs_id)
		on("getFriendSters", p -> tweets(p, a -> p.has("fs_id") ? a.optString("fs_id").equals(p.get("fs_id"))
				: a.optInt("userid") == p.num("userid") || isMember(p.get("userid"), a.opt("fs_id"))
						|| follows(p.get("userid"), a.opt("userid")), null));
		on("sterUserAtten", p -> tweets(p, a -> follows(p.get("userid"), a.opt("userid")), null));
		on("sterUserRelated", p -> tweets(p, a -> GuanaiQuanziJsp.mine("quanzi_comment", a, p.num("userid")), null));
		on("sterUserCommMost", p -> tweets(p, a -> true,
				Comparator.comparingInt((JSONObject a) -> Store.findAll("quanzi_comment", "fs_art_id", a.opt("fs_art_id")).size()).reversed()));
		on("getsteruser", JigouJsp::userTweets);
		on("sterfrienduser", JigouJsp::userTweets);
		on("getartdetail", JigouJsp::detail);
		on("addarticlecomm", JigouJsp::comment);
		on("addarticleclove", JigouJsp::love);
		on("delart", JigouJsp::deleteArticle);
		on("", CareJsp::services);
		on("loveLTipsDetail", CareJsp::serviceDetail);
	}

	static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	/** One page (1-based "pages", drift "pg"/"page") of rows, under key, with the page count. */
	static JSONObject page(Params p, String key, List<JSONObject> rows) throws Exception {
		return obj("type", true, "msg", "", "pagesize", pages(rows.size()), "refresh_time", seconds(), key,
				slice(new JSONArray(rows), p.num("pages", "pg", "page")));
	}

	// ---- circles

	static JSONObject circle(Object fsId) {
		return Store.find("institutions", "fs_id", fsId);
	}

	static boolean isMember(Object uid, Object fsId) {
		return Store.find("ster_members", "fs_id", fsId, "mem_userid", uid) != null;
	}

	/** Makes uid a member of the circle. */
	static void join(int uid, int fsId) {
		Store.insert("ster_members", "id", obj("fs_id", fsId, "mem_userid", uid));
	}

	/** Takes uid out of the circle. */
	static void leave(String uid, String fsId) {
		Store.rows("ster_members").removeIf(m -> m.optString("fs_id").equals(fsId) && m.optString("mem_userid").equals(uid));
	}

	/** Whether uid may post in the circle: a member, or anyone in an open circle (the "新鲜事" plaza). */
	static boolean canPost(Object uid, Object fsId) {
		JSONObject c = circle(fsId);
		return isMember(uid, fsId) || c != null && c.optInt("open") == 1;
	}

	/** A circle as its lists read it, with its member count and whether uid is a member. */
	static JSONObject circleItem(JSONObject c, Object uid) throws Exception {
		JSONObject item = new JSONObject(c.toString());
		item.put("name", c.optString("fs_name"));
		item.put("fs_num", Store.findAll("ster_members", "fs_id", c.opt("fs_id")).size());
		item.put("is_mem", isMember(uid, c.opt("fs_id")) ? 1 : 0);
		return item;
	}

	static JSONObject circles(Params p, Predicate<JSONObject> filter) throws Exception {
		List<JSONObject> rows = new ArrayList<>();
		for (JSONObject c : Store.rows("institutions"))
			if (filter.test(c))
				rows.add(circleItem(c, p.get("userid")));
		return page(p, "fsArr", rows);
	}

	/** apppush.jsp getfuwu: the circles that userid (drift uid) has joined, with their latest post. */
	static JSONObject myCircles(Params p) throws Exception {
		String uid = p.get("userid", "uid");
		if (Store.user(uid) == null)
			return fail("用户不存在");
		JSONArray rows = new JSONArray();
		for (JSONObject c : Store.rows("institutions")) {
			if (!isMember(uid, c.opt("fs_id")))
				continue;
			JSONObject item = circleItem(c, uid);
			List<JSONObject> posts = Store.findAll("quanzi_article", "fs_id", c.opt("fs_id"));
			if (!posts.isEmpty()) {
				JSONObject last = posts.get(posts.size() - 1);
				item.put("last_post", last.optString("content"));
				item.put("last_comment_time", GuanaiQuanziJsp.time(last.optLong("create_time")));
			}
			rows.put(item);
		}
		return obj("type", true, "msg", "", "refresh_time", seconds(), "fuwuArr", rows);
	}

	/** The circles that userid can post to: those joined. */
	static JSONObject sterList(Params p) throws Exception {
		JSONArray rows = new JSONArray();
		for (JSONObject c : Store.rows("institutions"))
			if (isMember(p.get("userid"), c.opt("fs_id")))
				rows.put(obj("id", c.opt("fs_id"), "fs_name", c.optString("fs_name")));
		return obj("type", true, "msg", "", "refresh_time", seconds(), "sterArr", rows);
	}

	/** A circle's page: its details, whether userid has joined, and its menu as JSON text. */
	static JSONObject showJigou(Params p) throws Exception {
		JSONObject c = circle(p.get("fs_id"));
		if (c == null)
			return fail("服务号不存在");
		JSONObject menu = c.optJSONObject("menu");
		return obj("type", true, "msg", "", "id", c.opt("fs_id"), "name", c.optString("fs_name"), "beizhu",
				c.optString("fs_note"), "logo", c.optString("fs_headpic"), "company", c.optString("company"), "is_guanzhu",
				isMember(p.get("userid"), c.opt("fs_id")) ? 1 : 0, "menu_daohang", menu == null ? "" : menu.toString());
	}

	static JSONObject addMember(Params p) throws Exception {
		if (Store.user(p.get("userid")) == null || circle(p.get("fs_id")) == null)
			return fail("圈子不存在");
		if (isMember(p.get("userid"), p.get("fs_id")))
			return fail("您已经加入该圈子");
		join(p.num("userid"), p.num("fs_id"));
		return ok("加入成功");
	}

	static JSONObject outMember(Params p) throws Exception {
		if (!isMember(p.get("userid"), p.get("fs_id")))
			return fail("您不是该圈子的成员");
		leave(p.get("userid"), p.get("fs_id"));
		return ok("已退出圈子");
	}

	static JSONObject members(Params p) throws Exception {
		List<JSONObject> rows = new ArrayList<>();
		for (JSONObject m : Store.findAll("ster_members", "fs_id", p.get("fs_id"))) {
			JSONObject user = Store.user(m.opt("mem_userid"));
			if (user != null)
				rows.add(userItem(user));
		}
		return page(p, "memArray", rows);
	}

	/** Renames a circle or changes its note; only its owner (mem_userid) may. */
	static JSONObject editCircle(Params p, String key) throws Exception {
		JSONObject c = circle(p.get("fs_id"));
		if (c == null)
			return fail("圈子不存在");
		if (!c.optString("mem_userid").equals(p.get("userid")))
			return fail("只有圈主可以修改");
		if (p.get(key).isEmpty())
			return fail("内容不能为空");
		c.put(key, p.get(key));
		return ok("修改成功");
	}

	// ---- chat and short messages

	/** The sender of a chat message: uid, else the user of the session cookie. */
	static String sender(Params p) {
		JSONObject user = Store.user(p.get("uid"));
		if (user == null)
			user = Store.user(p.sessionUser());
		return user == null ? "" : user.optString("uid");
	}

	/** A chat message: text (sendtext), or the uploaded voice or picture (img); answered as the stored row. */
	static JSONObject saveChat(Params p) throws Exception {
		String uid = sender(p);
		byte[] file = p.file("img");
		String content = file != null ? Store.putFile(file, p.action().equals("savexiaoximusic") ? "amr" : "jpg") : p.get("sendtext");
		if (content.isEmpty())
			return fail("请输入内容");
		JSONObject user = Store.user(uid);
		JSONObject row = Store.insert("ster_chat", "id", obj("uid", uid, "userid", uid, "username",
				user == null ? "" : user.optString("mem_name"), "content", content, "addtime", now(), "tx_type", "0",
				"action", p.get("action_type"), "pagesize", "1", "text", "发送成功"));
		row.put("mainid", row.opt("id"));
		return new JSONObject(row.toString()).put("type", true).put("msg", "发送成功");
	}

	static JSONObject lookChat(Params p) throws Exception {
		List<JSONObject> rows = Store.findAll("ster_chat", "userid", p.get("userid"));
		return page(p, "xiaoxiArr", rows);
	}

	/** The notices to userid about its posts (GuanaiQuanziJsp.notice), newest first. */
	static JSONObject readMessages(Params p) throws Exception {
		List<JSONObject> rows = new ArrayList<>();
		for (JSONObject m : Store.findAll("quanzi_message", "userid", p.get("userid")))
			rows.add(0, new JSONObject(m.toString()).put("id", m.opt("message_id"))
					.put("create_time", GuanaiQuanziJsp.time(m.optLong("create_time_stamp"))));
		return page(p, "messArr", rows);
	}

	static JSONObject message(Params p, String idKey) {
		return Store.find("quanzi_message", "message_id", p.get(idKey), "userid", p.get("userid"));
	}

	static JSONObject markMessage(Params p) throws Exception {
		JSONObject m = message(p, "id");
		if (m == null)
			return fail("消息不存在");
		m.put("is_look", 1);
		return ok("");
	}

	static JSONObject deleteMessage(Params p) throws Exception {
		JSONObject m = message(p, "mid");
		if (m == null)
			return fail("消息不存在");
		Store.rows("quanzi_message").remove(m);
		return ok("删除成功");
	}

	// ---- moments

	static int age(JSONObject user) {
		String birth = user.optString("mem_birth");
		if (birth.length() < 4 || !birth.substring(0, 4).matches("\\d{4}"))
			return 0;
		return Calendar.getInstance().get(Calendar.YEAR) - Integer.parseInt(birth.substring(0, 4));
	}

	/** A user as the member, follow and search lists read one; "id" is the user id too. */
	static JSONObject userItem(JSONObject user) throws Exception {
		return obj("id", user.optInt("uid"), "mem_userid", user.optInt("uid"), "mem_name", user.optString("mem_name"),
				"mem_headpic", user.optString("mem_headpic"), "mem_sex", user.optInt("mem_sex"), "mem_age", age(user));
	}

	/** A post (table quanzi_article) as the moment lists read it, with its comments and loves. */
	static JSONObject tweet(JSONObject a) throws Exception {
		JSONObject author = Store.user(a.opt("userid"));
		JSONObject c = circle(a.opt("fs_id"));
		if (c == null)
			c = Store.find("quanzi", "fs_id", a.opt("fs_id"));
		JSONArray comments = new JSONArray();
		for (JSONObject comment : Store.findAll("quanzi_comment", "fs_art_id", a.opt("fs_art_id"))) {
			JSONObject user = GuanaiQuanziJsp.user(comment.optInt("userid"));
			comments.put(obj("id", comment.opt("id"), "mem_userid", comment.opt("userid"), "mem_name", user.optString("mem_name"),
					"mem_headpic", user.optString("mem_headpic"), "content", comment.optString("content"), "create_time",
					GuanaiQuanziJsp.time(comment.optLong("create_time"))));
		}
		JSONArray loves = new JSONArray();
		for (JSONObject love : Store.findAll("quanzi_love", "fs_art_id", a.opt("fs_art_id")))
			loves.put(obj("mem_userid", love.opt("userid"), "mem_headpic", GuanaiQuanziJsp.user(love.optInt("userid")).optString("mem_headpic")));
		JSONArray pics = a.optJSONArray("picArr");
		return obj("art_id", a.opt("fs_art_id"), "fs_art_id", a.opt("fs_art_id"), "fs_id", a.opt("fs_id"), "fs_name",
				c == null ? "" : c.optString("fs_name"), "mem_userid", a.opt("userid"), "mem_name",
				author == null ? "" : author.optString("mem_name"), "mem_headpic", author == null ? "" : author.optString("mem_headpic"),
				"create_time", GuanaiQuanziJsp.time(a.optLong("create_time")), "content", a.optString("content"), "share_num",
				Store.findAll("quanzi_article", "share_art_id", a.opt("fs_art_id")).size(), "comment_num", comments.length(),
				"love_num", loves.length(), "picArr", pics == null ? new JSONArray() : pics, "comArr", comments, "loveArr", loves);
	}

	/** The posts that pass the filter, newest first unless an order is given. */
	static List<JSONObject> select(Predicate<JSONObject> filter, Comparator<JSONObject> order) throws Exception {
		List<JSONObject> posts = new ArrayList<>();
		for (JSONObject a : Store.rows("quanzi_article"))
			if (filter.test(a))
				posts.add(a);
		java.util.Collections.reverse(posts);
		if (order != null)
			posts.sort(order);
		List<JSONObject> rows = new ArrayList<>();
		for (JSONObject a : posts)
			rows.add(tweet(a));
		return rows;
	}

	static JSONObject tweets(Params p, Predicate<JSONObject> filter, Comparator<JSONObject> order) throws Exception {
		if (Store.user(p.get("userid")) == null)
			return fail("用户不存在");
		return page(p, "artArr", select(filter, order));
	}

	static boolean follows(Object uid, Object friend) {
		return Store.find("follows", "userid", uid, "fu_id", friend) != null;
	}

	/** A user's profile (friend_userid, else userid) and posts; atten: 0 none, 1 followed, 2 each other. */
	static JSONObject userTweets(Params p) throws Exception {
		String uid = p.get("friend_userid", "userid");
		JSONObject user = Store.user(uid);
		if (user == null)
			return fail("用户不存在");
		JSONObject out = page(p, "artArr", select(a -> a.optString("userid").equals(uid), null));
		String me = p.get("userid");
		int atten = follows(me, uid) ? (follows(uid, me) ? 2 : 1) : 0;
		return out.put("mem_headpic", user.optString("mem_headpic")).put("mem_name", user.optString("mem_name"))
				.put("mem_age", age(user)).put("mem_sex", user.optInt("mem_sex"))
				.put("friendster_comment_num", Store.findAll("quanzi_comment", "userid", uid).size())
				.put("friend_fans_num", Store.findAll("follows", "fu_id", uid).size())
				.put("friend_atten_num", Store.findAll("follows", "userid", uid).size()).put("atten", atten);
	}

	static JSONObject article(Params p) {
		return Store.find("quanzi_article", "fs_art_id", p.get("fs_art_id", "art_id", "artjson"));
	}

	static JSONObject detail(Params p) throws Exception {
		JSONObject a = article(p);
		if (a == null)
			return fail("内容不存在或已删除");
		return tweet(a).put("type", true).put("msg", "").put("refresh_time", seconds());
	}

	static JSONObject comment(Params p) throws Exception {
		JSONObject a = article(p);
		int uid = p.num("userid", "mem_id");
		String content = p.get("content", "artcomment", "reviewtext");
		if (a == null)
			return fail("内容不存在或已删除");
		if (Store.user(uid) == null)
			return fail("用户不存在");
		if (content.trim().isEmpty())
			return fail("请输入评论内容");
		Store.insert("quanzi_comment", "id", obj("fs_art_id", a.optInt("fs_art_id"), "userid", uid, "content", content,
				"reply_id", 0, "create_time", seconds()));
		GuanaiQuanziJsp.notice(a, uid, 0, content);
		return obj("type", true, "msg", "评论成功", "artJson", tweet(a));
	}

	static JSONObject love(Params p) throws Exception {
		JSONObject a = article(p);
		int uid = p.num("userid", "mem_id");
		if (a == null)
			return fail("内容不存在或已删除");
		if (Store.user(uid) == null)
			return fail("用户不存在");
		if (GuanaiQuanziJsp.mine("quanzi_love", a, uid))
			return fail("您已经赞过了");
		Store.insert("quanzi_love", "id", obj("fs_art_id", a.optInt("fs_art_id"), "userid", uid));
		GuanaiQuanziJsp.notice(a, uid, 1, "赞了你的分享");
		return obj("type", true, "msg", "点赞成功", "artJson", tweet(a));
	}

	static JSONObject deleteArticle(Params p) throws Exception {
		JSONObject a = article(p);
		if (a == null)
			return fail("内容不存在或已删除");
		if (a.optInt("userid") != p.num("userid"))
			return fail("只能删除自己的分享");
		GuanaiQuanziJsp.delete(a);
		return ok("删除成功");
	}

	/** uppagepost.jsp addsterarticleshare: reposts share_art_id into a circle that userid has joined, with new pictures. */
	static JSONObject share(Params p) throws Exception {
		if (Store.user(p.num("userid")) == null)
			return fail("请先登录");
		if (!canPost(p.get("userid"), p.get("fs_id")))
			return fail("加入圈子后才能分享");
		JSONObject shared = Store.find("quanzi_article", "fs_art_id", p.num("share_art_id"));
		JSONArray pictures = shared == null || shared.optJSONArray("picArr") == null ? new JSONArray()
				: new JSONArray(shared.optJSONArray("picArr").toString());
		for (int i = 0; i < p.num("filenum"); i++)
			if (p.file("img" + i) != null)
				pictures.put(obj("file_path", Store.putFile(p.file("img" + i), "jpg")));
		Store.insert("quanzi_article", "fs_art_id", obj("fs_id", p.num("fs_id"), "userid", p.num("userid"), "fs_type", 0,
				"article_title", "", "content", p.get("content"), "picArr", pictures, "share_art_id", p.num("share_art_id"),
				"is_top", 0, "is_jing", 0, "is_gong", 0, "create_time", seconds()));
		return ok("分享成功");
	}

	// ---- following (userdata.jsp)

	static JSONObject setFriend(Params p) throws Exception {
		if (Store.user(p.get("userid")) == null || Store.user(p.get("fu_id")) == null)
			return fail("用户不存在");
		if (p.get("userid").equals(p.get("fu_id")))
			return fail("不能关注自己");
		if (follows(p.get("userid"), p.get("fu_id")))
			return fail("您已经关注了TA");
		Store.insert("follows", "id", obj("userid", p.num("userid"), "fu_id", p.num("fu_id")));
		return ok("关注成功");
	}

	static JSONObject removeFriend(Params p) throws Exception {
		if (!follows(p.get("userid"), p.get("fu_id")))
			return fail("您没有关注TA");
		Store.rows("follows").removeIf(f -> f.optString("userid").equals(p.get("userid"))
				&& f.optString("fu_id").equals(p.get("fu_id")));
		return ok("已取消关注");
	}

	/** The users that userid follows (fans: that follow userid), as friArr. */
	static JSONObject friends(Params p, boolean fans) throws Exception {
		List<JSONObject> rows = new ArrayList<>();
		for (JSONObject f : Store.findAll("follows", fans ? "fu_id" : "userid", p.get("userid"))) {
			JSONObject user = Store.user(f.opt(fans ? "userid" : "fu_id"));
			if (user != null)
				rows.add(userItem(user));
		}
		return page(p, "friArr", rows);
	}

	/** Users whose name or account contains keyword (drift searchstr), other than userid. */
	static JSONObject searchUsers(Params p) throws Exception {
		String keyword = p.get("keyword", "searchstr");
		if (keyword.isEmpty())
			return fail("请输入关键字");
		List<JSONObject> rows = new ArrayList<>();
		for (JSONObject user : Store.rows("users"))
			if (!user.optString("uid").equals(p.get("userid"))
					&& (user.optString("mem_name").contains(keyword) || user.optString("mem_username").contains(keyword)))
				rows.add(userItem(user));
		return page(p, "userArr", rows);
	}

	/** The most followed users, with their number of fans. */
	static JSONObject mostFollowed(Params p) throws Exception {
		List<JSONObject> rows = new ArrayList<>();
		for (JSONObject user : Store.rows("users")) {
			int fans = Store.findAll("follows", "fu_id", user.opt("uid")).size();
			if (fans > 0)
				rows.add(obj("id", user.optInt("uid"), "mem_userid", user.optInt("uid"), "mem_name", user.optString("mem_name"),
						"mem_headpic", user.optString("mem_headpic"), "friend_fans_num", fans));
		}
		rows.sort(Comparator.comparingInt((JSONObject u) -> u.optInt("friend_fans_num")).reversed());
		return obj("type", true, "msg", "", "dataArr", new JSONArray(rows.subList(0, Math.min(PAGE, rows.size()))));
	}
}
