package net.tortavia.app.ui;


import org.json.JSONArray;
import org.json.JSONObject;

import backend.Store;
import net.tortavia.app.AppContext;
import net.tortavia.app.AppTestSupport;
import net.velsaro.app.bean.User;

/** For the circle tests: new users, their circles and posts, kept by the backend replacement. */
public final class CircleSupport {
	private CircleSupport() {
	}

	/** A new user of the backend, logged in on the app; returns its uid. */
	public static int login(AppContext app) {
		int uid = newUser();
		loginAs(app, uid);
		return uid;
	}

	/** Logs uid in on the app without the login: the app keeps a profile of that uid alone. */
	public static void loginAs(AppContext app, int uid) {
		User user = new User();
		user.setUid(uid);
		app.saveUser(user);
	}

	public static int newUser() {
		return AppTestSupport.newUser("circle").optInt("uid");
	}

	/** A new circle of its own name, with the user in it in the role given (1 owner, 0 member; -1 none). */
	public static int circle(String name, int uid, int role) throws Exception {
		JSONObject circle = Store.insert("quanzi", "fs_id", new JSONObject().put("fs_name", name).put("fs_note", "")
				.put("fs_leibie", "运动健身").put("fs_tag", "运动").put("fs_headpic", "").put("is_hot", 0).put("zhuanti", 0));
		if (role >= 0)
			Store.insert("quanzi_member", "id", new JSONObject().put("fs_id", circle.getInt("fs_id")).put("userid", uid).put("role", role));
		return circle.getInt("fs_id");
	}

	/** A post of the user in the circle; returns its fs_art_id. */
	public static int post(int uid, int fsId, String title) throws Exception {
		return Store.insert("quanzi_article", "fs_art_id", new JSONObject().put("fs_id", fsId).put("userid", uid).put("fs_type", 0)
				.put("article_title", title).put("content", title + "的内容").put("picArr", new JSONArray()).put("is_top", 0)
				.put("is_jing", 0).put("is_gong", 0).put("create_time", System.currentTimeMillis() / 1000)).getInt("fs_art_id");
	}
}
