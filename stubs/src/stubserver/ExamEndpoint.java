package stubserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * exam.do of the stand-in server: exam report upload (ExamReportUploadTask), the session
 * user's exam scores built from those reports (ExamScoreSyncTask, ExamScoreParser), and the
 * exam papers and problems of a subject (ExamPaperParser; ExerciseParser reads the problems).
 */
final class ExamEndpoint extends Endpoint {

	ExamEndpoint() {
		super("exam");
		on("UploadReport", this::uploadReport);
		on("ExamScoreSynchronize", this::scores);
		on("ExamPaperList", this::paperList);
		on("ExamProblemList", this::problemList);
	}

	private void uploadReport(Call c) {
		if (!c.loggedIn()) {
			return;
		}
		if (c.state.catalogue.find("paper", c.text("PaperID")) == null) {
			c.code = State.NOT_FOUND;
			return;
		}
		c.user.examReports.add(report(c, "PaperID"));
	}

	/** The report's parameters as sent, keyed by their names. */
	static Map<String, String> report(Call c, String idName) {
		Map<String, String> r = new HashMap<>();
		for (String p : new String[] { idName, "ElapsedTime", "TimeStamp", "Score", "ParameterList" }) {
			r.put(p, c.text(p));
		}
		return r;
	}

	/** SubjectID: every report the user uploaded for that subject's papers. */
	private void scores(Call c) {
		if (!c.loggedIn()) {
			return;
		}
		c.open("EXAMSCORELIST");
		for (Map<String, String> r : c.user.examReports) {
			if (c.state.catalogue.find("paper", r.get("PaperID")).get("subject").equals(c.text("SubjectID"))) {
				c.open("EXAMSCORE").tags(r, "PAPERID", "PaperID", "Score", "Score", "TimeStamp", "TimeStamp",
						"ELAPSEDTIME", "ElapsedTime").close("EXAMSCORE");
			}
		}
		c.close("EXAMSCORELIST");
	}

	/** SubjectID, LastModifyTimes. */
	private void paperList(Call c) {
		List<Map<String, String>> rows = c.state.catalogue.where("paper", "subject", c.text("SubjectID"));
		if (upToDate(c, rows)) {
			return;
		}
		c.open("PAPERLIST");
		for (Map<String, String> r : rows) {
			c.open("PAPER").tags(r, "SUBJECTID", "subject", "ID", "id", "LIMITTIME", "limittime", "NAME", "name",
					"SUMMARY", "summary", "PASSSCORE", "passscore", "MODIFYTIME", "modify").close("PAPER");
		}
		c.close("PAPERLIST");
	}

	/** PaperID, LastModifyTimes; answered in ExerciseParser's tags (PRACTICELIST / PRACTICEINFO). */
	private void problemList(Call c) {
		Map<String, String> paper = c.state.catalogue.find("paper", c.text("PaperID"));
		if (paper == null) {
			c.code = State.NOT_FOUND;
			return;
		}
		List<Map<String, String>> rows = new ArrayList<>();
		for (Map<String, String> p : c.state.catalogue.where("problem", "paper", paper.get("id"))) {
			Map<String, String> v = new HashMap<>(p);
			v.put("subject", paper.get("subject"));
			rows.add(v);
		}
		if (upToDate(c, rows)) {
			return;
		}
		PracticeEndpoint.problems(c, rows, "PAPERID", "paper");
	}
}
