package stubserver;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * One .do path of the stand-in server; its methods (the ?method= values) are registered by name
 * with on(). A method writes its XML into the Call and sets call.code when it fails.
 */
abstract class Endpoint {

	interface Method {
		void run(Call call) throws Exception;
	}

	private final String path;
	private final Map<String, Method> methods = new HashMap<>();

	/** @param name the .do name under /Online-Edu/mobile/, e.g. "course" */
	Endpoint(String name) {
		this.path = "/Online-Edu/mobile/" + name + ".do";
	}

	final void on(String method, Method m) {
		methods.put(method.toLowerCase(), m);
	}

	boolean serves(String requestPath) {
		return path.equals(requestPath);
	}

	/** False when the method is not one of this path's. */
	boolean serve(Call call) throws Exception {
		String name = call.param("method");
		Method m = name == null ? null : methods.get(name.toLowerCase());
		if (m == null) {
			return false;
		}
		m.run(call);
		return true;
	}

	/**
	 * The client sends LastModifyTimes as the sum of its stored rows' modify times in seconds
	 * (as LocalDataStore computes it; 0 when it has none). When that is not older than the sum
	 * of these rows' times, sets 65534 (already up to date) and returns true; a value that is no
	 * number or negative sets 65535 (out of range). Absent: the list is always sent.
	 */
	static boolean upToDate(Call call, Collection<Map<String, String>> rows) {
		String t = call.param("LastModifyTimes");
		if (t == null) {
			return false;
		}
		long client;
		try {
			client = Long.parseLong(t.trim());
		} catch (NumberFormatException e) {
			client = -1;
		}
		if (client < 0) {
			call.code = State.OUT_OF_RANGE;
			return true;
		}
		long sum = 0;
		for (Map<String, String> r : rows) {
			sum += Catalogue.millis(r.get("modify"));
		}
		if (client > 0 && client >= sum / 1000) {
			call.code = State.UP_TO_DATE;
			return true;
		}
		return false;
	}
}
