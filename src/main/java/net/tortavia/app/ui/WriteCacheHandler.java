package net.tortavia.app.ui;

import java.util.HashMap;

/**
 * Request parameters that also say how a loaded reply is kept: write() stores data under the
 * cache key.
 */
abstract class WriteCacheHandler extends HashMap {

	public abstract void write(String cacheKey, Object data);
}
