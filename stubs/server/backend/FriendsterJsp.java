package backend;

import org.json.JSONObject;

/**
 * /action/json_201411/friendster.jsp: the family (indexfamily, addmember, delmember: see Family), and
 * invitations to a service circle. An invitation is a system
 * message (table "xiaoxi", type 2) to the invited user, whose extras name the inviter (extension1)
 * and the circle (extension2); accepting it (membercon) joins the circle, declining (memberNO) only
 * marks it read.
 */
public class FriendsterJsp extends Jsp {
	public FriendsterJsp() {
		on("indexfamily", Family::index);
		on("addmember", Family::add);
		on("delmember", Family::delete);
		on("sterfamilyindexself", CareJsp::familyTasks);
		on("memberinvite", FriendsterJsp::invite);
		on("membercon", p -> answer(p, true));
		on("memberNO", p -> answer(p, false));
	}

	static JSONObject invite(Params p) throws Exception {
		JSONObject user = Store.user(p.get("userid"));
		JSONObject circle = JigouJsp.circle(p.get("fs_id"));
		if (user == null || Store.user(p.get("invite_id")) == null || circle == null)
			return fail("邀请失败");
		if (JigouJsp.isMember(p.get("invite_id"), p.get("fs_id")))
			return fail("TA已经是圈子成员");
		Store.insert("xiaoxi", "id", obj("userid", p.num("invite_id"), "is_look", 0, "title", "圈子邀请", "pushtime",
				JigouJsp.now(), "content", user.optString("mem_name") + "邀请您加入" + circle.optString("fs_name"), "type", 100,
				"extras", obj("extension1", user.optString("uid"), "extension2", circle.optString("fs_id"))));
		return ok("邀请已发送");
	}

	static JSONObject answer(Params p, boolean accept) throws Exception {
		JSONObject message = Messages.own(p.get("mid"), p.get("userid"));
		if (message == null)
			return fail("邀请不存在");
		message.put("is_look", accept ? 2 : 3);
		if (!accept)
			return ok("已拒绝");
		if (!JigouJsp.isMember(p.get("userid"), p.get("fs_id")))
			JigouJsp.join(p.num("userid"), p.num("fs_id"));
		return ok("已加入圈子");
	}
}
