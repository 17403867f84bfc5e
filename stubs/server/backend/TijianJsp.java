package backend;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * /action/json/tijian.jsp: the exam packages of the catalogue ("exam_packages") and the users'
 * bookings of them (table "yuyue").
 */
public class TijianJsp extends Jsp {
	public TijianJsp() {
		on("getYuyueList", TijianJsp::list);
		on("addYuyue", TijianJsp::book);
		on("getYuyueDetail", TijianJsp::detail);
		on("quxiaoYuyue", TijianJsp::cancel);
	}

	static JSONObject booking(Object uid, Object proId) {
		return Store.find("yuyue", "userid", uid, "pro_id", proId);
	}

	/** Every package, with the user's booking of it where there is one (yuyue 1). */
	static JSONObject list(Params p) throws Exception {
		if (Store.user(p.get("userid")) == null)
			return fail("用户不存在");
		JSONArray rows = new JSONArray();
		for (JSONObject pack : Store.rows("exam_packages")) {
			JSONObject row = new JSONObject(pack.toString()).put("tupian", TaskJsp.pic(pack.optString("tupian")));
			JSONObject booked = booking(p.get("userid"), pack.opt("pro_id"));
			row.put("yuyue", booked == null ? 0 : 1).put("zhuangtai", booked == null ? "未预约" : "已预约");
			row.put("tijian_shijian", booked == null ? "" : booked.optString("tijian_date"));
			if (booked != null)
				row.put("yuyue_id", booked.opt("yuyue_id")).put("yuyue_state", 0);
			rows.put(row);
		}
		return obj("type", true, "msg", "", "refresh_time", seconds(), "dataArr", rows);
	}

	static JSONObject book(Params p) throws Exception {
		JSONObject pack = Store.find("exam_packages", "pro_id", p.get("pro_id"));
		if (Store.user(p.get("userid")) == null || pack == null)
			return fail("体检套餐不存在");
		if (!pack.optString("yiyuan_id").equals(p.get("yiyuan_id")))
			return fail("体检机构不能为空");
		if (p.get("tijian_name").isEmpty() || p.get("tijian_mobile").isEmpty() || p.get("tijian_date").isEmpty())
			return fail("请填写完整的体检人信息");
		if (booking(p.get("userid"), p.get("pro_id")) != null)
			return fail("您已经预约了这个套餐");
		JSONObject row = obj("userid", p.get("userid"), "pro_id", p.get("pro_id"), "add_time", JigouJsp.now());
		for (String key : new String[] { "tijian_name", "tijian_mobile", "tijian_date", "sex", "age", "idcard", "fapiao",
				"fapiao_leixing", "fapiao_taitou", "fapiao_neirong", "fapiao_ren", "fapiao_dianhua", "fapiao_dizhi" })
			row.put(key, p.get(key));
		Store.insert("yuyue", "yuyue_id", row);
		return ok("预约成功").put("yuyue_id", row.optString("yuyue_id"));
	}

	static JSONObject mine(Params p) {
		JSONObject row = Store.find("yuyue", "yuyue_id", p.get("yuyue_id"));
		return row != null && row.optString("userid").equals(p.get("userid")) ? row : null;
	}

	/** The booking as submitted, with the institution's answer. */
	static JSONObject detail(Params p) throws Exception {
		JSONObject row = mine(p);
		if (row == null)
			return fail("预约不存在");
		JSONObject pack = Store.find("exam_packages", "pro_id", row.opt("pro_id"));
		return obj("type", true, "msg", "", "tijian_name", row.optString("tijian_name"), "tijian_idcard",
				row.optString("idcard"), "tijian_mobile", row.optString("tijian_mobile"), "tijian_date",
				row.optString("tijian_date"), "yiyuan_name", pack.optString("yiyuan_name"), "taocan_name",
				pack.optString("taocan"), "add_time", row.optString("add_time"), "huifu1", "已收到您的预约，请按时到"
						+ pack.optString("dizhi") + "体检", "huifu1_time", row.optString("add_time"), "huifu2", "",
				"huifu2_time", "");
	}

	static JSONObject cancel(Params p) throws Exception {
		JSONObject row = mine(p);
		if (row == null)
			return fail("预约不存在");
		Store.rows("yuyue").remove(row);
		return ok("已取消预约");
	}
}
