/*
 * Defines the schema of the app's single local SQLite database as a table of CREATE TABLE bodies
 * and builds every table from it on first open. On creation it also fills APP_Citys from a bundled
 * string array. A caller can mark one table to be emptied; the overridden getWritableDatabase
 * deletes that table's rows the next time it runs, so the caller can then insert a fresh full
 * list. ensureTable recreates a single named table on demand without touching the pending clear.
 * The public lock object gives callers one monitor to serialize database work.
 */
package com.hy.onlineedu.download;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.hy.onlineedu.R;

/**
 * 本地数据库：建立应用读写的全部数据表。
 * setTableName 指定的表在下一次 getWritableDatabase 时清空，随后写入服务器返回的完整列表。
 */
public final class DatabaseHelper extends SQLiteOpenHelper {

	/** 所有数据库操作共用的锁 */
	public static final Object lock = new Object();
	/**
	 * LOCK is the same object as lock, so code synchronizing on either name excludes code
	 * synchronizing on the other.
	 */
	public static final Object LOCK = lock;

	/**
	 * The file name and version are passed to SQLiteOpenHelper, so raising DB_VERSION makes
	 * existing installs go through onUpgrade on their next open.
	 */
	private static final String DB_NAME = "hy_onlineedu.db";
	private static final int DB_VERSION = 1;

	/**
	 * Shared by APP_Subject, APP_FreeSubject and APP_User4_Subject, so editing this string changes
	 * all three schemas together.
	 */
	private static final String SUBJECT_COLUMNS = "(id INTEGER PRIMARY KEY AUTOINCREMENT, userid TEXT, coursecategoryid TEXT, "
			+ "courseid TEXT, subjectid TEXT, subjectname TEXT, subjectsummary TEXT, summaryiconurl TEXT, recommend TEXT, "
			+ "subjectteacher TEXT, openmoney TEXT, buyingstatus TEXT, paymenturl TEXT, limittime INTEGER, iconurl TEXT, pubdate TEXT)";

	/**
	 * Spliced into the middle of two column lists, so it carries no parentheses and no leading or
	 * trailing comma; each table supplies its own columns around it.
	 */
	private static final String PROBLEM_COLUMNS = "problem TEXT, maxchoices TEXT, type TEXT, weight TEXT, parentproblem TEXT, "
			+ "answer TEXT, resolve TEXT, resourceid TEXT, option1 TEXT, option2 TEXT, option3 TEXT, option4 TEXT, option5 TEXT, "
			+ "option6 TEXT, assistvideoexturl TEXT, modifytime TEXT";

