package backend;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All data of the backend replacement, in memory: tables of JSON rows keyed as the client reads them
 * (users, family members, records ...), id counters, verification codes per phone number, sessions
 * and uploaded files. The catalogue a fresh backend holds (catalogue.json beside this file) is loaded
 * into tables of the same names when the backend starts. Tests read it through these static methods.
 */
public final class Store {
	static final String CATALOGUE = "stubs/server/backend/catalogue.json";
	/** The users' keys that the client reads as their profile; "pwhash" is never sent. */
	static final String[] PROFILE = {"mem_headpic", "mem_name", "mem_mobile", "mem_username", "men_shengao",
			"men_tizhong", "mem_birth", "mem_province", "mem_city", "mem_area", "mem_sex", "linkmantel", "sostel",
			"fs_name"};

	private static final Map<String, List<JSONObject>> tables = new HashMap<>();
	private static final Map<String, Integer> counters = new HashMap<>();
	private static final Map<String, String> codes = new HashMap<>();
	private static final Map<String, Integer> sessions = new HashMap<>();
	private static final Map<String, byte[]> files = new HashMap<>();
	private static final Random random = new Random();

	private Store() {
	}

	/** Empties the store and loads the catalogue again. */
	public static synchronized void reset() {
		tables.clear();
		counters.clear();
		codes.clear();
		sessions.clear();
		files.clear();
		try {
			JSONObject catalogue = new JSONObject(new String(Files.readAllBytes(Paths.get(CATALOGUE)), StandardCharsets.UTF_8));
			for (Iterator<String> names = catalogue.keys(); names.hasNext();) {
				String name = names.next();
				JSONArray rows = catalogue.getJSONArray(name);
				for (int i = 0; i < rows.length(); i++)
					rows(name).add(rows.getJSONObject(i));
			}
		} catch (Exception e) {
			throw new IllegalStateException("backend catalogue " + CATALOGUE + " not read", e);
		}
	}

	/** The rows of a table (created empty on first use); the list itself, to add to or remove from. */
	public static synchronized List<JSONObject> rows(String table) {
		return tables.computeIfAbsent(table, t -> new ArrayList<>());
	}

	/** The first row whose key has the value (compared as strings), or null. */
	public static synchronized JSONObject find(String table, String key, Object value) {
		List<JSONObject> found = findAll(table, key, value);
		return found.isEmpty() ? null : found.get(0);
	}

	/** The first row whose key1 has value1 and key2 has value2 (compared as strings), or null. */
	public static synchronized JSONObject find(String table, String key1, Object value1, String key2, Object value2) {
		for (JSONObject row : findAll(table, key1, value1))
			if (row.has(key2) && row.optString(key2).equals(String.valueOf(value2)))
				return row;
		return null;
	}

	public static synchronized List<JSONObject> findAll(String table, String key, Object value) {
		List<JSONObject> found = new ArrayList<>();
		for (JSONObject row : rows(table))
			if (row.has(key) && row.optString(key).equals(String.valueOf(value)))
				found.add(row);
		return found;
	}

	/** The next id of a table; counters start at 1000, above the catalogue's ids. */
	public static synchronized int nextId(String table) {
		return counters.merge(table, 1001, (old, one) -> old + 1);
	}

	/** Adds a row to a table under a new id, put at idKey. */
	public static synchronized JSONObject insert(String table, String idKey, JSONObject row) {
		try {
			row.put(idKey, nextId(table));
		} catch (JSONException e) {
			throw new IllegalArgumentException(e);
		}
		rows(table).add(row);
		return row;
	}

	/** A new user (table "users", id "uid") with an empty profile. */
	public static synchronized JSONObject addUser(String username, String password) {
		JSONObject user = insert("users", "uid", Jsp.obj("mem_username", username, "mem_name", username,
				"mem_mobile", "", "mem_headpic", "", "mem_sex", 0, "mem_birth", "", "men_shengao", 0, "men_tizhong", 0,
				"mem_province", "", "mem_city", "", "mem_area", "", "linkmantel", "", "sostel", "", "fs_name", "",
				"mem_type", "1"));
		setPassword(user, password);
		return user;
	}

	public static synchronized JSONObject user(Object uid) {
		return find("users", "uid", uid);
	}

	/** The user whose account name or bound phone number this is, or null. */
	public static synchronized JSONObject userByName(String name) {
		JSONObject user = find("users", "mem_username", name);
		return user != null || name.isEmpty() ? user : find("users", "mem_mobile", name);
	}

	/** The phone number that the user's codes go to: the bound one, else the account name. */
	public static synchronized String mobileOf(JSONObject user) {
		return user.optString("mem_mobile").isEmpty() ? user.optString("mem_username") : user.optString("mem_mobile");
	}

	public static synchronized void setPassword(JSONObject user, String password) {
		try {
			user.put("pwhash", hash(user.optString("uid") + ":" + password));
		} catch (JSONException e) {
			throw new IllegalArgumentException(e);
		}
	}

	public static synchronized boolean checkPassword(JSONObject user, String password) {
		return user.optString("pwhash").equals(hash(user.optString("uid") + ":" + password));
	}

	/** Makes a new six-digit verification code for the number (as if sent by SMS), in place of any older one. */
	public static synchronized String newCode(String mobile) {
		String code = String.format("%06d", random.nextInt(1000000));
		codes.put(mobile, code);
		return code;
	}

	/** The verification code last sent to the number, or null. */
	public static synchronized String code(String mobile) {
		return codes.get(mobile);
	}

	public static synchronized boolean checkCode(String mobile, String code) {
		return code.equals(codes.get(mobile));
	}

	/** A new session of the user; its id goes out as a cookie. */
	public static synchronized String newSession(int uid) {
		String id = Long.toHexString(random.nextLong());
		sessions.put(id, uid);
		return id;
	}

	/** The user id of a session, or null. */
	public static synchronized Integer session(String id) {
		return sessions.get(id);
	}

	/** Keeps an uploaded file and returns the absolute URL it is served at. */
	public static synchronized String putFile(byte[] data, String extension) {
		String path = "/upload/" + nextId("files") + "." + extension;
		files.put(path, data);
		return "http://api.example" + path;
	}

	/** An uploaded file by its URL's path, or null. */
	public static synchronized byte[] file(String path) {
		return files.get(path);
	}

	/**
	 * The family of the user (table "families": fs_id, fs_name), made on first use with the user as
	 * its only member. Membership is table "family_members" (fs_id, mem_userid, guanxi).
	 */
	public static synchronized JSONObject family(Object uid) {
		JSONObject member = find("family_members", "mem_userid", uid);
		if (member != null)
			return find("families", "fs_id", member.opt("fs_id"));
		JSONObject user = user(uid);
		JSONObject family = insert("families", "fs_id", Jsp.obj("fs_name", (user == null ? "" : user.optString("mem_name")) + "的家"));
		rows("family_members").add(Jsp.obj("fs_id", family.opt("fs_id"), "mem_userid", Integer.valueOf(String.valueOf(uid)), "guanxi", "本人"));
		return family;
	}

	/** The users of the user's family, the user among them, in the order they joined. */
	public static synchronized List<JSONObject> familyUsers(Object uid) {
		List<JSONObject> users = new ArrayList<>();
		for (JSONObject member : findAll("family_members", "fs_id", family(uid).opt("fs_id"))) {
			JSONObject user = user(member.opt("mem_userid"));
			if (user != null)
				users.add(user);
		}
		return users;
	}

	private static String hash(String s) {
		try {
			StringBuilder hex = new StringBuilder();
			for (byte b : MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8)))
				hex.append(String.format("%02x", b));
			return hex.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
