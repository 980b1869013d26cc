/*
 * Pulls course catalogue, subject, lecture, news, notice, exercise and exam data from the server
 * over HTTP and writes it into local SQLite tables. Most sync methods follow the same path: build
 * RequestParams, call HttpClient.request, read the status with ErrorCodeParser, parse the body
 * with a type-specific parser, and then, only on status 0, insert the parsed rows in one
 * transaction while holding DatabaseHelper.lock. The methods report an int state (0,
 * ALREADY_UPDATE_DATA, LAST_UPDATETIME_TOO_LARGE or -1), except syncNotices and
 * fetchApkVersionInfo, which return objects. syncAll runs the four catalogue steps in a fixed
 * order and stops at the first -1. Exercise and exam-problem writes share saveProblems, which
 * replaces rows instead of appending them.
 */
package com.hy.onlineedu.task;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.hy.onlineedu.R;
import com.hy.onlineedu.download.DatabaseHelper;
import com.hy.onlineedu.entity.CountedListHolder;
import com.hy.onlineedu.entity.DatedStringRecord;
import com.hy.onlineedu.entity.FlaggedDatedRecord;
import com.hy.onlineedu.entity.PlainPair;
import com.hy.onlineedu.entity.SortedDateRecord;
import com.hy.onlineedu.entity.SortedDatedRecord;
import com.hy.onlineedu.entity.MessageInfo;
import com.hy.onlineedu.entity.SevenFieldRecord;
import com.hy.onlineedu.entity.SubjectInfo;
import com.hy.onlineedu.entity.StringPair;
import com.hy.onlineedu.entity.StringTriple;
import com.hy.onlineedu.entity.WideStringBean;
import com.hy.onlineedu.util.AppVersionUtils;
import com.hy.onlineedu.parser.ChapterParser;
import com.hy.onlineedu.parser.CourseCategoryParser;
import com.hy.onlineedu.parser.CourseParser;
import com.hy.onlineedu.parser.CourseRelationListParser;
import com.hy.onlineedu.parser.ErrorCodeParser;
import com.hy.onlineedu.parser.ExamPaperParser;
import com.hy.onlineedu.parser.ExerciseParser;
import com.hy.onlineedu.parser.MessageListParser;
import com.hy.onlineedu.parser.NewsListParser;
import com.hy.onlineedu.parser.NoticeHeaderParser;
import com.hy.onlineedu.parser.SectionListParser;
import com.hy.onlineedu.parser.SubjectListParser;
import com.hy.onlineedu.prefs.HttpClient;
import com.hy.onlineedu.prefs.RequestParams;

import java.util.ArrayList;

/**
 * 向服务器请求数据,并更新本地数据库
 */
public final class DataSync {

	/** 相同的时间标志 ，表示数据没有更新 */
	static final int ALREADY_UPDATE_DATA = 65534;

	/** 最后一次数据库更新时间，但是越界 */
	static final int LAST_UPDATETIME_TOO_LARGE = 65535;

	/**
	 * 初始化所有基础数据，任一步返回 -1 即停止
	 * 
	 * @return 返回状态。成功：返回 0<br>
	 *         已是最新数据：ALREADY_UPDATE_DATA<br>
	 *         最后一次数据库更新时间，但是越界：LAST_UPDATETIME_TOO_LARGE<br>
	 *         失败：-1
	 */
	public static int syncAll(Context appContext) {
		// Each step runs only if the one before did not return -1. Any other value, including
		// ALREADY_UPDATE_DATA or LAST_UPDATETIME_TOO_LARGE, lets the chain go on.
		int state = syncCourseCategories(appContext);
		if (state != -1) {
			state = syncCourses(appContext);
			if (state != -1) {
				state = syncSubject4Courses(appContext);
				if (state != -1) {
					state = syncFreeSubjects(appContext);
				}
			}
		}
		// The caller sees only the state of the last step that ran. Example: categories 0, courses
		// 65534, relations 0, free subjects -1 gives -1. If free subjects gives 0 instead, the
		// result is 0 even though courses reported no new data.
		return state;
	}

