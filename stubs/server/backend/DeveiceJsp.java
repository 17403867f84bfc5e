package backend;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * /action/json/deveice.jsp: the devices that users bind. Table "deveice": id, deve_id, sb_type,
 * sb_name, sb_pic, mem_id (the account that bound it), userid (the member who wears it) and its
 * settings (mubiao, bufu, tizhong, shengao, startsleeptime, endsleeptime, update_yy, update_nz,
 * update_pl); the kinds of device are the catalogue's "deveicetype".
 */
public class DeveiceJsp extends Jsp {
	static final String[] SETTINGS = {"mubiao", "bufu", "tizhong", "shengao", "update_yy", "update_nz", "update_pl"};

	public DeveiceJsp() {
		on("deveicelist", DeveiceJsp::list);
		// the list screen sends admin=list, mem_id
		on("list", DeveiceJsp::list);
		on("deldeveice", p -> unbind(p.get("userid"), p.get("sb_id")));
		on("delete", p -> unbind(p.get("mem_id"), p.get("mem_dv_id")));
		on("getdeveicetype", p -> obj("type", true, "msg", "", "deveiceList", new JSONArray(Store.rows("deveicetype"))));
		on("adddeveice", DeveiceJsp::bind);
		on("getdeveiceMemnager", DeveiceJsp::settings);
		on("setdeveiceMemnager", DeveiceJsp::save);
	}

	/** The devices that the account userid (mem_id) bound. */
	static JSONObject list(Params p) throws Exception {
		JSONArray devices = new JSONArray();
		for (JSONObject device : Store.findAll("deveice", "mem_id", p.get("userid", "mem_id"))) {
			JSONObject user = Store.user(device.opt("userid"));
			devices.put(obj("id", device.optInt("id"), "sb_name", device.optString("sb_name"), "sb_type",
					device.optInt("sb_type"), "sb_pic", device.optString("sb_pic"), "deve_id", device.optString("deve_id"),
					"userid", device.optString("userid"), "mem_name", user == null ? "" : Family.name(user)));
		}
		return obj("type", true, "msg", "", "deveiceList", devices);
	}

	static JSONObject unbind(String account, String id) {
		JSONObject device = Store.find("deveice", "id", id);
		if (device == null || !device.optString("mem_id").equals(account))
			return fail("设备不存在");
		Store.rows("deveice").remove(device);
		return ok("已解除绑定");
	}

	/** Binds the device deve_id of the kind sb_type to the family member mem_userid. */
	static JSONObject bind(Params p) throws Exception {
		JSONObject type = Store.find("deveicetype", "id", p.get("sb_type"));
		if (p.get("deve_id").isEmpty())
			return fail("请输入设备ID");
		if (type == null)
			return fail("设备类型不存在");
		if (Family.member(p.get("userid"), p.get("mem_userid")) == null)
			return fail("TA不是您的家人");
		if (Store.find("deveice", "deve_id", p.get("deve_id")) != null)
			return fail("该设备已被绑定");
		Store.insert("deveice", "id", obj("deve_id", p.get("deve_id"), "sb_type", type.optInt("id"), "sb_name",
				type.optString("dev_name"), "sb_pic", type.optString("sb_pic"), "mem_id", p.get("userid"), "userid",
				p.get("mem_userid")));
		return ok("绑定成功");
	}

	/** The settings of the device deviceID and the family of the account that bound it. */
	static JSONObject settings(Params p) throws Exception {
		JSONObject device = Store.find("deveice", "deve_id", p.get("deviceID"));
		if (device == null)
			return fail("设备不存在");
		JSONObject data = new JSONObject();
		for (String key : SETTINGS)
			data.put(key, device.opt(key));
		data.put("startsleeptime", device.optString("startsleeptime")).put("endsleeptime", device.optString("endsleeptime"));
		JSONArray members = new JSONArray();
		for (JSONObject user : Store.familyUsers(device.opt("mem_id")))
			members.put(obj("userid", device.opt("mem_id"), "fs_name", Family.name(user), "mem_userid", user.optInt("uid")));
		return obj("type", true, "msg", "", "dataJson", data, "memArray", members);
	}

	/** Saves the settings of the device deviceID, worn from now on by the member userid. */
	static JSONObject save(Params p) throws Exception {
		JSONObject device = Store.find("deveice", "deve_id", p.get("deviceID"));
		if (device == null)
			return fail("设备不存在");
		for (String key : SETTINGS)
			if (p.has(key))
				device.put(key, p.get(key));
		if (!p.get("userid").isEmpty())
			device.put("userid", p.get("userid"));
		return ok("设置成功");
	}
}
