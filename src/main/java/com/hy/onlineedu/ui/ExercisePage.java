/*
 * Drives the practice tab of a subject. It lists chapters with their latest stored scores, syncs a
 * chosen chapter's questions, runs a timed session, scores it and uploads the result. initViews
 * builds the views and starts a score sync. syncScores uploads offline scores one at a time
 * through onExerciseReportUploaded and then runs PracticeScoreSyncTask, whose callback redraws the
 * chapters. loadExercise hands this page to BackgroundTask as its own callback, and onDone resets
 * the per-question arrays that option taps write into. submitAnswers scores the session, uploads
 * it and shows the report, keeping pendingReport so that a failed upload can be saved offline.
 */
package com.hy.onlineedu.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.SystemClock;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.hy.onlineedu.R;
import com.hy.onlineedu.download.LocalDataStore;
import com.hy.onlineedu.entity.DatedStringRecord;
import com.hy.onlineedu.entity.LoginResult;
import com.hy.onlineedu.entity.ExerciseScore;
import com.hy.onlineedu.entity.WideStringBean;
import com.hy.onlineedu.imageloader.ImageLoader;
import com.hy.onlineedu.player.HySubPlayer;
import com.hy.onlineedu.task.BackgroundCallback;
import com.hy.onlineedu.task.BackgroundTask;
import com.hy.onlineedu.task.DataSync;
import com.hy.onlineedu.task.ExerciseReportListener;
import com.hy.onlineedu.task.ExerciseReportUploadTask;
import com.hy.onlineedu.task.PracticeScoreSyncTask;
import com.hy.onlineedu.task.PracticeSyncListener;
import com.hy.onlineedu.view.HyImageView;
import com.hy.onlineedu.view.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

/**
 * 课程学习页的"练习"标签: 章节列表 (各章最近的练习成绩, 与服务器同步); 选一章后从服务器更新
 * 它的练习题 (APP_Excercise_Chapter), 开始后计时; 题目列表 (查看 / 进入) 和一道题的选项;
 * 交卷后上传成绩 (不能上传时保存在本机, 以后再上传) 并显示练习报告 (ReportPage).
 */
