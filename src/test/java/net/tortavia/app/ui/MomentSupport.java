package net.tortavia.app.ui;

import org.json.JSONArray;
import org.json.JSONObject;

import backend.Jsp;
import backend.Store;
import net.tortavia.app.AppContext;
import net.tortavia.app.AppTestSupport;
import net.velsaro.app.api.ApiClient;
import net.velsaro.app.bean.User;

/** For the circle and moment tests: users logged in through the real login, and data of their own. */
final class MomentSupport {
	private MomentSupport() {
	}

	/** A new user, registered in the backend; name is its account and its name. */
	static JSONObject newUser(String name) {
		AppTestSupport.startBackend();
		return Store.addUser(name + System.nanoTime(), "secret1");
	}

	/** Logs the user in through the real login (the app keeps its session and profile); its id. */
	static int login(AppContext app, JSONObject user) throws Exception {
		User logged = ApiClient.loginUser(app, user.getString("mem_username"), "secret1", null, null);
		app.saveUser(logged);
		return logged.getUid();
	}

	/** A new user, logged in. */
	static int loginNew(AppContext app, String name) throws Exception {
		return login(app, newUser(name));
	}

	/** A service circle owned by the user, which the user has joined. */
	static JSONObject ownCircle(int uid, String name) {
		JSONObject circle = Store.insert("institutions", "fs_id", Jsp.obj("fs_name", name, "fs_note", "说明", "fs_headpic", "",
				"company", name, "mem_userid", uid));
		Store.insert("ster_members", "id", Jsp.obj("fs_id", circle.optInt("fs_id"), "mem_userid", uid));
		return circle;
	}

	/** A moment by the user in the circle, as setArticleAdd stores one. */
	static JSONObject post(int uid, int fsId, String content) {
		return Store.insert("quanzi_article", "fs_art_id", Jsp.obj("fs_id", fsId, "userid", uid, "fs_type", 0, "article_title", "",
				"content", content, "picArr", new JSONArray(), "create_time", System.currentTimeMillis() / 1000));
	}
}
