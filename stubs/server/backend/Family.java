package backend;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The family members' actions, on Store's families (friendster.jsp indexfamily, addmember,
 * delmember; user.jsp getfamilymemberinfo, familymemberedit; yishihu.jsp getUserFamilySelf,
 * sterFamilyMember; userdata.jsp GetFamWeizhi with table "gps": userid, lat, lng, city).
 */
final class Family {
	private Family() {
	}

	/** The membership row of uid in the family of userid, or null. */
	static JSONObject member(Object userid, Object uid) {
		return Store.find("family_members", "fs_id", Store.family(userid).opt("fs_id"), "mem_userid", uid);
	}

	/** The name a member goes by in the family. */
	static String name(JSONObject user) {
		return user.optString("fs_name").isEmpty() ? user.optString("mem_name") : user.optString("fs_name");
	}

	/** friendster.jsp indexfamily: the user's family and each member with the relation given them. */
	static JSONObject index(Params p) throws Exception {
		if (Store.user(p.get("userid")) == null)
			return Jsp.fail("用户不存在");
		JSONObject family = Store.family(p.get("userid"));
		JSONArray members = new JSONArray();
		for (JSONObject row : Store.findAll("family_members", "fs_id", family.opt("fs_id"))) {
			JSONObject user = Store.user(row.opt("mem_userid"));
			members.put(Jsp.obj("mem_userid", user.optInt("uid"), "fs_name", name(user), "mem_headpic",
					user.optString("mem_headpic"), "guanxi", row.optString("guanxi")));
		}
		return Jsp.obj("type", true, "msg", "", "fs_id", family.opt("fs_id"), "familyArray", members);
	}

	/**
	 * friendster.jsp addmember: adds the owner of the phone number to the user's family (fs_id) under
	 * the relation guanxi; a number with no account gets one, whose password is set through "forgot
	 * password".
	 */
	static JSONObject add(Params p) throws Exception {
		if (Store.user(p.get("userid")) == null)
			return Jsp.fail("用户不存在");
		JSONObject family = Store.family(p.get("userid"));
		String mobile = p.get("mobile");
		if (!family.optString("fs_id").equals(p.get("fs_id")))
			return Jsp.fail("家庭不存在");
		if (!mobile.matches("1\\d{10}"))
			return Jsp.fail("手机号码格式错误");
		if (p.get("guanxi").isEmpty())
			return Jsp.fail("请输入家人的称呼");
		JSONObject user = Store.userByName(mobile);
		if (user == null) {
			user = Store.addUser(mobile, UUID.randomUUID().toString());
			user.put("mem_mobile", mobile);
		} else if (member(p.get("userid"), user.opt("uid")) != null) {
			return Jsp.fail("TA已经是您的家人");
		} else if (Store.find("family_members", "mem_userid", user.opt("uid")) != null) {
			return Jsp.fail("TA已加入其他家庭");
		}
		Store.rows("family_members").add(Jsp.obj("fs_id", family.opt("fs_id"), "mem_userid", user.getInt("uid"), "guanxi",
				p.get("guanxi")));
		return Jsp.ok("添加成功");
	}

	/** friendster.jsp (and jigou.jsp) delmember: takes the member fs_mem_id out of the user's family. */
	static JSONObject delete(Params p) {
		JSONObject row = member(p.get("userid"), p.get("fs_mem_id"));
		if (p.get("fs_mem_id").equals(p.get("userid")))
			return Jsp.fail("不能解除自己");
		if (row == null)
			return Jsp.fail("TA不是您的家人");
		Store.rows("family_members").remove(row);
		return Jsp.ok("已解除");
	}

	/** user.jsp getfamilymemberinfo: the profile of the member mem_userid, with their relation. */
	static JSONObject info(Params p) throws Exception {
		JSONObject row = member(p.get("userid"), p.get("mem_userid"));
		if (row == null)
			return Jsp.fail("TA不是您的家人");
		JSONObject profile = UserdataJsp.profile(Store.user(p.get("mem_userid"))).put("guanxi", row.optString("guanxi"));
		return Jsp.obj("type", true, "msg", "", "jsonarray", new JSONArray().put(profile));
	}

	/** user.jsp familymemberedit: sets the relation shown for the member foruserid. */
	static JSONObject edit(Params p) throws Exception {
		JSONObject row = member(p.get("userid"), p.get("foruserid"));
		if (row == null)
			return Jsp.fail("TA不是您的家人");
		if (p.get("guanxi").trim().isEmpty())
			return Jsp.fail("备注不允许为空");
		row.put("guanxi", p.get("guanxi"));
		return Jsp.ok("修改成功");
	}

	/** yishihu.jsp getUserFamilySelf and sterFamilyMember: the members of the user's family. */
	static JSONObject members(Params p) throws Exception {
		if (Store.user(p.get("userid")) == null)
			return Jsp.fail("用户不存在");
		JSONArray members = new JSONArray();
		for (JSONObject user : Store.familyUsers(p.get("userid")))
			members.put(Jsp.obj("id", user.optInt("uid"), "userid", p.get("userid"), "mem_userid", user.optInt("uid"),
					"mem_name", user.optString("mem_name"), "fs_name", name(user)));
		return Jsp.obj("type", true, "msg", "", "memArray", members);
	}

	/**
	 * userdata.jsp GetFamWeizhi: the positions that the members' devices reported, the member
	 * foruserid first, then the rest of the family.
	 */
	static JSONObject positions(Params p) throws Exception {
		if (Store.user(p.get("userid")) == null)
			return Jsp.fail("用户不存在");
		List<JSONObject> members = new ArrayList<>();
		Object fsId = Store.family(p.get("userid")).opt("fs_id");
		for (JSONObject user : Store.familyUsers(p.get("userid"))) {
			JSONArray gps = new JSONArray();
			for (JSONObject position : Store.findAll("gps", "userid", user.opt("uid")))
				gps.put(Jsp.obj("lat", position.optDouble("lat"), "lng", position.optDouble("lng"), "city",
						position.optString("city")));
			JSONObject member = Jsp.obj("userid", user.optInt("uid"), "fs_id", fsId,
					"mem_headpic", user.optString("mem_headpic"), "mem_name", user.optString("mem_name"), "gpsarr", gps);
			members.add(user.optString("uid").equals(p.get("foruserid")) ? 0 : members.size(), member);
		}
		return Jsp.obj("type", true, "msg", "", "jsonarray", new JSONArray(members));
	}
}