	/**
	 * Each entry is the table name, one space, then the parenthesized columns, because callers
	 * prepend "CREATE TABLE IF NOT EXISTS ". ensureTable relies on that single space:
	 * ensureTable("APP_Subject") matches "APP_Subject (" but not "APP_Subject4Course (", since the
	 * next character there is '4'.
	 */
	private static final String[] TABLES = {
			"APP_User (id INTEGER PRIMARY KEY AUTOINCREMENT, userid TEXT, username TEXT, userpwd TEXT, lastlogintime TEXT, usermd5 TEXT)",
			"APP_config (id INTEGER PRIMARY KEY AUTOINCREMENT, userid TEXT, credit TEXT)",
			"APP_Course_Category (id INTEGER PRIMARY KEY AUTOINCREMENT, coursecategoryid TEXT, coursecategoryname TEXT)",
			"APP_Course (id INTEGER PRIMARY KEY AUTOINCREMENT, coursecategoryid TEXT, courseid TEXT, coursename TEXT, "
					+ "recommend TEXT, coursesummary TEXT, iconurl TEXT, coursepubdate TEXT)",
			"APP_Subject4Course (id INTEGER PRIMARY KEY AUTOINCREMENT, courseid TEXT, subjectid TEXT)",
			"APP_Subject " + SUBJECT_COLUMNS,
			"APP_FreeSubject " + SUBJECT_COLUMNS,
			"APP_User4_Subject " + SUBJECT_COLUMNS,
			"APP_Lecture_Chapter (id INTEGER PRIMARY KEY AUTOINCREMENT, subjectid TEXT, chapterid TEXT, chaptername TEXT, "
					+ "passscore TEXT, modifytime TEXT)",
			"APP_Lecture_Section (id INTEGER PRIMARY KEY AUTOINCREMENT, subjectid TEXT, chapterid TEXT, sectionid TEXT, "
					+ "sectionname TEXT, outsidefileurl TEXT, playtime TEXT, isfree TEXT, modifytime TEXT)",
			"APP_Notice (id INTEGER PRIMARY KEY AUTOINCREMENT, userid TEXT, noticeid TEXT, noticesubject TEXT, messagebody TEXT, "
					+ "linkurl TEXT, typename TEXT, attach TEXT, setread_mark TEXT, sendtime TEXT)",
			"APP_Citys (id INTEGER PRIMARY KEY AUTOINCREMENT, cityid TEXT, cityname TEXT, newscount INTEGER)",
			"APP_News (id INTEGER PRIMARY KEY AUTOINCREMENT, newsid TEXT, category TEXT, type TEXT, modifytime TEXT, title TEXT, "
					+ "contents TEXT, resource TEXT, avatar TEXT, keyword TEXT, callCount TEXT, city TEXT)",
			"APP_Exam_Paper (id INTEGER PRIMARY KEY AUTOINCREMENT, subjectid TEXT, paperid TEXT, paperlimittime TEXT, papername TEXT, "
					+ "papersummary TEXT, paperpassingscore TEXT, paperperiodstarttime TEXT)",
			"APP_Exam_Problem (id INTEGER PRIMARY KEY AUTOINCREMENT, subjectid TEXT, paperid TEXT, examid TEXT, " + PROBLEM_COLUMNS + ")",
			"APP_Excercise_Chapter (id INTEGER PRIMARY KEY AUTOINCREMENT, subjectid TEXT, chapterid TEXT, exerciseid TEXT, "
					+ PROBLEM_COLUMNS + ", assistvideoid TEXT)",
			"APP_Exam_Score (id INTEGER PRIMARY KEY AUTOINCREMENT, userid TEXT, subjectid TEXT, paperid TEXT, papername TEXT, "
					+ "paperscore TEXT, examtime TEXT, elapsedtime TEXT, answerlist TEXT, isoffline TEXT)",
			"APP_Exercise_Score (id INTEGER PRIMARY KEY AUTOINCREMENT, userid TEXT, subjectid TEXT, chapterid TEXT, paperscore TEXT, "
					+ "examtime TEXT, elapsedtime TEXT, answerlist TEXT, isoffline TEXT)",
			"APP_Download (id INTEGER PRIMARY KEY AUTOINCREMENT, userid TEXT, objecttype TEXT, objectid TEXT, objectname TEXT, "
					+ "status INTEGER, progress INTEGER, filename TEXT, fileurl TEXT)",
			"APP_Media_Play (id INTEGER PRIMARY KEY AUTOINCREMENT, mediaID INTEGER, mediaTime INTEGER, mediaLimitTime INTEGER)",
			"APP_Play_History (id INTEGER PRIMARY KEY AUTOINCREMENT, userid TEXT, play_sendtionid TEXT, play_sectionname TEXT, "
					+ "play_file_path TEXT, lastplaytime TEXT, timeseek TEXT)",
			"info (id INTEGER PRIMARY KEY AUTOINCREMENT, threadid INTEGER, downloadlength INTEGER, videotype TEXT, "
					+ "videoid INTEGER, totallength INTEGER)" };

	/** 下次打开时清空的表 */
	private String tableName;

	/**
	 * Kept for onCreate, which runs later inside the first database open and needs it to read the
	 * city_list resource.
	 */
	private final Context context;

	public DatabaseHelper(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
		this.context = context;
	}

	@Override
	public final void onCreate(SQLiteDatabase db) {
		// IF NOT EXISTS lets this loop run again from onUpgrade without failing on tables that
		// already exist; such tables keep their rows and their old columns.
		for (String table : TABLES) {
			db.execSQL("CREATE TABLE IF NOT EXISTS " + table);
		}
		// 城市列表只随应用发布，服务器只更新各城市的资讯数量
		ContentValues cv = new ContentValues();
		// One ContentValues is reused for every row, which is sound because every row puts the
		// same three keys. Each entry must be "id,name": an entry without a comma makes idName[1]
		// throw ArrayIndexOutOfBoundsException, and for "7,A,B" only "7" and "A" are stored.
		for (String city : context.getResources().getStringArray(R.array.city_list)) {
			String[] idName = city.split(",");
			cv.put("cityid", idName[0]);
			cv.put("cityname", idName[1]);
			cv.put("newscount", 0);
			db.insert("APP_Citys", null, cv);
		}
	}

	@Override
	public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Reruns creation, so a table whose definition changed in TABLES is not altered here; only
		// tables missing from the file get created.
		onCreate(db);
	}

	/** 指定即将整表重写的表 */
	public final void setTableName(String tableName) {
		// Only one table can be pending; a second call before the next getWritableDatabase
		// replaces the first name, and that earlier table is not cleared.
		this.tableName = tableName;
	}

	/** 确保表存在 */
	public final void ensureTable(String name) {
		// Calls the superclass directly so that a pending setTableName clear is neither run nor
		// consumed here.
		SQLiteDatabase db = super.getWritableDatabase();
		for (String table : TABLES) {
			if (table.startsWith(name + " ")) {
				db.execSQL("CREATE TABLE IF NOT EXISTS " + table);
			}
		}
	}

	/**
	 * Only this method clears the pending table. A null tableName leaves the data as it is.
	 */
	@Override
	public final SQLiteDatabase getWritableDatabase() {
		SQLiteDatabase db = super.getWritableDatabase();
		if (tableName != null) {
			// A null where clause deletes every row of the table.
			db.delete(tableName, null, null);
			// Reset so the table is cleared once, not on every later open.
			tableName = null;
		}
		return db;
	}
}
