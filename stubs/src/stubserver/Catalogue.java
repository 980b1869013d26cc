package stubserver;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The stand-in server's catalogue, read from stubs/catalogue.txt: one record a line,
 * "type|field=value|...", kept in file order as field maps.
 */
final class Catalogue {

	static final String TIME = "yyyy-MM-dd HH:mm:ss";

	private final Map<String, List<Map<String, String>>> records = new HashMap<>();

	static Catalogue load(File file) throws IOException {
		Catalogue c = new Catalogue();
		for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
			if (line.isBlank() || line.startsWith("#")) {
				continue;
			}
			String[] parts = line.split("\\|");
			Map<String, String> r = new LinkedHashMap<>();
			for (int i = 1; i < parts.length; i++) {
				int eq = parts[i].indexOf('=');
				r.put(parts[i].substring(0, eq), parts[i].substring(eq + 1));
			}
			c.all(parts[0]).add(r);
		}
		return c;
	}

	/** Every record of the type, live. */
	List<Map<String, String>> all(String type) {
		return records.computeIfAbsent(type, t -> new ArrayList<>());
	}

	/** The records of the type whose field has the value. */
	List<Map<String, String>> where(String type, String field, String value) {
		List<Map<String, String>> found = new ArrayList<>();
		for (Map<String, String> r : all(type)) {
			if (r.get(field) != null && r.get(field).equals(value)) {
				found.add(r);
			}
		}
		return found;
	}

	/** The record of the type with that id ("no" for files), or null. */
	Map<String, String> find(String type, String id) {
		List<Map<String, String>> found = where(type, type.equals("file") ? "no" : "id", id);
		return found.isEmpty() ? null : found.get(0);
	}

	static long millis(String time) {
		try {
			return new SimpleDateFormat(TIME).parse(time).getTime();
		} catch (ParseException | NullPointerException e) {
			return 0;
		}
	}

	static String format(long millis) {
		return new SimpleDateFormat(TIME).format(new Date(millis));
	}
}
