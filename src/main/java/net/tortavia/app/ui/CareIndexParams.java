/*
 * Parameters for the getcareindex request: the host screen's user id and the fixed classename
 * careoldman.
 */
package net.tortavia.app.ui;

import java.util.HashMap;

class CareIndexParams extends HashMap
{
	final CareIndexLoader loader;

	CareIndexParams(CareIndexLoader loader) {
		this.loader = loader;
		put("action", "getcareindex");
		put("userid", this.loader.host.appContext.getUserId());
		put("classename", "careoldman");
	}
}
