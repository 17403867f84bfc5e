package backend;

import org.json.JSONObject;

/** /action/json/MobileAppVersion.jsp: the newest app version of a market (catalogue "versions"). */
public class MobileAppVersionJsp extends Jsp {
	public MobileAppVersionJsp() {
		// the update check sends no action, only sys_type, mobile_market and mobile_version
		on("", p -> {
			JSONObject newest = null;
			for (JSONObject v : Store.findAll("versions", "mobile_market", p.get("mobile_market")))
				if (newest == null || v.getInt("versionCode") > newest.getInt("versionCode"))
					newest = v;
			return newest == null ? fail("没有版本信息") : newest;
		});
	}
}
