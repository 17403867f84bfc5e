package net.tortavia.app.ui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import backend.Jsp;
import backend.Store;
import net.tortavia.app.AppContext;
import net.tortavia.app.AppService;

/** For the circle and moment tests: circles and moments of their users, and the upload of a posted one. */
final class MomentSupport {
	private MomentSupport() {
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

	/** Runs the upload service with the intent that the screen started it with. */
	static void runUpload(AppContext app) {
		Intent service = Shadows.shadowOf(app).getNextStartedService();
		assertEquals(AppService.class.getName(), service.getComponent().getClassName());
		Robolectric.buildService(AppService.class, service).create().startCommand(0, 1);
	}
}
