package stubserver;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * One request to the stand-in server: its parameters (query and UTF-8 form body), the user of
 * its session cookie, and the answer being written (XML, ERRORCODE first, or raw bytes).
 */
final class Call {
	static final String COOKIE = "JSESSIONID";

	final HttpExchange exchange;
	final State state;
	final Map<String, String> params = new HashMap<>();
	final State.User user;

	int code = State.OK;
	/** SectionListParser turns every '&' into "&amp;" before parsing, so its answer keeps '&' raw. */
	boolean rawAmpersand;
	private final StringBuilder xml = new StringBuilder();
	private byte[] bytes;
	private String bytesType;

	Call(HttpExchange exchange, State state) throws IOException {
		this.exchange = exchange;
		this.state = state;
		read(exchange.getRequestURI().getRawQuery());
		read(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
		String sid = null;
		String cookies = exchange.getRequestHeaders().getFirst("Cookie");
		if (cookies != null) {
			for (String c : cookies.split(";")) {
				c = c.trim();
				if (c.startsWith(COOKIE + "=")) {
					sid = c.substring(COOKIE.length() + 1);
				}
			}
		}
		synchronized (state) {
			user = sid == null ? null : state.sessions.get(sid);
		}
	}

	private void read(String form) {
		if (form == null || form.isEmpty()) {
			return;
		}
		for (String pair : form.split("&")) {
			int eq = pair.indexOf('=');
			String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
			String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
			params.putIfAbsent(name, value);
		}
	}

	/** The parameter, or null when absent. */
	String param(String name) {
		return params.get(name);
	}

	/** The parameter trimmed, or "" when absent. */
	String text(String name) {
		String v = params.get(name);
		return v == null ? "" : v.trim();
	}

	/** Sets NOT_LOGGED_IN when the request has no session and says whether it has one. */
	boolean loggedIn() {
		if (user == null) {
			code = State.NOT_LOGGED_IN;
		}
		return user != null;
	}

	Call open(String tag) {
		xml.append('<').append(tag).append('>');
		return this;
	}

	Call close(String tag) {
		xml.append("</").append(tag).append('>');
		return this;
	}

	Call tag(String tag, Object value) {
		open(tag);
		String s = value == null ? "" : value.toString();
		for (int i = 0; i < s.length(); i++) {
			char ch = s.charAt(i);
			if (ch == '<') {
				xml.append("&lt;");
			} else if (ch == '>') {
				xml.append("&gt;");
			} else if (ch == '&' && !rawAmpersand) {
				xml.append("&amp;");
			} else {
				xml.append(ch);
			}
		}
		return close(tag);
	}

	/** One element a pair: tags[i] holds record's field tags[i + 1]. */
	Call tags(Map<String, String> record, String... tags) {
		for (int i = 0; i < tags.length; i += 2) {
			tag(tags[i], record.get(tags[i + 1]));
		}
		return this;
	}

	/** Answers raw bytes instead of XML. */
	void bytes(String type, byte[] data) {
		bytesType = type;
		bytes = data;
	}

	void reply() throws IOException {
		byte[] out = bytes;
		String type = bytesType;
		if (out == null) {
			out = ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><RESULT><ERRORCODE>" + code + "</ERRORCODE>"
					+ xml + "</RESULT>").getBytes(StandardCharsets.UTF_8);
			type = "text/xml; charset=UTF-8";
		}
		exchange.getResponseHeaders().set("Content-Type", type);
		// no kept-alive connections: a client's pool then holds none that a restart left dead
		exchange.getResponseHeaders().set("Connection", "close");
		int status = 200;
		// "Range: bytes=N-" on a file: the rest from byte N (a download resumed)
		String range = exchange.getRequestHeaders().getFirst("Range");
		if (bytes != null && range != null && range.matches("bytes=\\d+-")) {
			int from = Math.min(Integer.parseInt(range.substring(6, range.length() - 1)), out.length);
			exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (out.length - 1) + "/" + out.length);
			out = Arrays.copyOfRange(out, from, out.length);
			status = 206;
		}
		exchange.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
		OutputStream os = exchange.getResponseBody();
		os.write(out);
		os.close();
	}
}
