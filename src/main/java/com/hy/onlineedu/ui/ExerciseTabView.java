/*
 * Runs a timed practice session over one chapter of a subject. loadExercises fills the chapter
 * list from the local store and syncs in the background only when that store has no chapters.
 * openChapter records the chosen chapter and starts a background load, and startExercise reads
 * that chapter's problems, sizes the per-question answer arrays, shows question 0 and opens a
 * start dialog whose dismissal stamps startTime. loadQuestion and saveAnswerState then track the
 * current question and its answer. submitAnswers scores by question weight and starts an upload,
 * and onExerciseReportUploaded shows the result and keeps it locally when the upload fails.
 */
package com.hy.onlineedu.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.hy.onlineedu.R;
import com.hy.onlineedu.download.LocalDataStore;
import com.hy.onlineedu.entity.DatedStringRecord;
import com.hy.onlineedu.entity.WideStringBean;
import com.hy.onlineedu.imageloader.ImageLoader;
import com.hy.onlineedu.task.BackgroundTask;
import com.hy.onlineedu.task.ExerciseReportListener;
import com.hy.onlineedu.task.ExerciseReportUploadTask;
import com.hy.onlineedu.view.HyImageView;
import com.hy.onlineedu.view.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * 科目的练习 (SubjectTabView 的练习页): 章节列表; 选一章后从服务器更新它的练习题, 计时开始,
 * 按题号或上一题/下一题答题 (单选、多选、判断, 题目可以是图片), 交卷时算出成绩上传
 * (ExerciseReportUploadTask), 上传不成时成绩存在本机 (离线成绩). 时间到时只能交卷.
 */
public final class ExerciseTabView extends BaseView implements ExerciseReportListener, DialogInterface.OnDismissListener {

	/** 每题的练习时间 (秒) */
	private static final int SECONDS_PER_QUESTION = 60;

	/**
	 * Replaced by loadExercises; it keys the chapter and problem queries and the offline score
	 * record.
	 */
	int subjectId;
	private String subjectName;
	private TabTitleListener tabTitleListener;
	final LocalDataStore localDataStore;
	final ImageLoader imageLoader = ImageLoader.getInstance();
	int screenWidth;
	int screenHeight;

	/** 本科目的章节 (DatedStringRecord) */
	ArrayList chapters = new ArrayList();
	/** 选中的章节 */
	DatedStringRecord selectedChapter;
	/**
	 * Holds the same list object as chapters, so showChapters refills that list in place instead
	 * of assigning a new one.
	 */
	private SubjectListAdapter chapterAdapter;
	/**
	 * Set by openChapter before its background load; startExercise, the upload and the offline
	 * save all read it, so it must be set first.
	 */
	private int chapterId;

	/** 本章的练习题 (WideStringBean) */
	ArrayList problems = new ArrayList();
	/** 当前题的下标 */
	int currentIndex;
	/** 每题选中的选项号, 以逗号分隔, 如 "1,3"; 未答为 "" */
	String[] answerChoices = new String[0];
	/** 每题上报的答案, 如 "SS5" (选项按位相加, 未答 "SS0"); 交卷时按题序连起来 */
	String[] reportCodes = new String[0];
	/** 本章的练习时间 (秒) */
	int totalTime;
	/** 答题情况 (题号页) 打开过: 之后改答案时刷新它 */
	boolean numbersShown;
	/**
	 * Null when no countdown is running; onTimeUp, submitAnswers and ExerciseResetClickListener
	 * all clear it so a later start builds a fresh timer.
	 */
	ExerciseTabTimer timer;
	/** 计时开始的时刻 (SystemClock.elapsedRealtime) */
	private long startTime;

	/** 开始页: 章节列表 */
	View rLayoutClickStart;
	/** 章节名和剩余时间 */
	View rLayoutTime;
	/** 题号页: 答题情况, 分页的题号 */
	View rLayoutProgress;
	/** 当前题: 题目和选项 */
	View rLayoutClickReady;
	/** 答题按钮: 题号, 上一题, 下一题, 交卷 */
	View rLayoutExercise;
	TextView timeText;
	TextView questionText;
	HyImageView questionImage;
	/** 选项列表; 位置 0 是题目 (列表头), 1 起是选项 */
	ListView optionList;
	ExerciseChoiceAdapter choiceAdapter;
	QuestionNumberAdapter numberAdapter;
	/** 选项 A-D 的图标 */
	final int[] optionImages = { R.drawable.option_a, R.drawable.option_b, R.drawable.option_c, R.drawable.option_d };
	private TextView chapterTitle;
	private TextView questionTitle;
	private TextView answeredText;
	private LinearLayout pageBar;

