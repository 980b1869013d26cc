/*
 * Runs the mock-exam tab of a course page as one view that switches which child views are visible.
 * Papers and each paper's latest score are read from LocalDataStore, and a BackgroundTask with
 * this page as callback syncs either the paper list or one paper's problems, as chosen by
 * loadingPaper; onDone then redraws the list or starts the exam. During an exam, selections go
 * into answerOptions, and submitExam scores and uploads them through ExamReportUploadTask.
 * onReportUploaded either stores a failed result offline or continues the upload-then-sync chain
 * started by syncScores. TabPersonCenterActivity.instance.viewState is 31 while an exam runs and 2
 * after it ends, and onBack reads it.
 */
package com.hy.onlineedu.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.hy.onlineedu.R;
import com.hy.onlineedu.download.LocalDataStore;
import com.hy.onlineedu.entity.LoginResult;
import com.hy.onlineedu.entity.ExamScore;
import com.hy.onlineedu.entity.SevenFieldRecord;
import com.hy.onlineedu.entity.WideStringRecord;
import com.hy.onlineedu.imageloader.ImageLoader;
import com.hy.onlineedu.player.HySubPlayer;
import com.hy.onlineedu.task.BackgroundCallback;
import com.hy.onlineedu.task.BackgroundTask;
import com.hy.onlineedu.task.DataSync;
import com.hy.onlineedu.task.ExamReportUploadTask;
import com.hy.onlineedu.task.ExamScoreSyncListener;
import com.hy.onlineedu.task.ExamScoreSyncTask;
import com.hy.onlineedu.task.ReportUploadListener;
import com.hy.onlineedu.view.HyImageView;
import com.hy.onlineedu.view.RefreshListView;
import com.hy.onlineedu.view.RefreshListener;
import com.hy.onlineedu.view.Refreshable;
import com.hy.onlineedu.view.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

/**
 * 课程学习页的"模拟考试"标签 (一个视图): 试卷列表 (下拉刷新, 各试卷最近的成绩, 与服务器同步);
 * 选一份试卷后从服务器更新它的试题 (APP_Exam_Problem), 开始后倒计时; 题目列表 (查看 / 进入)
 * 和一道题的选项; 交卷或时间到后上传成绩 (不能上传时保存在本机, 以后再上传), 显示成绩,
 * 题目可查看答案和讲解视频.
 */