	/**
	 * 更新课程章节信息
	 */
	public synchronized static int syncLectureSections(Context appContext, long updateTime) {
		// state starts at 0 and stays 0 on a successful write. It takes the server code for the
		// two no-write codes, and it becomes -1 when the request returns nothing or the database
		// write throws.
		int state = 0;
		SQLiteDatabase db = null;
		// One ContentValues is reused for every row. Every pass puts the same keys, so each insert
		// overwrites all of the previous row's values.
		ContentValues cv = new ContentValues();
		// --------------------------------- 读取新的章节信息 -----------------//
		RequestParams p = new RequestParams();
		p.addParam("LastModifyTimes", String.valueOf(updateTime));
		String result = HttpClient.request("http://www.course-server.example/Online-Edu/mobile/course.do?method=SectionList", p);
		Log.v("sendHttpRequest", " SectionList ");
		// A null body means the HTTP request produced nothing; that case gives -1 without touching
		// the database.
		if (result != null) {
			int errorCode = ErrorCodeParser.parseErrorCode(result);
			// ALREADY_UPDATE_DATA is passed back as the state, and nothing is parsed or written.
			if (errorCode == ALREADY_UPDATE_DATA) {
				// 数据已是最新，不更新数据库
				state = errorCode;
				Log.v(" LectureSectionDBUpDate ", "ALREADY_UPDATE_DATA");
			} else if (errorCode == 0) {
				state = errorCode;
				// --------------------------------- 更新课程章节信息 ---------------//
				// 解析章节信息
				ArrayList<FlaggedDatedRecord> sectionInfos = SectionListParser.parseSectionList(result);
				// Holding DatabaseHelper.lock keeps this write from interleaving with other code
				// that synchronizes on the same lock. The method is also synchronized on the
				// class, so only one of the synchronized sync methods here runs at a time.
				synchronized (DatabaseHelper.lock) {
					try {
						DatabaseHelper dbHelper = new DatabaseHelper(appContext);
						dbHelper.setTableName("APP_Lecture_Section");
						db = dbHelper.getWritableDatabase();
						if (db != null) {
							// All inserts share one transaction. Any exception inside the try,
							// such as iterating a null list, skips setTransactionSuccessful, so
							// endTransaction rolls back every row inserted so far in this batch.
							db.beginTransaction();
							for (FlaggedDatedRecord sectionInfo : sectionInfos) {
								cv.put("subjectid", sectionInfo.getFirst());
								cv.put("chapterid", sectionInfo.getSecond());
								cv.put("sectionid", sectionInfo.getThird());
								cv.put("sectionname", sectionInfo.getFourth());
								cv.put("outsidefileurl", sectionInfo.getFifth());
								cv.put("playtime", sectionInfo.getSixth());
								cv.put("isfree", sectionInfo.getSeventh()); // 是否为免费获得
								cv.put("modifytime", sectionInfo.getDateText());
								db.insert("APP_Lecture_Section", null, cv);
							}
							db.setTransactionSuccessful();
						}
					} catch (Exception e) {
						// The exception is only logged and turned into state -1; the caller gets
						// no other detail.
						Log.e(" ==== ", e.toString());
						state = -1;
					} finally {
						if (db != null) {
							// endTransaction runs whether or not the loop finished, and it commits
							// only when setTransactionSuccessful was reached.
							db.endTransaction();
						}
					}
					if (db != null) {
						// The connection is closed after the transaction has ended, outside the
						// try but still inside the lock.
						db.close();
					}

				}// end.lock;
			} else if (errorCode == LAST_UPDATETIME_TOO_LARGE) {
				// LAST_UPDATETIME_TOO_LARGE is likewise returned unchanged, with no write.
				state = errorCode;
			}

		} else {
			state = -1;
		}
		return state;
	}

	/**
	 * 更新一般课程科目信息（非免费或与用户相关的科目信息）
	 * 
	 * @param userCode 用于添加科目对应的用户
	 */
	public synchronized static int syncSubjects(Context appContext, String userCode, long updateTime) {
		int state = 0;
		SQLiteDatabase db = null;
		ContentValues cv = new ContentValues();
		// --------------------------------- 读取新的课程分类科目信息列表 -----------------//
		RequestParams p = new RequestParams();
		// Same flow as syncLectureSections but for APP_Subject. The request carries only the
		// timestamp, and userCode is used only as the userid value written into the rows.
		p.addParam("LastModifyTimes", String.valueOf(updateTime));
		String result = HttpClient.request("http://www.course-server.example/Online-Edu/mobile/course.do?method=SubjectList", p);
		Log.v("sendHttpRequest", " SubjectList ");
		if (result != null) {
			int errorCode = ErrorCodeParser.parseErrorCode(result);
			if (errorCode == ALREADY_UPDATE_DATA) {
				// 数据已是最新，不更新数据库
				state = errorCode;
				Log.v(" SubjectDBUpDate ", "ALREADY_UPDATE_DATA");
			} else if (errorCode == 0) {
				state = errorCode;
				// --------------------------------- 更新课程分类科目信息 --------------------------//
				// 解析分类科目信息
				ArrayList<SubjectInfo> subjectInfos = SubjectListParser.parseSubjectList(result);
				synchronized (DatabaseHelper.lock) {
					try {
						DatabaseHelper dbHelper = new DatabaseHelper(appContext);
						dbHelper.setTableName("APP_Subject");
						db = dbHelper.getWritableDatabase();
						if (db != null) {
							db.beginTransaction();
							for (SubjectInfo subjectInfo : subjectInfos) {
								// Every row gets the same userid, so all subjects from this
								// response are tied to the one userCode passed in.
								cv.put("userid", userCode); // for user
								cv.put("coursecategoryid", subjectInfo.getSecond());
								cv.put("courseid", subjectInfo.getFourth());
								cv.put("subjectid", subjectInfo.getFirst());
								cv.put("subjectname", subjectInfo.getFifth());
								cv.put("subjectsummary", subjectInfo.getSixth());
								cv.put("summaryiconurl", subjectInfo.getSeventh());
								cv.put("recommend", subjectInfo.getThird());
								cv.put("subjectteacher", subjectInfo.getEighth());
								cv.put("openmoney", subjectInfo.getNinth());
								cv.put("buyingstatus", subjectInfo.getTenth());
								// 表示购买地址
								cv.put("paymenturl", subjectInfo.getEleventh());
								// The column-to-getter mapping does not follow getter order
								// (limittime takes the count field, iconurl the twelfth), so keep
								// these pairs in step when SubjectInfo changes.
								cv.put("limittime", subjectInfo.getCount());
								cv.put("iconurl", subjectInfo.getTwelfth());
								cv.put("pubdate", subjectInfo.getDateText());
								db.insert("APP_Subject", null, cv);
							}
							db.setTransactionSuccessful();
						}
					} catch (Exception e) {
						Log.e(" ==== ", e.toString());
						state = -1;
					} finally {
						if (db != null) {
							db.endTransaction();
						}
					}
					if (db != null) {
						db.close();
					}
				}// end.lock;
			} else if (errorCode == LAST_UPDATETIME_TOO_LARGE) {
				state = errorCode;
			}
		} else {
			state = -1;
		}
		return state;
	}