	/** 交卷时算出的成绩, 上传结果回来后显示或存为离线成绩 */
	private int score;
	/**
	 * These four fields and score are filled by submitAnswers and read later by
	 * onExerciseReportUploaded, because the upload result arrives asynchronously.
	 */
	private int rightCount;
	private int elapsed;
	private String timeStamp;
	private String answers;

	public ExerciseTabView(Context context, int subjectId, String subjectName) {
		super(context);
		this.subjectId = subjectId;
		this.subjectName = subjectName;
		this.localDataStore = new LocalDataStore(context);
		init();
	}

	public final void setTabTitleListener(TabTitleListener listener) {
		this.tabTitleListener = listener;
	}

	/**
	 * Finds the five section layouts and wires the chapter list, the option list, the number grid
	 * and the four answer buttons; every view that later methods touch is looked up here.
	 */
	@Override
	protected final void initViews() {
		setOrientation(VERTICAL);
		setContentView(R.layout.exercise_tab);
		screenWidth = getResources().getDisplayMetrics().widthPixels;
		screenHeight = getResources().getDisplayMetrics().heightPixels;
		rLayoutClickStart = findViewById(R.id.exercise_start);
		rLayoutTime = findViewById(R.id.exercise_time_bar);
		rLayoutProgress = findViewById(R.id.exercise_progress);
		rLayoutClickReady = findViewById(R.id.exercise_question);
		rLayoutExercise = findViewById(R.id.exercise_buttons);
		chapterTitle = (TextView) findViewById(R.id.exercise_chapter_title);
		timeText = (TextView) findViewById(R.id.exercise_time);
		answeredText = (TextView) findViewById(R.id.exercise_answered);
		pageBar = (LinearLayout) findViewById(R.id.exercise_pages);

		ListView chapterList = (ListView) findViewById(R.id.exercise_chapter_list);
		chapterAdapter = new SubjectListAdapter(this, chapters);
		chapterList.setAdapter(chapterAdapter);
		chapterList.setOnItemClickListener(new SubjectItemClickListener(this));

		optionList = (ListView) findViewById(R.id.exercise_options);
		// Inflated against optionList without attaching, so the list can take it as a header with
		// correct layout params.
		View header = activity.getLayoutInflater().inflate(R.layout.question_header, optionList, false);
		questionTitle = (TextView) header.findViewById(R.id.question_title);
		questionText = (TextView) header.findViewById(R.id.question_text);
		questionImage = (HyImageView) header.findViewById(R.id.question_image);
		// Added before setAdapter, which older ListView versions require, and not selectable, so
		// option rows start at list position 1.
		optionList.addHeaderView(header, null, false);
		choiceAdapter = new ExerciseChoiceAdapter(this);
		optionList.setAdapter(choiceAdapter);
		optionList.setOnItemClickListener(new ChoiceItemClickListener(this));

		numberAdapter = new QuestionNumberAdapter(this);
		((GridView) findViewById(R.id.exercise_numbers)).setAdapter(numberAdapter);

		// One listener instance serves all four buttons.
		ExerciseButtonClickListener buttons = new ExerciseButtonClickListener(this);
		findViewById(R.id.exercise_show_numbers).setOnClickListener(buttons);
		findViewById(R.id.exercise_prev).setOnClickListener(buttons);
		findViewById(R.id.exercise_next).setOnClickListener(buttons);
		findViewById(R.id.exercise_submit).setOnClickListener(buttons);
	}

	/** 显示本科目的章节; 本机还没有章节时先从服务器取 */
	public final void loadExercises(int subjectId, String subjectName) {
		this.subjectId = subjectId;
		this.subjectName = subjectName;
		showChapters();
		// Only an empty local store triggers the server sync; cached chapters are shown without
		// one.
		if (chapters.isEmpty()) {
			BackgroundTask.start(new ExerciseChapterSyncCallback(this));
		}
	}

