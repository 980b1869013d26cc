/*
 * Runs a timed mock exam for one subject. The paper list shows local papers at once and syncs from
 * the server on creation and on pull-to-refresh. A tapped paper goes through openSubject and
 * requestExam, which show the loading layout and start a background load, and startExam reads the
 * questions, resets the answer arrays and asks to start. Closing the start dialog stamps startTime
 * and shows the playing layout, and showQuestion and saveChoice then track the current question
 * and its answer. submitAnswers scores by weight and uploads, and onReportUploaded shows the score
 * and saves it locally if the upload fails.
 */
package com.hy.onlineedu.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.hy.onlineedu.R;
import com.hy.onlineedu.download.LocalDataStore;
import com.hy.onlineedu.entity.SevenFieldRecord;
import com.hy.onlineedu.entity.WideStringRecord;
import com.hy.onlineedu.imageloader.ImageLoader;
import com.hy.onlineedu.task.BackgroundTask;
import com.hy.onlineedu.task.ExamReportUploadTask;
import com.hy.onlineedu.task.ReportUploadListener;
import com.hy.onlineedu.view.HyImageView;
import com.hy.onlineedu.view.RefreshListView;
import com.hy.onlineedu.view.RefreshListener;
import com.hy.onlineedu.view.Refreshable;
import com.hy.onlineedu.view.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * 科目的模拟考试 (SubjectTabView 的考试页): 试卷列表 (下拉刷新); 选一份试卷后从服务器更新它的试题,
 * 开始后倒计时, 在题目列表中查看答案或进入一题作答 (单选、多选、判断, 题目可以是图片),
 * 交卷时算出成绩上传 (ExamReportUploadTask), 上传不成时成绩存在本机. 时间到时只能交卷;
 * 也可以中途结束考试 (不交卷).
 */