	/**
	 * 查询此软件的最新版本信息
	 */
	public static StringTriple fetchApkVersionInfo() {
		// Returns null when the request fails or the server code is not 0. Otherwise
		// AppVersionUtils.parseVersionXml builds the triple from the body. This method is not
		// synchronized and writes nothing to the database.
		StringTriple triple = null;
		String result = HttpClient.request("http://www.course-server.example/Online-Edu/mobile/other.do?method=GetApkVersionInfo", null);
		Log.v("sendHttpRequest", " GetApkVersionInfo ");
		if (result != null) {
			int errorCode = ErrorCodeParser.parseErrorCode(result);
			if (errorCode == 0) {
				triple = AppVersionUtils.parseVersionXml(result);
			}
		}
		return triple;
	}

	/**
	 * 更新资讯列表: 取所有城市的资讯, 按城市显示时从本地数据库筛选
	 * 
	 * @return 返回状态。成功：返回 0<br>
	 *         失败：-1
	 */
	public synchronized static int syncNews(Context appContext) {
		int state = 0;
		SQLiteDatabase db = null;
		ContentValues cv = new ContentValues();
		// --------------------------------- 读取新的资讯列表 -----------------//
		RequestParams p = new RequestParams();
		// Both parameters are constants, so every call sends the same request and no local
		// timestamp is passed.
		p.addParam("CityID", "-1");
		p.addParam("LastModifyTimes", String.valueOf(0L));
		String result = HttpClient.request("http://www.onlineedu.example/Online-Edu/mobile/news.do?method=NewsList", p);
		Log.v("sendHttpRequest", " NewsList ");
		if (result != null) {
			// Here the server code itself becomes the state. Any non-zero code, for example 65534,
			// is returned as-is and nothing is written.
			state = ErrorCodeParser.parseErrorCode(result);
			// The list is parsed before the code is checked. A null list also skips the write and
			// leaves state at the server code, which is 0 in that case.
			ArrayList<SortedDatedRecord> newsList = NewsListParser.parseNewsList(result);
			if (state == 0 && newsList != null) {
				synchronized (DatabaseHelper.lock) {
					try {
						DatabaseHelper dbHelper = new DatabaseHelper(appContext);
						dbHelper.setTableName("APP_News");
						db = dbHelper.getWritableDatabase();
						// The transaction begins without a null check on db. Any exception from
						// opening or inserting is caught below and sets state to -1.
						db.beginTransaction();
						for (SortedDatedRecord news : newsList) {
							// The id and classification columns come from the eighth to tenth
							// fields, and the text columns from the first to seventh, so the row
							// layout does not follow getter order.
							cv.put("newsid", news.getEighth());
							cv.put("category", news.getNinth());
							cv.put("type", news.getTenth());
							cv.put("modifytime", news.getDateText());
							cv.put("title", news.getFirst());
							cv.put("contents", news.getSecond());
							cv.put("resource", news.getThird());
							cv.put("avatar", news.getFourth());
							cv.put("keyword", news.getFifth());
							cv.put("callCount", news.getSixth());
							cv.put("city", news.getSeventh());
							db.insert("APP_News", null, cv);
						}
						db.setTransactionSuccessful();
					} catch (Exception e) {
						Log.e(" ==== ", String.valueOf(e));
						state = -1;
					} finally {
						if (db != null) {
							db.endTransaction();
							// close happens inside finally right after endTransaction, so the
							// connection is released even when the catch ran.
							db.close();
						}
					}
				}// end.lock;
			}
		} else {
			state = -1;
		}
		return state;
	}