	final void showChapters() {
		// Clearing and refilling keeps the list object the adapter holds; reassigning chapters
		// would leave the adapter on the old list.
		chapters.clear();
		chapters.addAll(localDataStore.getLectureChapters(subjectId));
		chapterAdapter.notifyDataSetChanged();
	}

	/** 打开一章: 从服务器更新它的练习题, 然后开始练习 (ExerciseLoadCallback) */
	static void openChapter(ExerciseTabView view, int chapterId) {
		// Stored before the load starts because startExercise reads this field instead of taking
		// the id as a parameter.
		view.chapterId = chapterId;
		BackgroundTask.start(new ExerciseLoadCallback(view, chapterId));
	}

	/** 练习题已更新 (result 为 DataSync 的状态): 读出本章的题, 显示第一题并询问开始 */
	final void startExercise(int result) {
		problems = localDataStore.getExerciseProblems(subjectId, chapterId);
		// An empty result returns here and leaves the answer arrays from any earlier chapter
		// untouched.
		if (problems.isEmpty()) {
			// -1 is the no-connection status; any other status with no problems means the chapter
			// has none.
			if (result == -1) {
				ToastUtils.showNoConnectionToast(activity);
			} else {
				new AlertDialog.Builder(activity).setTitle(selectedChapter.getThird()).setMessage(R.string.exercise_none)
						.setPositiveButton(R.string.exercise_ok, new ExerciseOkClickListener(this)).show();
			}
			return;
		}
		int count = problems.size();
		answerChoices = new String[count];
		reportCodes = new String[count];
		// Every slot starts as unanswered ("" and "SS0"), so counting, joining and comparing never
		// meet null.
		for (int i = 0; i < count; i++) {
			answerChoices[i] = "";
			reportCodes[i] = "SS0";
		}
		// One minute per question, e.g. 12 questions give 720 s.
		totalTime = count * SECONDS_PER_QUESTION;
		numbersShown = false;
		// Zero marks a session that has not started; submitAnswers then charges the full time.
		startTime = 0;
		TabFreeSubjectActivity.instance.state = 21;
		chapterTitle.setText(selectedChapter.getThird());
		// Shown as minutes:seconds even past an hour, e.g. 720 s gives "12:00" and 5400 s gives
		// "90:00", unlike the hour format of the running timer.
		timeText.setText(String.format("%02d:%02d", totalTime / 60, totalTime % 60));
		rLayoutClickStart.setVisibility(View.GONE);
		rLayoutTime.setVisibility(View.VISIBLE);
		rLayoutExercise.setVisibility(View.VISIBLE);
		rLayoutProgress.setVisibility(View.GONE);
		rLayoutClickReady.setVisibility(View.VISIBLE);
		showPage(0);
		loadQuestion(0);
		// The dialog is not cancelable and has a key listener, so its start button is the way
		// forward; its dismissal reaches onDismiss.
		new AlertDialog.Builder(activity).setTitle(selectedChapter.getThird())
				.setMessage(getResources().getString(R.string.exercise_start_message, count, totalTime / 60))
				.setPositiveButton(R.string.exercise_start, new TimerStartClickListener(this, totalTime))
				.setOnKeyListener(new ExitKeyListener(this)).setCancelable(false).setOnDismissListener(this).show();
	}

	/** 开始对话框关闭 (点了"开始"): 从此刻计时 */
	public final void onDismiss(DialogInterface dialog) {
		// Called on any dismissal of the start dialog; the elapsed time in submitAnswers is
		// measured from here.
		startTime = SystemClock.elapsedRealtime();
	}

