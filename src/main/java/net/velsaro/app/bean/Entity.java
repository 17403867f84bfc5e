package net.velsaro.app.bean;

/**
 * A bean that is cached: remembers the key its reply was cached under.
 */
@SuppressWarnings("serial")
public abstract class Entity extends Base {

	protected String cacheKey;

	public void setCacheKey(String cacheKey) {
		this.cacheKey = cacheKey;
	}
}
