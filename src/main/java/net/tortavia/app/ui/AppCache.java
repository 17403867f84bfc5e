package net.tortavia.app.ui;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One cached reply in its file: the key it was stored under, its text, its page and the time it
 * was cached. A missing or unreadable file reads as an entry with an empty key.
 */
class AppCache {
	private final File file;
	private final JSONObject entry;

	private AppCache(File file, JSONObject entry) {
		this.file = file;
		this.entry = entry;
	}

	String getKey() {
		return entry.optString("key");
	}

	String getText() {
		return entry.optString("text");
	}

	static AppCache readObject(Context context, File cacheFile) {
		try {
			FileInputStream in = new FileInputStream(cacheFile);
			byte[] data = new byte[(int) cacheFile.length()];
			in.read(data);
			in.close();
			return new AppCache(cacheFile, new JSONObject(new String(data, "utf-8")));
		} catch (Exception e) {
			return new AppCache(cacheFile, new JSONObject());
		}
	}

	static void flushCacheTImeToNow(Context context, AppCache cache, String key) {
		saveObject(context, cache.file, key, cache.getText(), cache.entry.optInt("page"));
	}

	static void saveObject(Context context, File cacheFile, String key, String text, int page) {
		FileOutputStream out = null;
		try {
			JSONObject entry = new JSONObject().put("key", key).put("text", text).put("page", page)
					.put("time", System.currentTimeMillis());
			out = new FileOutputStream(cacheFile);
			out.write(entry.toString().getBytes("utf-8"));
			out.close();
		} catch (JSONException | IOException e) {
			e.printStackTrace();
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