	/** 显示第 index 题: 题型, 题目 (没有文字时是图片), 选项 (判断题两个) */
	final void loadQuestion(int index) {
		currentIndex = index;
		// index must be within problems; the prev and next buttons enabled below keep callers from
		// stepping past either end.
		WideStringBean question = (WideStringBean) problems.get(index);
		questionTitle.setText(getResources().getString(R.string.question_title, index + 1, ExercisePage.typeName(getResources(), question.getText10())));
		questionText.setText(question.getText2());
		// A question with empty text is shown as an image fetched by its getText12 number, scaled
		// to the screen width and a third of the screen height.
		if (question.getText2().equals("")) {
			questionImage.setVisibility(View.VISIBLE);
			imageLoader.displayImage("http://www.onlinelearning.example/Online-Edu/download.do?no=" + question.getText12(),
					questionImage, screenWidth, screenHeight / 3);
		} else {
			questionImage.setVisibility(View.GONE);
		}
		// Type "2" gives two option rows; every other type gives four.
		choiceAdapter.optionCount = question.getText10().equals("2") ? 2 : 4;
		choiceAdapter.notifyDataSetChanged();
		// Prev is off on the first question and next on the last, e.g. with 10 questions next is
		// off at index 9, which keeps the index in onButtonClick in range.
		findViewById(R.id.exercise_prev).setEnabled(index > 0);
		findViewById(R.id.exercise_next).setEnabled(index < problems.size() - 1);
	}

	/** 记下第 index 题选中的选项 (各参数为选项号或 0) */
	final void saveAnswerState(int index, int first, int second, int third, int fourth) {
		// Nonzero options are joined with commas in argument order, e.g. (1, 0, 3, 0) gives "1,3"
		// and all zeros give "".
		StringBuilder sb = new StringBuilder();
		for (int option : new int[] { first, second, third, fourth }) {
			if (option != 0) {
				sb.append(sb.length() == 0 ? "" : ",").append(option);
			}
		}
		// submitAnswers compares this string verbatim with the correct answer, so the order and
		// format built here decide the score.
		answerChoices[index] = sb.length() == 0 ? "" : sb.toString();
		choiceAdapter.notifyDataSetChanged();
	}

	/** 刷新答题情况: 已答题数和题号 */
	static void refreshSubmitState(ExerciseTabView view) {
		// Counts non-empty choices, e.g. "1" and "" over two questions give 1 of 2.
		int answered = 0;
		for (String choice : view.answerChoices) {
			if (choice.length() > 0) {
				answered++;
			}
		}
		view.answeredText.setText(view.getResources().getString(R.string.exercise_answered, answered, view.answerChoices.length));
		view.numberAdapter.notifyDataSetChanged();
	}

	/** 显示题号的第 page 页 */
	final void showPage(int page) {
		// The page is set on the adapter before addPageButtons rebuilds the page bar and the grid
		// is refreshed.
		numberAdapter.page = page;
		numberAdapter.addPageButtons(pageBar);
		numberAdapter.notifyDataSetChanged();
	}

	/** 答题按钮 (ExerciseButtonClickListener) */
	final void onButtonClick(int id) {
		if (id == R.id.exercise_show_numbers) {
			// Stays true for the rest of the session; startExercise resets it.
			numbersShown = true;
			refreshSubmitState(this);
			rLayoutClickReady.setVisibility(View.GONE);
			rLayoutProgress.setVisibility(View.VISIBLE);
		} else if (id == R.id.exercise_prev || id == R.id.exercise_next) {
			rLayoutProgress.setVisibility(View.GONE);
			rLayoutClickReady.setVisibility(View.VISIBLE);
			loadQuestion(currentIndex + (id == R.id.exercise_next ? 1 : -1));
		} else if (id == R.id.exercise_submit) {
			// Refreshed first because the dialog message reads answeredText.
			refreshSubmitState(this);
			new AlertDialog.Builder(activity).setTitle(R.string.exercise_submit)
					.setMessage(answeredText.getText() + getResources().getString(R.string.exercise_submit_ask))
					.setPositiveButton(R.string.exercise_submit, new SubmitAnswersClickListener(this))
					.setNegativeButton(R.string.exercise_cancel, new ExerciseCancelClickListener(this)).show();
		}
	}

