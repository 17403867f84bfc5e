/*
 * Request parameters for liking an article, with the user id and article id read from the loader's
 * details activity.
 */
package net.tortavia.app.ui;

import java.util.HashMap;

class AddLoveParams extends HashMap{
	final SmallTaklDetailsLoader loader;

	AddLoveParams(SmallTaklDetailsLoader loader) {
		super();
		this.loader = loader;
		this.put("action", "addarticleclove");
		this.put("userid", loader.details.appContext.getUserId());
		this.put("fs_art_id", loader.details.artId);
	}
}
