package net.tortavia.app;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Properties;

import net.velsaro.app.bean.EmptyBean;

public class AppConfig {
	private Context context;
	private EmptyBean cache = null;
	/**
	 * 应用程序图片保存路径
	 */
	public static final String IMAGE_PATH = Environment.getExternalStorageDirectory() + File.separator + "yishihu" + File.separator + "img";
	private static AppConfig instance = null;
	/**
	 * 打开一个配置存储实例
	 * @param ctx Context
	 * @return storeInstance
	 */
	public static AppConfig getInstance(Context ctx) {
		// Only the first caller's Context is kept; ctx arguments on later calls are ignored.
		if (instance == null) {
			instance = new AppConfig();
			instance.context = ctx;
		}
		return instance;
	}
	/**
	 * 保存属性到配置文件
	 * @param p Properties
	 */
	private void saveProperties(Properties p) {
		FileOutputStream fos = null;
		try {
			// getDir creates the private directory when it is absent. The file inside is always
			// named config.
			File dirConf = context.getDir("config", Context.MODE_PRIVATE);
			File conf = new File(dirConf, "config");
			fos = new FileOutputStream(conf);
			p.store(fos, null);
			fos.flush();
		} catch (Exception e) {
			// Write errors are only printed, so callers cannot tell that saving failed.
			e.printStackTrace();
		} finally {
			try {
				fos.close();
			} catch (Exception e) {
			}
		}
	}
	/**
	 * 读取属性
	 * @param key String
	 * @return String
	 */
	public String getProperty(String key) {
		Properties props = loadProperties();
		return (props != null) ? props.getProperty(key) : null;
	}
	/**
	 * 从本地配置文件获取属性
	 * @return Properties
	 */
	public Properties loadProperties() {
		FileInputStream fis = null;
		Properties props = new Properties();
		// A missing or unreadable file gives an empty Properties rather than an exception.
		try {
			File dirConf = context.getDir("config", Context.MODE_PRIVATE);
			fis = new FileInputStream(dirConf.getPath() + File.separator + "config");
			props.load(fis);
		} catch (Exception e) {
		} finally {
			try {
				fis.close();
			} catch (Exception e) {
			}
		}
		return props;
	}
	/**
	 * 设置属性值
	 * @param key String
	 * @param value String
	 */
	public void setProperty(String key, String value) {
		// Each change reloads and rewrites the whole file.
		Properties prop = loadProperties();
		prop.setProperty(key, value);
		saveProperties(prop);
	}
	/**
	 * 删除属性值
	 * @param key String
	 */
	public void removeProperties(String... key) {
		// Keys that are not present are ignored. With no keys given, the file is still rewritten.
		Properties prop = loadProperties();
		for (String k : key) {
			prop.remove(k);
		}
		saveProperties(prop);
	}
}