	/**
	 * 获取用户消息(向服务器查询)
	 * @param userCode 用户标识
	 * @return 返回带状态码的消息结果，请求失败时为 null
	 */
	public synchronized static Object syncNotices(Context appContext, String userCode) {
		// The holder carries the server code in its count, the header name and the parsed list. It
		// is returned whenever a body arrived; null comes back only when the request gave nothing.
		CountedListHolder holder = new CountedListHolder();
		Object retObj = null;
		SQLiteDatabase db = null;
		String result;
		ContentValues cv = new ContentValues();
		// --------------------------------- 读取新的消息列表 -----------------//
		RequestParams p = new RequestParams();
		p.addParam("start", "");
		p.addParam("count", "");
		result = HttpClient.request("http://www.course-server.example/Online-Edu/mobile/message.do?method=MessageList", p);
		Log.v("sendHttpRequest", " Get NoticeList ");
		if (result != null) {
			int errorCode = ErrorCodeParser.parseErrorCode(result);
			// The count is set before any check, so a caller can read a non-zero server code from
			// the holder even when no list was parsed.
			holder.setCount(errorCode);
			if (errorCode == 0) {
				// --------------------------------- 读取成功
				// -------------------------//
				String name = NoticeHeaderParser.parseNoticeHeader(result);
				// The name is set only when the header parser found one; otherwise the holder
				// keeps what it was constructed with.
				if(name!=null){
				holder.setName(name);}
				// 得到消息列表数据
				ArrayList<MessageInfo> noticeList = MessageListParser.parseMessageList(result);
				// The list goes into the holder before the database write, so the caller gets it
				// even if storing fails.
				holder.setItems(noticeList);
				synchronized (DatabaseHelper.lock) {
					try {
						DatabaseHelper dbHelper = new DatabaseHelper(appContext);
						dbHelper.setTableName("APP_Notice");
						db = dbHelper.getWritableDatabase();
						if (db != null) {
							db.beginTransaction();
							for (MessageInfo n : noticeList) {
								cv.put("userid", userCode);
								cv.put("noticeid", n.getFirst());
								cv.put("noticesubject", n.getSecond());
								cv.put("messagebody", n.getThird());
								cv.put("linkurl", n.getFourth());
								cv.put("typename", n.getSixth());
								cv.put("attach", n.getFifth());
								cv.put("setread_mark", n.getSeventh());
								cv.put("sendtime", n.getDateText());
								db.insert("APP_Notice", null, cv);
							}
							db.setTransactionSuccessful();
						}
					} catch (Exception e) {
						// A write failure is only logged, and the returned holder does not record
						// it.
						Log.e(" ==== ", e.toString());
					} finally {
						if (db != null) {
							db.endTransaction();
						}
					}
					if (db != null) {
						db.close();
					}

				}// end.lock;
			}
			// This is reached for every non-null body, whatever the server code was.
			retObj = holder;
		}
		return retObj;
	}

	/**
	 * 更新免费课程科目信息 (非免费或与用户相关的不更新)
	 */
	public synchronized static int syncFreeSubjects(Context appContext) {
		int state = 0;
		SQLiteDatabase db = null;
		ContentValues cv = new ContentValues();
		// --------------------------------- 读取新的课程分类科目信息列表 -----------------//
		RequestParams p = new RequestParams();
		// No timestamp is sent; the request carries only this fixed id, and the rows go to
		// APP_FreeSubject.
		p.addParam("id", "-2");
		String result = HttpClient.request("http://www.course-server.example/Online-Edu/mobile/course.do?method=SubjectList", p);
		Log.v("sendHttpRequest", " SubjectList(Free) ");
		if (result != null) {
			int errorCode = ErrorCodeParser.parseErrorCode(result);
			if (errorCode == ALREADY_UPDATE_DATA) {
				// 数据已是最新，不更新数据库
				state = errorCode;
				Log.v(" SubjectDBUpDate ", "ALREADY_UPDATE_DATA");
			} else if (errorCode == 0) {
				state = errorCode;
				// --------------------------------- 更新课程分类科目信息 --------------------------//
				// 解析分类科目信息
				ArrayList<SubjectInfo> subjectInfos = SubjectListParser.parseSubjectList(result);
				synchronized (DatabaseHelper.lock) {
					try {
						DatabaseHelper dbHelper = new DatabaseHelper(appContext);
						dbHelper.setTableName("APP_FreeSubject");
						db = dbHelper.getWritableDatabase();
						if (db != null) {
							db.beginTransaction();
							for (SubjectInfo subjectInfo : subjectInfos) {
								// --- 免费资源属性设置为 0 ---
								cv.put("userid", "0"); 
								cv.put("coursecategoryid", subjectInfo.getSecond());
								cv.put("courseid", subjectInfo.getFourth());
								cv.put("subjectid", subjectInfo.getFirst());
								cv.put("subjectname", subjectInfo.getFifth());
								cv.put("subjectsummary", subjectInfo.getSixth());
								cv.put("summaryiconurl", subjectInfo.getSeventh());
								cv.put("recommend", subjectInfo.getThird());
								cv.put("subjectteacher", subjectInfo.getEighth());
								cv.put("openmoney", subjectInfo.getNinth());
								cv.put("buyingstatus", subjectInfo.getTenth());
								// 表示购买地址
								cv.put("paymenturl", subjectInfo.getEleventh());
								cv.put("limittime", subjectInfo.getCount());
								cv.put("iconurl", subjectInfo.getTwelfth());
								cv.put("pubdate", subjectInfo.getDateText());
								// The column set matches syncSubjects and syncUserSubjects, so a
								// schema change to one of these subject tables needs the same
								// change in all three loops.
								db.insert("APP_FreeSubject", null, cv);
							}
							db.setTransactionSuccessful();
						}
					} catch (Exception e) {
						Log.e(" ==== ", e.toString());
						state = -1;
					} finally {
						if (db != null) {
							db.endTransaction();
						}
					}
					if (db != null) {
						db.close();
					}
				}// end.lock;
			} else if (errorCode == LAST_UPDATETIME_TOO_LARGE) {
				state = errorCode;
			}
		} else {
			state = -1;
		}
		return state;
	}