public final class ExamPage extends BaseView implements View.OnClickListener, BackgroundCallback,
		RefreshListener, Refreshable, ReportUploadListener, ExamScoreSyncListener, SimpleAdapter.ViewBinder {

	/** 个人中心 (考试所在的页面). */
	static Activity mainActivity;
	/**
	 * Same Activity as mainActivity; both are static, so each new page overwrites them for every
	 * instance.
	 */
	static Activity activity;

	private final String subjectName;
	private TabTitleListener tabTitleListener;
	private final LocalDataStore store;
	/** 科目编号. */
	final int subjectId;
	/**
	 * Set equal to subjectId in the constructor; store and sync calls use courseId, while
	 * ExamPaperClickListener passes subjectId to openExam.
	 */
	final int courseId;

	/** 试卷 (SevenFieldRecord). */
	ArrayList records = new ArrayList();
	/**
	 * Must be set by a click listener before the problems finish loading, because onDone and
	 * submitExam read it: getThird gives the time limit in minutes and getSixth is shown in the
	 * intro and result text.
	 */
	SevenFieldRecord selectedRecord;
	String selectedTitle;
	String selectedName;
	/** 正在加载试题的试卷, 加载试卷列表时为 0. */
	private int loadingPaper;
	/**
	 * Kept after loading ends so that submitExam can report which paper the score belongs to.
	 */
	private int paperId;

	/** 试卷的试题 (WideStringRecord); problems 是同一列表. */
	ArrayList items = new ArrayList();
	/**
	 * Alias of items; onDone reassigns both together, so score() walks the same loaded problems.
	 */
	ArrayList<WideStringRecord> problems = items;
	/** 每题的答案代码: "SS" 加所选选项的位值之和. */
	String[] answers = new String[0];
	/** 每题所选的选项号, 如 "1,3". */
	String[] answerOptions = new String[0];
	/** 题目列表显示的每题作答情况 ("" 为未答). */
	String[] passStates = new String[0];
	/**
	 * Index of the problem shown in questionView; Prev and Next keep it within 0 to items.size() -
	 * 1.
	 */
	int currentIndex;
	/** 每次选择后立即更新题目列表. */
	boolean autoSubmit = true;
	/**
	 * Set by submitExam and cleared when problems load; when true, viewExam adds the correct
	 * answer, and the Numbers button returns to footerView instead of bottomView.
	 */
	private boolean submitted;
	/**
	 * Taken when the problems finish loading, before the start dialog is answered; submitExam caps
	 * the elapsed seconds at the limit.
	 */
	private long startTime;
	/**
	 * Written by score() as a side effect and read right after it for the result text.
	 */
	private int rightCount;
	CountdownTextTimer countdownTimer;
	TextView countdownView;
	/** 讲解视频的播放器. */
	HySubPlayer playView;
	ViewGroup playContainer;
	/**
	 * Target of ExamPageRefreshRunnable; it defaults to this page, whose refresh() completes the
	 * list's pull-to-refresh state.
	 */
	Refreshable refresher = this;

	/** 试卷列表. */
	View paperView;
	/** 计时栏. */
	View toolbarView;
	/** 题目列表. */
	View problemListView;
	/** 一道题. */
	View questionView;
	/** 交卷按钮. */
	View bottomView;
	/** 成绩. */
	View footerView;
	/** 一道题的选项 (列表头是题干). */
	ListView optionGroup;
	private View questionHeader;
	private RefreshListView paperList;
	private ExamPaperAdapter paperAdapter;
	private ExamChooseAdapter problemAdapter;
	private View loadingView;
	private TextView paperTitle;
	private TextView scoreView;
	/** 保存在本机、等待上传的成绩 (ExamScore). */
	private ArrayList offlineScores = new ArrayList();
	/** 正在上传的本次成绩: 试卷, 秒数, 时间, 分数, 答案; 上传离线成绩时为 null. */
	private String[] pendingReport;

	public ExamPage(Context context, int subjectId, String subjectName) {
		super(context);
		this.subjectId = subjectId;
		this.courseId = subjectId;
		this.subjectName = subjectName;
		mainActivity = (Activity) context;
		activity = mainActivity;
		store = new LocalDataStore(context);
		init();
	}

	public final void setTabTitleListener(TabTitleListener listener) {
		this.tabTitleListener = listener;
	}

	@Override
	protected final void initViews() {
		setOrientation(VERTICAL);
		setContentView(R.layout.sub_myschool_exam);
		paperList = (RefreshListView) findViewById(R.id.exam_paperlist);
		paperAdapter = new ExamPaperAdapter(this);
		paperList.setAdapter(paperAdapter);
		paperList.setRefreshListener(this);
		paperList.setOnItemClickListener(new ExamPagePaperClickListener(this));
		paperView = paperList;
		loadingView = findViewById(R.id.exam_loading);
		toolbarView = findViewById(R.id.exam_toolbar);
		paperTitle = (TextView) findViewById(R.id.exam_paper);
		countdownView = (TextView) findViewById(R.id.exam_countdown);
		footerView = findViewById(R.id.exam_footer);
		scoreView = (TextView) findViewById(R.id.exam_score);
		ListView problemList = (ListView) findViewById(R.id.exam_problemlist);
		problemAdapter = new ExamChooseAdapter(this, context);
		problemList.setAdapter(problemAdapter);
		problemListView = problemList;
		questionView = findViewById(R.id.exam_question);
		optionGroup = (ListView) findViewById(R.id.exam_options);
		// The header is inflated against optionGroup without attaching and is added as
		// non-selectable, so option rows start at list position 1.
		questionHeader = mainActivity.getLayoutInflater().inflate(R.layout.question_header, optionGroup, false);
		optionGroup.addHeaderView(questionHeader, null, false);
		optionGroup.setOnItemClickListener(new ExamChoiceClickListener(this));
		bottomView = findViewById(R.id.exam_submit);
		playContainer = (ViewGroup) findViewById(R.id.exam_play);
		for (int id : new int[] { R.id.exam_submit, R.id.exam_prev, R.id.exam_next, R.id.exam_numbers, R.id.exam_back }) {
			findViewById(id).setOnClickListener(this);
		}
		// Cached papers show at once; reload and syncScores then update from the server
		// asynchronously.
		showPapers();
		reload();
		syncScores();
	}

	final String userId() {
		LoginResult user = store.getLastLoginUser(context);
		// Falls back to "0" when no user is stored or the user has no id, so store queries and
		// uploads still get a string.
		return user != null && user.getUserId() != null ? user.getUserId() : "0";
	}

	/** 从本地数据库读出试卷和各试卷最近的成绩. */
	final void showPapers() {
		records = store.getExamPapers(courseId);
		paperAdapter.items = records;
		paperAdapter.scores = new HashMap();
		ArrayList list = store.getExamScores(courseId, userId());
		for (int i = 0; i < list.size(); i++) {
			ExamScore score = (ExamScore) list.get(i);
			// Keyed by getFirst, which ExamPaperAdapter looks up with the paper's getSecond; if
			// several scores share a paper, the later one in the list wins.
			paperAdapter.scores.put(score.getFirst(), score);
		}
		paperAdapter.notifyDataSetChanged();
	}

	/** 从服务器更新试卷列表. */
	final void reload() {
		// Zero tells doWork and onDone that the paper list is being synced; openExam sets the
		// paper id instead.
		loadingPaper = 0;
		BackgroundTask.start(this);
	}

	public final void onRefresh() {
		reload();
	}

	public final void onLoadMore() {
		// There is no paging: the runnable only calls refresh(), which completes the list's
		// loading state.
		post(new ExamPageRefreshRunnable(this));
	}

	public final void refresh() {
		paperList.onRefreshComplete();
	}

	/** 先上传保存在本机的成绩 (都上传后删除), 再从服务器同步本科目的成绩. */
	final void syncScores() {
		// Reloaded from the store each time, so a score saved offline by onReportUploaded is
		// retried on the next sync.
		offlineScores = store.getOfflineExamScores(userId());
		uploadNextOffline();
	}

	private void uploadNextOffline() {
		// Uploads one score at a time: onReportUploaded removes the head on success and calls back
		// here, and an empty queue moves on to downloading this course's scores.
		if (offlineScores.isEmpty()) {
			ExamScoreSyncTask task = new ExamScoreSyncTask(context, Integer.toString(courseId), userId());
			task.setListener(this);
			task.execute();
			return;
		}
		ExamScore score = (ExamScore) offlineScores.get(0);
		// Arguments follow the order submitExam uses (paper, seconds, time, score, answer keys);
		// getThird must parse as an int or NumberFormatException is thrown.
		ExamReportUploadTask task = new ExamReportUploadTask(context, userId(), score.getFirst(),
				Integer.parseInt(score.getThird()), score.getDateText(), score.getSecond(), score.getFourth());
		task.setListener(this);
		task.execute();
	}

	public final void onScoreSynced(int result) {
		// The result code is ignored; the list is redrawn from the store whether or not the sync
		// succeeded.
		showPapers();
	}

	/** 点试卷 (ExamPagePaperClickListener): 与"开始考试"相同. */
	static void openPaper(ExamPage exam, int subjectId, int paperId, String title) {
		exam.openExam(subjectId, paperId, title);
	}

	/** 从服务器更新试卷的试题, 然后开始考试. */
	final void openExam(int subjectId, int paperId, String name) {
		this.paperId = paperId;
		// A non-zero loadingPaper makes the shared BackgroundTask callback sync this paper's
		// problems instead of the paper list.
		loadingPaper = paperId;
		selectedName = name;
		paperView.setVisibility(GONE);
		footerView.setVisibility(GONE);
		loadingView.setVisibility(VISIBLE);
		BackgroundTask.start(this);
	}

	public final Object doWork() {
		// Returns DataSync's status, passing the stored update time of whichever data is being
		// synced; onDone treats -1 as failure.
		if (loadingPaper == 0) {
			return DataSync.syncExamPapers(context, courseId, store.getExamPaperUpdateTime(courseId));
		}
		return DataSync.syncExamProblems(context, courseId, loadingPaper,
				store.getExamProblemUpdateTime(context, courseId, loadingPaper));
	}

	public final void onStart() {
	}

	public final void onDone(Object result) {
		// The result is cast to Integer; only -1 counts as a failed sync.
		boolean failed = ((Integer) result).intValue() == -1;
		if (loadingPaper == 0) {
			showPapers();
			post(new ExamPageRefreshRunnable(this));
			// The retry dialog appears only when the sync failed and no cached papers exist; with
			// cached papers the failure is silent.
			if (failed && records.isEmpty()) {
				new AlertDialog.Builder(mainActivity).setTitle(R.string.dialog_title).setMessage(R.string.load_failed)
						.setPositiveButton(R.string.retry, new ReloadClickListener(this))
						.setNegativeButton(R.string.cancel, new NoOpClickListener(this)).show();
			}
			return;
		}
		loadingView.setVisibility(GONE);
		// Problems are read from the store even after a failed sync, so cached problems still
		// allow an exam.
		items = store.getExamProblemsWithoutParent(courseId, loadingPaper);
		problems = items;
		// With no problems, the paper list returns, and the toast tells a failed connection apart
		// from a paper that has no problems.
		if (items.isEmpty()) {
			paperView.setVisibility(VISIBLE);
			ToastUtils.showToast(mainActivity, context.getString(failed ? R.string.no_connection : R.string.exam_none));
			return;
		}
		// All three arrays match the problem count and start as empty strings; clone gives each
		// its own array.
		answers = new String[items.size()];
		Arrays.fill(answers, "");
		answerOptions = answers.clone();
		passStates = answers.clone();
		currentIndex = 0;
		submitted = false;
		int minutes = limitMinutes();
		paperTitle.setText(selectedName);
		// The countdown text starts at the limit with %02d padding, e.g. 45 minutes shows "45:00"
		// and 5 shows "05:00".
		countdownView.setText(String.format("%02d:00", minutes));
		toolbarView.setVisibility(VISIBLE);
		problemListView.setVisibility(VISIBLE);
		bottomView.setVisibility(VISIBLE);
		questionView.setVisibility(GONE);
		problemAdapter.notifyDataSetChanged();
		TabPersonCenterActivity.instance.viewState = 31;
		TabPersonCenterActivity.instance.hold();
		startTime = SystemClock.elapsedRealtime();
		// The dialog cannot be cancelled: starting hands the limit in seconds to the countdown (45
		// minutes gives 2700), and cancelling resets to the paper list.
		new AlertDialog.Builder(mainActivity).setTitle(selectedName)
				.setMessage(context.getString(R.string.exam_intro, items.size(), minutes, selectedRecord.getSixth()))
				.setCancelable(false)
				.setPositiveButton(R.string.exercise_start, new CountdownStartListener(this, minutes * 60))
				.setNegativeButton(R.string.cancel, new ExamPageResetClickListener(this))
				.setOnKeyListener(new BackKeyListener(this)).show();
	}

	private int limitMinutes() {
		return ExercisePage.number(selectedRecord.getThird(), 60);
	}

	/** 进入一道题: 题干和选项 (已选的标出). */
	final void enterExam(int position) {
		currentIndex = position;
		WideStringRecord problem = (WideStringRecord) items.get(position);
		problemListView.setVisibility(GONE);
		bottomView.setVisibility(GONE);
		footerView.setVisibility(GONE);
		questionView.setVisibility(VISIBLE);
		((TextView) questionHeader.findViewById(R.id.question_title)).setText(context.getString(R.string.question_title,
				position + 1, ExercisePage.typeName(getResources(), problem.getText5())));
		((TextView) questionHeader.findViewById(R.id.question_text)).setText(problem.getText3());
		HyImageView picture = (HyImageView) questionHeader.findViewById(R.id.question_image);
		// A picture is shown only when the problem has no stem text but has an image key; it is
		// fetched from the server by that key and sized to the page width and a third of the
		// screen height.
		boolean showPicture = TextUtils.isEmpty(problem.getText3()) && !TextUtils.isEmpty(problem.getText7());
		picture.setVisibility(showPicture ? VISIBLE : GONE);
		if (showPicture) {
			ImageLoader.getInstance().displayImage("http://www.edu-host.example/Online-Edu/download.do?no="
					+ problem.getText7(), picture, getWidth(), getResources().getDisplayMetrics().heightPixels / 3);
		}
		ArrayList rows = new ArrayList();
		String[] options = { problem.getText11(), problem.getText12(), problem.getText13(), problem.getText14() };
		int[] letters = { R.drawable.option_a, R.drawable.option_b, R.drawable.option_c, R.drawable.option_d };
		// Commas on both sides make contains match whole option numbers, e.g. selection "1,3"
		// becomes ",1,3," and matches ",3,".
		String chosen = "," + answerOptions[position] + ",";
		// Type "2" gets two option rows; every other type gets four.
		for (int i = 0; i < ("2".equals(problem.getText5()) ? 2 : 4); i++) {
			HashMap row = new HashMap();
			row.put("chosen", Boolean.valueOf(chosen.contains("," + (i + 1) + ",")));
			row.put("letter", Integer.valueOf(letters[i]));
			row.put("text", options[i]);
			rows.add(row);
		}
		SimpleAdapter adapter = new SimpleAdapter(context, rows, R.layout.exercise_list_item,
				new String[] { "chosen", "letter", "text" }, new int[] { R.id.IV_01, R.id.IV_02, R.id.TV_content });
		adapter.setViewBinder(this);
		optionGroup.setAdapter(adapter);
		optionGroup.setSelection(0);
	}

	/** 选项行的选中标记. */
	public final boolean setViewValue(View view, Object data, String text) {
		// Only the marker image is bound here; returning false lets SimpleAdapter bind the letter
		// drawable and text itself.
		if (view.getId() != R.id.IV_01) {
			return false;
		}
		// Both branches set a background, so a recycled row never keeps an old mark.
		if (((Boolean) data).booleanValue()) {
			view.setBackgroundResource(R.drawable.img_choose);
		} else {
			view.setBackgroundColor(Color.TRANSPARENT);
		}
		return true;
	}

	/** 记下一题所选的选项 (每个参数为 0 或选项号). */
	final void updateChoice(int index, int a, int b, int c, int d) {
		StringBuilder chosen = new StringBuilder();
		// Non-zero arguments are joined in the order given, e.g. updateChoice(i, 1, 0, 3, 0)
		// stores "1,3" and all zeros store ""; enterExam parses this form and score() compares it
		// with getText8.
		for (int option : new int[] { a, b, c, d }) {
			if (option != 0) {
				chosen.append(chosen.length() > 0 ? "," : "").append(option);
			}
		}
		answerOptions[index] = chosen.length() > 0 ? chosen.toString() : "";
	}

	/** 题目列表按现在的作答情况显示. */
	static void refreshAnswers(ExamPage exam) {
		// passStates becomes a snapshot of answerOptions, so the problem list shows answers as of
		// the last refresh.
		exam.passStates = exam.answerOptions.clone();
		exam.problemAdapter.notifyDataSetChanged();
	}

	/** 查看一题: 所选的答案; 交卷后还有正确答案、解析和讲解视频. */
	final void viewExam(int position) {
		WideStringRecord problem = (WideStringRecord) items.get(position);
		String title = context.getString(R.string.question_title, position + 1,
				ExercisePage.typeName(getResources(), problem.getText5()));
		// Before submission only the chosen answer is shown; afterwards, the correct answer from
		// getText8 and the text of getText9 follow it.
		String message = problem.getText3() + "\n" + (submitted
				? context.getString(R.string.exam_answer, ExercisePage.letters(answerOptions[position]),
						ExercisePage.letters(problem.getText8()), problem.getText9())
				: context.getString(R.string.exam_your_answer, ExercisePage.letters(answerOptions[position])));
		AlertDialog.Builder builder = new AlertDialog.Builder(mainActivity).setTitle(title).setMessage(message)
				.setNegativeButton(R.string.ok, new NoOpDialogListener(this)).setOnKeyListener(new NoOpKeyListener(this));
		// The video button appears only after submission and only when getText17 is non-empty.
		if (submitted && !TextUtils.isEmpty(problem.getText17())) {
			builder.setPositiveButton(R.string.report_video, new ProblemVideoClickListener(this, problem, title));
		}
		builder.show();
	}

	public final void onClick(View view) {
		int id = view.getId();
		if (id == R.id.exam_prev && currentIndex > 0) {
			enterExam(currentIndex - 1);
		} else if (id == R.id.exam_next && currentIndex < items.size() - 1) {
			enterExam(currentIndex + 1);
		} else if (id == R.id.exam_numbers) {
			questionView.setVisibility(GONE);
			problemListView.setVisibility(VISIBLE);
			(submitted ? footerView : bottomView).setVisibility(VISIBLE);
			refreshAnswers(this);
		} else if (id == R.id.exam_submit) {
			new AlertDialog.Builder(mainActivity).setTitle(R.string.exercise_submit)
					.setMessage(context.getString(R.string.exercise_answered, answered(), items.size()) + "\n"
							+ context.getString(R.string.exercise_submit_ask))
					.setPositiveButton(R.string.exercise_submit, new AnswerSubmitListener(this))
					.setNegativeButton(R.string.exercise_cancel, new NoOpDialogListener(this))
					.setOnKeyListener(new NoOpKeyListener(this)).show();
		} else if (id == R.id.exam_back) {
			backToPapers();
		}
	}

	private int answered() {
		int n = 0;
		for (String option : answerOptions) {
			n += option.length() > 0 ? 1 : 0;
		}
		return n;
	}

	/** 时间到 (CountdownTextTimer): 只能交卷. */
	final void finishExam() {
		countdownTimer = null;
		String keys = "";
		for (int i = 0; i < answers.length; i++) {
			keys += answers[i];
		}
		// The dialog cannot be cancelled and ExamTimeUpKeyListener swallows Back, so the only way
		// out is to submit; the full limit is passed as the cap on elapsed seconds.
		new AlertDialog.Builder(mainActivity).setTitle(R.string.exercise_time_up)
				.setMessage(R.string.exam_time_up_message).setCancelable(false)
				.setPositiveButton(R.string.exercise_submit, new ExamSubmitClickListener(this, keys, limitMinutes()))
				.setOnKeyListener(new ExamTimeUpKeyListener(this)).show();
	}

	/** 交卷: 计分 (按题目权重的百分制), 上传成绩, 显示成绩; limit 为限时 (分钟). */
	static void submitExam(ExamPage exam, String keys, int limit) {
		if (exam.countdownTimer != null) {
			exam.countdownTimer.cancel();
			exam.countdownTimer = null;
		}
		// Elapsed seconds are capped at the limit, e.g. a 45-minute limit caps at 2700 even if the
		// time-up dialog stayed open longer.
		int seconds = (int) Math.min(limit * 60L, (SystemClock.elapsedRealtime() - exam.startTime) / 1000);
		// score() must run before the result text is built, because it sets rightCount.
		int score = exam.score();
		String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
		// A non-null pendingReport tells onReportUploaded that this upload is the current score,
		// which it saves offline if the upload fails.
		exam.pendingReport = new String[] { Integer.toString(exam.paperId), Integer.toString(seconds), time,
				Integer.toString(score), keys };
		ExamReportUploadTask task = new ExamReportUploadTask(exam.context, exam.userId(), exam.pendingReport[0], seconds,
				time, exam.pendingReport[3], keys);
		task.setListener(exam);
		task.execute();
		exam.submitted = true;
		// seconds / 60 and seconds % 60 split the time, e.g. 754 shows 12 min 34 s.
		exam.scoreView.setText(exam.context.getString(R.string.exam_result, score, exam.selectedRecord.getSixth(),
				exam.rightCount, exam.items.size(), seconds / 60, seconds % 60));
		exam.toolbarView.setVisibility(GONE);
		exam.bottomView.setVisibility(GONE);
		exam.questionView.setVisibility(GONE);
		exam.footerView.setVisibility(VISIBLE);
		exam.problemListView.setVisibility(VISIBLE);
		refreshAnswers(exam);
		// viewState 2 ends the exam state, so Back now returns to the paper list without asking.
		TabPersonCenterActivity.instance.viewState = 2;
		TabPersonCenterActivity.instance.sessionManager.clearSession();
	}

	/** 按权重 (没有时为 1) 的百分制成绩; rightCount 为答对的题数. */
	private int score() {
		int total = 0;
		int right = 0;
		rightCount = 0;
		// Weights come from getText6 (1 when it gives none), and a problem counts only when the
		// selection string equals getText8 exactly; e.g. weights 2, 1, 1 with the first and third
		// right give 3 of 4, so 75.
		for (int i = 0; i < problems.size(); i++) {
			WideStringRecord problem = problems.get(i);
			int weight = ExercisePage.number(problem.getText6(), 1);
			total += weight;
			if (answerOptions[i].equals(problem.getText8())) {
				right += weight;
				rightCount++;
			}
		}
		// A paper with zero total weight scores 0 instead of dividing by zero.
		return total == 0 ? 0 : Math.round(100f * right / total);
	}

	/** 上传的结果: 本次成绩没能上传时保存在本机; 离线成绩都上传后删除. */
	public final void onReportUploaded(int result) {
		// Result 0 means success; a non-null pendingReport means this call is for the exam just
		// submitted, and null means it is for the head of offlineScores.
		if (pendingReport != null) {
			String[] report = pendingReport;
			pendingReport = null;
			if (result != 0) {
				// The score string is parsed back to a double for storage; the fields keep the
				// upload order.
				store.saveExamScore(context, userId(), Integer.toString(courseId), report[0],
						Integer.parseInt(report[1]), report[2], Double.parseDouble(report[3]), report[4]);
				new ExamToastTimer(this, ToastUtils.makeToast(mainActivity,
						context.getString(R.string.score_saved_offline))).start();
				showPapers();
			} else {
				// After a successful upload, the offline queue and score sync run next and redraw
				// the list.
				syncScores();
			}
		} else if (result == 0) {
			// Removing the head before calling back advances the queue; once it is empty, the
			// stored offline scores are deleted.
			offlineScores.remove(0);
			if (offlineScores.isEmpty()) {
				store.deleteOfflineScores(2, context);
			}
			uploadNextOffline();
		} else {
			// A failed offline upload stops the chain, and the rest wait for the next syncScores.
			showPapers();
		}
	}

	/** 讲解视频 (ProblemVideoClickListener): 向服务器请求后播放. */
	final void playVideo(String problemId, String title, String url) {
		// Any earlier player is closed and the container cleared, so only one video and label
		// exist at a time.
		if (playView != null) {
			playView.close_play_view();
		}
		playContainer.removeAllViews();
		TextView label = new TextView(context);
		label.setText(title + "\n" + context.getString(R.string.report_video_playing, problemId));
		playContainer.addView(label);
		playContainer.setVisibility(VISIBLE);
		playView = new HySubPlayer(mainActivity, problemId, url);
		playView.play();
	}

	/** 返回键: 考试中询问是否结束; 看成绩时回到试卷列表. 返回 false 时不处理. */
	final boolean onBack() {
		// 31 means an exam is running, so Back opens a stop-or-continue dialog and is consumed.
		if (TabPersonCenterActivity.instance.viewState == 31) {
			new AlertDialog.Builder(mainActivity).setTitle(R.string.exam_stop).setMessage(R.string.exam_stop_message)
					.setPositiveButton(R.string.exam_stop, new ExamPageResetClickListener(this))
					.setNegativeButton(R.string.exam_continue, new StatusClickListener(this))
					.setOnKeyListener(new BackKeyStatusListener(this)).show();
			return true;
		}
		// Outside an exam, any state that hides the paper list returns to it.
		if (paperView.getVisibility() != VISIBLE) {
			backToPapers();
			return true;
		}
		// False leaves Back to the caller when the paper list is already showing.
		return false;
	}

	/** 结束考试, 回到试卷列表. */
	final void backToPapers() {
		// Reuses the reset listener's teardown without a dialog, then redraws from the store so
		// new scores show.
		new ExamPageResetClickListener(this).onClick(null, 0);
		showPapers();
	}
}