	/** 时间到: 只能交卷 */
	final void onTimeUp() {
		// The timer has already finished, so only the reference is dropped and no cancel is
		// needed.
		timer = null;
		StringBuilder report = new StringBuilder();
		// Codes are joined in question order with no separator, e.g. "SS1" and "SS0" give
		// "SS1SS0".
		for (String answer : reportCodes) {
			report.append(answer);
		}
		// Not cancelable and passing the full totalTime, so submitting is the only way on.
		new AlertDialog.Builder(activity).setTitle(R.string.exercise_time_up).setMessage(R.string.exercise_time_up_message)
				.setPositiveButton(R.string.exercise_submit, new SubmitClickListener(this, report.toString(), totalTime))
				.setOnKeyListener(new BackKeyDismissListener(this)).setCancelable(false).show();
	}

	/** 练习中按返回键: 询问是否退出 */
	final void showExitDialog() {
		// Exit resets the view through ExerciseResetClickListener; continue goes to
		// StateSetClickListener.
		new AlertDialog.Builder(activity).setTitle(R.string.exercise_exit).setMessage(R.string.exercise_exit_message)
				.setPositiveButton(R.string.exercise_exit, new ExerciseResetClickListener(this))
				.setNegativeButton(R.string.exercise_continue, new StateSetClickListener(this))
				.setOnKeyListener(new BackKeyStateListener(this)).show();
	}

	/**
	 * 交卷: 停止计时, 按各题的分值算出百分制成绩, 上传 (answers 为连起来的上报答案,
	 * totalTime 为练习时间, 用时不超过它)
	 */
	static void submitAnswers(ExerciseTabView view, String answers, int totalTime) {
		// Stopped and cleared first so the countdown cannot reach onTimeUp after a manual
		// submission.
		if (view.timer != null) {
			view.timer.cancel();
			view.timer = null;
		}
		int total = 0;
		int right = 0;
		view.rightCount = 0;
		for (int i = 0; i < view.problems.size(); i++) {
			WideStringBean question = (WideStringBean) view.problems.get(i);
			// Each weight comes from getText11 and must parse as an int, or the method throws
			// before anything is uploaded.
			int weight = Integer.parseInt(question.getText11());
			total += weight;
			// Only an exact string match counts, e.g. "1,3" against "1,3"; a partly right multiple
			// choice scores nothing.
			if (view.answerChoices[i].equals(question.getText13())) {
				right += weight;
				view.rightCount++;
			}
		}
		// Truncated integer percentage: weights 2, 3 and 5 with the first and last right give 7 *
		// 100 / 10 = 70; a zero total gives 0 instead of dividing by zero.
		view.score = total == 0 ? 0 : right * 100 / total;
		// Whole seconds since the start dialog closed, capped at totalTime; while startTime is
		// still 0 the full totalTime is reported.
		view.elapsed = view.startTime == 0 ? totalTime
				: (int) Math.min(totalTime, (SystemClock.elapsedRealtime() - view.startTime) / 1000);
		view.timeStamp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
		// Kept so that a failed upload can still store the same answers offline.
		view.answers = answers;
		ExerciseReportUploadTask task = new ExerciseReportUploadTask(view.context,
				TabFreeSubjectActivity.getLoginUserId(view.context), String.valueOf(view.chapterId), view.elapsed,
				view.timeStamp, String.valueOf(view.score), answers);
		// The view receives the upload result through onExerciseReportUploaded.
		task.setListener(view);
		task.execute();
	}

	/** 上传结果: 不成功时存为离线成绩; 显示成绩, 确定后回到章节列表 */
	public final void onExerciseReportUploaded(int result) {
		// Elapsed is shown as minutes and seconds, e.g. 125 s as 2 and 5.
		String message = getResources().getString(R.string.exercise_result, score, rightCount, problems.size(),
				elapsed / 60, elapsed % 60);
		// Any nonzero result counts as a failed upload, and the values computed at submission are
		// saved locally.
		if (result != 0) {
			localDataStore.saveExerciseScore(context, TabFreeSubjectActivity.getLoginUserId(context),
					String.valueOf(subjectId), String.valueOf(chapterId), elapsed, timeStamp, score, answers);
			message += getResources().getString(R.string.exercise_saved_offline);
		}
		// Not cancelable; OK returns the view to the chapter list through
		// ExerciseResetClickListener.
		new AlertDialog.Builder(activity).setTitle(R.string.exercise_result_title).setMessage(message)
				.setPositiveButton(R.string.exercise_ok, new ExerciseResetClickListener(this)).setCancelable(false).show();
	}
}