	/**
	 * 同步某个用户数据
	 */
	public synchronized static int syncUserSubjects(Context appContext, String userCode, long updateTime) {
		int state = 0;
		SQLiteDatabase db = null;
		ContentValues cv = new ContentValues();
		// --------------------------------- 读取新的课程分类科目信息列表 -----------------//
		RequestParams p = new RequestParams();
		// The request is the same as in syncSubjects; only the table APP_User4_Subject and the log
		// tag differ, and userCode again appears only in the stored rows.
		p.addParam("LastModifyTimes", String.valueOf(updateTime));
		String result = HttpClient.request("http://www.course-server.example/Online-Edu/mobile/course.do?method=SubjectList", p);
		Log.v("sendHttpRequest", " SubjectList(User) ");
		if (result != null) {
			int errorCode = ErrorCodeParser.parseErrorCode(result);
			if (errorCode == ALREADY_UPDATE_DATA) {
				// 数据已是最新，不更新数据库
				state = errorCode;
				Log.v(" User4SubjectDBUpDate ", "ALREADY_UPDATE_DATA");
			} else if (errorCode == 0) {
				state = errorCode;
				// --------------------------------- 更新课程分类科目信息 --------------------------//
				// 解析分类科目信息
				ArrayList<SubjectInfo> subjectInfos = SubjectListParser.parseSubjectList(result);
				synchronized (DatabaseHelper.lock) {
					try {
						DatabaseHelper dbHelper = new DatabaseHelper(appContext);
						dbHelper.setTableName("APP_User4_Subject");
						db = dbHelper.getWritableDatabase();
						if (db != null) {
							db.beginTransaction();
							for (SubjectInfo subjectInfo : subjectInfos) {
								cv.put("userid", userCode); // for user 
								cv.put("coursecategoryid", subjectInfo.getSecond());
								cv.put("courseid", subjectInfo.getFourth());
								cv.put("subjectid", subjectInfo.getFirst());
								cv.put("subjectname", subjectInfo.getFifth());
								cv.put("subjectsummary", subjectInfo.getSixth());
								cv.put("summaryiconurl", subjectInfo.getSeventh());
								cv.put("recommend", subjectInfo.getThird());
								cv.put("subjectteacher", subjectInfo.getEighth());
								cv.put("openmoney", subjectInfo.getNinth());
								cv.put("buyingstatus", subjectInfo.getTenth());
								// 表示购买地址
								cv.put("paymenturl", subjectInfo.getEleventh());
								cv.put("limittime", subjectInfo.getCount());
								cv.put("iconurl", subjectInfo.getTwelfth());
								cv.put("pubdate", subjectInfo.getDateText());
								db.insert("APP_User4_Subject", null, cv);
							}
							db.setTransactionSuccessful();
						}
					} catch (Exception e) {
						Log.e(" ==== ", e.toString());
						state = -1;
					} finally {
						if (db != null) {
							db.endTransaction();
						}
					}
					if (db != null) {
						db.close();
					}
				}// end.lock;
			} else if (errorCode == LAST_UPDATETIME_TOO_LARGE) { 
				state = errorCode;
			}
		} else {
			state = -1;
		}
		return state;
	}

	/**
	 * 更新课程章节
	 */
	public synchronized static int syncLectureChapters(Context appContext) {
		int state = 0;
		SQLiteDatabase db = null;
		ContentValues cv = new ContentValues();
		// --------------------------------- 读取新的课程章节信息 -----------------//
		RequestParams p = new RequestParams();
		// The timestamp is fixed at 0 instead of being passed in, so this request never carries a
		// local update time.
		p.addParam("LastModifyTimes", String.valueOf(0L));
		String result = HttpClient.request("http://www.course-server.example/Online-Edu/mobile/course.do?method=ChapterList", p);
		Log.v("sendHttpRequest", " ChapterList ");
		if (result != null) {
			int errorCode = ErrorCodeParser.parseErrorCode(result);
			if (errorCode == ALREADY_UPDATE_DATA) {
				// 数据已是最新，不更新数据库
				state = errorCode;
				Log.v(" LectureChapterDBUpDate ", "ALREADY_UPDATE_DATA");
			} else if (errorCode == 0) {
				state = errorCode;
				// --------------------------------- 更新课程章节信息 --------------------//
				// 解析课程章节信息
				ArrayList<DatedStringRecord> chapterInfos = ChapterParser.parseChapters(result);
				synchronized (DatabaseHelper.lock) {
					try {
						DatabaseHelper dbHelper = new DatabaseHelper(appContext);
						dbHelper.setTableName("APP_Lecture_Chapter");
						db = dbHelper.getWritableDatabase();
						if (db != null) {
							db.beginTransaction();
							// Each chapter row stores the subject id, chapter id, name and modify
							// time, with no user or free flag.
							for (DatedStringRecord chapterInfo : chapterInfos) {
								cv.put("subjectid", chapterInfo.getFirst());
								cv.put("chapterid", chapterInfo.getSecond());
								cv.put("chaptername", chapterInfo.getThird());
								cv.put("modifytime", chapterInfo.getDateText());
								db.insert("APP_Lecture_Chapter", null, cv);
							}
							db.setTransactionSuccessful();
						}
					} catch (Exception e) {
						Log.e(" ==== ", e.toString());
						state = -1;
					} finally {
						if (db != null) {
							db.endTransaction();
						}
					}
					if (db != null) {
						db.close();
					}
				}// end.lock;
			} else if (errorCode == LAST_UPDATETIME_TOO_LARGE) {
				state = errorCode;
			}
		} else {
			state = -1;
		}
		return state;
	}

