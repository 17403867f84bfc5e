package backend;

import org.json.JSONObject;

/** /action/json/uppicpagepost.jsp: multipart picture uploads. */
public class UppicpagepostJsp extends Jsp {
	public UppicpagepostJsp() {
		// A circle's picture: a community circle's admins only may change it; else a service circle's.
		on("editsterheadpic", p -> {
			JSONObject circle = Store.find("quanzi", "fs_id", p.num("fs_id"));
			if (circle != null && GuanaiQuanziJsp.role(p.num("fs_id"), p.num("userid")) <= 0)
				return fail("只有圈子管理员才能修改");
			if (circle == null)
				circle = Store.find("institutions", "fs_id", p.num("fs_id"));
			if (circle == null || p.file("img0") == null)
				return fail(circle == null ? "圈子不存在" : "请选择图片");
			circle.put("fs_headpic", Store.putFile(p.file("img0"), "jpg"));
			return ok("修改成功");
		});
	}
}