public final class FreeSubjectView extends BaseView
		implements RefreshListener, Refreshable, ReportUploadListener, DialogInterface.OnDismissListener {

	/** 所在的页面 (TabFreeSubjectActivity) */
	static Activity activityContext;

	/**
	 * Keys the paper and question queries and the offline score record; startExam reads this
	 * field, not the subjectId passed to openSubject.
	 */
	int subjectId;
	/**
	 * Overwritten by FreeSubjectPaperClickListener with the getFourth() value of the tapped
	 * record.
	 */
	String subjectName;
	private TabTitleListener tabTitleListener;
	final LocalDataStore localDataStore;
	final ImageLoader imageLoader = ImageLoader.getInstance();
	int screenWidth;
	int screenHeight;

	/** 本科目的试卷 (SevenFieldRecord) */
	ArrayList<SevenFieldRecord> subjectList = new ArrayList<SevenFieldRecord>();
	/** 列表中点选的试卷 */
	SevenFieldRecord selectedSubject;
	/** 考试中的试卷 */
	SevenFieldRecord currentExam;
	/**
	 * Set by openSubject; shown in the intro text, the exam title and the start dialog.
	 */
	String examName;
	/** 刷新结束时收起列表头 (ExamPaperRefreshRunnable) */
	Refreshable refresher = this;
	private RefreshListView paperListView;
	private ExamItemAdapter paperAdapter;
	/**
	 * Set by requestExam before the background load; startExam, the upload and the offline save
	 * read it.
	 */
	private int paperId;

	/** 试卷的试题 (WideStringRecord) */
	ArrayList questions = new ArrayList();
	/** 每题选中的选项号, 以逗号分隔, 如 "1,3"; 未答为 "" */
	String[] answers = new String[0];
	/** 每题上报的答案, 如 "SS5" (选项按位相加, 未答 "SS0"); 交卷时按题序连起来 */
	String[] answerCodes = new String[0];
	/** 当前题的下标 */
	int currentIndex;
	/** 题目列表打开过: 之后改答案时刷新它 */
	boolean resultShown;
	/**
	 * Null when no countdown is running; finishExam and submitAnswers clear it, and
	 * FreeSubjectTimerStartListener builds a new one.
	 */
	ExamCountDownTimer countDownTimer;
	/** 计时开始的时刻 (SystemClock.elapsedRealtime) */
	private long startTime;

	/** 开始页: 试卷列表 */
	View endLayout;
	/** 正在取试题 */
	View loadingLayout;
	/** 试卷说明 (开始对话框在它上面) */
	View introLayout;
	/** 考试中: 剩余时间、按钮, 题目列表或当前题 */
	View playingLayout;
	/** 正在交卷 */
	View waitingLayout;
	/** 考试结果 */
	View pausedLayout;
	/** 题目列表: 每题是否已答, 查看 / 进入 */
	View examListLayout;
	/** 当前题: 题目和选项 */
	View questionLayout;
	TextView timerText;
	TextView questionText;
	HyImageView questionImage;
	/** 选项列表; 位置 0 是题目 (列表头), 1 起是选项 */
	ListView optionListView;
	ExamOptionAdapter optionAdapter;
	private ExamListAdapter examListAdapter;
	/** 选项 A-D 的图标 */
	final int[] optionImages = { R.drawable.option_a, R.drawable.option_b, R.drawable.option_c, R.drawable.option_d };
	private TextView questionTitle;
	private TextView introText;
	private TextView resultText;
	private TextView examTitle;

	/** 交卷时算出的成绩, 上传结果回来后显示或存为离线成绩 */
	private int score;
	/**
	 * These fields and score are filled by submitAnswers and read by onReportUploaded once the
	 * asynchronous upload answers.
	 */
	private int rightCount;
	private int elapsed;
	private String timeStamp;
	private String codes;

	public FreeSubjectView(Context context, int subjectId, String subjectName) {
		super(context);
		// The field is static, so each new view replaces it for every reader of
		// FreeSubjectView.activityContext.
		activityContext = activity;
		this.subjectId = subjectId;
		this.subjectName = subjectName;
		this.localDataStore = new LocalDataStore(context);
		init();
	}

	public final void setTabTitleListener(TabTitleListener listener) {
		this.tabTitleListener = listener;
	}

	/**
	 * Finds the eight section layouts and wires the paper list, the question list, the option list
	 * and the five exam buttons.
	 */
	@Override
	protected final void initViews() {
		setOrientation(VERTICAL);
		setContentView(R.layout.free_subject_exam);
		screenWidth = getResources().getDisplayMetrics().widthPixels;
		screenHeight = getResources().getDisplayMetrics().heightPixels;
		endLayout = findViewById(R.id.exam_papers);
		loadingLayout = findViewById(R.id.exam_loading);
		introLayout = findViewById(R.id.exam_intro);
		playingLayout = findViewById(R.id.exam_playing);
		waitingLayout = findViewById(R.id.exam_waiting);
		pausedLayout = findViewById(R.id.exam_score);
		examListLayout = findViewById(R.id.exam_list);
		questionLayout = findViewById(R.id.exam_question);
		introText = (TextView) findViewById(R.id.exam_intro_text);
		resultText = (TextView) findViewById(R.id.exam_score_text);
		examTitle = (TextView) findViewById(R.id.exam_name);
		timerText = (TextView) findViewById(R.id.exam_timer);

		paperListView = (RefreshListView) findViewById(R.id.exam_paper_list);
		// Shares subjectList, which showPapers refills in place.
		paperAdapter = new ExamItemAdapter(this, subjectList);
		paperListView.setAdapter(paperAdapter);
		paperListView.setOnItemClickListener(new FreeSubjectPaperClickListener(this));
		paperListView.setRefreshListener(this);

		examListAdapter = new ExamListAdapter(this, context);
		((ListView) examListLayout).setAdapter(examListAdapter);

		optionListView = (ListView) findViewById(R.id.exam_options);
		View header = activity.getLayoutInflater().inflate(R.layout.question_header, optionListView, false);
		questionTitle = (TextView) header.findViewById(R.id.question_title);
		questionText = (TextView) header.findViewById(R.id.question_text);
		questionImage = (HyImageView) header.findViewById(R.id.question_image);
		// Inflated without attaching, then added as a non-selectable header before setAdapter, so
		// option rows start at list position 1.
		optionListView.addHeaderView(header, null, false);
		optionAdapter = new ExamOptionAdapter(this, context);
		optionListView.setAdapter(optionAdapter);
		optionListView.setOnItemClickListener(new AnswerItemClickListener(this));

		// One listener instance serves all five buttons.
		ExamButtonClickListener buttons = new ExamButtonClickListener(this);
		findViewById(R.id.exam_show_list).setOnClickListener(buttons);
		findViewById(R.id.exam_prev).setOnClickListener(buttons);
		findViewById(R.id.exam_next).setOnClickListener(buttons);
		findViewById(R.id.exam_submit).setOnClickListener(buttons);
		findViewById(R.id.exam_stop).setOnClickListener(buttons);

		// Local papers show at once, and onRefresh then syncs them from the server.
		showPapers();
		onRefresh();
	}

	/** 下拉刷新: 从服务器更新本科目的试卷 */
	public final void onRefresh() {
		// Pull-to-refresh and load-more both start the same full sync, with no paging.
		BackgroundTask.start(new ExamPaperSyncCallback(this));
	}

	public final void onLoadMore() {
		onRefresh();
	}

	/** 刷新结束: 收起列表头 */
	public final void refresh() {
		// Collapses the refresh header of the paper list; the refresher field points to this view.
		paperListView.onRefreshComplete();
	}

	/** 从本地数据库读出本科目的试卷 */
	final void showPapers() {
		// Cleared and refilled in place so the adapter keeps seeing the same list.
		subjectList.clear();
		subjectList.addAll(localDataStore.getExamPapers(subjectId));
		paperAdapter.notifyDataSetChanged();
	}

	/** 点列表中的试卷: 开始这份试卷 */
	static void openSubject(FreeSubjectView view, int subjectId, int paperId, String name) {
		// The exam is pinned to selectedSubject at this moment; later taps change selectedSubject
		// but not currentExam until the next open.
		view.currentExam = view.selectedSubject;
		view.examName = name;
		view.requestExam(subjectId, paperId, name);
	}

	/** 从服务器更新试卷的试题, 然后开始考试 (ExamProblemLoadCallback) */
	final void requestExam(int subjectId, int paperId, String name) {
		// Stored before the load because startExam reads this field, not a parameter.
		this.paperId = paperId;
		endLayout.setVisibility(View.GONE);
		loadingLayout.setVisibility(View.VISIBLE);
		BackgroundTask.start(new ExamProblemLoadCallback(this, subjectId, paperId));
	}

	/** 试题已更新 (result 为 DataSync 的状态): 读出试题, 显示试卷说明并询问开始 */
	final void startExam(int result) {
		// Hidden in both outcomes; an empty result sends the user back to the paper list.
		loadingLayout.setVisibility(View.GONE);
		questions = localDataStore.getExamProblemsWithoutParent(subjectId, paperId);
		if (questions.isEmpty()) {
			endLayout.setVisibility(View.VISIBLE);
			// -1 is the no-connection status; any other status with no questions means the paper
			// has none.
			if (result == -1) {
				ToastUtils.showNoConnectionToast(activity);
			} else {
				ToastUtils.showToast(activity, getResources().getString(R.string.exam_none));
			}
			return;
		}
		int count = questions.size();
		answers = new String[count];
		answerCodes = new String[count];
		// Every slot starts unanswered ("" and "SS0"), so counts, joins and comparisons never meet
		// null.
		for (int i = 0; i < count; i++) {
			answers[i] = "";
			answerCodes[i] = "SS0";
		}
		resultShown = false;
		// Zero until the start dialog closes; submitAnswers charges the full limit while it is
		// still 0.
		startTime = 0;
		TabFreeSubjectActivity.instance.state = 31;
		// The limit in minutes comes from getThird() and must be numeric, e.g. "45" shows "45:00"
		// and starts a 2700 s countdown.
		int minutes = Integer.parseInt(currentExam.getThird());
		String info = getResources().getString(R.string.exam_intro, count, minutes, currentExam.getSixth());
		introText.setText(examName + "\n" + currentExam.getFifth() + "\n" + info);
		examTitle.setText(examName);
		// %02d pads only to two digits, so a 120 minute limit shows "120:00".
		timerText.setText(String.format("%02d:00", minutes));
		introLayout.setVisibility(View.VISIBLE);
		examListLayout.setVisibility(View.GONE);
		// The question is prepared behind the intro; playingLayout stays hidden until onDismiss.
		questionLayout.setVisibility(View.VISIBLE);
		showQuestion(0);
		// Not cancelable and with a key listener, so the start button is the way forward; its
		// dismissal reaches onDismiss.
		new AlertDialog.Builder(activity).setTitle(examName).setMessage(info)
				.setPositiveButton(R.string.exercise_start, new FreeSubjectTimerStartListener(this, minutes * 60))
				.setOnKeyListener(new BackKeyFilterListener(this)).setCancelable(false).setOnDismissListener(this).show();
	}

	/** 开始对话框关闭 (点了"开始"): 从此刻计时, 显示试题 */
	public final void onDismiss(DialogInterface dialog) {
		// Any dismissal of the start dialog starts the elapsed-time clock here.
		startTime = SystemClock.elapsedRealtime();
		introLayout.setVisibility(View.GONE);
		playingLayout.setVisibility(View.VISIBLE);
	}

	/** 显示第 index 题: 题型, 题目 (没有文字时是图片), 选项 (判断题两个) */
	final void showQuestion(int index) {
		currentIndex = index;
		WideStringRecord question = (WideStringRecord) questions.get(index);
		questionTitle.setText(getResources().getString(R.string.question_title, index + 1, ExercisePage.typeName(getResources(), question.getText5())));
		questionText.setText(question.getText3());
		// Empty text means an image question, fetched by its getText7 number at screen width and a
		// third of the screen height.
		if (question.getText3().equals("")) {
			questionImage.setVisibility(View.VISIBLE);
			imageLoader.displayImage("http://www.edu-server.example/Online-Edu/download.do?no=" + question.getText7(),
					questionImage, screenWidth, screenHeight / 3);
		} else {
			questionImage.setVisibility(View.GONE);
		}
		// Type "2" gives two option rows; every other type gives four.
		optionAdapter.count = question.getText5().equals("2") ? 2 : 4;
		optionAdapter.notifyDataSetChanged();
		// Prev is off on the first question and next on the last, which keeps the index in
		// onButtonClick in range.
		findViewById(R.id.exam_prev).setEnabled(index > 0);
		findViewById(R.id.exam_next).setEnabled(index < questions.size() - 1);
	}

	/** 选项号 ("1,3") 换成选项的文字 */
	private String optionTexts(WideStringRecord question, String choice) {
		// Option number n maps to options[n - 1], so only 1 to 4 are valid.
		String[] options = { question.getText11(), question.getText12(), question.getText13(), question.getText14() };
		StringBuilder sb = new StringBuilder();
		// E.g. "1,3" gives the first and third option texts joined by a full-width semicolon; an
		// empty choice gives the exam_non_pass string.
		for (String n : choice.split(",")) {
			if (n.length() > 0) {
				sb.append(sb.length() == 0 ? "" : "；").append(options[Integer.parseInt(n) - 1]);
			}
		}
		return sb.length() == 0 ? getResources().getString(R.string.exam_non_pass) : sb.toString();
	}

	/** 查看第 index 题: 自己的答案, 正确答案和解析 */
	final void showAnswer(int index) {
		// Shows the user's choice from answers, the correct answer from getText8 and the getText9
		// text.
		WideStringRecord question = (WideStringRecord) questions.get(index);
		String message = getResources().getString(R.string.exam_answer, optionTexts(question, answers[index]),
				optionTexts(question, question.getText8()), question.getText9());
		new AlertDialog.Builder(activity).setTitle(getResources().getString(R.string.question_title, index + 1,
				ExercisePage.typeName(getResources(), question.getText5()))).setMessage(message)
				.setPositiveButton(R.string.exercise_ok, new ConfirmClickListener(this))
				.setOnKeyListener(new BackKeyConfirmListener(this)).show();
	}

	/** 记下第 index 题选中的选项 (各参数为选项号或 0) */
	final void saveChoice(int index, int first, int second, int third, int fourth) {
		StringBuilder sb = new StringBuilder();
		// Nonzero options are joined with commas in argument order, e.g. (2, 0, 4, 0) gives "2,4";
		// submitAnswers compares this string verbatim with the correct answer.
		for (int option : new int[] { first, second, third, fourth }) {
			if (option != 0) {
				sb.append(sb.length() == 0 ? "" : ",").append(option);
			}
		}
		answers[index] = sb.length() == 0 ? "" : sb.toString();
		optionAdapter.notifyDataSetChanged();
	}

	/** 刷新题目列表 (每题是否已答) */
	final void updateResultView() {
		examListAdapter.notifyDataSetChanged();
	}

	/** 已答题数 */
	private int answeredCount() {
		// Recomputed each time the submit dialog opens, so it always reflects the current answers.
		int answered = 0;
		for (String answer : answers) {
			if (answer.length() > 0) {
				answered++;
			}
		}
		return answered;
	}

	/** 考试中的按钮 (ExamButtonClickListener) */
	final void onButtonClick(int id) {
		if (id == R.id.exam_show_list) {
			// Stays true until startExam resets it.
			resultShown = true;
			updateResultView();
			questionLayout.setVisibility(View.GONE);
			examListLayout.setVisibility(View.VISIBLE);
		} else if (id == R.id.exam_prev || id == R.id.exam_next) {
			examListLayout.setVisibility(View.GONE);
			questionLayout.setVisibility(View.VISIBLE);
			showQuestion(currentIndex + (id == R.id.exam_next ? 1 : -1));
		} else if (id == R.id.exam_submit) {
			new AlertDialog.Builder(activity).setTitle(R.string.exercise_submit)
					.setMessage(getResources().getString(R.string.exercise_answered, answeredCount(), answers.length)
							+ getResources().getString(R.string.exercise_submit_ask))
					.setPositiveButton(R.string.exercise_submit, new FreeSubjectSubmitClickListener(this))
					.setNegativeButton(R.string.exercise_cancel, new FreeSubjectCancelClickListener(this)).show();
		} else if (id == R.id.exam_stop) {
			// Stop goes through the confirmation dialog rather than ending at once.
			showExitDialog();
		}
	}

	/** 时间到: 只能交卷 */
	final void finishExam() {
		// The timer has run out, so only the reference is dropped.
		countDownTimer = null;
		StringBuilder report = new StringBuilder();
		for (String code : answerCodes) {
			report.append(code);
		}
		// Not cancelable; the submit listener receives the limit of the paper in minutes, parsed
		// from getThird().
		new AlertDialog.Builder(activity).setTitle(R.string.exercise_time_up).setMessage(R.string.exam_time_up_message)
				.setPositiveButton(R.string.exercise_submit,
						new DelayedSubmitClickListener(this, report.toString(), Integer.parseInt(currentExam.getThird())))
				.setOnKeyListener(new FreeSubjectBackKeyListener(this)).setCancelable(false).show();
	}

	/** 考试中按返回键或"结束": 询问是否结束 (不交卷) */
	final void showExitDialog() {
		// Stop goes to FreeSubjectConfirmClickListener and continue to ConfirmClickListener.
		new AlertDialog.Builder(activity).setTitle(R.string.exam_stop).setMessage(R.string.exam_stop_message)
				.setPositiveButton(R.string.exam_stop, new FreeSubjectConfirmClickListener(this))
				.setNegativeButton(R.string.exam_continue, new ConfirmClickListener(this))
				.setOnKeyListener(new BackKeyConfirmListener(this)).show();
	}

	/**
	 * 交卷: 停止计时, 按各题的分值算出百分制成绩, 上传 (answerCodes 为连起来的上报答案,
	 * limitTime 为试卷限时 (分钟), 用时不超过它)
	 */
	final void submitAnswers(String answerCodes, int limitTime) {
		// Stopped first so the countdown cannot call finishExam after a manual submission.
		if (countDownTimer != null) {
			countDownTimer.cancel();
			countDownTimer = null;
		}
		int total = 0;
		int right = 0;
		rightCount = 0;
		for (int i = 0; i < questions.size(); i++) {
			WideStringRecord question = (WideStringRecord) questions.get(i);
			// The weight from getText6 must parse as an int, or the method throws before any
			// upload.
			int weight = Integer.parseInt(question.getText6());
			total += weight;
			// Only an exact match with getText8 counts; a partly right multiple choice scores
			// nothing.
			if (answers[i].equals(question.getText8())) {
				right += weight;
				rightCount++;
			}
		}
		// Truncated percentage, e.g. weights 2, 3 and 5 with the first and last right give 7 * 100
		// / 10 = 70; a zero total gives 0.
		score = total == 0 ? 0 : right * 100 / total;
		// limitTime is in minutes and elapsed in seconds, e.g. a 30 minute limit caps elapsed at
		// 1800 even after 2000 s; with startTime still 0 the full 1800 is reported.
		elapsed = startTime == 0 ? limitTime * 60
				: (int) Math.min(limitTime * 60, (SystemClock.elapsedRealtime() - startTime) / 1000);
		timeStamp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
		// Kept for the offline save in onReportUploaded.
		codes = answerCodes;
		// The waiting layout stays up until onReportUploaded replaces it.
		playingLayout.setVisibility(View.GONE);
		waitingLayout.setVisibility(View.VISIBLE);
		ExamReportUploadTask task = new ExamReportUploadTask(context, TabFreeSubjectActivity.getLoginUserId(context),
				String.valueOf(paperId), elapsed, timeStamp, String.valueOf(score), answerCodes);
		task.setListener(this);
		task.execute();
	}

	/** 上传结果: 不成功时存为离线成绩; 显示成绩, 确定后回到试卷列表 */
	public final void onReportUploaded(int result) {
		// Elapsed appears as minutes and seconds, e.g. 125 s as 2 and 5, next to the getSixth()
		// value of the paper.
		String message = getResources().getString(R.string.exam_result, score, currentExam.getSixth(), rightCount,
				questions.size(), elapsed / 60, elapsed % 60);
		// Any nonzero result counts as a failed upload; the score computed at submission is saved
		// locally.
		if (result != 0) {
			localDataStore.saveExamScore(context, TabFreeSubjectActivity.getLoginUserId(context), String.valueOf(subjectId),
					String.valueOf(paperId), elapsed, timeStamp, score, codes);
			message += getResources().getString(R.string.exercise_saved_offline);
		}
		waitingLayout.setVisibility(View.GONE);
		resultText.setText(message);
		pausedLayout.setVisibility(View.VISIBLE);
		// Not cancelable; OK goes to FreeSubjectConfirmClickListener.
		new AlertDialog.Builder(activity).setTitle(R.string.exam_result_title).setMessage(message)
				.setPositiveButton(R.string.exercise_ok, new FreeSubjectConfirmClickListener(this))
				.setOnKeyListener(new BackKeyFilterListener(this)).setCancelable(false).show();
	}
}
