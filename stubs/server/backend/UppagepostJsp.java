package backend;

import org.json.JSONArray;
import org.json.JSONObject;

/** /action/json_201411/uppagepost.jsp: multipart uploads of posts, pictures img0..img{filenum-1}. */
public class UppagepostJsp extends Jsp {
	public UppagepostJsp() {
		// A circle post (fs_id 0: a topic of no circle) into GuanaiQuanziJsp's table; the circle's members only may post there.
		on("setArticleAdd", p -> {
			if (Store.user(p.num("userid")) == null)
				return fail("请先登录");
			if (p.get("content").trim().isEmpty())
				return fail("内容不能为空");
			if (p.num("fs_id") != 0 && GuanaiQuanziJsp.role(p.num("fs_id"), p.num("userid")) < 0
					&& !JigouJsp.canPost(p.get("userid"), p.get("fs_id")))
				return fail("加入圈子后才能发帖");
			JSONArray pictures = new JSONArray();
			for (int i = 0; i < p.num("filenum"); i++)
				if (p.file("img" + i) != null) {
					String url = Store.putFile(p.file("img" + i), "jpg");
					pictures.put(obj("file_path", url, "file_readme", url));
				}
			Store.insert("quanzi_article", "fs_art_id", obj("fs_id", p.num("fs_id"), "userid", p.num("userid"),
					"fs_type", p.num("fs_type"), "article_title", p.get("title"), "content", p.get("content"), "picArr", pictures,
					"is_top", 0, "is_jing", 0, "is_gong", 0, "create_time", seconds()));
			return ok("发布成功");
		});
		// A moment shared on from another (PostMoment in share mode).
		on("addsterarticleshare", JigouJsp::share);
		// The user's new avatar (EditMyProfile): stored, and its URL answered as mem_headpic.
		on("setuserhead", p -> {
			JSONObject user = Store.user(p.get("userid"));
			if (user == null || p.file("img0") == null)
				return fail("上传失败");
			user.put("mem_headpic", Store.putFile(p.file("img0"), "jpg"));
			return obj("type", true, "msg", "头像已更新", "mem_headpic", user.getString("mem_headpic"));
		});
	}
}
