package backend;

import org.json.JSONObject;

/**
 * /action/newjson/801.jsp: settings of the 801 pedometer, kept with the device in table "deveice"; the
 * sleep times come as "HH:mm" and are kept and sent back as "HHmm".
 */
public class Newjson801Jsp extends Jsp {
	public Newjson801Jsp() {
		on("set801", Newjson801Jsp::set);
	}

	static JSONObject set(Params p) throws Exception {
		JSONObject device = Store.find("deveice", "deve_id", p.get("deviceID"));
		if (device == null)
			return fail("设备不存在");
		device.put("shengao", p.num("height")).put("tizhong", p.num("weight")).put("mubiao", p.num("target"))
				.put("bufu", p.num("steplength")).put("startsleeptime", p.get("startSleepTime").replace(":", ""))
				.put("endsleeptime", p.get("endSleepTime").replace(":", ""));
		if (!p.get("userid").isEmpty())
			device.put("userid", p.get("userid"));
		return ok("设置成功");
	}
}
