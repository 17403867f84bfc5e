package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

import org.json.JSONObject;

/**
 * Stands in for the app's backend, which can't be had: a small working server on the JDK's
 * com.sun.net.httpserver, written from the client's calls (shared/notes/api.md). It listens on port 80
 * at the address that api.example resolves to (stubs/hosts maps every placeholder host there), ignores
 * the Host header, routes *.jsp requests by path and dispatch parameter to the Jsp class of that path,
 * keeps its data in Store and answers JSON with HTTP 200. Other paths serve the static pages and images
 * that the client opens.
 */
public final class Backend {
	/** Each .jsp path and the class of this package that holds its actions; a class not written yet is skipped. */
	static final String[][] JSPS = {
		{"/action/json_201411/login.jsp", "LoginJsp"},
		{"/action/json_201411/userdata.jsp", "UserdataJsp"},
		{"/action/newjson/user.jsp", "UserJsp"},
		{"/action/json_201411/friendster.jsp", "FriendsterJsp"},
		{"/action/json_201411/guanai_quanzi.jsp", "GuanaiQuanziJsp"},
		{"/action/json_201411/jigou.jsp", "JigouJsp"},
		{"/action/json_201411/bloodpressure.jsp", "BloodpressureJsp"},
		{"/action/json/xueya.jsp", "XueyaJsp"},
		{"/action/json_201411/bloodglucose.jsp", "BloodglucoseJsp"},
		{"/action/json/xuetang.jsp", "XuetangJsp"},
		{"/action/json_201411/sports.jsp", "SportsJsp"},
		{"/action/json_201411/sleep.jsp", "SleepJsp"},
		{"/action/json/sleep.jsp", "JsonSleepJsp"},
		{"/action/json_201411/sos.jsp", "SosJsp"},
		{"/action/json_201411/care.jsp", "CareJsp"},
		{"/action/json_201411/guanai.jsp", "GuanaiJsp"},
		{"/action/json_201411/share.jsp", "ShareJsp"},
		{"/action/json_201411/healthserver.jsp", "HealthserverJsp"},
		{"/action/json_201411/apppush.jsp", "ApppushJsp"},
		{"/action/ajax/apppush.jsp", "AjaxApppushJsp"},
		{"/action/json_201411/uppagepost.jsp", "UppagepostJsp"},
		{"/action/json/uppicpagepost.jsp", "UppicpagepostJsp"},
		{"/action/json/chunyu.jsp", "ChunyuJsp"},
		{"/action/json/tijian.jsp", "TijianJsp"},
		{"/action/json/sysapp.jsp", "SysappJsp"},
		{"/action/json/MobileAppVersion.jsp", "MobileAppVersionJsp"},
		{"/action/json/deveice.jsp", "DeveiceJsp"},
		{"/action/newjson/801.jsp", "Newjson801Jsp"},
		{"/action/json/yishihu.jsp", "YishihuJsp"},
		{"/wap/yishihu.jsp", "WapYishihuJsp"},
		{"/action/json/task.jsp", "TaskJsp"},
		{"/telematics/v3/weather", "WeatherJsp"},
	};

	private static final Map<String, Jsp> jsps = new HashMap<>();
	private static HttpServer server;

	private Backend() {
	}

	/** Starts the server once; later calls return at once. */
	public static synchronized void start() {
		if (server != null)
			return;
		try {
			for (String[] jsp : JSPS) {
				try {
					jsps.put(jsp[0], (Jsp) Class.forName("backend." + jsp[1]).getDeclaredConstructor().newInstance());
				} catch (ClassNotFoundException e) {
					// not written yet: its actions answer as unknown
				}
			}
			Store.reset();
			HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getByName("api.example"), 80), 0);
			s.createContext("/", Backend::serve);
			// Started from a daemon thread, whose daemon state the server's own thread takes, so that
			// the server does not keep the JVM alive.
			Thread starter = new Thread(s::start);
			starter.setDaemon(true);
			starter.start();
			starter.join();
			server = s;
		} catch (Exception e) {
			throw new IllegalStateException("backend replacement did not start", e);
		}
	}

	private static void serve(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getRawPath();
		Object out;
		try {
			if (path.endsWith(".jsp") || jsps.containsKey(path)) {
				Params params = Params.read(exchange);
				synchronized (Store.class) {
					out = answer(path, params);
				}
			} else {
				out = page(path);
			}
		} catch (Throwable e) {
			e.printStackTrace();
			out = Jsp.fail("服务器错误: " + e);
		}
		byte[] body = new byte[0];
		String type = "application/json; charset=UTF-8";
		if (out instanceof byte[]) {
			body = (byte[]) out;
			type = "image/" + (path.endsWith(".png") ? "png" : "jpeg");
		} else if (out instanceof String) {
			body = ((String) out).getBytes(StandardCharsets.UTF_8);
			type = "text/html; charset=UTF-8";
		} else if (out != null) {
			body = out.toString().getBytes(StandardCharsets.UTF_8);
		}
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(out == null ? 404 : 200, body.length == 0 ? -1 : body.length);
		try (OutputStream os = exchange.getResponseBody()) {
			os.write(body);
		}
	}

	private static Object answer(String path, Params params) throws Exception {
		Jsp jsp = jsps.get(path);
		String action = params.action();
		Jsp.Action handler = jsp == null ? null : jsp.actions.get(action);
		if (handler == null) {
			System.err.println("backend: unknown action " + path + " [" + action + "] " + params.values.keySet());
			return Jsp.fail("未知的请求: " + action);
		}
		return handler.run(params);
	}

	/** A static page, an uploaded file or a placeholder image for an image path; null (404) otherwise. */
	private static Object page(String path) throws IOException {
		byte[] file = Store.file(path);
		if (file != null)
			return file;
		JSONObject page = Store.find("pages", "path", path);
		if (page != null) {
			String title = page.optString("title");
			return "<html><head><meta charset=\"UTF-8\"><title>" + title + "</title></head><body><h1>" + title
					+ "</h1><p>" + page.optString("text") + "</p></body></html>";
		}
		if (!path.matches("(?i).*\\.(png|jpe?g|gif)"))
			return null;
		// a plain square in a colour of its own for each picture the catalogue names
		BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
		Color colour = Color.getHSBColor((path.hashCode() & 0xff) / 255f, 0.6f, 0.85f);
		for (int x = 0; x < 64; x++)
			for (int y = 0; y < 64; y++)
				image.setRGB(x, y, colour.getRGB());
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(image, "png", png);
		return png.toByteArray();
	}
}
