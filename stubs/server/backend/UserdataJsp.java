package backend;

import org.json.JSONArray;
import org.json.JSONObject;

/** /action/json_201411/userdata.jsp: profile, friends and system messages. */
public class UserdataJsp extends Jsp {
	public UserdataJsp() {
		on("userdata", UserdataJsp::userdata);
		// the profile screen's reload sends only uid
		on("", UserdataJsp::userdata);
		on("gethealthindex", Health::index);
		on("gettongzhiindex", CareJsp::notices);
		on("GetFamWeizhi", Family::positions);
		on("setfriend", JigouJsp::setFriend);
		on("memberSetFriendOut", JigouJsp::removeFriend);
		on("userfriend", p -> JigouJsp.friends(p, false));
		on("userfriendfans", p -> JigouJsp.friends(p, true));
		on("searchuserlist", JigouJsp::searchUsers);
		on("getUserFriendMost", JigouJsp::mostFollowed);
		on("getxiaoxi", Messages::page);
		on("getLatestxiaoxi", Messages::page);
		on("updataxiaoxi", Messages::setRead);
		on("delmessage", Messages::delete);
	}

	/** The profile of userid (uid). */
	static JSONObject userdata(Params p) throws Exception {
		JSONObject user = Store.user(p.get("userid", "uid"));
		if (user == null)
			return fail("用户不存在");
		return obj("type", true, "msg", "", "jsonarray", new JSONArray().put(profile(user)));
	}

	/** The keys of a user that the client reads as a profile (Store.PROFILE). */
	public static JSONObject profile(JSONObject user) throws Exception {
		JSONObject profile = new JSONObject();
		for (String key : Store.PROFILE)
			profile.put(key, user.opt(key));
		return profile;
	}
}
