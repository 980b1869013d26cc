package stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * news.do of the stand-in server: news detail (NewsDetailTask, NewsInfoParser), news counts
 * per city (NewsCountTask, CityNewsCountParser) and the news list (NewsListParser).
 */
final class NewsEndpoint extends Endpoint {

	NewsEndpoint() {
		super("news");
		on("GetNewsInfo", this::newsInfo);
		on("NewsCountList", this::newsCountList);
		on("NewsList", this::newsList);
	}

	private static void write(Call c, Map<String, String> n) {
		c.open("NEWSINFO").tags(n, "ID", "id", "TITLE", "title", "CONTENTS", "contents", "CATEGORY", "category",
				"TYPE", "type", "CITY", "city", "AVATAR", "avatar", "RESOURCE", "resource", "KEYWORD", "keyword",
				"CALLCOUNT", "callcount", "MODIFYTIME", "modify").close("NEWSINFO");
	}

	/** id: a news id; each read counts in CALLCOUNT. */
	private void newsInfo(Call c) {
		Map<String, String> n = c.state.catalogue.find("news", c.text("id"));
		if (n == null) {
			c.code = State.NOT_FOUND;
			return;
		}
		n.put("callcount", String.valueOf(Integer.parseInt(n.get("callcount")) + 1));
		write(c, n);
	}

	private void newsCountList(Call c) {
		c.open("NEWSCOUNTLIST");
		for (Map<String, String> city : c.state.catalogue.all("city")) {
			c.open("NEWSCOUNTINFO").tag("CITYID", city.get("id"))
					.tag("COUNT", c.state.catalogue.where("news", "city", city.get("id")).size()).close("NEWSCOUNTINFO");
		}
		c.close("NEWSCOUNTLIST");
	}

	/** CityID: one city's news (absent or -1: all); LastModifyTimes as for the catalogue. */
	private void newsList(Call c) {
		String city = c.text("CityID");
		List<Map<String, String>> rows = city.isEmpty() || city.equals("-1") ? new ArrayList<>(c.state.catalogue.all("news"))
				: c.state.catalogue.where("news", "city", city);
		if (upToDate(c, rows)) {
			return;
		}
		c.open("NEWSLIST");
		for (Map<String, String> n : rows) {
			write(c, n);
		}
		c.close("NEWSLIST");
	}
}