	/**
	 * 更新某一章的练习题 (APP_Excercise_Chapter 中这一章的行)
	 * 
	 * @param updateTime 本地这一章练习题的更新时间之和 (LocalDataStore.getExerciseChapterUpdateTime)
	 * @return 返回状态。成功：返回 0<br>
	 *         已是最新数据：ALREADY_UPDATE_DATA<br>
	 *         失败：-1
	 */
	public synchronized static int syncExercises(Context appContext, int subjectId, int chapterId, long updateTime) {
		RequestParams p = new RequestParams();
		// The subject and chapter ids go out as decimal strings along with the timestamp. The
		// response, even a null body, is handed unchanged to saveProblems.
		p.addParam("SubjectID", String.valueOf(subjectId));
		p.addParam("ChapterID", String.valueOf(chapterId));
		p.addParam("LastModifyTimes", String.valueOf(updateTime));
		String result = HttpClient.request("http://www.edu-service.example/Online-Edu/mobile/practice.do?method=ExerciseList", p);
		Log.v("sendHttpRequest", " ExerciseList ");
		// saveProblems gets "chapterid" as the owner column, so the replace covers only this
		// subject and chapter. Example: subjectId 5 and chapterId 2 delete the rows where
		// subjectid='5' and chapterid='2' before the new rows go in.
		return saveProblems(appContext, result, "APP_Excercise_Chapter", "chapterid", subjectId, chapterId);
	}

	/**
	 * 更新某一科目的试卷 (APP_Exam_Paper 中这一科目的行)
	 * 
	 * @param updateTime 本地这一科目试卷的更新时间之和 (LocalDataStore.getExamPaperUpdateTime)
	 */
	public synchronized static int syncExamPapers(Context appContext, int subjectId, long updateTime) {
		int state = 0;
		SQLiteDatabase db = null;
		ContentValues cv = new ContentValues();
		RequestParams p = new RequestParams();
		p.addParam("SubjectID", String.valueOf(subjectId));
		p.addParam("LastModifyTimes", String.valueOf(updateTime));
		String result = HttpClient.request("http://www.edu-service.example/Online-Edu/mobile/exam.do?method=ExamPaperList", p);
		Log.v("sendHttpRequest", " ExamPaperList ");
		if (result != null) {
			// As in syncNews, the raw server code becomes the state. 65534 or any other non-zero
			// code comes back unchanged and the table is left alone.
			state = ErrorCodeParser.parseErrorCode(result);
			ArrayList<SevenFieldRecord> papers = ExamPaperParser.parseExamPapers(result);
			if (state == 0 && papers != null) {
				synchronized (DatabaseHelper.lock) {
					try {
						// setTableName is not called here; the table is named directly in the
						// delete and insert calls.
						db = new DatabaseHelper(appContext).getWritableDatabase();
						db.beginTransaction();
						// Deleting first, inside the same transaction, makes the response replace
						// this subject's papers, and any later exception rolls the old rows back
						// in. Example: subjectId 12 removes every row with subjectid '12' and then
						// inserts one row per parsed paper.
						db.delete("APP_Exam_Paper", "subjectid=?", new String[] { String.valueOf(subjectId) });
						for (SevenFieldRecord paper : papers) {
							// subjectid comes from the argument, not from the parsed record, so
							// every new row matches the delete filter above. The record's first
							// field is not stored.
							cv.put("subjectid", String.valueOf(subjectId));
							cv.put("paperid", paper.getSecond());
							cv.put("paperlimittime", paper.getThird());
							cv.put("papername", paper.getFourth());
							cv.put("papersummary", paper.getFifth());
							cv.put("paperpassingscore", paper.getSixth());
							cv.put("paperperiodstarttime", paper.getSeventh());
							db.insert("APP_Exam_Paper", null, cv);
						}
						db.setTransactionSuccessful();
					} catch (Exception e) {
						Log.e(" ==== ", String.valueOf(e));
						state = -1;
					} finally {
						if (db != null) {
							db.endTransaction();
							db.close();
						}
					}
				}// end.lock;
			}
		} else {
			state = -1;
		}
		return state;
	}

	/**
	 * 更新某一试卷的试题 (APP_Exam_Problem 中这一试卷的行); 服务器按练习题的格式 (ExerciseParser) 给出试题
	 * 
	 * @param updateTime 本地这一试卷试题的更新时间之和 (LocalDataStore.getExamProblemUpdateTime)
	 */
	public synchronized static int syncExamProblems(Context appContext, int subjectId, int paperId, long updateTime) {
		RequestParams p = new RequestParams();
		// Only the paper id and timestamp are sent. subjectId is not part of the request and only
		// scopes the local rows.
		p.addParam("PaperID", String.valueOf(paperId));
		p.addParam("LastModifyTimes", String.valueOf(updateTime));
		String result = HttpClient.request("http://www.edu-service.example/Online-Edu/mobile/exam.do?method=ExamProblemList", p);
		Log.v("sendHttpRequest", " ExamProblemList ");
		// The owner column "paperid" makes saveProblems replace just this paper's problems within
		// the subject.
		return saveProblems(appContext, result, "APP_Exam_Problem", "paperid", subjectId, paperId);
	}