public final class ExercisePage extends BaseView implements View.OnClickListener, BackgroundCallback,
		ExerciseReportListener, PracticeSyncListener {

	/**
	 * Static, so it is shared by every instance and is overwritten by each new page with its
	 * context's application context.
	 */
	static Context appContext;

	private final int subjectId;
	private final String subjectName;
	private TabTitleListener tabTitleListener;
	private final LocalDataStore store;
	final ImageLoader imageLoader = ImageLoader.getInstance();
	/** 题目图片的宽, 高的三分之一. */
	int imageWidth;
	/**
	 * Full screen height in pixels; the question picture is requested at a third of it, so 1800
	 * gives 600.
	 */
	int imageHeight;
	/** 选项 A-D 的字母. */
	final int[] imageResIds = { R.drawable.option_a, R.drawable.option_b, R.drawable.option_c, R.drawable.option_d };

	/** 本科目的章节 (DatedStringRecord). */
	ArrayList chapters = new ArrayList();
	DatedStringRecord selectedChapter;
	DatedStringRecord currentChapter;
	private int chapterId;

	/** 本章的练习题 (WideStringBean); problems 是同一列表. */
	ArrayList items = new ArrayList();
	/**
	 * Alias of items. Any code that replaces items must reassign problems too, as onDone does, or
	 * score would read the old list.
	 */
	ArrayList<WideStringBean> problems = items;
	/** 每题的答案代码: "SS" 加所选选项的位值之和 (A=1, B=2, C=4, D=8); answers 是同一数组. */
	String[] answerKeys = new String[0];
	/**
	 * Alias of answerKeys, reassigned in onDone for the same reason.
	 */
	String[] answers = answerKeys;
	/** 每题所选的选项号, 如 "1,3". */
	String[] selectedAnswers = new String[0];
	/**
	 * Index into items, answerKeys and selectedAnswers of the question being shown or last opened.
	 */
	int currentIndex;
	/** 交卷时已用的秒数. */
	int elapsedSeconds;
	/**
	 * SystemClock.elapsedRealtime value taken in onDone; the submit button measures elapsed
	 * seconds from it.
	 */
	private long startTime;
	/**
	 * Set as a side effect of score and read by refreshReport right after calling it.
	 */
	private int rightCount;
	/** 练习报告显示中. */
	boolean showReport;
	ExerciseCountDownTimer timer;
	/** 讲解视频的播放器. */
	HySubPlayer player;

	/** 章节列表. */
	View chapterView;
	/** 加载练习题时的提示. */
	View startView;
	/** 练习中: 题目列表或一道题, 交卷按钮. */
	View questionView;
	View reportView;
	View timerView;
	ViewGroup playContainer;
	/** 一道题. */
	View answerLayout;
	/** 题目列表. */
	View problemListView;
	/** 交卷按钮. */
	View bottomLayout;
	TextView countdownView;
	/** 一道题的选项 (列表头是题干 questionContainer). */
	ListView optionRows;
	View questionContainer;
	HyImageView pictureView;
	ExerciseListAdapter problemAdapter;
	private ExerciseChooseAdapter questionAdapter;
	private ListView chapterListView;
	private ReportPage reportPage;
	private TextView chapterTitle;
	/** 保存在本机、等待上传的成绩 (ExerciseScore). */
	private ArrayList offlineScores = new ArrayList();
	/** 正在上传的本次成绩: 章节, 秒数, 时间, 分数, 答案; 上传离线成绩时为 null. */
	private String[] pendingReport;

	public ExercisePage(Context context, int subjectId, String subjectName) {
		super(context);
		this.subjectId = subjectId;
		this.subjectName = subjectName;
		appContext = context.getApplicationContext();
		store = new LocalDataStore(context);
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		// The width and height come from the display metrics, so they are the whole screen's
		// pixels, not this view's size.
		imageWidth = metrics.widthPixels;
		imageHeight = metrics.heightPixels;
		init();
	}

	public final void setTabTitleListener(TabTitleListener listener) {
		this.tabTitleListener = listener;
	}

	@Override
	protected final void initViews() {
		setOrientation(VERTICAL);
		setContentView(R.layout.sub_myschool_exercise);
		timerView = findViewById(R.id.exercise_timer);
		chapterTitle = (TextView) findViewById(R.id.exercise_chapter);
		countdownView = (TextView) findViewById(R.id.exercise_countdown);
		chapterListView = (ListView) findViewById(R.id.exercise_chapterlist);
		chapterListView.setOnItemClickListener(new SelectItemListener(this));
		chapterView = chapterListView;
		startView = findViewById(R.id.exercise_start);
		questionView = findViewById(R.id.exercise_questions);
		ListView questionList = (ListView) findViewById(R.id.exercise_problemlist);
		questionAdapter = new ExerciseChooseAdapter(this, context);
		questionList.setAdapter(questionAdapter);
		problemListView = questionList;
		answerLayout = findViewById(R.id.exercise_answer);
		bottomLayout = findViewById(R.id.exercise_submit);
		bottomLayout.setOnClickListener(this);
		optionRows = (ListView) findViewById(R.id.exercise_options);
		questionContainer = activity.getLayoutInflater().inflate(R.layout.question_header, optionRows, false);
		pictureView = (HyImageView) questionContainer.findViewById(R.id.question_image);
		// The header is added before setAdapter, the order ListView needs on older Android
		// releases. Passing false makes the question text non-selectable, so option A sits at
		// position 1.
		optionRows.addHeaderView(questionContainer, null, false);
		problemAdapter = new ExerciseListAdapter(this, context);
		optionRows.setAdapter(problemAdapter);
		optionRows.setOnItemClickListener(new ExerciseOptionClickListener(this));
		findViewById(R.id.exercise_prev).setOnClickListener(this);
		findViewById(R.id.exercise_next).setOnClickListener(this);
		findViewById(R.id.exercise_numbers).setOnClickListener(this);
		reportView = findViewById(R.id.exercise_report);
		reportPage = new ReportPage(context, this);
		((ViewGroup) reportView).addView(reportPage);
		playContainer = (ViewGroup) findViewById(R.id.exercise_play);
		// Chapters are shown from local data first; syncScores redraws them again once the server
		// sync reports back.
		showChapters();
		syncScores();
	}

	/** 标签再次显示时重新读出章节和成绩. */
	@Override
	protected final void onVisibilityChanged(View changedView, int visibility) {
		super.onVisibilityChanged(changedView, visibility);
		// The null check skips calls made before initViews has assigned the list.
		if (changedView == this && visibility == VISIBLE && chapterListView != null) {
			showChapters();
		}
	}

	final String userId() {
		LoginResult user = store.getLastLoginUser(context);
		// Falls back to "0" when no user is stored or the user has no id.
		return user != null && user.getUserId() != null ? user.getUserId() : "0";
	}

	/** 从本地数据库读出章节和各章最近的成绩. */
	final void showChapters() {
		chapters = store.getLectureChapters(subjectId);
		HashMap scores = new HashMap();
		// Scores are keyed by getFirst, the chapter id, so when a chapter has several stored
		// scores, the last one in the list wins.
		ArrayList list = store.getExerciseScores(context, subjectId, userId());
		for (int i = 0; i < list.size(); i++) {
			ExerciseScore score = (ExerciseScore) list.get(i);
			scores.put(score.getFirst(), score);
		}
		chapterListView.setAdapter(new ExerciseChapterAdapter(this, context, chapters, scores));
	}

	/** 先上传保存在本机的成绩 (都上传后删除), 再从服务器同步本科目的成绩. */
	final void syncScores() {
		offlineScores = store.getOfflineExerciseScores(context, userId());
		uploadNextOffline();
	}

	/**
	 * Uploads only the head of offlineScores. onExerciseReportUploaded removes it on success and
	 * calls back here, so scores go up one at a time until the list is empty and the practice
	 * score sync starts.
	 */
	private void uploadNextOffline() {
		if (offlineScores.isEmpty()) {
			PracticeScoreSyncTask task = new PracticeScoreSyncTask(context, Integer.toString(subjectId), userId());
			task.setListener(this);
			task.execute();
			return;
		}
		ExerciseScore score = (ExerciseScore) offlineScores.get(0);
		ExerciseReportUploadTask task = new ExerciseReportUploadTask(context, userId(), score.getFirst(),
				Integer.parseInt(score.getThird()), score.getDateText(), score.getSecond(), score.getFourth());
		task.setListener(this);
		task.execute();
	}

	/**
	 * The sync result is ignored, and the list is redrawn from local data either way.
	 */
	public final void onPracticeSynced(int result) {
		showChapters();
	}

	/** 选中一章 (ChapterItemClickListener): 与点章节行相同. */
	final void startChapter(int chapterId) {
		// loadExercise copies selectedChapter back into currentChapter, so setting it from
		// currentChapter first keeps the current chapter unchanged.
		selectedChapter = currentChapter;
		loadExercise(chapterId);
	}

	/** 从服务器更新一章的练习题, 然后开始练习. */
	final void loadExercise(int chapterId) {
		currentChapter = selectedChapter;
		this.chapterId = chapterId;
		((TextView) startView).setText(R.string.waiting);
		chapterView.setVisibility(GONE);
		startView.setVisibility(VISIBLE);
		// This page is its own callback, so the work goes to doWork and the outcome to onDone
		// below.
		BackgroundTask.start(this);
	}

	/**
	 * The stored update time for this subject and chapter is sent with the ids; onDone reads a
	 * result of -1 as no connection.
	 */
	public final Object doWork() {
		return DataSync.syncExercises(context, subjectId, chapterId,
				store.getExerciseChapterUpdateTime(context, subjectId, chapterId));
	}

	public final void onStart() {
	}

	/** 练习题已更新: 显示题目列表, 询问开始 (确定后开始计时). */
	public final void onDone(Object result) {
		// Questions are read from the local store whatever the sync returned, so a failed sync
		// still starts with any stored questions.
		items = store.getExerciseProblems(subjectId, chapterId);
		problems = items;
		startView.setVisibility(GONE);
		if (items.isEmpty()) {
			chapterView.setVisibility(VISIBLE);
			ToastUtils.showToast(activity, context.getString(
					((Integer) result).intValue() == -1 ? R.string.no_connection : R.string.exercise_none));
			return;
		}
		// Both arrays get one empty entry per question. selectedAnswers is a clone, so writing one
		// array never changes the other.
		answerKeys = new String[items.size()];
		Arrays.fill(answerKeys, "");
		answers = answerKeys;
		selectedAnswers = answerKeys.clone();
		currentIndex = 0;
		showReport = false;
		// One minute per question: 15 questions show "15:00" and the timer gets 900 seconds. %02d
		// pads 5 to "05:00", and 100 or more shows three digits.
		int minutes = items.size();
		chapterTitle.setText(currentChapter.getThird());
		countdownView.setText(String.format("%02d:00", minutes));
		timerView.setVisibility(VISIBLE);
		questionView.setVisibility(VISIBLE);
		problemListView.setVisibility(VISIBLE);
		bottomLayout.setVisibility(VISIBLE);
		answerLayout.setVisibility(GONE);
		questionAdapter.notifyDataSetChanged();
		// State 21 is what onBack checks to ask before leaving a session in progress.
		TabPersonCenterActivity.instance.state = 21;
		TabPersonCenterActivity.instance.hold();
		// Timing starts here, before the start dialog is confirmed, so the submit button's elapsed
		// seconds include the time the dialog was open.
		startTime = SystemClock.elapsedRealtime();
		new AlertDialog.Builder(activity).setTitle(currentChapter.getThird())
				.setMessage(context.getString(R.string.exercise_start_message, items.size(), minutes))
				.setCancelable(false)
				.setPositiveButton(R.string.exercise_start, new StartTimerClickListener(this, minutes * 60))
				.setOnKeyListener(new ExerciseStartKeyListener(this)).show();
	}

	/** 进入一道题 (ExerciseIntoClickListener): 选项列表回到顶部. */
	final void loadQuestion(int index) {
		currentIndex = index;
		// Position 0 is the question header, so the options list scrolls back to the question
		// text.
		optionRows.setSelection(0);
	}

	/** 题干: 题号和题型, 题目 (其中的图片由 HtmlImageGetter 取). */
	final void bindQuestion(View container, WideStringBean problem) {
		((TextView) container.findViewById(R.id.question_title)).setText(context.getString(R.string.question_title,
				currentIndex + 1, typeName(getResources(), problem.getText10())));
		((TextView) container.findViewById(R.id.question_text))
				.setText(Html.fromHtml(problem.getText2(), new HtmlImageGetter(this), null));
	}

	/** 查看一题: 所选和正确的答案, 解析. */
	final void showProblem(int position) {
		// The message shows the stored selection and the correct answer getText13 as letters, then
		// the explanation getText15.
		WideStringBean problem = (WideStringBean) items.get(position);
		new AlertDialog.Builder(activity)
				.setTitle(context.getString(R.string.question_title, position + 1, typeName(getResources(), problem.getText10())))
				.setMessage(problem.getText2() + "\n" + context.getString(R.string.exam_answer,
						letters(selectedAnswers[position]), letters(problem.getText13()), problem.getText15()))
				.setPositiveButton(R.string.ok, new EmptyDialogClickListener(this)).show();
	}

	/** 记下一题所选的选项 (每个参数为 0 或选项号). */
	final void recordSelection(int index, int a, int b, int c, int d) {
		// Joins the non-zero arguments in a, b, c, d order, so (1, 0, 3, 0) gives "1,3" and all
		// zeros give "". score compares this string exactly with getText13, so stored correct
		// answers must use the same ascending, comma-separated form.
		StringBuilder chosen = new StringBuilder();
		for (int option : new int[] { a, b, c, d }) {
			if (option != 0) {
				chosen.append(chosen.length() > 0 ? "," : "").append(option);
			}
		}
		selectedAnswers[index] = chosen.toString();
	}

	public final void onClick(View view) {
		int id = view.getId();
		// Prev and Next reuse the row handler with the neighbouring index; at the first or last
		// question the tap does nothing.
		if (id == R.id.exercise_prev && currentIndex > 0) {
			new ExerciseIntoClickListener(questionAdapter, currentIndex - 1).onClick(view);
		} else if (id == R.id.exercise_next && currentIndex < items.size() - 1) {
			new ExerciseIntoClickListener(questionAdapter, currentIndex + 1).onClick(view);
		} else if (id == R.id.exercise_numbers) {
			// Goes back to the question list and redraws it so that it reflects the latest
			// choices.
			answerLayout.setVisibility(GONE);
			problemListView.setVisibility(VISIBLE);
			bottomLayout.setVisibility(VISIBLE);
			questionAdapter.notifyDataSetChanged();
		} else if (id == R.id.exercise_submit) {
			// The elapsed time is taken when the submit dialog opens, not when it is confirmed.
			elapsedSeconds = (int) ((SystemClock.elapsedRealtime() - startTime) / 1000);
			new AlertDialog.Builder(activity).setTitle(R.string.exercise_submit)
					.setMessage(context.getString(R.string.exercise_answered, answered(), items.size()) + "\n"
							+ context.getString(R.string.exercise_submit_ask))
					.setPositiveButton(R.string.exercise_submit, new ConcatAnswersClickListener(this))
					.setNegativeButton(R.string.exercise_cancel, new EmptyClickListener(this)).show();
		}
	}

	private int answered() {
		int n = 0;
		for (String answer : selectedAnswers) {
			// A question counts as answered when its selection string is non-empty.
			n += answer.length() > 0 ? 1 : 0;
		}
		return n;
	}

	/** 时间到 (ExerciseCountDownTimer): 只能交卷. */
	final void onTimeUp() {
		timer = null;
		String keys = "";
		for (int i = 0; i < answerKeys.length; i++) {
			// Questions never tapped keep "" in answerKeys and add nothing, so ["SS5", "", "SS2"]
			// joins to "SS5SS2".
			keys = keys + answerKeys[i];
		}
		new AlertDialog.Builder(activity).setTitle(R.string.exercise_time_up)
				.setMessage(R.string.exercise_time_up_message).setCancelable(false)
				.setPositiveButton(R.string.exercise_submit, new ShowAnswerClickListener(this, keys, items.size() * 60))
				.setOnKeyListener(new ExercisePageBackKeyListener(this)).show();
	}

	/** 交卷: 计分 (按题目权重的百分制), 上传成绩, 显示报告. */
	final void submitAnswers(String keys, int seconds) {
		// The timer is still running when the session is submitted before time is up, and it is
		// cancelled here.
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		elapsedSeconds = seconds;
		int score = score();
		// Locale.US keeps the digits ASCII on every device locale.
		String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
		// Holds chapter, seconds, time, score and keys, so onExerciseReportUploaded can save this
		// session offline if the upload fails.
		pendingReport = new String[] { Integer.toString(chapterId), Integer.toString(seconds), time,
				Integer.toString(score), keys };
		ExerciseReportUploadTask task = new ExerciseReportUploadTask(context, userId(), pendingReport[0], seconds, time,
				pendingReport[3], keys);
		task.setListener(this);
		task.execute();
		// showReport is set first because refreshReport does nothing while it is false.
		showReport = true;
		refreshReport();
		timerView.setVisibility(GONE);
		questionView.setVisibility(GONE);
		reportView.setVisibility(VISIBLE);
		TabPersonCenterActivity.instance.state = 2;
		TabPersonCenterActivity.instance.controller.reset();
	}

	/** 按权重 (没有时为 1) 的百分制成绩; rightCount 为答对的题数. */
	private int score() {
		// Each question's weight comes from getText11, taking 1 when it is missing or not a
		// number. With weights 2, 1 and 1 and the first two answered right, right is 3 and total
		// is 4, giving round(75.0) = 75 and rightCount 2.
		int total = 0;
		int right = 0;
		rightCount = 0;
		for (int i = 0; i < problems.size(); i++) {
			WideStringBean problem = problems.get(i);
			int weight = number(problem.getText11(), 1);
			total += weight;
			// The comparison is exact, so a null getText13 never matches and an unanswered
			// question is always wrong.
			if (selectedAnswers[i].equals(problem.getText13())) {
				right += weight;
				rightCount++;
			}
		}
		// A total of 0 gives 0 instead of dividing by zero.
		return total == 0 ? 0 : Math.round(100f * right / total);
	}

	/** 报告显示中时按现在的答案重新显示. */
	final void refreshReport() {
		if (showReport) {
			int score = score();
			reportPage.show(context.getString(R.string.exercise_result, score, rightCount, items.size(),
					elapsedSeconds / 60, elapsedSeconds % 60));
		}
	}

	/** 上传的结果: 本次成绩没能上传时保存在本机; 离线成绩都上传后删除. */
	public final void onExerciseReportUploaded(int result) {
		// pendingReport tells this session's upload apart from an offline one: it is non-null only
		// after submitAnswers. A result of 0 means the upload succeeded.
		if (pendingReport != null) {
			String[] report = pendingReport;
			pendingReport = null;
			if (result != 0) {
				store.saveExerciseScore(context, userId(), Integer.toString(subjectId), report[0],
						Integer.parseInt(report[1]), report[2], Double.parseDouble(report[3]), report[4]);
				new ExercisePageToastTimer(this, ToastUtils.makeToast(activity,
						context.getString(R.string.score_saved_offline))).start();
				showChapters();
			} else {
				syncScores();
			}
		} else if (result == 0) {
			// Removes the score just uploaded, which uploadNextOffline always takes from the head
			// of the list.
			offlineScores.remove(0);
			if (offlineScores.isEmpty()) {
				// Stored offline scores are deleted only once every one of them has gone up.
				store.deleteOfflineScores(1, context);
			}
			uploadNextOffline();
		} else {
			// A failed offline upload stops the chain; the remaining scores stay stored for the
			// next syncScores.
			showChapters();
		}
	}

	/** 讲解视频 (ReportVideoClickListener): 向服务器请求后播放. */
	final void playVideo(String problemId, String key, String url) {
		if (player != null) {
			// Any earlier player view is closed before a new one replaces it.
			player.close_play_view();
		}
		playContainer.removeAllViews();
		TextView label = new TextView(context);
		label.setText(context.getString(R.string.report_video_playing, problemId));
		playContainer.addView(label);
		playContainer.setVisibility(VISIBLE);
		player = new HySubPlayer(activity, problemId, url);
		player.play();
	}

	/** 返回键: 练习中询问是否退出; 报告中回到章节. 返回 false 时不处理. */
	final boolean onBack() {
		// Returning true means the back press was handled here; false is returned only when the
		// chapter list is already showing.
		if (TabPersonCenterActivity.instance.state == 21) {
			new AlertDialog.Builder(activity).setTitle(R.string.exercise_exit).setMessage(R.string.exercise_exit_message)
					.setPositiveButton(R.string.exercise_exit, new ResetViewsClickListener(this))
					.setNegativeButton(R.string.exercise_continue, new ExitClickListener(this))
					.setOnKeyListener(new BackKeyExitListener(this)).show();
			return true;
		}
		if (chapterView.getVisibility() != VISIBLE) {
			backToChapters();
			return true;
		}
		return false;
	}

	/** 结束练习, 回到章节列表. */
	final void backToChapters() {
		showReport = false;
		// The reset handler is called directly, with a null dialog and 0.
		new ResetViewsClickListener(this).onClick(null, 0);
		showChapters();
	}

	/** 选项号 "1,3" 显示为 "AC"; 没有选时 "-". */
	static String letters(String options) {
		String letters = "";
		for (String option : options == null ? new String[0] : options.split(",")) {
			int n = number(option, 0);
			// "1,3" gives "AC". Numbers outside 1 to 6 and text that is not a number are dropped,
			// so null or "" gives "-".
			letters += n >= 1 && n <= 6 ? "ABCDEF".charAt(n - 1) : "";
		}
		return letters.length() > 0 ? letters : "-";
	}

	static String typeName(Resources res, String type) {
		// Null or text that is not a number becomes -1 and gives an empty name.
		switch (number(type, -1)) {
		case 0:
			return res.getString(R.string.problem_key_multiple_one);
		case 1:
			return res.getString(R.string.problem_key_multiple_many);
		case 2:
			return res.getString(R.string.problem_key_true_false);
		case 3:
			return res.getString(R.string.problem_key_total_problem);
		default:
			return "";
		}
	}

	/** 保存的分数 ("85.0") 显示为 "85". */
	static String points(String score) {
		try {
			// The cast truncates, so "85.9" also shows "85". Text that does not parse is returned
			// as given, and a null score becomes "null".
			return Integer.toString((int) Double.parseDouble(score));
		} catch (RuntimeException e) {
			return String.valueOf(score);
		}
	}

	static int number(String text, int otherwise) {
		try {
			// Surrounding spaces are trimmed, so " 2 " gives 2. A null text throws inside the try
			// and also yields otherwise.
			return Integer.parseInt(text.trim());
		} catch (RuntimeException e) {
			return otherwise;
		}
	}
}
