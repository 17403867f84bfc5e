package backend;

import org.json.JSONObject;

/** /action/newjson/user.jsp: profiles of the user and of family members. */
public class UserJsp extends Jsp {
	public UserJsp() {
		on("memberinfoedits", UserJsp::editMember);
		on("getfamilymemberinfo", Family::info);
		on("familymemberedit", Family::edit);
	}

	/** LoginJsp's profile edit, from a caller that sends 女 as 0 and 男 as 1: kept as the rest of the app reads it, 男 1, 女 2. */
	static JSONObject editMember(Params p) throws Exception {
		if (p.has("mem_sex"))
			p.values.put("mem_sex", p.num("mem_sex") == 0 ? "2" : "1");
		return LoginJsp.editMember(p);
	}
}
