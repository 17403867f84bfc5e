package backend;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A request's parameters, read from the query string and from an urlencoded or multipart body
 * (files kept as bytes), UTF-8. Where a key comes twice the first value is kept.
 */
public final class Params {
	/** Keys that the client URL-encodes itself before sending: decoded once more (api.md, Conventions). */
	static final Set<String> PRE_ENCODED = Set.of("search_key", "fs_name", "keyword", "mem_name", "linkmantel",
			"guanxi", "sleep_zhiliang", "bg_measuretime", "bp_measuretime", "uploadtime", "sleepdate", "text", "desc", "last_read_time",
			"sosaddress", "report_title", "fs_tag_name");
	/** Keys that name the action, in the order they are looked for: action, then what some calls send instead. */
	static final String[] DISPATCH = {"action", "act", "ac", "action_type", "admin", "op", "jsonrequest", "postType"};
	private static final Pattern NUMBER = Pattern.compile("^\\s*(-?\\d+)");
	private static final Pattern PART_NAME = Pattern.compile("[;\\s]name=\"([^\"]*)\"");

	public final Map<String, String> values = new LinkedHashMap<>();
	public final Map<String, byte[]> files = new LinkedHashMap<>();
	/** The request, for its headers and cookies. */
	public final HttpExchange exchange;

	private Params(HttpExchange exchange) {
		this.exchange = exchange;
	}

	static Params read(HttpExchange exchange) throws IOException {
		Params params = new Params(exchange);
		String query = exchange.getRequestURI().getRawQuery();
		if (query != null)
			params.form(query);
		byte[] body = exchange.getRequestBody().readAllBytes();
		String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
		Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
		if (type.startsWith("multipart/") && boundary.find())
			params.multipart(body, ("--" + boundary.group(1)).getBytes(StandardCharsets.ISO_8859_1));
		else if (type.startsWith("application/x-www-form-urlencoded"))
			params.form(new String(body, StandardCharsets.ISO_8859_1));
		return params;
	}

	/** The action's name: the first dispatch key present ("ai.chunyu.x" gives "x"), else "". */
	public String action() {
		for (String key : DISPATCH)
			if (has(key))
				return get(key).substring(get(key).lastIndexOf('.') + 1);
		return "";
	}

	public boolean has(String key) {
		return values.containsKey(key);
	}

	/** The value of the first of the keys present (a key and its drift names), else "". */
	public String get(String... keys) {
		for (String key : keys)
			if (has(key))
				return values.get(key);
		return "";
	}

	/** get() as an int: its leading digits, 0 if none. */
	public int num(String... keys) {
		Matcher m = NUMBER.matcher(get(keys));
		return m.find() ? Integer.parseInt(m.group(1)) : 0;
	}

	/** The user id of the request's session (its JSESSIONID cookie), else "". */
	public String sessionUser() {
		String cookie = exchange.getRequestHeaders().getFirst("Cookie");
		if (cookie != null)
			for (String part : cookie.split(";\\s*")) {
				Integer uid = part.startsWith("JSESSIONID=") ? Store.session(part.substring(11)) : null;
				if (uid != null)
					return String.valueOf(uid);
			}
		return "";
	}

	public byte[] file(String key) {
		return files.get(key);
	}

	@Override
	public String toString() {
		return values + " files " + files.keySet();
	}

	private void put(String key, String value) {
		if (PRE_ENCODED.contains(key)) {
			try {
				value = URLDecoder.decode(value, StandardCharsets.UTF_8);
			} catch (IllegalArgumentException e) {
				// not encoded after all
			}
		}
		values.putIfAbsent(key, value);
	}

	/** key=value pairs; each char of s is one byte, as the server reads the request line. */
	private void form(String s) {
		for (String pair : s.split("&")) {
			int eq = pair.indexOf('=');
			if (!pair.isEmpty())
				put(unescape(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : unescape(pair.substring(eq + 1)));
		}
	}

	private static String unescape(String s) {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (c == '+') {
				bytes.write(' ');
			} else if (c == '%' && i + 2 < s.length() && Character.digit(s.charAt(i + 1), 16) >= 0
					&& Character.digit(s.charAt(i + 2), 16) >= 0) {
				bytes.write(Integer.parseInt(s.substring(i + 1, i + 3), 16));
				i += 2;
			} else {
				bytes.write(c);
			}
		}
		return bytes.toString(StandardCharsets.UTF_8);
	}

	private void multipart(byte[] body, byte[] delimiter) {
		int at = indexOf(body, delimiter, 0);
		while (at >= 0) {
			int start = at + delimiter.length + 2; // past the CRLF, or the "--" of the last delimiter
			int next = indexOf(body, delimiter, start);
			int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
			if (next < 0 || headEnd < 0 || headEnd > next)
				break;
			String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
			byte[] data = Arrays.copyOfRange(body, headEnd + 4, next - 2);
			Matcher name = PART_NAME.matcher(head);
			if (name.find()) {
				if (head.contains("filename="))
					files.putIfAbsent(name.group(1), data);
				else
					put(name.group(1), new String(data, StandardCharsets.UTF_8));
			}
			at = next;
		}
	}

	private static int indexOf(byte[] data, byte[] part, int from) {
		outer: for (int i = from; i <= data.length - part.length; i++) {
			for (int j = 0; j < part.length; j++)
				if (data[i + j] != part[j])
					continue outer;
			return i;
		}
		return -1;
	}
}
