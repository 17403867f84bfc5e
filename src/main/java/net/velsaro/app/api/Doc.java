package net.velsaro.app.api;

import java.util.HashMap;

/**
 * One record by key, such as one object of a JSON list with every value read as text. Values are
 * read back as text, numbers, a flag or the object put in.
 */
public class Doc extends HashMap<String, Object> {

	private static final long serialVersionUID = 1L;

	/**
	 * The value as text, or null when the key is absent.
	 */
	public String get(String key) {
		Object value = super.get(key);
		return value == null ? null : value.toString();
	}

	/**
	 * An absent or non-numeric value gives 0.
	 */
	public int getI(String key) {
		return (int) getL(key);
	}

	public long getL(String key) {
		Object value = super.get(key);
		if (value instanceof Number) {
			return ((Number) value).longValue();
		}
		try {
			return Long.parseLong(String.valueOf(value).trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/**
	 * True for "true" and for any number other than 0.
	 */
	public boolean getB(String key) {
		String value = get(key);
		return "true".equalsIgnoreCase(value) || getL(key) != 0;
	}

	public Object getO(String key) {
		return super.get(key);
	}

	public void putI(String key, int value) {
		put(key, Integer.valueOf(value));
	}

	public void putO(String key, Object value) {
		put(key, value);
	}
}
