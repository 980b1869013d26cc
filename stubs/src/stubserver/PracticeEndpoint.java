package stubserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * practice.do of the stand-in server: exercise report upload (ExerciseReportUploadTask), the
 * session user's practice scores built from those reports (PracticeScoreSyncTask), and a
 * chapter's exercises (ExerciseParser).
 */
final class PracticeEndpoint extends Endpoint {

	PracticeEndpoint() {
		super("practice");
		on("UploadReport", this::uploadReport);
		on("PracticeScoreSynchronize", this::scores);
		on("ExerciseList", this::exerciseList);
	}

	private void uploadReport(Call c) {
		if (!c.loggedIn()) {
			return;
		}
		if (c.state.catalogue.find("chapter", c.text("ChapterID")) == null) {
			c.code = State.NOT_FOUND;
			return;
		}
		c.user.practiceReports.add(ExamEndpoint.report(c, "ChapterID"));
	}

	/** SubjectID: every report the user uploaded for that subject's chapters. */
	private void scores(Call c) {
		if (!c.loggedIn()) {
			return;
		}
		c.open("PRACTICESCORELIST");
		for (Map<String, String> r : c.user.practiceReports) {
			if (c.state.catalogue.find("chapter", r.get("ChapterID")).get("subject").equals(c.text("SubjectID"))) {
				c.open("PRACTICESCORE").tags(r, "CHAPTERID", "ChapterID", "Score", "Score", "TimeStamp", "TimeStamp",
						"ELAPSEDTIME", "ElapsedTime").close("PRACTICESCORE");
			}
		}
		c.close("PRACTICESCORELIST");
	}

	/** SubjectID, ChapterID, LastModifyTimes. */
	private void exerciseList(Call c) {
		List<Map<String, String>> rows = new ArrayList<>();
		for (Map<String, String> e : c.state.catalogue.where("exercise", "chapter", c.text("ChapterID"))) {
			Map<String, String> v = new HashMap<>(e);
			v.put("subject", c.state.catalogue.find("chapter", e.get("chapter")).get("subject"));
			if (c.text("SubjectID").isEmpty() || c.text("SubjectID").equals(v.get("subject"))) {
				rows.add(v);
			}
		}
		if (upToDate(c, rows)) {
			return;
		}
		problems(c, rows, "CHAPTERID", "chapter");
	}

	/** Problems in ExerciseParser's tags, each with its subject and its chapter or paper. */
	static void problems(Call c, List<Map<String, String>> rows, String ownerTag, String ownerField) {
		c.open("PRACTICELIST");
		for (Map<String, String> r : rows) {
			c.open("PRACTICEINFO").tags(r, "SUBJECTID", "subject", ownerTag, ownerField, "ID", "id",
					"PROBLEM", "problem", "ANSWER", "answer", "MAXCHOICE", "maxchoice", "PROBLEMTYPE", "type",
					"PARENTPROBLEM", "parent", "RESOURCE", "resource", "RESOLVE", "resolve", "WEIGHT", "weight",
					"OPTION1", "option1", "OPTION2", "option2", "OPTION3", "option3", "OPTION4", "option4",
					"OPTION5", "option5", "OPTION6", "option6", "ASSISTVIDEOID", "assistvideo",
					"ASSISTVIDEOEXTERNALURL", "assistvideourl", "MODIFYTIME", "modify").close("PRACTICEINFO");
		}
		c.close("PRACTICELIST");
	}
}
