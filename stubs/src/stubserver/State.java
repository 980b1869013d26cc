package stubserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The stand-in server's state: catalogue, users (password, profile, credit, purchases,
 * mailbox, reports) and login sessions. Callers hold its lock.
 */
final class State {
	static final int OK = 0;
	/** Wrong user name or password, unpaid purchase (credit short), a wrong old password. */
	static final int REFUSED = 1;
	static final int NOT_LOGGED_IN = 2;
	static final int NAME_TAKEN = 3;
	static final int NOT_FOUND = 4;
	static final int BAD_REQUEST = 5;
	static final int UP_TO_DATE = 65534;
	static final int OUT_OF_RANGE = 65535;

	/** The profile fields: update parameter names; login answers them in upper case. */
	static final String[] PROFILE = { "UserFullName", "Sex", "BirthDay", "Mail", "Phone", "QQ",
			"IdentificationNumber", "JobCertificate", "Address" };

	static final class User {
		String id;
		String name;
		String password;
		long credit;
		final Map<String, String> profile = new HashMap<>();
		/** subject id to purchase time (whole seconds, in ms). */
		final Map<String, Long> purchases = new HashMap<>();
		final List<Map<String, String>> messages = new ArrayList<>();
		final List<Map<String, String>> examReports = new ArrayList<>();
		final List<Map<String, String>> practiceReports = new ArrayList<>();
		final List<Map<String, String>> playRequests = new ArrayList<>();
	}

	final Catalogue catalogue;
	final Map<String, User> users = new LinkedHashMap<>();
	final Map<String, User> sessions = new HashMap<>();
	private int nextUserId = 1000;
	private int nextMessageId = 1;

	State(Catalogue catalogue) {
		this.catalogue = catalogue;
		for (Map<String, String> u : catalogue.all("user")) {
			User user = register(u.get("UserName"), u.get("Password"));
			for (String f : PROFILE) {
				user.profile.put(f, u.getOrDefault(f, ""));
			}
		}
	}

	/** A new user whose mailbox holds the catalogue's notices; null when the name is taken. */
	User register(String name, String password) {
		if (users.containsKey(name)) {
			return null;
		}
		User u = new User();
		u.id = String.valueOf(nextUserId++);
		u.name = name;
		u.password = password;
		for (String f : PROFILE) {
			u.profile.put(f, "");
		}
		for (Map<String, String> n : catalogue.all("notice")) {
			Map<String, String> m = addMessage(u, n.get("subject"), n.get("body"), n.get("type"), "false", n.get("sendtime"));
			m.put("linkurl", n.get("linkurl"));
			m.put("attach", n.get("attach"));
		}
		users.put(name, u);
		return u;
	}

	User user(String name) {
		User u = users.get(name);
		if (u == null) {
			throw new IllegalArgumentException("no user " + name);
		}
		return u;
	}

	/** A new session for the user; its id goes into the cookie and the login answer's SID. */
	String login(User u) {
		String sid = UUID.randomUUID().toString().replace("-", "");
		sessions.put(sid, u);
		return sid;
	}

	Map<String, String> addMessage(User u, String subject, String body, String type, String read, String time) {
		Map<String, String> m = new HashMap<>();
		m.put("id", String.valueOf(nextMessageId++));
		m.put("subject", subject);
		m.put("body", body);
		m.put("type", type);
		m.put("read", read);
		m.put("sendtime", time);
		m.put("linkurl", "");
		m.put("attach", "");
		u.messages.add(m);
		return m;
	}

	static long nowSeconds() {
		return System.currentTimeMillis() / 1000 * 1000;
	}
}