	/**
	 * 把服务器给出的题目 (练习题或试题) 换掉表中同一科目、同一章 (或试卷) 的行;
	 * 已是最新或失败时表不变
	 */
	private static int saveProblems(Context appContext, String result, String table, String ownerColumn, int subjectId, int ownerId) {
		// A null body means the request failed, so -1 is returned before anything is parsed.
		if (result == null) {
			return -1;
		}
		// The server code is the return value unless the write fails. A non-zero code or a null
		// list leaves the table unchanged.
		int state = ErrorCodeParser.parseErrorCode(result);
		ArrayList<WideStringBean> problems = ExerciseParser.parseExercises(result);
		if (state == 0 && problems != null) {
			SQLiteDatabase db = null;
			ContentValues cv = new ContentValues();
			// The table name alone picks the row layout. The exercise table gets an exerciseid
			// column plus assistvideoid; any other table gets examid and no assistvideoid.
			boolean exercise = table.equals("APP_Excercise_Chapter");
			synchronized (DatabaseHelper.lock) {
				try {
					db = new DatabaseHelper(appContext).getWritableDatabase();
					db.beginTransaction();
					// ownerColumn is joined into the where clause as text while both ids are bound
					// as arguments, so ownerColumn must be a real column name, as both callers
					// pass. Example: APP_Exam_Problem with paperid, subject 3 and paper 7 gives
					// "subjectid=? and paperid=?" bound to "3" and "7".
					db.delete(table, "subjectid=? and " + ownerColumn + "=?",
							new String[] { String.valueOf(subjectId), String.valueOf(ownerId) });
					for (WideStringBean problem : problems) {
						// Both scoping columns come from the arguments, so every new row falls
						// inside the delete filter above.
						cv.put("subjectid", String.valueOf(subjectId));
						cv.put(ownerColumn, String.valueOf(ownerId));
						cv.put(exercise ? "exerciseid" : "examid", problem.getText1());
						cv.put("problem", problem.getText2());
						cv.put("maxchoices", problem.getText3());
						cv.put("option1", problem.getText4());
						cv.put("option2", problem.getText5());
						cv.put("option3", problem.getText6());
						cv.put("option4", problem.getText7());
						cv.put("option5", problem.getText8());
						cv.put("option6", problem.getText9());
						cv.put("type", problem.getText10());
						cv.put("weight", problem.getText11());
						cv.put("resourceid", problem.getText12());
						cv.put("answer", problem.getText13());
						cv.put("parentproblem", problem.getText14());
						cv.put("resolve", problem.getText15());
						// exercise is fixed for the whole call, so skipping assistvideoid never
						// leaves a value from an earlier row in the reused ContentValues.
						if (exercise) {
							cv.put("assistvideoid", problem.getText16());
						}
						cv.put("assistvideoexturl", problem.getText17());
						// modifytime is taken from field 18; field 16 is read only for exercises.
						cv.put("modifytime", problem.getText18());
						db.insert(table, null, cv);
					}
					db.setTransactionSuccessful();
				} catch (Exception e) {
					Log.e(" ==== ", String.valueOf(e));
					state = -1;
				} finally {
					if (db != null) {
						db.endTransaction();
						db.close();
					}
				}
			}// end.lock;
		}
		return state;
	}

	/**
	 * 初始化课程分类
	 * 
	 * @return 返回状态。成功：返回 0 <br>
	 *         失败：-1
	 */
	private synchronized static int syncCourseCategories(Context appContext) {
		int state = 0;
		SQLiteDatabase db = null;
		ContentValues cv = new ContentValues();
		// --------------------------------- 读取新的课程分类信息 -----------------//
		String result = HttpClient.request("http://www.course-server.example/Online-Edu/mobile/course.do?method=CategoryList", null);
		Log.v("sendHttpRequest", " CategoryList ");
		// Any non-zero server code, ALREADY_UPDATE_DATA included, ends the method with -1. So this
		// step only ever returns 0 or -1, and a non-zero code stops syncAll at its first step.
		if (result != null && ErrorCodeParser.parseErrorCode(result) != 0) {
			return -1;
		}
		if (result != null) {
			ArrayList<StringPair> courseCategories = CourseCategoryParser.parseCourseCategories(result);
			synchronized (DatabaseHelper.lock) {
				try {
					DatabaseHelper dbHelper = new DatabaseHelper(appContext);
					dbHelper.setTableName("APP_Course_Category");
					db = dbHelper.getWritableDatabase();
					if (db != null) {
						db.beginTransaction();
						// --- 第一个为 推荐 ---
						cv.put("coursecategoryid", "0");
						cv.put("coursecategoryname", appContext.getString(R.string.recommend_coursecategory));
						db.insert("APP_Course_Category", null, cv);
						for (StringPair courseCategory : courseCategories) {
							String coursecategoryid = courseCategory.getFirst();
							String coursecategoryname = courseCategory.getSecond();
							cv.put("coursecategoryid", coursecategoryid);
							cv.put("coursecategoryname", coursecategoryname);
							db.insert("APP_Course_Category", null, cv);
						}
						// ---- 添加最后一个分类信息 ---
						cv.put("coursecategoryid", "-1");
						cv.put("coursecategoryname", appContext.getString(R.string.other_coursecategory));
						db.insert("APP_Course_Category", null, cv);
						db.setTransactionSuccessful();
					}
				} catch (Exception e) {
					Log.e(" ==== ", e.toString());
					state = -1;
				} finally {
					if (db != null) {
						db.endTransaction();
					}
				}
				if (db != null) {
					db.close();
				}
			}// end.lock;
		} else {
			// A null body skips the write and returns -1.
			state = -1;
		}
		return state;
	}

