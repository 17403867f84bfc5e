package backend;

import org.json.JSONArray;

/** /action/json/sysapp.jsp: the app's own data (first-run ads). */
public class SysappJsp extends Jsp {
	public SysappJsp() {
		// AdRequestParams (pageIndex, waibao_id): its loader and URL are missing; the ads are one page
		on("ad", p -> obj("type", true, "msg", "", "pagesize", 1, "jsonarray", new JSONArray(Store.rows("ads"))));
	}
}
