package backend;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * /action/json_201411/login.jsp: log in and register, verification codes, passwords, the bound phone
 * and the profile.
 */
public class LoginJsp extends Jsp {
	public LoginJsp() {
		on("login", LoginJsp::login);
		on("locationlogin", LoginJsp::locationLogin);
		on("getverify", p -> sendCode(p.get("mobile"), p.num("opt")));
		on("getPhoneCode", p -> sendCode(p.get("phonenumber"), 1));
		on("getpwd", LoginJsp::resetPassword);
		on("setpwd", LoginJsp::setPassword);
		on("modpass", LoginJsp::setPassword);
		on("setmobile", LoginJsp::setMobile);
		on("memberinfoedits", LoginJsp::editMember);
	}

	/**
	 * Logs in (the login screen sends mobile_type), or registers a phone number: the register screens
	 * send the SMS code in place of the push registration id.
	 */
	static JSONObject login(Params p) throws Exception {
		String username = p.get("username");
		JSONObject user = Store.userByName(username);
		if (!p.has("mobile_type")) {
			if (user != null)
				return fail("该手机号已注册");
			if (!Store.checkCode(username, p.get("jpush_registrationid")))
				return fail("验证码错误");
			user = Store.addUser(username, p.get("password"));
			user.put("mem_mobile", username);
			return obj("type", true, "msg", "注册成功", "userid", user.getString("uid"));
		}
		if (user == null || !Store.checkPassword(user, p.get("password")))
			return fail("用户名或密码错误");
		int uid = user.getInt("uid");
		// the push service's id of the phone, for the pushes to this user
		user.put("jpush_registrationid", p.get("jpush_registrationid"));
		p.exchange.getResponseHeaders().add("Set-Cookie", "JSESSIONID=" + Store.newSession(uid) + "; Path=/");
		JSONObject member = obj("uid", uid, "mem_name", user.getString("mem_name"), "mem_username",
				user.getString("mem_username"), "mem_sex", user.getInt("mem_sex"), "mem_headpic",
				user.getString("mem_headpic"), "mem_type", user.getString("mem_type"), "num", Messages.unread(uid));
		return obj("type", true, "msg", "登录成功", "userid", String.valueOf(uid), "jsonarray", new JSONArray().put(member));
	}

	/** Registers an account name with the phone's position. */
	static JSONObject locationLogin(Params p) throws Exception {
		if (Store.userByName(p.get("username")) != null)
			return fail("用户名已存在");
		JSONObject user = Store.addUser(p.get("username"), p.get("password"));
		user.put("mobileLng", p.get("mobileLng"));
		user.put("mobileLat", p.get("mobileLat"));
		return obj("type", true, "msg", "注册成功", "userid", user.getString("uid"));
	}

	/** Sends a code to the number; opt 1 registers it, 2 resets its password, 3 binds it to an account. */
	static JSONObject sendCode(String mobile, int opt) {
		if (mobile.isEmpty())
			return fail("请输入手机号码");
		JSONObject user = Store.userByName(mobile);
		if (opt == 1 && user != null)
			return fail("该手机号已注册");
		if (opt == 2 && user == null)
			return fail("该手机号未注册");
		if (opt == 3 && user != null)
			return fail("该手机号已绑定其他账号");
		Store.newCode(mobile);
		return ok("验证码已发送");
	}

	static JSONObject resetPassword(Params p) {
		JSONObject user = Store.userByName(p.get("mobile"));
		if (user == null)
			return fail("该手机号未注册");
		if (!Store.checkCode(p.get("mobile"), p.get("verify")))
			return fail("验证码错误");
		Store.setPassword(user, p.get("newpassword"));
		return ok("密码已重置");
	}

	/** Changes the password with a code sent to the user (yzma) or with the old password (act=modpass drift: mobile, oldpsw, newpsw). */
	static JSONObject setPassword(Params p) {
		JSONObject user = p.has("userid") ? Store.user(p.get("userid")) : Store.userByName(p.get("mobile"));
		if (user == null)
			return fail("用户不存在");
		if (p.has("yzma")) {
			if (!Store.checkCode(Store.mobileOf(user), p.get("yzma")))
				return fail("验证码错误");
		} else if (!Store.checkPassword(user, p.get("oldPassword", "oldpsw"))) {
			return fail("原密码错误");
		}
		Store.setPassword(user, p.get("newPassword", "newpsw"));
		return ok("密码修改成功");
	}

	static JSONObject setMobile(Params p) throws Exception {
		JSONObject user = Store.user(p.get("userid"));
		String mobile = p.get("mobile");
		if (user == null)
			return fail("用户不存在");
		if (!Store.checkCode(mobile, p.get("verify")))
			return fail("验证码错误");
		JSONObject other = Store.userByName(mobile);
		if (other != null && other != user)
			return fail("该手机号已绑定其他账号");
		user.put("mem_mobile", mobile);
		return ok("手机号绑定成功");
	}

	/**
	 * Saves the profile of the user foruserid (id): the login user's own or a family member's, and the
	 * password sent with it (the client sends "null" when it holds none).
	 */
	static JSONObject editMember(Params p) throws Exception {
		JSONObject user = Store.user(p.get("foruserid", "id"));
		if (user == null)
			return fail("用户不存在");
		if (!p.get("password").isEmpty() && !p.get("password").equals("null"))
			Store.setPassword(user, p.get("password"));
		for (String key : new String[] {"mem_name", "mem_birth", "mem_province", "mem_city", "mem_area", "linkmantel",
				"sostel", "fs_name"})
			if (p.has(key))
				user.put(key, p.get(key));
		for (String key : new String[] {"mem_sex", "men_shengao", "men_tizhong"})
			if (p.has(key))
				user.put(key, p.num(key));
		return ok("保存成功");
	}
}
