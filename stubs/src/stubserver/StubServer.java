package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's server (http://www.&lt;name&gt;.example/Online-Edu/...), which can't be
 * had. Written from the app's own callers and parsers: the URLs, parameters and tag names are
 * theirs. Plain JDK HTTP server on 127.0.0.1:80; the JVM option
 * -Djdk.net.hosts.file=stubs/hosts points the app's server names here. State (users, sessions,
 * credit, purchases, messages, reports) is kept in memory; the catalogue comes from
 * stubs/catalogue.txt. One Endpoint class a .do path; add a path with one line in start().
 */
public final class StubServer {

	private static HttpServer server;
	private static State state;
	private static final List<Endpoint> endpoints = new ArrayList<>();

	/** Runs the server alone (from the project directory): stays up until the JVM ends. */
	public static void main(String[] args) throws IOException {
		start();
		System.out.println("Stub server on http://127.0.0.1:80/Online-Edu/ (" + endpoints.size() + " paths)");
	}

	/**
	 * Starts the server once per JVM. The one copy lives in the system class loader, so calls
	 * from another loader (Robolectric's sandbox) reach the same server and state.
	 */
	public static synchronized void start() throws IOException {
		if (forward("start")) {
			return;
		}
		if (server != null) {
			return;
		}
		if (state == null) {
			state = new State(Catalogue.load(new File("stubs/catalogue.txt")));
			endpoints.add(new CourseEndpoint());
			endpoints.add(new UserEndpoint());
			endpoints.add(new MessageEndpoint());
			endpoints.add(new NewsEndpoint());
			endpoints.add(new ExamEndpoint());
			endpoints.add(new PracticeEndpoint());
			endpoints.add(new OtherEndpoint());
			endpoints.add(new PlayRequestEndpoint());
			endpoints.add(new DownloadEndpoint());
		}
		HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 80), 50);
		s.createContext("/", StubServer::handle);
		s.setExecutor(Executors.newCachedThreadPool(r -> {
			Thread t = new Thread(r, "stub-server");
			t.setDaemon(true);
			return t;
		}));
		s.start();
		server = s;
	}

	/**
	 * Stops answering, for a test's no-server paths; start() serves the same state again.
	 */
	public static synchronized void stop() throws IOException {
		if (forward("stop")) {
			return;
		}
		if (server != null) {
			server.stop(0);
			server = null;
		}
	}

	/**
	 * Billing: gives a registered user credit for course purchases. Only a test's own call in
	 * the same JVM does this; no URL, setting or data file grants credit.
	 */
	public static synchronized void grantCredit(String userName, int amount) throws IOException {
		if (forward("grantCredit", userName, amount)) {
			return;
		}
		start();
		synchronized (state) {
			state.user(userName).credit += amount;
		}
	}

	/** Runs the named method on the system class loader's copy when this copy is another one. */
	private static boolean forward(String name, Object... args) throws IOException {
		Class<?> own;
		try {
			own = Class.forName(StubServer.class.getName(), true, ClassLoader.getSystemClassLoader());
		} catch (ClassNotFoundException e) {
			return false;
		}
		if (own == StubServer.class) {
			return false;
		}
		try {
			for (java.lang.reflect.Method m : own.getMethods()) {
				if (m.getName().equals(name)) {
					m.invoke(null, args);
				}
			}
		} catch (InvocationTargetException e) {
			throw new IOException(e.getCause());
		} catch (IllegalAccessException e) {
			throw new IOException(e);
		}
		return true;
	}

	private static void handle(HttpExchange exchange) throws IOException {
		try {
			String path = exchange.getRequestURI().getPath();
			Call call = new Call(exchange, state);
			boolean served = false;
			for (Endpoint e : endpoints) {
				if (e.serves(path)) {
					synchronized (state) {
						served = e.serve(call);
					}
				}
			}
			if (served) {
				call.reply();
			} else {
				byte[] text = ("no such URL: " + exchange.getRequestURI()).getBytes(StandardCharsets.UTF_8);
				exchange.sendResponseHeaders(404, text.length);
				exchange.getResponseBody().write(text);
			}
		} catch (Exception e) {
			e.printStackTrace();
			exchange.sendResponseHeaders(500, -1);
		} finally {
			exchange.close();
		}
	}
}
