package backend;

import org.json.JSONArray;

/** /action/json/sysapp.jsp: the app's own data (first-run ads) and the users' feedback. */
public class SysappJsp extends Jsp {
	public SysappJsp() {
		// AdLoadThread sends AdRequestParams (pageIndex, waibao_id); the ads are one page
		on("ad", p -> obj("type", true, "msg", "", "pagesize", 1, "jsonarray", new JSONArray(Store.rows("ads"))));
		// the banner of the service tab (BannerParams)
		on("getAPPImg", p -> obj("type", true, "msg", "", "appsyList", new JSONArray(Store.rows("ads"))));
		// FeedBack: the user's remarks on the app, kept for the team to read
		on("userfeedback", p -> {
			if (Store.user(p.get("userid")) == null)
				return fail("用户不存在");
			if (p.get("content").trim().isEmpty())
				return fail("反馈信息不能为空");
			Store.insert("feedback", "id", obj("userid", p.num("userid"), "content", p.get("content"), "apptype", p.get("apptype")));
			return ok("反馈成功");
		});
	}
}
