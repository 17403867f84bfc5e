/*
 * A raw HashMap that starts with pageIndex "0", action "ad" and waibao_id "0", and keeps the
 * AdLoadThread passed to its constructor.
 */
package net.tortavia.app;

import java.util.HashMap;

class AdRequestParams extends HashMap {
	final AdLoadThread outer;
	{
		AdRequestParams.this.put("pageIndex", "0");
		AdRequestParams.this.put("action", "ad");
		AdRequestParams.this.put("waibao_id", "0");
	}

	AdRequestParams(AdLoadThread loader) {
		super();
		this.outer = loader;

	}
}
