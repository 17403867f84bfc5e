package net.tortavia.app;

import android.app.Activity;
import android.content.Context;

import java.lang.Thread.UncaughtExceptionHandler;

import net.tellatra.util.AppUtils;

import org.apache.commons.httpclient.HttpException;

/**
 * The app's one checked exception: network, HTTP and parse failures are wrapped here by their
 * type, and makeToast tells the user which one happened. The instance from
 * getAppExceptionHandler also catches crashes.
 */
@SuppressWarnings("serial")
public class AppException extends Exception implements UncaughtExceptionHandler {

	public final static byte TYPE_NETWORK = 0x01;
	public final static byte TYPE_HTTP_CODE = 0x02;
	public final static byte TYPE_HTTP_ERROR = 0x03;
	public final static byte TYPE_XML = 0x04;
	public final static byte TYPE_RUN = 0x05;

	private byte type;
	// 异常的状态码，这里一般是HTTP状态码
	private int code;

	// 系统默认的未捕获异常处理器
	private UncaughtExceptionHandler defaultHandler;

	private AppException() {
		this.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
	}

	private AppException(byte type, int code, Exception excp) {
		super(excp);
		this.type = type;
		this.code = code;
	}

	/**
	 * 提示友好的错误信息
	 */
	public void makeToast(Context ctx) {
		switch (this.type) {
		case TYPE_HTTP_CODE:
			AppUtils.showShortToastMsg(ctx, "网络异常，错误码：" + this.code);
			break;
		case TYPE_HTTP_ERROR:
			AppUtils.showShortToastMsg(ctx, "网络异常，请求超时");
			break;
		case TYPE_NETWORK:
			AppUtils.showShortToastMsg(ctx, "网络连接失败，请检查网络设置");
			break;
		case TYPE_XML:
			AppUtils.showShortToastMsg(ctx, "数据解析异常");
			break;
		case TYPE_RUN:
			AppUtils.showShortToastMsg(ctx, "应用程序运行时异常");
			break;
		}
	}

	public static AppException http(int code) {
		return new AppException(TYPE_HTTP_CODE, code, null);
	}

	public static AppException http(Exception e) {
		return new AppException(TYPE_HTTP_ERROR, 0, e);
	}

	public static AppException xml(Exception e) {
		return new AppException(TYPE_XML, 0, e);
	}

	/**
	 * An HTTP protocol error keeps its own type; every other cause counts as a lost connection.
	 */
	public static AppException network(Exception e) {
		if (e instanceof HttpException) {
			return http(e);
		}
		return new AppException(TYPE_NETWORK, 0, e);
	}

	/**
	 * 获取APP异常崩溃处理对象
	 */
	public static AppException getAppExceptionHandler() {
		return new AppException();
	}

	/**
	 * Tells the user on the screen in front, then hands the crash on to the handler that was set
	 * before, which ends the process (or prints it when there was none).
	 */
	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		Activity activity = SessionManager.getInstance().currentActivity();
		if (activity != null) {
			new ExceptionToastThread(this, activity, "很抱歉，程序出现异常，即将退出").start();
			try {
				Thread.sleep(3000);
			} catch (InterruptedException e) {
			}
		}
		if (defaultHandler != null) {
			defaultHandler.uncaughtException(thread, ex);
		} else {
			ex.printStackTrace();
		}
	}
}
