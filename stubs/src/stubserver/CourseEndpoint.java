package stubserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * course.do of the stand-in server: the catalogue (as DataSync, SectionSyncTask and the
 * course parsers read it) and course purchase (CourseBuyTask, ExchangeParser).
 */
final class CourseEndpoint extends Endpoint {

	CourseEndpoint() {
		super("course");
		on("CategoryList", this::categoryList);
		on("CourseList", this::courseList);
		on("Subject4CourseList", this::subject4CourseList);
		on("SubjectList", this::subjectList);
		on("ChapterList", this::chapterList);
		on("SectionList", this::sectionList);
		on("CourseBuy", this::courseBuy);
	}

	private void categoryList(Call c) {
		c.open("CATEGORYLIST");
		for (Map<String, String> r : c.state.catalogue.all("category")) {
			c.open("CATEGORY").tags(r, "ID", "id", "NAME", "name").close("CATEGORY");
		}
		c.close("CATEGORYLIST");
	}

	private void courseList(Call c) {
		List<Map<String, String>> rows = c.state.catalogue.all("course");
		if (upToDate(c, rows)) {
			return;
		}
		c.open("COURSELIST");
		for (Map<String, String> r : rows) {
			c.open("COURSE").tags(r, "ID", "id", "CATEGORY", "category", "NAME", "name", "RECOMMEND", "recommend",
					"SUMMARY", "summary", "AVATAR", "avatar", "MODIFYTIME", "modify").close("COURSE");
		}
		c.close("COURSELIST");
	}

	private void subject4CourseList(Call c) {
		c.open("SUBJECT4COURSELIST");
		for (Map<String, String> r : c.state.catalogue.all("subject")) {
			c.open("RELATION").tags(r, "COURSE", "course", "SUBJECT", "id").close("RELATION");
		}
		c.close("SUBJECT4COURSELIST");
	}

	/**
	 * id=-2: the free subjects; otherwise the others, with the session user's purchase state
	 * (a purchase counts as a change of the subject's modify time).
	 */
	private void subjectList(Call c) {
		boolean free = "-2".equals(c.text("id"));
		List<Map<String, String>> rows = new ArrayList<>();
		for (Map<String, String> s : c.state.catalogue.all("subject")) {
			if ("1".equals(s.get("free")) == free) {
				Map<String, String> v = new HashMap<>(s);
				Long bought = c.user == null ? null : c.user.purchases.get(s.get("id"));
				v.put("buystatus", String.valueOf(free || bought != null));
				v.put("remaintime", String.valueOf(free ? Integer.parseInt(s.get("days")) : remainingDays(s, bought)));
				if (bought != null && bought > Catalogue.millis(s.get("modify"))) {
					v.put("modify", Catalogue.format(bought));
				}
				rows.add(v);
			}
		}
		if (upToDate(c, rows)) {
			return;
		}
		c.open("SUBJECTLIST");
		for (Map<String, String> r : rows) {
			c.open("SUBJECT").tags(r, "ID", "id", "CATEGORY", "category", "COURSE", "course", "NAME", "name",
					"SUMMARY", "summary", "DETAILSUMMARY", "detail", "RECOMMEND", "recommend", "TEACHER", "teacher",
					"COST", "cost", "BUYSTATUS", "buystatus", "PAYMENTURL", "paymenturl", "REMAINTIME", "remaintime",
					"AVATAR", "avatar", "MODIFYTIME", "modify").close("SUBJECT");
		}
		c.close("SUBJECTLIST");
	}

	static int remainingDays(Map<String, String> subject, Long bought) {
		if (bought == null) {
			return 0;
		}
		long used = (System.currentTimeMillis() - bought) / 86400000L;
		return (int) Math.max(0, Integer.parseInt(subject.get("days")) - used);
	}

	/** id: a subject id (absent: every subject's chapters). */
	private void chapterList(Call c) {
		String id = c.param("id");
		List<Map<String, String>> rows = id == null ? c.state.catalogue.all("chapter")
				: c.state.catalogue.where("chapter", "subject", id.trim());
		if (upToDate(c, rows)) {
			return;
		}
		c.open("CHAPTERLIST");
		for (Map<String, String> r : rows) {
			c.open("CHAPTER").tags(r, "SUBJECTID", "subject", "ID", "id", "NAME", "name", "PASSSCORE", "passscore",
					"MODIFYTIME", "modify").close("CHAPTER");
		}
		c.close("CHAPTERLIST");
	}

	/** id: a chapter id (absent: every section). */
	private void sectionList(Call c) {
		String id = c.param("id");
		List<Map<String, String>> rows = new ArrayList<>();
		for (Map<String, String> s : c.state.catalogue.all("section")) {
			if (id == null || id.trim().equals(s.get("chapter"))) {
				Map<String, String> v = new HashMap<>(s);
				v.put("subject", c.state.catalogue.find("chapter", s.get("chapter")).get("subject"));
				v.put("videourl", "http://www.onlinelearning.example/Online-Edu/download.do?no=" + s.get("video"));
				rows.add(v);
			}
		}
		if (upToDate(c, rows)) {
			return;
		}
		c.rawAmpersand = true;
		c.open("SECTIONLIST");
		for (Map<String, String> r : rows) {
			c.open("SECTION").tags(r, "SUBJECTID", "subject", "CHAPTERID", "chapter", "ID", "id", "NAME", "name",
					"VIDEOURL", "videourl", "PLAYTIME", "playtime", "ISFREE", "free", "MODIFYTIME", "modify").close("SECTION");
		}
		c.close("SECTIONLIST");
	}

	/**
	 * Billing: SubjectID is bought with the session user's credit, which only a test's own
	 * StubServer.grantCredit gives. Credit short (or none): REFUSED with the balance.
	 */
	private void courseBuy(Call c) {
		if (!c.loggedIn()) {
			return;
		}
		Map<String, String> s = c.state.catalogue.find("subject", c.text("SubjectID"));
		if (s == null || "1".equals(s.get("free"))) {
			c.code = State.NOT_FOUND;
			return;
		}
		long cost = Long.parseLong(s.get("cost"));
		c.tag("SUBJECTID", s.get("id"));
		if (c.user.credit <= 0 || c.user.credit < cost) {
			c.code = State.REFUSED;
			c.tag("BALANCE", c.user.credit);
			return;
		}
		c.user.credit -= cost;
		c.user.purchases.put(s.get("id"), State.nowSeconds());
		c.tag("REMAINTIME", s.get("days")).tag("BALANCE", c.user.credit);
	}
}