	/**
	 * 初始化课程
	 * 
	 * @return 返回状态。成功：返回 0 <br>
	 *         已是最新数据：ALREADY_UPDATE_DATA<br>
	 *         最后一次数据库更新时间，但是越界：LAST_UPDATETIME_TOO_LARGE<br>
	 *         失败：-1
	 */
	private synchronized static int syncCourses(Context appContext) {
		int state = 0;
		SQLiteDatabase db = null;
		ContentValues cv = new ContentValues();
		// --------------------------------- 读取新的课程信息 -----------------//
		RequestParams p = new RequestParams();
		// The timestamp is fixed at 0, as in syncLectureChapters.
		p.addParam("LastModifyTimes", String.valueOf(0L));
		String result = HttpClient.request("http://www.course-server.example/Online-Edu/mobile/course.do?method=CourseList", p);
		Log.v("sendHttpRequest", " CourseList ");
		if (result != null) {
			int errorCode = ErrorCodeParser.parseErrorCode(result);
			if (errorCode == ALREADY_UPDATE_DATA) {
				// 数据已是最新，不更新数据库
				state = errorCode;
				Log.v(" CourseDBUpDate ", "ALREADY_UPDATE_DATA");
			} else if (errorCode == 0) {
				state = errorCode;
				// --------------------------------- 更新课程信息 --------------------// 解析课程信息
				ArrayList<SortedDateRecord> courses = CourseParser.parseCourses(result);
				synchronized (DatabaseHelper.lock) {
					try {
						DatabaseHelper dbHelper = new DatabaseHelper(appContext);
						dbHelper.setTableName("APP_Course");
						db = dbHelper.getWritableDatabase();
						if (db != null) {
							db.beginTransaction();
							for (SortedDateRecord course : courses) {
								cv.put("coursecategoryid", course.getFirst());
								cv.put("courseid", course.getSecond());
								cv.put("coursename", course.getThird());
								cv.put("recommend", course.getFourth()); // 是否为推荐课程
								// Course rows store the date text under coursepubdate, not under
								// modifytime as the lecture tables do.
								cv.put("coursepubdate", course.getDateText());
								db.insert("APP_Course", null, cv);
							}
							db.setTransactionSuccessful();
						}
					} catch (Exception e) {
						Log.e(" ==== ", e.toString());
						state = -1;
					} finally {
						if (db != null) {
							db.endTransaction();
						}
					}
					if (db != null) {
						db.close();
					}

				}// end.lock;
			} else if (errorCode == LAST_UPDATETIME_TOO_LARGE) {
				state = errorCode;
			}
		} else {
			state = -1;
		}
		return state;
	}

	/**
	 * 初始化课程科目关联表
	 * 
	 * @return 返回状态。成功：返回 0<br>
	 *         已是最新数据：ALREADY_UPDATE_DATA<br>
	 *         最后一次数据库更新时间，但是越界：LAST_UPDATETIME_TOO_LARGE<br>
	 *         失败：-1
	 */
	private synchronized static int syncSubject4Courses(Context appContext) {
		int state = 0;
		SQLiteDatabase db = null;
		ContentValues cv = new ContentValues();
		// --------------------------------- 读取新的课程科目关联信息 -----------------//
		String result = HttpClient.request("http://www.course-server.example/Online-Edu/mobile/course.do?method=Subject4CourseList", null);
		Log.v("sendHttpRequest", " Subject4CourseList ");
		if (result != null) {
			int errorCode = ErrorCodeParser.parseErrorCode(result);
			if (errorCode == ALREADY_UPDATE_DATA) {
				// 数据已是最新，不更新数据库
				state = errorCode;
				Log.v(" Subject4CourseDBUpDate ", "ALREADY_UPDATE_DATA");
			} else if (errorCode == 0) {
				state = errorCode;
				// --------------------------------- 更新课程科目关联信息
				// ----------------------//
				// 解析课程科目关联信息
				ArrayList<PlainPair> courses4subjects = CourseRelationListParser.parseCourseRelationList(result);
				synchronized (DatabaseHelper.lock) {
					try {
						DatabaseHelper dbHelper = new DatabaseHelper(appContext);
						// No table name is set on the helper; the table is named only in the query
						// and the insert.
						db = dbHelper.getWritableDatabase();
						if (db != null) {
							StringBuilder queryBuider;
							db.beginTransaction();
							for (PlainPair course : courses4subjects) {
								// cv is filled before the lookup and is used only if the lookup
								// finds no row.
								cv.put("courseid", course.getFirst());
								cv.put("subjectid", course.getSecond());
								Cursor c;
								// ----------------------- 查询 ------------------//
								queryBuider = new StringBuilder("select * from ");
								queryBuider.append("APP_Subject4Course");
								queryBuider.append(" where subjectid=? and courseid = ?");
								// The bind values go subjectid first, then courseid, to match the
								// placeholder order. That is the reverse of the pair's field
								// order, where first is courseid and second is subjectid.
								c = db.rawQuery(queryBuider.toString(), new String[] {
										String.valueOf(course.getSecond()), String.valueOf(course.getFirst()) });
								if (c != null) {
									// -- 仅在当查无记录时，才插入 --//
									if (c.getCount() == 0) {
										db.insert("APP_Subject4Course", null, cv);
									}
									// The cursor is closed on every pass, so open cursors do not
									// build up over a long list.
									c.close();
								}
							}
							db.setTransactionSuccessful();
						}
					} catch (Exception e) {
						Log.e(" ==== ", e.toString());
						state = -1;
					} finally {
						if (db != null) {
							db.endTransaction();
						}
					}
					if (db != null) {
						db.close();
					}
				}// end.lock;
			} else if (errorCode == LAST_UPDATETIME_TOO_LARGE) {
				state = errorCode;
			}

		} else {
			state = -1;
		}
		return state;
	}
}
