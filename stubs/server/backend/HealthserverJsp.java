package backend;

import org.json.JSONArray;
import org.json.JSONObject;

/** /action/json_201411/healthserver.jsp: the service tab's ads and the famous doctors' articles ("mingyi"). */
public class HealthserverJsp extends Jsp {
	public HealthserverJsp() {
		on("getHealthIndex", p -> obj("type", true, "msg", "", "adArray", ads()));
		on("getMingyiIndex", HealthserverJsp::fameIndex);
		on("getMingyiList", HealthserverJsp::fameList);
	}

	static JSONArray ads() throws Exception {
		JSONArray ads = new JSONArray();
		for (JSONObject ad : Store.rows("health_ads"))
			ads.put(new JSONObject(ad.toString()).put("smallfile", TaskJsp.pic(ad.optString("smallfile"))));
		return ads;
	}

	/** The ads and the departments to search by (kyjson ky1..kyN). */
	static JSONObject fameIndex(Params p) throws Exception {
		JSONObject keys = new JSONObject();
		for (JSONObject article : Store.rows("mingyi"))
			if (!keys.toString().contains("\"" + article.optString("classnavicontent") + "\""))
				keys.put("ky" + (keys.length() + 1), article.optString("classnavicontent"));
		return obj("type", true, "msg", "", "kyjson", keys, "adArray", ads());
	}

	/** One page of the articles whose title or department holds the keyword. */
	static JSONObject fameList(Params p) throws Exception {
		String keyword = p.get("keyword");
		JSONArray all = new JSONArray();
		for (JSONObject article : Store.rows("mingyi"))
			if (article.optString("newstitle").contains(keyword) || article.optString("classnavicontent").contains(keyword))
				all.put(new JSONObject(article.toString()).put("smallfile", TaskJsp.pic(article.optString("smallfile")))
						.put("bigfile", TaskJsp.pic(article.optString("bigfile"))));
		return obj("type", true, "msg", "", "pagesize", pages(all.length()), "mingyiArray", slice(all, p.num("pages")));
	}
}
