/*
 * Reads and writes the app's local SQLite tables for courses, subjects, lecture chapters and
 * sections, exercises, exams, scores, downloads, media playback, news, notices and users, turning
 * each row into one of the entity beans. Every public method holds both the instance monitor and
 * the shared DatabaseHelper.lock, opens its own database handle and closes it again within the
 * same call on its normal path, so no handle or cursor is kept between calls. Writers such as
 * saveDownload, markDownloadComplete, saveExamScore and saveMediaTime produce the rows that
 * readers such as getUnfinishedDownloads, getFinishedDownloads, getOfflineExamScores and
 * getMediaTime later select on the same columns and flag values. The methods whose names end in
 * UpdateTime reduce a column of timestamps to one summed number of seconds.
 */
package com.hy.onlineedu.download;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.hy.onlineedu.entity.FiveFieldRecord;
import com.hy.onlineedu.entity.FlaggedDatedRecord;
import com.hy.onlineedu.entity.DatedStringRecord;
import com.hy.onlineedu.entity.LoginResult;
import com.hy.onlineedu.entity.MixedRecord;
import com.hy.onlineedu.entity.ExerciseScore;
import com.hy.onlineedu.entity.ExamScore;
import com.hy.onlineedu.entity.SevenFieldRecord;
import com.hy.onlineedu.entity.SortedDateRecord;
import com.hy.onlineedu.entity.SortedDatedRecord;
import com.hy.onlineedu.entity.MessageInfo;
import com.hy.onlineedu.entity.SubjectInfo;
import com.hy.onlineedu.entity.StringPair;
import com.hy.onlineedu.entity.TrimmedTripleRecord;
import com.hy.onlineedu.entity.WideStringBean;
import com.hy.onlineedu.entity.WideStringRecord;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Data-access facade over one DatabaseHelper. Locking also goes through the class-level
 * DatabaseHelper.lock, so calls on different LocalDataStore instances are still serialized against
 * each other, not only calls on the same instance.
 */
public final class LocalDataStore
{
    /**
     * Shared "select * from " head for queries. Every query built with it returns all columns,
     * which are then looked up by name with getColumnIndex, so renaming a column only needs the
     * string in the matching getColumnIndex call changed.
     */
    private final String selectPrefix = "select * from ";
	/**
	 * Used by deleteDownload and savePlayHistory; deleteOfflineScores spells out its delete
	 * statements in full instead.
	 */
	private final String deletePrefix = "delete from ";
	/**
	 * Default helper used by most methods. Methods that take a Context build a separate
	 * DatabaseHelper from that context and do not touch this field for that call.
	 */
	private DatabaseHelper helper;
	public LocalDataStore(Context context)
	{
		helper = new DatabaseHelper( context );
	}

	// 查看用户是否购买过某一个科目
	public synchronized String getBuyingStatus( String subjectType,
			int subjectId, String userID )
	{
		// Returns the buyingstatus text of the first row matching the subject id and user. It
		// returns "" when subjectType is anything other than "subject", when no row matches, or
		// when any exception occurs. subjectId is an int appended directly to the SQL, while
		// userID is bound as a parameter. A null subjectType throws inside the try and also yields
		// "".
		synchronized( DatabaseHelper.lock )
		{
			String ret = "";
			SQLiteDatabase db = null;
			Cursor cursor = null;
			try
			{
				db = helper.getWritableDatabase();
				if ( db != null )
				{
					// Only the "subject" type has a query. For any other type cursor stays null
					// and the check below falls to the else branch.
					if ( subjectType.equals( "subject" ) )
					{
						final StringBuilder sql = new StringBuilder();
						sql.append( selectPrefix ).append(
								"APP_User4_Subject where subjectid = " )
								.append( subjectId );
						sql.append( " and userid =?" );
						cursor = db.rawQuery( sql.toString(), new String[] { userID } );
					}
					// moveToFirst already fails on an empty cursor, so the getCount test adds no
					// further case. If several rows match, the first row wins.
					if ( cursor != null && cursor.moveToFirst()
							&& cursor.getCount() > 0 )
					{
						ret = cursor.getString( cursor
								.getColumnIndex( "buyingstatus" ) );
					}
					else
						ret = "";
				}
			}
			catch ( Exception e )
			{
				ret = "";
			}
			finally
			{
				if ( cursor != null )
				{
					cursor.close();
				}
				if ( db != null )
				{
					db.close();
				}
			}
			return ret;
		}
	}
	public synchronized int getDownloadProgress( String objectType,
			String objectID )
	{
		// Looks up the progress column of the APP_Download row keyed by objectType and objectID,
		// both bound as parameters. It returns -1 for no row or any exception, which keeps the
		// failure case apart from a real progress of 0 stored by saveDownload or 100 set by
		// markDownloadComplete.
		synchronized( DatabaseHelper.lock )
		{
			int ret = -1;
			SQLiteDatabase db = null;
			Cursor cursor = null;
			try
			{
				db = helper.getWritableDatabase();
				if ( db != null )
				{
					final StringBuilder sql = new StringBuilder();
					sql.append( selectPrefix ).append(
							"APP_Download where objecttype =?" ).append(
							" and objectid =?" );
					cursor = db.rawQuery( sql.toString(), new String[] {
							objectType, objectID } );
					// If more than one row shares the type and id, only the first row's progress
					// is reported.
					if ( cursor.moveToFirst() && cursor.getCount() > 0 )
					{
						ret = cursor.getInt( cursor
								.getColumnIndex( "progress" ) );
					}
					else
						ret = -1;
				}
			}
			catch ( Exception e )
			{
				ret = -1;
			}
			finally
			{
				if ( cursor != null )
				{
					cursor.close();
				}
				if ( db != null )
				{
					db.close();
				}
			}
			return ret;
		}
	}

	public synchronized String getExamProblemText( String examID )
	{
		// Returns the problem text of the first APP_Exam_Problem row with this examid, or "" when
		// none exists. Unlike most methods here there is no try/finally, so a database exception
		// propagates to the caller instead of being turned into a default value.
		synchronized( DatabaseHelper.lock )
		{
			SQLiteDatabase db = helper.getReadableDatabase();
			String str = "";
			if ( db != null )
			{
				Cursor cursor = db.rawQuery( selectPrefix
						+ "APP_Exam_Problem where examid =?",
						new String[] { examID } );
				if ( cursor.moveToFirst() && cursor.getCount() > 0 )
				{
					str = cursor.getString( cursor.getColumnIndex( "problem" ) );
				}
				cursor.close();
				db.close();
			}
			return str;
		}
	}

	public synchronized String getUserPassword( String uname )
	{
		// Returns the userpwd column of the first APP_User row whose username equals uname. It
		// returns null both when there is no such user and when an exception is swallowed by the
		// empty catch, so callers cannot tell the two apart.
		synchronized( DatabaseHelper.lock )
		{
			String pwd = null;
			SQLiteDatabase db = null;
			Cursor cursor = null;
			try
			{
				db = helper.getReadableDatabase();
				if ( db != null )
				{
					final StringBuilder sql = new StringBuilder();
					sql.append( selectPrefix ).append(
							"APP_User where username =?" );
					cursor = db.rawQuery( sql.toString(), new String[] { uname } );
					if ( cursor.moveToFirst() && cursor.getCount() > 0 )
					{
						pwd = cursor.getString( cursor
								.getColumnIndex( "userpwd" ) );
					}
				}
			}
			catch ( Exception e )
			{
			}
			finally
			{
				if ( cursor != null )
				{
					cursor.close();
				}
				if ( db != null )
				{
					db.close();
				}
			}
			return pwd;
		}
	}

	public synchronized void saveMediaLimitTime( int mediaID, int limitTime )
	{
		// Upsert on APP_Media_Play keyed by mediaID. If a row exists, only mediaLimitTime changes
		// and the saved playback position stays; otherwise a new row is inserted with mediaTime 0.
		// saveMediaTime is the mirror image, so whichever runs first creates the row and the other
		// later fills its own column. Both values are ints, so the concatenated UPDATE reads, for
		// example, "update APP_Media_Play set mediaLimitTime = 300 where mediaID = 42".
		synchronized( DatabaseHelper.lock )
		{
			SQLiteDatabase db = null;
			ContentValues cValues = new ContentValues();
			try
			{
				db = helper.getWritableDatabase();
				final StringBuilder sql = new StringBuilder();
				sql.append( selectPrefix ).append(
						"APP_Media_Play where mediaID='" ).append( mediaID )
						.append( "'" );
				Cursor cur = db.rawQuery( sql.toString(), null );
				// Only the row count is used here; the existing row's values are not read.
				if ( cur != null && cur.getCount() > 0 )
				{
					String str1 = "update APP_Media_Play set mediaLimitTime = ";
					String str2 = " where mediaID = ";
					db.execSQL( str1 + limitTime + str2 + mediaID );
					db.close();
				}
				else
				{
					// New row: mediaTime starts at 0, so getMediaTime later returns 0 rather than
					// -1 for this id.
					cValues.put( "mediaID", mediaID );
					cValues.put( "mediaTime", 0 );
					cValues.put( "mediaLimitTime", limitTime );
					db.insert( "APP_Media_Play", null, cValues );
					db.close();
				}
				cur.close();
			}
			catch ( Exception e )
			{
			}
			finally
			{
				if ( db != null )
				{
					db.close();
				}
			}
		}
	}

	public synchronized void saveMediaTime( int mediaID, int mediaTime )
	{
		// Same upsert as saveMediaLimitTime with the roles swapped. An existing row has only
		// mediaTime updated, and a new row gets mediaLimitTime 0. Exceptions are swallowed, so the
		// caller gets no signal when the write fails.
		synchronized( DatabaseHelper.lock )
		{
			SQLiteDatabase db = null;
			ContentValues cValues = new ContentValues();
			try
			{
				db = helper.getWritableDatabase();
				final StringBuilder sql = new StringBuilder();
				sql.append( selectPrefix ).append(
						"APP_Media_Play where mediaID='" ).append( mediaID )
						.append( "'" );
				Cursor cur = db.rawQuery( sql.toString(), null );
				if ( cur != null && cur.getCount() > 0 )
				{
					String str1 = "update APP_Media_Play set mediaTime = ";
					String str2 = " where mediaID = ";
					db.execSQL( str1 + mediaTime + str2 + mediaID );
					db.close();
				}
				else
				{
					// New rows start with mediaLimitTime 0, which getMediaLimitTime reports until
					// saveMediaLimitTime overwrites it.
					cValues.put( "mediaID", mediaID );
					cValues.put( "mediaTime", mediaTime );
					cValues.put( "mediaLimitTime", 0 );
					db.insert( "APP_Media_Play", null, cValues );
					db.close();
				}
				cur.close();
			}
			catch ( Exception e )
			{
			}
			finally
			{
				if ( db != null )
				{
					db.close();
				}
			}
		}
	}

	// 根据资源ID获取它上次播放的时间值
	public synchronized int getMediaTime( int mediaID )
	{
		// Returns mediaTime of the first row for mediaID, or -1 when no row exists or an exception
		// occurs. A row created only by saveMediaLimitTime reports 0 here.
		synchronized( DatabaseHelper.lock )
		{
			SQLiteDatabase db = null;
			Cursor cur = null;
			int timeVal = -1;
			try
			{
				db = helper.getWritableDatabase();
				final StringBuilder sql = new StringBuilder();
				sql.append( selectPrefix ).append(
						"APP_Media_Play where mediaID='" ).append( mediaID )
						.append( "'" );
				cur = db.rawQuery( sql.toString(), null );
				if ( cur != null && cur.getCount() > 0 )
				{
					// getCount was checked first, so moveToFirst is known to land on a row.
					cur.moveToFirst();
					timeVal = cur.getInt( cur.getColumnIndex( "mediaTime" ) );
					db.close();
				}
			}
			catch ( Exception e )
			{
				timeVal = -1;
			}
			finally
			{
				if ( cur != null )
				{
					cur.close();
				}
				if ( db != null )
				{
					db.close();
				}
			}
			return timeVal;
		}
	}

	// 根据资源ID获取它的播放限制时间值
	public synchronized int getMediaLimitTime( int mediaID )
	{
		// Mirror of getMediaTime for the mediaLimitTime column: -1 for a missing row or an error,
		// and 0 for a row created by saveMediaTime alone.
		synchronized( DatabaseHelper.lock )
		{
			SQLiteDatabase db = null;
			Cursor cur = null;
			int timeVal = -1;
			try
			{
				db = helper.getWritableDatabase();
				final StringBuilder sql = new StringBuilder();
				sql.append( selectPrefix ).append(
						"APP_Media_Play where mediaID='" ).append( mediaID )
						.append( "'" );
				cur = db.rawQuery( sql.toString(), null );
				if ( cur != null && cur.getCount() > 0 )
				{
					cur.moveToFirst();
					timeVal = cur
							.getInt( cur.getColumnIndex( "mediaLimitTime" ) );
					db.close();
				}
			}
			catch ( Exception e )
			{
				timeVal = -1;
			}
			finally
			{
				if ( cur != null )
				{
					cur.close();
				}
				if ( db != null )
				{
					db.close();
				}
			}
			return timeVal;
		}
	}

	public synchronized int deleteOfflineScores( int nType, Context context )
	{
		// Removes every score row flagged isoffline '1' from one table. nType 1 selects
		// APP_Exercise_Score, and any other value selects APP_Exam_Score. It returns 0 after the
		// delete runs and -1 on exception. The deleted-row count is not reported, so 0 also comes
		// back when nothing was flagged. The rows removed are those written by saveExerciseScore
		// or saveExamScore.
		synchronized( DatabaseHelper.lock )
		{
			SQLiteDatabase db = null;
			// Built from the passed context, not from the helper field.
			DatabaseHelper myHelper = new DatabaseHelper( context );
			try
			{
				db = myHelper.getWritableDatabase();
				if ( db != null )
				{
					// For example, nType 2 or 0 both clear exam scores; only exactly 1 targets
					// exercise scores.
					String delsql = ( nType == 1 )
							? "delete from APP_Exercise_Score where isoffline ='1'"
							: "delete from APP_Exam_Score where isoffline ='1'";
					db.execSQL( delsql );
					db.close();
					return 0;
				}
			}
			catch ( Exception e )
			{
				return -1;
			}
			finally
			{
				if ( db != null )
				{
					db.close();
				}
			}
		}
		return -1;
	}

	public synchronized int saveExerciseScore( Context context,
			String userID, String subjectID, String chapterID,
			int timeCost, String examDT, double examScore, String answers )
	{
		// Appends one APP_Exercise_Score row marked isoffline '1', which makes it visible to
		// getOfflineExerciseScores and removable by deleteOfflineScores(1, ...). It returns 0
		// after insert is called and -1 if an exception escapes. The row id returned by insert is
		// not checked.
		synchronized( DatabaseHelper.lock )
		{
			SQLiteDatabase db = null;
			ContentValues cValues = new ContentValues();
			DatabaseHelper myHelper = new DatabaseHelper( context );
			try
			{
				db = myHelper.getWritableDatabase();
				if ( db != null )
				{
					cValues.put( "userid", userID );
					cValues.put( "subjectid", subjectID );
					cValues.put( "chapterid", chapterID );
					// The double is stored as its Java string form: 92.5 becomes "92.5" and 85
					// becomes "85.0", so readers get text in that shape back from paperscore.
					String scoreText = String.valueOf( examScore );
					cValues.put( "paperscore", scoreText );
					cValues.put( "examtime", examDT );
					cValues.put( "elapsedtime", timeCost );
					cValues.put( "answerlist", answers );
					// 离线数据
					cValues.put( "isoffline", "1" );
					db.insert( "APP_Exercise_Score", null, cValues );
					db.close();
					return 0;
				}
			}
			catch ( Exception e )
			{
				return -1;
			}
			finally
			{
				if ( db != null )
				{
					db.close();
				}
			}
		}

		return -1;
	}

	public synchronized int saveExamScore( Context context, String userID,
			String subjectID, String examID, int timeCost, String examDT,
			double examScore, String answers )
	{
		// Same as saveExerciseScore but for APP_Exam_Score, with examID stored in paperid instead
		// of a chapter id. Its rows are what getOfflineExamScores returns and what
		// deleteOfflineScores removes for any nType other than 1.
		synchronized( DatabaseHelper.lock )
		{
			SQLiteDatabase db = null;
			ContentValues cValues = new ContentValues();
			DatabaseHelper myHelper = new DatabaseHelper( context );

			try
			{
				db = myHelper.getWritableDatabase();

				if ( db != null )
				{
					cValues.put( "userid", userID );
					cValues.put( "subjectid", subjectID );
					cValues.put( "paperid", examID );
					String scoreText = String.valueOf( examScore );
					cValues.put( "paperscore", scoreText );
					cValues.put( "examtime", examDT );
					cValues.put( "elapsedtime", timeCost );
					cValues.put( "answerlist", answers );
					// 离线数据
					cValues.put( "isoffline", "1" );
					db.insert( "APP_Exam_Score", null, cValues );
					db.close();
					return 0;
				}
			}
			catch ( Exception e )
			{
				return -1;
			}
			finally
			{
				if ( db != null )
				{
					db.close();
				}
			}
		}
		return -1;
	}

	public synchronized ArrayList getChapterNames( int SubjID )
	{
		// Collects chaptername for every APP_Lecture_Chapter row of the subject, in whatever order
		// SQLite returns them, since the query has no ORDER BY. getChapterIds runs the same query
		// for chapterid, so pairing the two lists by index assumes both calls see the same rows in
		// the same order. Null names are added as null entries rather than skipped.
		synchronized( DatabaseHelper.lock )
		{
			SQLiteDatabase db = helper.getReadableDatabase();
			ArrayList ret = new ArrayList();

			if ( db != null )
			{
				// The int is written into the SQL as quoted text, so subject 7 is compared as
				// subjectid ='7'.
				Cursor cursor = db.rawQuery( selectPrefix
						+ "APP_Lecture_Chapter where subjectid ='"
						+ Integer.toString( SubjID ) + "'", null );
				// 从结果集中获取各个字段的值，并将值存储到相应的实体对象中
				while ( cursor.moveToNext() )
				{
					String str = cursor.getString( cursor
							.getColumnIndex( "chaptername" ) );
					ret.add( str );
				}

				// 关闭数据游标cursor和数据库db链接，释放资源
				cursor.close();
				db.close();
			}
			return ret;
		}
	}

	public synchronized ArrayList getChapterIds( int subjectID )
	{
		// Companion to getChapterNames that returns chapterid strings for the same subject. An
		// empty list means the subject has no chapters or the database could not be opened.
		synchronized( DatabaseHelper.lock )
		{
			SQLiteDatabase db = helper.getReadableDatabase();
			ArrayList ret = new ArrayList();

			if ( db != null )
			{
				Cursor cursor = db.rawQuery( selectPrefix
						+ "APP_Lecture_Chapter where subjectid ='"
						+ Integer.toString( subjectID ) + "'", null );
				// 从结果集中获取各个字段的值，并将值存储到相应的实体对象中
				while ( cursor.moveToNext() )
				{
					String str = cursor.getString( cursor
							.getColumnIndex( "chapterid" ) );
					ret.add( str );
				}

				// 关闭数据游标cursor和数据库db链接，释放资源
				cursor.close();
				db.close();
			}
			return ret;
		}
	}

	public synchronized String getChapterName( String chapterID )
	{
		// Loops over every row with this chapterid and keeps overwriting str, so with duplicate
		// ids the last row returned wins. With no match the result stays "", and a null
		// chaptername in the last row makes the result null.
		synchronized( DatabaseHelper.lock )
		{
			SQLiteDatabase db = helper.getReadableDatabase();
			String str = "";

			if ( db != null )
			{
				Cursor cursor = db.rawQuery( selectPrefix
						+ "APP_Lecture_Chapter where chapterid =?",
						new String[] { chapterID } );
				// 从结果集中获取各个字段的值，并将值存储到相应的实体对象中
				while ( cursor.moveToNext() )
				{
					str = cursor.getString( cursor
							.getColumnIndex( "chaptername" ) );
				}

				// 关闭数据游标cursor和数据库db链接，释放资源
				cursor.close();
				db.close();
			}
			return str;
		}
	}

	public synchronized ArrayList getAllCourses()
	{
		synchronized( DatabaseHelper.lock )
		{
			// Returns every APP_Course row as a SortedDateRecord ordered by id. Category id,
			// course id, name, recommend flag, summary and icon url map to first through sixth,
			// and the publish date maps to date. Null columns are skipped, so the record keeps
			// whatever its constructor left in that field.
			ArrayList ret = new ArrayList();
			SQLiteDatabase db = helper.getReadableDatabase();
			if ( db != null )
			{
				Cursor cursor = db
						.rawQuery( selectPrefix
								+ "APP_Course ORDER BY id ASC",
								null );
				// 从结果集中获取各个字段的值，并将值存储到相应的实体对象中
				while ( cursor.moveToNext() )
				{
					SortedDateRecord course = new SortedDateRecord();
					String str = cursor.getString( cursor
							.getColumnIndex( "coursecategoryid" ) );
					if(str != null)
					    course.setFirst(str);
					
					str = cursor.getString( cursor.getColumnIndex( "courseid" ) );
					if(str != null)
					    course.setSecond(str);
					
					str = cursor.getString( cursor.getColumnIndex( "coursename" ) );
					if(str != null)
					    course.setThird(str);
					
					str = cursor.getString( cursor.getColumnIndex( "recommend" ) );
					if(str != null)
					    course.setFourth(str);
					
					str = cursor.getString( cursor.getColumnIndex( "coursesummary" ) );
					if(str != null)
					    course.setFifth(str);
					
					str = cursor.getString( cursor.getColumnIndex( "iconurl" ) );
					if(str != null)
					    course.setSixth(str);
					
					str = cursor.getString( cursor.getColumnIndex( "coursepubdate" ) );
					if(str != null)
					    course.setDate(str);
					
					ret.add( course );
				}
				// 关闭数据游标cursor和数据库db链接，释放资源
				cursor.close();
				db.close();
			}
			return ret;
		}
	}

	public synchronized int markDownloadComplete( String objectType,
			String objectID )
	{
		synchronized( DatabaseHelper.lock )
		{
			// Sets progress to 100 for the download keyed by objectType and objectID, which moves
			// it from getUnfinishedDownloads (progress <>100) to getFinishedDownloads (progress
			// =100). It returns 0 once the statement runs, even when no row matched, and -1
			// otherwise.
			SQLiteDatabase db = null;
			int n = -1;
			try
			{
				db = helper.getWritableDatabase();

				if ( db != null )
				{
					// Both keys are bound through execSQL's argument array, so their text needs no
					// quoting here.
					final String delsql = "update APP_Download set progress = 100 where objecttype =?"
							+ " and objectid =?";
					db.execSQL( delsql, new Object[] { objectType, objectID } );
					n = 0;
				}
			}
			catch ( Exception e )
			{
			}
			finally
			{
				if ( db != null )
				{
					db.close();
				}
			}
			return n;
		}
	}
	public synchronized int saveDownload( String userID, String objectType,
			String objectID, String objectName, String fileName,
			String pathName )
	{
		synchronized( DatabaseHelper.lock )
		{
			// Registers a download only if no APP_Download row already has this objectType and
			// objectID. userID is stored but is not part of that check, so a second user saving
			// the same object gets -1 and no row. It returns 0 only when a new row was inserted,
			// and -1 for an existing row or an exception. New rows start with status 0 and
			// progress 0, which places them in getUnfinishedDownloads.
			int ret = -1;
			SQLiteDatabase db = null;
			Cursor cursor = null;

			ContentValues cValues = new ContentValues();

			try
			{
				db = helper.getWritableDatabase();
				if ( db != null )
				{

					StringBuilder sql = new StringBuilder();
					sql.append( selectPrefix ).append(
							"APP_Download where objecttype =?" ).append(
							" and objectid =?" );
					cursor = db.rawQuery( sql.toString(), new String[] {
							objectType, objectID } );
					if ( cursor != null )
					{
						// A non-empty cursor means the object is already registered; the method
						// then returns -1 without changing the existing row.
						if ( cursor.getCount() == 0 )
						{
							cValues.put( "userid", userID );
							cValues.put( "objecttype", objectType );
							cValues.put( "objectid", objectID );
							cValues.put( "objectname", objectName );
							cValues.put( "status", 0 );
							cValues.put( "progress", 0 );
							// Books get a generated file name: objectID "12" with objectName
							// "Algebra" gives "book_12_Algebra.txt". Subjects use the caller's
							// fileName, and any other type leaves the filename column unset.
							if ( objectType != null
									&& objectType.equals( "book" ) )
							{
								cValues.put( "filename", "book_" + objectID
										+ "_" + objectName + ".txt" );
							}
							else
							{
								if ( objectType != null
										&& objectType.equals( "subject" ) )
									cValues.put( "filename", fileName );
							}

							// pathName goes into fileurl for every type; the two download listings
							// return it as the fifth field.
							cValues.put( "fileurl", pathName );
							db.insert( "APP_Download", null, cValues );
							ret = 0;
						}
					}
				}
			}
			catch ( Exception e )
			{
				ret = -1;
			}
			finally
			{
				if ( cursor != null )
				{
					cursor.close();
				}
				if ( db != null )
				{
					db.close();
				}
			}
			return ret;
		}
	}

	public synchronized int deleteDownload( String objectType, String objectID )
	{
		// Deletes the APP_Download rows for this objectType and objectID regardless of user or
		// progress. It returns 0 once the delete runs, even if nothing matched, and -1 after
		// logging the exception message.
		synchronized( DatabaseHelper.lock )
		{
			SQLiteDatabase db = null;

			int ret = -1;
			try
			{
				db = helper.getWritableDatabase();
				if ( db != null )
				{
					final StringBuilder sql = new StringBuilder();
					sql.append( deletePrefix ).append(
							"APP_Download where objecttype =?" ).append(
							" and objectid =?" );
					db.execSQL( sql.toString(), new Object[] { objectType,
							objectID } );
					ret = 0;
				}
			}
			catch ( Exception e )
			{
				Log.e( " ==== ", e.getMessage() );
				ret = -1;
			}
			finally
			{
				if ( db != null )
				{
					db.close();
				}
			}

			return ret;
		}
	}

	public synchronized ArrayList getExamPapers( int SubjID )
	{
		// Returns the subject's APP_Exam_Paper rows as SevenFieldRecord. Paper id, limit time,
		// name, summary, passing score and period start time fill second through seventh, and
		// first is never set here. subjectid is compared as the quoted text of the int, so 7
		// becomes '7'.
		synchronized( DatabaseHelper.lock )
		{
			SQLiteDatabase db = helper.getReadableDatabase();
			ArrayList ret = new ArrayList();

			if ( db != null )
			{
				Cursor cursor = db
						.rawQuery( selectPrefix
								+ "APP_Exam_Paper where subjectid ='"
								+ Integer.toString( SubjID )
								+ "'", null );
				// 从结果集中获取各个字段的值，并将值存储到相应的实体对象中
				while ( cursor.moveToNext() )
				{
					SevenFieldRecord paper = new SevenFieldRecord();
					String str = cursor.getString( cursor
							.getColumnIndex( "paperid" ) );
					if ( str != null )
						paper.setSecond( str );
					str = cursor.getString( cursor
							.getColumnIndex( "paperlimittime" ) );
					if ( str != null )
						paper.setThird( str );
					str = cursor
							.getString( cursor.getColumnIndex( "papername" ) );
					if ( str != null )
						paper.setFourth( str );
					str = cursor.getString( cursor
							.getColumnIndex( "papersummary" ) );
					if ( str != null )
						paper.setFifth( str );
					str = cursor.getString( cursor
							.getColumnIndex( "paperpassingscore" ) );
					if ( str != null )
						paper.setSixth( str );
					str = cursor.getString( cursor
							.getColumnIndex( "paperperiodstarttime" ) );
					if ( str != null )
						paper.setSeventh( str );

					ret.add( paper );
				}

				// 关闭数据游标cursor和数据库db链接，释放资源
				cursor.close();
				db.close();
			}
			return ret;
		}
	}

	public synchronized ArrayList getExerciseProblems( int subjectID,
			int chapterID )
	{
		// Reads every exercise row for one subject and chapter from APP_Excercise_Chapter into
		// WideStringBean records. The layout is: exercise id text1, problem text2, maxchoices
		// text3, option1..option6 text4..text9, type text10, weight text11, resourceid text12,
		// answer text13, parentproblem text14, resolve text15, assist video id text16 and its
		// external url text17. The exam-problem methods below use a different numbering on
		// WideStringRecord, so the two layouts are not interchangeable.
		synchronized( DatabaseHelper.lock )
		{
			SQLiteDatabase db = helper.getReadableDatabase();
			ArrayList ret = new ArrayList();

			if ( db != null )
			{
				Cursor cursor = db.rawQuery( selectPrefix
						+ "APP_Excercise_Chapter where subjectid ='"
						+ Integer.toString( subjectID ) + "'"
						+ " and chapterid ='" + Integer.toString( chapterID )
						+ "'", null );
				// 从结果集中获取各个字段的值，并将值存储到相应的实体对象中
				while ( cursor.moveToNext() )
				{
					WideStringBean problem = new WideStringBean();
					String str = cursor.getString( cursor
							.getColumnIndex( "exerciseid" ) );
					if ( str != null )
						problem.setText1( str );
					str = cursor.getString( cursor.getColumnIndex( "problem" ) );
					if ( str != null )
						problem.setText2( str );
					str = cursor.getString( cursor
							.getColumnIndex( "maxchoices" ) );
					if ( str != null )
						problem.setText3( str );
					str = cursor.getString( cursor.getColumnIndex( "type" ) );
					if ( str != null )
						problem.setText10( str );
					str = cursor
							.getString( cursor.getColumnIndex( "weight" ) );
					if ( str != null )
						problem.setText11( str );
					str = cursor.getString( cursor
							.getColumnIndex( "parentproblem" ) );
					if ( str != null )
						problem.setText14( str );
					str = cursor
							.getString( cursor.getColumnIndex( "answer" ) );
					if ( str != null )
						problem.setText13( str );
					str = cursor
							.getString( cursor.getColumnIndex( "resolve" ) );
					if ( str != null )
						problem.setText15( str );
					str = cursor.getString( cursor
							.getColumnIndex( "resourceid" ) );
					if ( str != null )
						problem.setText12( str );
					str = cursor.getString( cursor.getColumnIndex( "option1" ) );
					if ( str != null )
						problem.setText4( str );
					str = cursor.getString( cursor.getColumnIndex( "option2" ) );
					if ( str != null )
						problem.setText5( str );
					str = cursor.getString( cursor.getColumnIndex( "option3" ) );
					if ( str != null )
						problem.setText6( str );
					str = cursor.getString( cursor.getColumnIndex( "option4" ) );
					if ( str != null )
						problem.setText7( str );
					str = cursor.getString( cursor.getColumnIndex( "option5" ) );
					if ( str != null )
						problem.setText8( str );
					str = cursor.getString( cursor.getColumnIndex( "option6" ) );
					if ( str != null )
						problem.setText9( str );
					str = cursor.getString( cursor
							.getColumnIndex( "assistvideoid" ) );
					if ( str != null )
						problem.setText16( str );
					str = cursor.getString( cursor
							.getColumnIndex( "assistvideoexturl" ) );
					if ( str != null )
						problem.setText17( str );
					ret.add( problem );
				}

				// 关闭数据游标cursor和数据库db链接，释放资源
				cursor.close();
				db.close();
			}
			return ret;
		}
	}

	public synchronized ArrayList getExamProblemsWithoutParent( int subjectID,
			int paperID )
	{
		// The only filter beyond subject and paper is type <> '3'; parentproblem itself is not
		// tested. Under SQL comparison rules, a row whose type is NULL also fails <> and is left
		// out. The layout is: paper id text1, exam id text2, problem text3, maxchoices text4, type
		// text5, weight text6, resourceid text7, answer text8, resolve text9, parentproblem
		// text10, option1..option6 text11..text16 and assist video url text17.
		synchronized( DatabaseHelper.lock )
		{
			SQLiteDatabase db = helper.getReadableDatabase();
			ArrayList ret = new ArrayList();
			if ( db != null )
			{
				Cursor cursor = db.rawQuery( selectPrefix
						+ "APP_Exam_Problem where subjectid ='"
						+ Integer.toString( subjectID ) + "'" + " and paperid ='"
						+ Integer.toString( paperID ) + "'"
						+ " and type <> '3'", null );
				// 从结果集中获取各个字段的值，并将值存储到相应的实体对象中
				while ( cursor.moveToNext() )
				{
					WideStringRecord problem = new WideStringRecord();
					String str = cursor.getString( cursor
							.getColumnIndex( "paperid" ) );
					if ( str != null )
						problem.setText1( str );
					str = cursor.getString( cursor.getColumnIndex( "examid" ) );
					if ( str != null )
						problem.setText2( str );
					str = cursor.getString( cursor.getColumnIndex( "problem" ) );
					if ( str != null )
						problem.setText3( str );
					str = cursor
							.getString( cursor.getColumnIndex( "maxchoices" ) );
					if ( str != null )
						problem.setText4( str );
					str = cursor.getString( cursor.getColumnIndex( "type" ) );
					if ( str != null )
						problem.setText5( str );
					str = cursor
							.getString( cursor.getColumnIndex( "weight" ) );
					if ( str != null )
						problem.setText6( str );
					str = cursor.getString( cursor
							.getColumnIndex( "parentproblem" ) );
					if ( str != null )
						problem.setText10( str );
					str = cursor
							.getString( cursor.getColumnIndex( "answer" ) );
					if ( str != null )
						problem.setText8( str );
					str = cursor
							.getString( cursor.getColumnIndex( "resolve" ) );
					if ( str != null )
						problem.setText9( str );
					str = cursor.getString( cursor
							.getColumnIndex( "resourceid" ) );
					if ( str != null )
						problem.setText7( str );
					str = cursor.getString( cursor.getColumnIndex( "option1" ) );
					if ( str != null )
						problem.setText11( str );
					str = cursor.getString( cursor.getColumnIndex( "option2" ) );
					if ( str != null )
						problem.setText12( str );
					str = cursor.getString( cursor.getColumnIndex( "option3" ) );
					if ( str != null )
						problem.setText13( str );
					str = cursor.getString( cursor.getColumnIndex( "option4" ) );
					if ( str != null )
						problem.setText14( str );
					str = cursor.getString( cursor.getColumnIndex( "option5" ) );
					if ( str != null )
						problem.setText15( str );
					str = cursor.getString( cursor.getColumnIndex( "option6" ) );
					if ( str != null )
						problem.setText16( str );
					str = cursor.getString( cursor
							.getColumnIndex( "assistvideoexturl" ) );
					if ( str != null )
						problem.setText17( str );
					ret.add( problem );
				}

				// 关闭数据游标cursor和数据库db链接，释放资源
				cursor.close();
				db.close();
			}
			return ret;
		}
	}

	public synchronized ArrayList getSubProblems( int subjectID, int paperID )
	{
		synchronized( DatabaseHelper.lock )
		{
			// Selects the paper's problems whose parentproblem is neither '' nor '0', which are
			// the rows getExamParentProblems leaves out. Rows whose parentproblem is '' or NULL
			// appear in neither query. Records use the same text1..text16 layout as
			// getExamProblemsWithoutParent, but text17 is not filled here.
			SQLiteDatabase db = helper.getReadableDatabase();
			ArrayList ret = new ArrayList();
			if ( db != null )
			{
				Cursor cursor = db
						.rawQuery( selectPrefix
								+ "APP_Exam_Problem where subjectid ='"
								+ Integer.toString( subjectID )
								+ "' and paperid ='"
								+ Integer.toString( paperID )
								+ "' and parentproblem <>'' and parentproblem <> '0'",
								null );
				// 从结果集中获取各个字段的值，并将值存储到相应的实体对象中
				while ( cursor.moveToNext() )
				{
					WideStringRecord problem = new WideStringRecord();
					String str = cursor.getString( cursor
							.getColumnIndex( "paperid" ) );
					if ( str != null )
						problem.setText1( str );
					str = cursor.getString( cursor.getColumnIndex( "examid" ) );
					if ( str != null )
						problem.setText2( str );
					str = cursor.getString( cursor.getColumnIndex( "problem" ) );
					if ( str != null )
						problem.setText3( str );
					str = cursor
							.getString( cursor.getColumnIndex( "maxchoices" ) );
					if ( str != null )
						problem.setText4( str );
					str = cursor.getString( cursor.getColumnIndex( "type" ) );
					if ( str != null )
						problem.setText5( str );
					str = cursor
							.getString( cursor.getColumnIndex( "weight" ) );
					if ( str != null )
						problem.setText6( str );
					str = cursor.getString( cursor
							.getColumnIndex( "parentproblem" ) );
					if ( str != null )
						problem.setText10( str );
					str = cursor
							.getString( cursor.getColumnIndex( "answer" ) );
					if ( str != null )
						problem.setText8( str );
					str = cursor
							.getString( cursor.getColumnIndex( "resolve" ) );
					if ( str != null )
						problem.setText9( str );
					str = cursor.getString( cursor
							.getColumnIndex( "resourceid" ) );
					if ( str != null )
						problem.setText7( str );
					str = cursor.getString( cursor.getColumnIndex( "option1" ) );
					if ( str != null )
						problem.setText11( str );
					str = cursor.getString( cursor.getColumnIndex( "option2" ) );
					if ( str != null )
						problem.setText12( str );
					str = cursor.getString( cursor.getColumnIndex( "option3" ) );
					if ( str != null )
						problem.setText13( str );
					str = cursor.getString( cursor.getColumnIndex( "option4" ) );
					if ( str != null )
						problem.setText14( str );
					str = cursor.getString( cursor.getColumnIndex( "option5" ) );
					if ( str != null )
						problem.setText15( str );
					str = cursor.getString( cursor.getColumnIndex( "option6" ) );
					if ( str != null )
						problem.setText16( str );
					ret.add( problem );
				}

				// 关闭数据游标cursor和数据库db链接，释放资源
				cursor.close();
				db.close();
			}
			return ret;
		}
	}

	public synchronized ArrayList getExamParentProblems( int subjectID,
			int paperID )
	{
		synchronized( DatabaseHelper.lock )
		{
			// Selects the paper's problems whose parentproblem is exactly '0', the complement of
			// getSubProblems apart from '' and NULL values. The field layout matches
			// getSubProblems, with text17 left unset.
			SQLiteDatabase db = helper.getReadableDatabase();
			ArrayList ret = new ArrayList();

			if ( db != null )
			{
				Cursor cursor = db.rawQuery( selectPrefix
						+ "APP_Exam_Problem where subjectid ='"
						+ Integer.toString( subjectID ) + "'"
						+ " and paperid ='" + Integer.toString( paperID ) + "'"
						+ " and parentproblem = '0'", null );
				// 从结果集中获取各个字段的值，并将值存储到相应的实体对象中
				while ( cursor.moveToNext() )
				{
					WideStringRecord problem = new WideStringRecord();
					String str = cursor.getString( cursor
							.getColumnIndex( "paperid" ) );
					if ( str != null )
						problem.setText1( str );
					str = cursor.getString( cursor.getColumnIndex( "examid" ) );
					if ( str != null )
						problem.setText2( str );
					str = cursor.getString( cursor.getColumnIndex( "problem" ) );
					if ( str != null )
						problem.setText3( str );
					str = cursor
							.getString( cursor.getColumnIndex( "maxchoices" ) );
					if ( str != null )
						problem.setText4( str );
					str = cursor.getString( cursor.getColumnIndex( "type" ) );
					if ( str != null )
						problem.setText5( str );
					str = cursor
							.getString( cursor.getColumnIndex( "weight" ) );
					if ( str != null )
						problem.setText6( str );
					str = cursor.getString( cursor
							.getColumnIndex( "parentproblem" ) );
					if ( str != null )
						problem.setText10( str );
					str = cursor
							.getString( cursor.getColumnIndex( "answer" ) );
					if ( str != null )
						problem.setText8( str );
					str = cursor
							.getString( cursor.getColumnIndex( "resolve" ) );
					if ( str != null )
						problem.setText9( str );
					str = cursor.getString( cursor
							.getColumnIndex( "resourceid" ) );
					if ( str != null )
						problem.setText7( str );
					str = cursor.getString( cursor.getColumnIndex( "option1" ) );
					if ( str != null )
						problem.setText11( str );
					str = cursor.getString( cursor.getColumnIndex( "option2" ) );
					if ( str != null )
						problem.setText12( str );
					str = cursor.getString( cursor.getColumnIndex( "option3" ) );
					if ( str != null )
						problem.setText13( str );
					str = cursor.getString( cursor.getColumnIndex( "option4" ) );
					if ( str != null )
						problem.setText14( str );
					str = cursor.getString( cursor.getColumnIndex( "option5" ) );
					if ( str != null )
						problem.setText15( str );
					str = cursor.getString( cursor.getColumnIndex( "option6" ) );
					if ( str != null )
						problem.setText16( str );
					ret.add( problem );
				}

				// 关闭数据游标cursor和数据库db链接，释放资源
				cursor.close();
				db.close();
			}
			return ret;
		}
	}

	public synchronized long getExerciseChapterUpdateTime( Context context,
			int subjectID, int chapterID )
	{
		synchronized( DatabaseHelper.lock )
		{
			// Reduces the chapter's modifytime values to one number. Each non-null string is
			// trimmed and parsed as "yyyy-MM-dd HH:mm:ss" in the default time zone; the
			// millisecond values are summed and the total is divided by 1000. Parsed values of
			// 1,000,000 ms and 2,500 ms sum to 1,002,500, giving 1002, with the fraction dropped
			// by long division. No rows, or only null values, give 0.
			long ret = 0;
			ArrayList list = new ArrayList();
			DatabaseHelper myHelper = new DatabaseHelper( context );
			SQLiteDatabase db = myHelper.getReadableDatabase();
			if ( db != null )
			{
				Cursor cursor = db.rawQuery( selectPrefix
						+ "APP_Excercise_Chapter where subjectid ='"
						+ Integer.toString( subjectID ) + "'"
						+ " and chapterid ='" + Integer.toString( chapterID )
						+ "'", null );
				while ( cursor.moveToNext() )
				{
					String str = cursor.getString( cursor
							.getColumnIndex( "modifytime" ) );
					if ( str != null )
					{
						list.add( str );
					}
				}
				cursor.close();
				db.close();
			}

			// 所有时间相加，以秒为单位返回；无法解析的时间按当前时间计
			if ( list.size() != 0 )
			{
				SimpleDateFormat sdf = new SimpleDateFormat(
						"yyyy-MM-dd HH:mm:ss" );
				String now = null;
				long secondSum = 0;
				for ( int i = 0; i < list.size(); i++ )
				{
					now = (String) list.get( i );
					// Starts as the current time, so a ParseException leaves this value in place;
					// one unparsable row therefore makes the result differ from call to call.
					Date preTimeBegin = new Date();
					try
					{
						// parse(String) needs a match only at the start of the string, so extra
						// text after the seconds is ignored rather than rejected.
						preTimeBegin = sdf.parse( now.trim() );
					}
					catch ( ParseException e )
					{
					}
					secondSum += preTimeBegin.getTime();
				}

				ret = secondSum / 1000;
			}
			return ret;
		}
	}

	public synchronized long getExamProblemUpdateTime( Context context,
			int subjectID, int paperID )
	{
		synchronized( DatabaseHelper.lock )
		{
			// Same summing scheme as getExerciseChapterUpdateTime, applied to modifytime of every
			// APP_Exam_Problem row for the subject and paper. This includes sub-problems and type
			// 3 rows that the problem queries split apart.
			long ret = 0;
			ArrayList list = new ArrayList();
			DatabaseHelper myHelper = new DatabaseHelper( context );
			SQLiteDatabase db = myHelper.getReadableDatabase();
			if ( db != null )
			{
				Cursor cursor = db.rawQuery( selectPrefix
						+ "APP_Exam_Problem where subjectid ='"
						+ Integer.toString( subjectID ) + "'"
						+ " and paperid ='" + Integer.toString( paperID ) + "'",
						null );
				while ( cursor.moveToNext() )
				{
					String str = cursor.getString( cursor
							.getColumnIndex( "modifytime" ) );
					if ( str != null )
					{
						list.add( str );
					}
				}
				cursor.close();
				db.close();
			}

			// 所有时间相加，以秒为单位返回；无法解析的时间按当前时间计
			if ( list.size() != 0 )
			{
				SimpleDateFormat sdf = new SimpleDateFormat(
						"yyyy-MM-dd HH:mm:ss" );
				String now = null;
				long secondSum = 0;
				for ( int i = 0; i < list.size(); i++ )
				{
					now = (String) list.get( i );
					Date preTimeBegin = new Date();
					try
					{
						preTimeBegin = sdf.parse( now.trim() );
					}
					catch ( ParseException e )
					{
					}
					secondSum += preTimeBegin.getTime();
				}

				ret = secondSum / 1000;
			}
			return ret;
		}
	}

	public synchronized ArrayList getLectureChapters( int subjectID )
	{
		synchronized( DatabaseHelper.lock )
		{
			// Maps every lecture chapter of the subject to a DatedStringRecord: chapter id second,
			// name third, pass score fourth and modifytime as date; first is left unset. Row order
			// is SQLite's, as there is no ORDER BY.
			SQLiteDatabase db = helper.getReadableDatabase();

			ArrayList ret = new ArrayList();

			if ( db != null )
			{
				Cursor cursor = db.rawQuery( selectPrefix
						+ "APP_Lecture_Chapter where subjectid ='"
						+ Integer.toString( subjectID ) + "'", null );

				while ( cursor.moveToNext() )
				{
					DatedStringRecord chapter = new DatedStringRecord();
					String str = cursor.getString( cursor
							.getColumnIndex( "chapterid" ) );

					if ( str != null )
						chapter.setSecond( str );

					str = cursor.getString( cursor
							.getColumnIndex( "chaptername" ) );
					if ( str != null )
						chapter.setThird( str );

					str = cursor
							.getString( cursor.getColumnIndex( "passscore" ) );
					if ( str != null )
						chapter.setFourth( str );

					str = cursor.getString( cursor
							.getColumnIndex( "modifytime" ) );
					if ( str != null )
						chapter.setDate( str );

					ret.add( chapter );
				}

				// 关闭数据游标cursor和数据库db链接，释放资源
				cursor.close();
				db.close();
			}
			return ret;
		}
	}

	public synchronized ArrayList getFirstLectureChapter( int subjectID )
	{
		synchronized( DatabaseHelper.lock )
		{
			// Builds the same record as getLectureChapters but only from the first row the query
			// returns, so the list has one element or none. Without ORDER BY, which chapter counts
			// as first depends on the order SQLite yields.
			SQLiteDatabase db = helper.getReadableDatabase();

			ArrayList ret = new ArrayList();

			if ( db != null )
			{
				Cursor cursor = db.rawQuery( selectPrefix
						+ "APP_Lecture_Chapter where subjectid ='"
						+ Integer.toString( subjectID ) + "'", null );

				if ( cursor.moveToFirst() )
				{
					DatedStringRecord chapter = new DatedStringRecord();
					String str = cursor.getString( cursor
							.getColumnIndex( "chapterid" ) );

					if ( str != null )
						chapter.setSecond( str );

					str = cursor.getString( cursor
							.getColumnIndex( "chaptername" ) );
					if ( str != null )
						chapter.setThird( str );

					str = cursor
							.getString( cursor.getColumnIndex( "passscore" ) );
					if ( str != null )
						chapter.setFourth( str );

					str = cursor.getString( cursor
							.getColumnIndex( "modifytime" ) );
					if ( str != null )
						chapter.setDate( str );

					ret.add( chapter );
				}

				// 关闭数据游标cursor和数据库db链接，释放资源
				cursor.close();
				db.close();
			}
			return ret;
		}
	}

	public synchronized ArrayList getLectureSectionsBySubject(
			String subjectID )
	{
		synchronized( DatabaseHelper.lock )
		{
			// Returns the subject's APP_Lecture_Section rows as FlaggedDatedRecord: subject id
			// first, chapter id second, section id third, name fourth, outside file url fifth,
			// play time sixth and modifytime as date. The first field comes from the subjectID
			// argument, not from the row, so it is the same for every record.
			SQLiteDatabase db = helper.getReadableDatabase();

			ArrayList ret = new ArrayList();

			if ( db != null )
			{
				Cursor cursor = db.rawQuery( selectPrefix
						+ "APP_Lecture_Section where subjectid =?",
						new String[] { subjectID } );

				while ( cursor.moveToNext() )
				{
					FlaggedDatedRecord section = new FlaggedDatedRecord();
					if ( subjectID != null )
						section.setFirst( subjectID );

					String str = cursor
							.getString( cursor.getColumnIndex( "chapterid" ) );
					if ( str != null )
						section.setSecond( str );

					str = cursor
							.getString( cursor.getColumnIndex( "sectionid" ) );
					if ( str != null )
						section.setThird( str );

					str = cursor.getString( cursor
							.getColumnIndex( "sectionname" ) );
					if ( str != null )
						section.setFourth( str );

					str = cursor.getString( cursor
							.getColumnIndex( "outsidefileurl" ) );
					if ( str != null )
						section.setFifth( str );

					str = cursor
							.getString( cursor.getColumnIndex( "playtime" ) );
					if ( str != null )
						section.setSixth( str );

					str = cursor.getString( cursor
							.getColumnIndex( "modifytime" ) );
					if ( str != null )
						section.setDate( str );

					ret.add( section );
				}

				// 关闭数据游标cursor和数据库db链接，释放资源
				cursor.close();
				db.close();
			}
			return ret;
		}
	}

	public synchronized ArrayList getLectureSectionsByChapter(
			int chapterID )
	{
		// Same record layout as getLectureSectionsBySubject, but filtered by chapter id and taking
		// the subject id from each row's subjectid column.
		synchronized( DatabaseHelper.lock )
		{
			SQLiteDatabase db = helper.getReadableDatabase();

			ArrayList ret = new ArrayList();

			if ( db != null )
			{
				Cursor cursor = db.rawQuery( selectPrefix
						+ "APP_Lecture_Section where chapterid ='"
						+ Integer.toString( chapterID ) + "'", null );

				while ( cursor.moveToNext() )
				{
					String str = "";
					str = cursor
							.getString( cursor.getColumnIndex( "subjectid" ) );
					FlaggedDatedRecord section = new FlaggedDatedRecord();
					if ( str != null )
						section.setFirst( str );

					str = cursor
							.getString( cursor.getColumnIndex( "chapterid" ) );
					if ( str != null )
						section.setSecond( str );

					str = cursor
							.getString( cursor.getColumnIndex( "sectionid" ) );
					if ( str != null )
						section.setThird( str );

					str = cursor.getString( cursor
							.getColumnIndex( "sectionname" ) );
					if ( str != null )
						section.setFourth( str );

					str = cursor.getString( cursor
							.getColumnIndex( "outsidefileurl" ) );
					if ( str != null )
						section.setFifth( str );

					str = cursor
							.getString( cursor.getColumnIndex( "playtime" ) );
					if ( str != null )
						section.setSixth( str );

					str = cursor.getString( cursor
							.getColumnIndex( "modifytime" ) );
					if ( str != null )
						section.setDate( str );

					ret.add( section );
				}
				// 关闭数据游标cursor和数据库db链接，释放资源
				cursor.close();
				db.close();
			}
			return ret;
		}
	}

	public synchronized long getAllLectureUpdateTime()
	{
		synchronized( DatabaseHelper.lock )
		{
			// Sums modifytime over all lecture chapters of all subjects, with the same summing
			// scheme as the other UpdateTime methods. The ORDER BY has no effect on the sum.
			long ret = 0;
			SQLiteDatabase db = helper.getReadableDatabase();
			ArrayList list = new ArrayList();

			if ( db != null )
			{
				Cursor cursor = db
						.rawQuery( selectPrefix
								+ "APP_Lecture_Chapter ORDER BY id ASC",
								null );
				while ( cursor.moveToNext() )
				{
					String str = cursor.getString( cursor
							.getColumnIndex( "modifytime" ) );
					if ( str != null )
					{
						list.add( str );
					}
				}
				cursor.close();
				db.close();
			}

			// 所有时间相加，以秒为单位返回；无法解析的时间按当前时间计
			if ( list.size() != 0 )
			{
				// Unlike the exercise and exam variants, this pattern expects a weekday name
				// between date and time, spelled in the default locale; a string without it fails
				// to parse and counts the current time instead.
				SimpleDateFormat sdf = new SimpleDateFormat(
						"yyyy-MM-dd EEE HH:mm:ss" );
				String now = null;
				long secondSum = 0;
				for ( int i = 0; i < list.size(); i++ )
				{
					now = (String) list.get( i );
					Date preTimeBegin = new Date();
					try
					{
						preTimeBegin = sdf.parse( now.trim() );
					}
					catch ( ParseException e )
					{
					}
					secondSum += preTimeBegin.getTime();
				}

				ret = secondSum / 1000;
			}
			return ret;
		}
	}

	public synchronized long getLectureSectionUpdateTime()
	{
		synchronized( DatabaseHelper.lock )
		{
			// Same weekday-bearing pattern and summing, over the modifytime of every
			// APP_Lecture_Section row regardless of subject.
			long ret = 0;
			SQLiteDatabase db = helper.getReadableDatabase();
			ArrayList list = new ArrayList();

			if ( db != null )
			{
				Cursor cursor = db.rawQuery( selectPrefix
						+ "APP_Lecture_Section", null );
				while ( cursor.moveToNext() )
				{
					String str = cursor.getString( cursor
							.getColumnIndex( "modifytime" ) );
					if ( str != null )
					{
						list.add( str );
					}
				}
				cursor.close();
				db.close();
			}

			// 所有时间相加，以秒为单位返回；无法解析的时间按当前时间计
			if ( list.size() != 0 )
			{
				SimpleDateFormat sdf = new SimpleDateFormat(
						"yyyy-MM-dd EEE HH:mm:ss" );
				String now = null;
				long secondSum = 0;
				for ( int i = 0; i < list.size(); i++ )
				{
					now = (String) list.get( i );
					Date preTimeBegin = new Date();
					try
					{
						preTimeBegin = sdf.parse( now.trim() );
					}
					catch ( ParseException e )
					{
					}
					secondSum += preTimeBegin.getTime();
				}

				ret = secondSum / 1000;
			}
			return ret;
		}
	}

	public synchronized long getLectureSectionUpdateTimeBySubject(
			String sbjID )
	{
		synchronized( DatabaseHelper.lock )
		{
			// Restricts the section sum to one subject, covering the rows
			// getLectureSectionsBySubject returns for the same id.
			long ret = 0;
			SQLiteDatabase db = helper.getReadableDatabase();
			ArrayList list = new ArrayList();

			if ( db != null )
			{
				Cursor cursor = db.rawQuery( selectPrefix
						+ "APP_Lecture_Section where subjectid =?",
						new String[] { sbjID } );
				while ( cursor.moveToNext() )
				{
					String str = cursor.getString( cursor
							.getColumnIndex( "modifytime" ) );
					if ( str != null )
					{
						list.add( str );
					}
				}
				cursor.close();
				db.close();
			}

			// 所有时间相加，以秒为单位返回；无法解析的时间按当前时间计
			if ( list.size() != 0 )
			{
				SimpleDateFormat sdf = new SimpleDateFormat(
						"yyyy-MM-dd EEE HH:mm:ss" );
				String now = null;
				long secondSum = 0;
				for ( int i = 0; i < list.size(); i++ )
				{
					now = (String) list.get( i );
					Date preTimeBegin = new Date();
					try
					{
						preTimeBegin = sdf.parse( now.trim() );
					}
					catch ( ParseException e )
					{
					}
					secondSum += preTimeBegin.getTime();
				}

				ret = secondSum / 1000;
			}
			return ret;
		}
	}

	public synchronized ArrayList getCourseCategories(
			Context context )
	{
		synchronized( DatabaseHelper.lock )
		{
			// Returns the coursecategoryname strings of all APP_Course_Category rows. The list
			// elements are those Strings, including null where the column is NULL. It uses a
			// helper built from the passed context.
			ArrayList ret = new ArrayList();
			DatabaseHelper myHelper = new DatabaseHelper( context );
			SQLiteDatabase db = myHelper.getReadableDatabase();
			if ( db != null )
			{
				Cursor cursor = db.rawQuery( selectPrefix
						+ "APP_Course_Category", null );
				while ( cursor.moveToNext() )
				{
					String str = cursor.getString( cursor
							.getColumnIndex( "coursecategoryname" ) );
					StringPair pair = new StringPair();
					if ( str != null )
						pair.setSecond( str );

					ret.add( str );
				}

				// 关闭数据游标cursor和数据库db链接，释放资源
				cursor.close();
				db.close();
			}
			return ret;
		}
	}

	public synchronized String getCourseCategoryId( String cname,
			Context context )
	{
		synchronized( DatabaseHelper.lock )
		{
			// Looks up a category id by exact name. If several rows share the name, the last
			// non-null id returned wins; null is returned when none match.
			String str = null;
			DatabaseHelper myHelper = new DatabaseHelper( context );
			SQLiteDatabase db = myHelper.getWritableDatabase();
			if ( db != null )
			{
				final StringBuilder sql = new StringBuilder();
				sql.append( selectPrefix ).append(
						"APP_Course_Category where coursecategoryname = ?" );

				Cursor cursor = db.rawQuery( sql.toString(),
						new String[] { cname } );
				while ( cursor.moveToNext() )
				{
					String id = cursor.getString( cursor
							.getColumnIndex( "coursecategoryid" ) );
					if ( id != null )
						str = id;
				}

				// 关闭数据游标cursor和数据库db链接，释放资源
				cursor.close();
				db.close();
			}
			return str;
		}
	}

	public synchronized long getSubjectUpdateTime( String userID )
	{
		synchronized( DatabaseHelper.lock )
		{
			// Picks the table from userID: "0" reads APP_Subject and any other id reads
			// APP_User4_Subject. Both are still filtered by userid = ? and summed over pubdate
			// with the weekday pattern. userID must not be null, since equals is called on it
			// outside any try.
			long ret = 0;
			SQLiteDatabase db = helper.getReadableDatabase();
			ArrayList list = new ArrayList();
			String tableStr = "";
			if ( userID.equals( "0" ) )
			{
				tableStr = "APP_Subject";
			}
			else
			{
				tableStr = "APP_User4_Subject";
			}

			if ( db != null )
			{
				Cursor cursor = db
						.rawQuery( selectPrefix + tableStr
								+ " where userid = ?"
								+ " ORDER BY id ASC", new String[] { userID } );
				while ( cursor.moveToNext() )
				{
					String str = cursor.getString( cursor
							.getColumnIndex( "pubdate" ) );
					if ( str != null )
					{
						list.add( str );
					}
				}
				cursor.close();
				db.close();
			}

			// 所有时间相加，以秒为单位返回；无法解析的时间按当前时间计
			if ( list.size() != 0 )
			{
				SimpleDateFormat sdf = new SimpleDateFormat(
						"yyyy-MM-dd EEE HH:mm:ss" );
				String now = null;
				long secondSum = 0;
				for ( int i = 0; i < list.size(); i++ )
				{
					now = (String) list.get( i );
					Date preTimeBegin = new Date();
					try
					{
						preTimeBegin = sdf.parse( now.trim() );
					}
					catch ( ParseException e )
					{
					}
					secondSum += preTimeBegin.getTime();
				}
				ret = secondSum / 1000;
			}
			return ret;
		}
	}

	public synchronized ArrayList getCoursesByCategory( String category )
	{
		synchronized( DatabaseHelper.lock )
		{
			// category selects one of three queries. "0" returns recommended courses (recommend =
			// '1'), and "-1" returns courses whose coursecategoryid is the empty string, not NULL.
			// Any other value is bound as the category id. Records match getAllCourses except that
			// the category id, the first field, is not filled in.
			ArrayList ret = new ArrayList();
			SQLiteDatabase db = helper.getReadableDatabase();
			if ( db != null )
			{
				String sql = "";
				String[] args = null;
				if ( category.equals( "0" ) )
				{
					sql = selectPrefix
							+ "APP_Course where recommend = '1' ORDER BY id ASC";
				}
				else
				{
					if ( category.equals( "-1" ) )
					{
						sql = selectPrefix
								+ "APP_Course where coursecategoryid = '' ORDER BY id ASC";
					}
					else
					{
						sql = selectPrefix
								+ "APP_Course where coursecategoryid = ?"
								+ " ORDER BY id ASC";
						args = new String[] { category };
					}
				}

				// args stays null for the "0" and "-1" branches, whose SQL has no placeholder.
				Cursor cursor = db.rawQuery( sql, args );
				// 从结果集中获取各个字段的值，并将值存储到相应的实体对象中
				while ( cursor.moveToNext() )
				{
					SortedDateRecord course = new SortedDateRecord();
					String str = cursor.getString( cursor
							.getColumnIndex( "courseid" ) );
					if ( str != null )
						course.setSecond( str );

					str = cursor.getString( cursor.getColumnIndex( "coursename" ) );
					if ( str != null )
						course.setThird( str );

					str = cursor.getString( cursor.getColumnIndex( "recommend" ) );
					if ( str != null )
						course.setFourth( str );

					str = cursor.getString( cursor.getColumnIndex( "coursesummary" ) );
					if ( str != null )
						course.setFifth( str );

					str = cursor.getString( cursor.getColumnIndex( "iconurl" ) );
					if ( str != null )
						course.setSixth( str );

					str = cursor.getString( cursor.getColumnIndex( "coursepubdate" ) );
					if ( str != null )
						course.setDate( str );

					ret.add( course );
				}

				// 关闭数据游标cursor和数据库db链接，释放资源
				cursor.close();
				db.close();
			}
			return ret;
		}
	}

	public synchronized ArrayList searchSubjects( String userID, String name )
	{
		synchronized( DatabaseHelper.lock )
		{
			// Substring search on subjectname. userID "0" searches APP_Subject, and any other
			// value searches APP_User4_Subject without filtering by that user.
			ArrayList ret = new ArrayList();
			SQLiteDatabase db = helper.getReadableDatabase();

			String sql = "";
			String whereVal = " LIKE ? ";
			if ( db != null )
			{
				if ( userID.equals( "0" ) )
				{
					sql = selectPrefix + "APP_Subject where subjectname"
							+ whereVal + " ORDER BY id ASC";
				}
				else
				{
					sql = selectPrefix + "APP_User4_Subject where subjectname"
							+ whereVal + " ORDER BY id ASC";
				}

				// name is wrapped as "%name%" and bound to LIKE, so % and _ inside name act as
				// wildcards, and SQLite's default LIKE ignores ASCII case. A null name becomes the
				// literal pattern "%null%" through string concatenation.
				Cursor cursor = db.rawQuery( sql,
						new String[] { "%" + name + "%" } );
				// 从结果集中获取各个字段的值，并将值存储到相应的实体对象中
				while ( cursor.moveToNext() )
				{
					// SubjectInfo layout shared by the subject queries: subject id first, category
					// id second, recommend third, course id fourth, name fifth, summary sixth,
					// summary icon url seventh, teacher eighth, openmoney ninth, buyingstatus
					// tenth, payment url eleventh, icon url twelfth, limittime as count and
					// pubdate as date.
					SubjectInfo subject = new SubjectInfo();
					String str = cursor.getString( cursor
							.getColumnIndex( "coursecategoryid" ) );
					if ( str != null )
						subject.setSecond( str );

					str = cursor.getString( cursor.getColumnIndex( "courseid" ) );
					if ( str != null )
						subject.setFourth( str );

					str = cursor.getString( cursor.getColumnIndex( "subjectid" ) );
					if ( str != null )
						subject.setFirst( str );

					str = cursor.getString( cursor.getColumnIndex( "subjectname" ) );
					if ( str != null )
						subject.setFifth( str );

					str = cursor.getString( cursor.getColumnIndex( "subjectsummary" ) );
					if ( str != null )
						subject.setSixth( str );

					str = cursor.getString( cursor.getColumnIndex( "summaryiconurl" ) );
					if ( str != null )
						subject.setSeventh( str );

					str = cursor.getString( cursor.getColumnIndex( "recommend" ) );
					if ( str != null )
						subject.setThird( str );

					str = cursor.getString( cursor.getColumnIndex( "subjectteacher" ) );
					if ( str != null )
						subject.setEighth( str );

					str = cursor.getString( cursor.getColumnIndex( "openmoney" ) );
					if ( str != null )
						subject.setNinth( str );

					str = cursor.getString( cursor.getColumnIndex( "buyingstatus" ) );
					if ( str != null )
						subject.setTenth( str );

					str = cursor.getString( cursor.getColumnIndex( "paymenturl" ) );
					if ( str != null )
						subject.setEleventh( str );

					str = cursor.getString( cursor.getColumnIndex( "limittime" ) );
					if ( str != null )
						subject.setCount( str );

					str = cursor.getString( cursor.getColumnIndex( "iconurl" ) );
					if ( str != null )
						subject.setTwelfth( str );

					str = cursor.getString( cursor.getColumnIndex( "pubdate" ) );
					if ( str != null )
						subject.setDate( str );

					ret.add( subject );
				}
				// 关闭数据游标cursor和数据库db链接，释放资源
				cursor.close();
				db.close();
			}
			return ret;
		}
	}

	public synchronized ArrayList getAllFreeSubjects()
	{
		synchronized( DatabaseHelper.lock )
		{
			// Returns every APP_FreeSubject row, unfiltered and in SQLite's order, with the same
			// SubjectInfo layout as searchSubjects.
			ArrayList ret = new ArrayList();
			SQLiteDatabase db = helper.getReadableDatabase();

			String sql = "";
			if ( db != null )
			{
				sql = selectPrefix + "APP_FreeSubject";

				Cursor cursor = db.rawQuery( sql, null );
				// 从结果集中获取各个字段的值，并将值存储到相应的实体对象中
				while ( cursor.moveToNext() )
				{
					SubjectInfo subject = new SubjectInfo();

					String str = cursor.getString( cursor
							.getColumnIndex( "coursecategoryid" ) );
					if ( str != null )
						subject.setSecond( str );

					str = cursor.getString( cursor.getColumnIndex( "courseid" ) );
					if ( str != null )
						subject.setFourth( str );

					str = cursor.getString( cursor.getColumnIndex( "subjectid" ) );
					if ( str != null )
						subject.setFirst( str );

					str = cursor.getString( cursor.getColumnIndex( "subjectname" ) );
					if ( str != null )
						subject.setFifth( str );

					str = cursor.getString( cursor.getColumnIndex( "subjectsummary" ) );
					if ( str != null )
						subject.setSixth( str );

					str = cursor.getString( cursor.getColumnIndex( "summaryiconurl" ) );
					if ( str != null )
						subject.setSeventh( str );

					str = cursor.getString( cursor.getColumnIndex( "recommend" ) );
					if ( str != null )
						subject.setThird( str );

					str = cursor.getString( cursor.getColumnIndex( "subjectteacher" ) );
					if ( str != null )
						subject.setEighth( str );

					str = cursor.getString( cursor.getColumnIndex( "openmoney" ) );
					if ( str != null )
						subject.setNinth( str );

					str = cursor.getString( cursor.getColumnIndex( "buyingstatus" ) );
					if ( str != null )
						subject.setTenth( str );

					str = cursor.getString( cursor.getColumnIndex( "paymenturl" ) );
					if ( str != null )
						subject.setEleventh( str );

					str = cursor.getString( cursor.getColumnIndex( "limittime" ) );
					if ( str != null )
						subject.setCount( str );

					str = cursor.getString( cursor.getColumnIndex( "iconurl" ) );
					if ( str != null )
						subject.setTwelfth( str );

					str = cursor.getString( cursor.getColumnIndex( "pubdate" ) );
					if ( str != null )
						subject.setDate( str );

					ret.add( subject );
				}
				// 关闭数据游标cursor和数据库db链接，释放资源
				cursor.close();
				db.close();
			}
			return ret;
		}
	}

	public synchronized ArrayList getSubjectsForCourse(
			String course, String userID )
	{
		synchronized( DatabaseHelper.lock )
		{
			// Joins APP_Subject4Course to APP_Subject (userID "0") or to APP_User4_Subject (other
			// ids) on subjectid, keeping rows for the given course. Because the WHERE tests the
			// joined table's userid, course subjects with no joined row have a NULL userid and
			// drop out, as with an inner join. Results are ordered by the joined table's id.
			ArrayList ret = new ArrayList();
			SQLiteDatabase db = helper.getReadableDatabase();
			String tableA = "Subject4Course";
			String tableB = "";
			if ( userID.equals( "0" ) )
			{
				tableB = "Subject";
			}
			else
			{
				tableB = "User4_Subject";
			}
			String sql = "";
			if ( db != null )
			{
				// For a non-zero user this builds "select * from APP_Subject4Course left join
				// APP_User4_Subject on APP_Subject4Course.subjectid = APP_User4_Subject.subjectid
				// where APP_Subject4Course.courseid = ? and " and then appends the user condition
				// and ORDER BY below.
				sql = selectPrefix + "APP_" + tableA + " left join "
						+ "APP_" + tableB + " on " + "APP_" + tableA
						+ ".subjectid = " + "APP_" + tableB
						+ ".subjectid where " + "APP_" + tableA
						+ ".courseid = ? and ";
				String[] args;
				// The "0" branch writes the literal '0' into the SQL, so only course is bound; the
				// other branch binds course and userID, in that order.
				if ( userID.equals( "0" ) )
				{
					sql += ( "APP_" + tableB + ".userid ='0' ORDER BY " + "APP_"
							+ tableB + ".id ASC" );
					args = new String[] { course };
				}
				else
				{
					sql += ( "APP_" + tableB + ".userid =?"
							+ " ORDER BY " + "APP_" + tableB + ".id ASC" );
					args = new String[] { course, userID };
				}

				Cursor cursor = db.rawQuery( sql, args );
				// 从结果集中获取各个字段的值，并将值存储到相应的实体对象中
				while ( cursor.moveToNext() )
				{
					SubjectInfo subject = new SubjectInfo();
					String str = cursor.getString( cursor
							.getColumnIndex( "coursecategoryid" ) );
					if ( str != null )
						subject.setSecond( str );

					// The course id comes from the argument rather than a column, so every record
					// carries the value the caller passed.
					subject.setFourth( course );

					str = cursor.getString( cursor.getColumnIndex( "subjectid" ) );
					if ( str != null )
						subject.setFirst( str );

					str = cursor.getString( cursor.getColumnIndex( "subjectname" ) );
					if ( str != null )
						subject.setFifth( str );

					str = cursor.getString( cursor.getColumnIndex( "summaryiconurl" ) );
					if ( str != null )
						subject.setSeventh( str );

					str = cursor.getString( cursor.getColumnIndex( "subjectsummary" ) );
					if ( str != null )
						subject.setSixth( str );

					str = cursor.getString( cursor.getColumnIndex( "recommend" ) );
					if ( str != null )
						subject.setThird( str );

					str = cursor.getString( cursor.getColumnIndex( "subjectteacher" ) );
					if ( str != null )
						subject.setEighth( str );

					str = cursor.getString( cursor.getColumnIndex( "openmoney" ) );
					if ( str != null )
						subject.setNinth( str );

					str = cursor.getString( cursor.getColumnIndex( "buyingstatus" ) );
					if ( str != null )
						subject.setTenth( str );

					str = cursor.getString( cursor.getColumnIndex( "paymenturl" ) );
					if ( str != null )
						subject.setEleventh( str );

					str = cursor.getString( cursor.getColumnIndex( "limittime" ) );
					if ( str != null )
						subject.setCount( str );

					str = cursor.getString( cursor.getColumnIndex( "iconurl" ) );
					if ( str != null )
						subject.setTwelfth( str );

					str = cursor.getString( cursor.getColumnIndex( "pubdate" ) );
					if ( str != null )
						subject.setDate( str );

					ret.add( subject );
				}

				// 关闭数据游标cursor和数据库db链接，释放资源
				cursor.close();
				db.close();
			}
			return ret;
		}
	}

	public synchronized ArrayList getPurchasedSubjectsForCourse(
			String course, String userID )
	{
		synchronized( DatabaseHelper.lock )
		{
			// Always joins APP_User4_Subject and also requires buyingstatus to be the text 'true',
			// so only the given user's purchased subjects in the course are returned; any other
			// spelling of the status is excluded. Records use the SubjectInfo layout, with the
			// course argument as the fourth field.
			ArrayList ret = new ArrayList();
			SQLiteDatabase db = helper.getReadableDatabase();
			String tableA = "Subject4Course";
			String tableB = "User4_Subject";
			String sql = selectPrefix + "APP_" + tableA + " left join "
					+ "APP_" + tableB + " on " + "APP_" + tableA + ".subjectid = "
					+ "APP_" + tableB + ".subjectid where " + "APP_"
					+ tableA + ".courseid = ?" + " and " + "APP_"
					+ tableB + ".userid =?" + " and " + "APP_"
					+ tableB + ".buyingstatus = 'true'" + " ORDER BY "
					+ "APP_" + tableB + ".id ASC";
			if ( db != null )
			{

				Cursor cursor = db.rawQuery( sql, new String[] { course,
						userID } );
				// 从结果集中获取各个字段的值，并将值存储到相应的实体对象中
				while ( cursor.moveToNext() )
				{
					SubjectInfo subject = new SubjectInfo();
					String str = cursor.getString( cursor
							.getColumnIndex( "coursecategoryid" ) );
					if ( str != null )
						subject.setSecond( str );

					subject.setFourth( course );

					str = cursor.getString( cursor.getColumnIndex( "subjectid" ) );
					if ( str != null )
						subject.setFirst( str );

					str = cursor.getString( cursor.getColumnIndex( "subjectname" ) );
					if ( str != null )
						subject.setFifth( str );

					str = cursor.getString( cursor.getColumnIndex( "subjectsummary" ) );
					if ( str != null )
						subject.setSixth( str );

					str = cursor.getString( cursor.getColumnIndex( "summaryiconurl" ) );
					if ( str != null )
						subject.setSeventh( str );

					str = cursor.getString( cursor.getColumnIndex( "recommend" ) );
					if ( str != null )
						subject.setThird( str );

					str = cursor.getString( cursor.getColumnIndex( "subjectteacher" ) );
					if ( str != null )
						subject.setEighth( str );

					str = cursor.getString( cursor.getColumnIndex( "openmoney" ) );
					if ( str != null )
						subject.setNinth( str );

					str = cursor.getString( cursor.getColumnIndex( "buyingstatus" ) );
					if ( str != null )
						subject.setTenth( str );

					str = cursor.getString( cursor.getColumnIndex( "paymenturl" ) );
					if ( str != null )
						subject.setEleventh( str );

					str = cursor.getString( cursor.getColumnIndex( "limittime" ) );
					if ( str != null )
						subject.setCount( str );

					str = cursor.getString( cursor.getColumnIndex( "iconurl" ) );
					if ( str != null )
						subject.setTwelfth( str );

					str = cursor.getString( cursor.getColumnIndex( "pubdate" ) );
					if ( str != null )
						subject.setDate( str );

					ret.add( subject );
				}

				// 关闭数据游标cursor和数据库db链接，释放资源
				cursor.close();
				db.close();
			}

			return ret;
		}
	}

	// 用户下载
	public synchronized ArrayList getUnfinishedDownloads(
			String userID )
	{
		synchronized( DatabaseHelper.lock )
		{
			// Lists this user's APP_Download rows whose progress is not 100, including new rows at
			// 0 from saveDownload. Each MixedRecord holds object type first, object id second,
			// name third, filename fourth, fileurl fifth and progress as count. A row with NULL
			// progress satisfies neither this query nor getFinishedDownloads.
			ArrayList ret = new ArrayList();
			SQLiteDatabase db = helper.getReadableDatabase();
			if ( db != null )
			{
				Cursor cursor = db.rawQuery( selectPrefix
						+ "APP_Download where userid =?"
						+ " and progress <>100", new String[] { userID } );
				// 从结果集中获取各个字段的值，并将值存储到相应的实体对象中
				while ( cursor.moveToNext() )
				{
					MixedRecord download = new MixedRecord();
					String str = cursor.getString( cursor
							.getColumnIndex( "objecttype" ) );
					if ( str != null )
						download.setFirst( str );
					str = cursor
							.getString( cursor.getColumnIndex( "objectid" ) );
					if ( str != null )
						download.setSecond( str );
					str = cursor
							.getString( cursor.getColumnIndex( "objectname" ) );
					if ( str != null )
						download.setThird( str );
					int n = cursor.getInt( cursor
							.getColumnIndex( "progress" ) );
					download.setCount( n );
					str = cursor
							.getString( cursor.getColumnIndex( "filename" ) );
					if ( str != null )
						download.setFourth( str );
					str = cursor
							.getString( cursor.getColumnIndex( "fileurl" ) );
					if ( str != null )
						download.setFifth( str );

					ret.add( download );
				}

				// 关闭数据游标cursor和数据库db链接，释放资源
				cursor.close();
				db.close();
			}

			return ret;
		}
	}

	public synchronized ArrayList getFinishedDownloads(
			String userID )
	{
		synchronized( DatabaseHelper.lock )
		{
			// Counterpart for rows at exactly 100, the value markDownloadComplete writes. The
			// record layout matches getUnfinishedDownloads, so count is 100 for every record here.
			ArrayList ret = new ArrayList();
			SQLiteDatabase db = helper.getReadableDatabase();
			if ( db != null )
			{
				Cursor cursor = db.rawQuery( selectPrefix
						+ "APP_Download where userid =?"
						+ " and progress =100", new String[] { userID } );
				// 从结果集中获取各个字段的值，并将值存储到相应的实体对象中
				while ( cursor.moveToNext() )
				{
					MixedRecord download = new MixedRecord();
					String str = cursor.getString( cursor
							.getColumnIndex( "objecttype" ) );
					if ( str != null )
						download.setFirst( str );
					str = cursor
							.getString( cursor.getColumnIndex( "objectid" ) );
					if ( str != null )
						download.setSecond( str );
					str = cursor
							.getString( cursor.getColumnIndex( "objectname" ) );
					if ( str != null )
						download.setThird( str );
					int n = cursor.getInt( cursor
							.getColumnIndex( "progress" ) );
					download.setCount( n );
					str = cursor
							.getString( cursor.getColumnIndex( "filename" ) );
					if ( str != null )
						download.setFourth( str );
					str = cursor
							.getString( cursor.getColumnIndex( "fileurl" ) );
					if ( str != null )
						download.setFifth( str );

					ret.add( download );
				}

				// 关闭数据游标cursor和数据库db链接，释放资源
				cursor.close();
				db.close();
			}

			return ret;
		}
	}

	public synchronized ArrayList getNewsByCity( int nCity )
	{
		synchronized( DatabaseHelper.lock )
		{
			// nCity -1 returns all APP_News rows; any other value matches city against its quoted
			// decimal text, so 3 becomes city ='3'. Each SortedDatedRecord holds title first,
			// contents second, resource third, avatar fourth, keyword fifth, callCount sixth, city
			// seventh, newsid eighth, category ninth, type tenth and modifytime as date.
			ArrayList ret = new ArrayList();
			String sql = "";
			SQLiteDatabase db = helper.getReadableDatabase();
			if ( db != null )
			{
				String stNews = "select * from APP_News";

				if ( nCity != -1 )
				{
					sql = stNews + " where city ='" + Integer.toString( nCity )
							+ "'";
				}
				else
				{
					sql = stNews;
				}

				Cursor cursor = db.rawQuery( sql, null );
				// 从结果集中获取各个字段的值，并将值存储到相应的实体对象中
				while ( cursor.moveToNext() )
				{
					SortedDatedRecord news = new SortedDatedRecord();
					String str = cursor
							.getString( cursor.getColumnIndex( "newsid" ) );
					if ( str != null )
						news.setEighth( str );
					str = cursor.getString( cursor.getColumnIndex( "category" ) );
					if ( str != null )
						news.setNinth( str );
					str = cursor.getString( cursor.getColumnIndex( "type" ) );
					if ( str != null )
						news.setTenth( str );
					str = cursor.getString( cursor.getColumnIndex( "modifytime" ) );
					if ( str != null )
						news.setDate( str );
					str = cursor.getString( cursor.getColumnIndex( "title" ) );
					if ( str != null )
						news.setFirst( str );
					str = cursor.getString( cursor.getColumnIndex( "contents" ) );
					if ( str != null )
						news.setSecond( str );
					str = cursor.getString( cursor.getColumnIndex( "resource" ) );
					if ( str != null )
						news.setThird( str );
					str = cursor.getString( cursor.getColumnIndex( "avatar" ) );
					if ( str != null )
						news.setFourth( str );
					str = cursor.getString( cursor.getColumnIndex( "keyword" ) );
					if ( str != null )
						news.setFifth( str );
					str = cursor.getString( cursor.getColumnIndex( "callCount" ) );
					if ( str != null )
						news.setSixth( str );
					str = cursor.getString( cursor.getColumnIndex( "city" ) );
					if ( str != null )
						news.setSeventh( str );
					ret.add( news );
				}

				// 关闭数据游标cursor和数据库db链接，释放资源
				cursor.close();
				db.close();
			}
			return ret;
		}
	}

	// includeRead为false时只返回未读的通知
	public synchronized ArrayList getNotices( boolean includeRead )
	{
		synchronized( DatabaseHelper.lock )
		{
			// Builds a MessageInfo per notice: notice id first, subject second, body third, link
			// url fourth, attach fifth, type name sixth, read mark seventh and send time as date.
			ArrayList ret = new ArrayList();
			SQLiteDatabase db = helper.getReadableDatabase();
			if ( db != null )
			{
				// The unread filter compares setread_mark with the text 'false', so rows holding
				// NULL or any other spelling are left out of the unread list.
				String sql = includeRead ? selectPrefix + "APP_Notice"
						: selectPrefix + "APP_Notice where setread_mark ='false'";

				Cursor cursor = db.rawQuery( sql, null );
				// 从结果集中获取各个字段的值，并将值存储到相应的实体对象中
				while ( cursor.moveToNext() )
				{
					MessageInfo notice = new MessageInfo();
					String str = cursor
							.getString( cursor.getColumnIndex( "noticeid" ) );
					if ( str != null )
						notice.setFirst( str );
					str = cursor.getString( cursor.getColumnIndex( "noticesubject" ) );
					if ( str != null )
						notice.setSecond( str );
					str = cursor.getString( cursor.getColumnIndex( "messagebody" ) );
					if ( str != null )
						notice.setThird( str );
					str = cursor.getString( cursor.getColumnIndex( "linkurl" ) );
					if ( str != null )
						notice.setFourth( str );
					str = cursor.getString( cursor.getColumnIndex( "typename" ) );
					if ( str != null )
						notice.setSixth( str );
					str = cursor.getString( cursor.getColumnIndex( "attach" ) );
					if ( str != null )
						notice.setFifth( str );
					str = cursor.getString( cursor.getColumnIndex( "setread_mark" ) );
					if ( str != null )
						notice.setSeventh( str );
					str = cursor.getString( cursor.getColumnIndex( "sendtime" ) );
					if ( str != null )
						notice.setDate( str );
					ret.add( notice );
				}

				// 关闭数据游标cursor和数据库db链接，释放资源
				cursor.close();
				db.close();
			}
			return ret;
		}
	}

	public synchronized ArrayList getCityList( Context context )
	{
        synchronized(DatabaseHelper.lock)
        {
               // When the database opens, the list begins with a synthetic entry whose id is "-1"
               // and whose third field is empty, the same value getNewsByCity treats as no city
               // filter. Real cities follow, but only those whose newscount is not 0. Each
               // TrimmedTripleRecord holds city id, city name and news count as text.
               ArrayList ret = new ArrayList();
               DatabaseHelper myHelper = new DatabaseHelper(context);
               SQLiteDatabase db = myHelper.getReadableDatabase();
     
               if(db != null)
               {
                   Cursor cursor = db.rawQuery(selectPrefix+"APP_Citys where newscount <>0", null);
                   
                   TrimmedTripleRecord node0 = new TrimmedTripleRecord();
                   node0.setFirst("-1");
                   node0.setSecond("所有地址");
                   node0.setThird("");
                   ret.add(node0);
                   //从结果集中获取各个字段的值，并将值存储到相应的实体对象中
                   while(cursor.moveToNext())
                   {
                           TrimmedTripleRecord node = new TrimmedTripleRecord();
                     String str = cursor.getString(cursor.getColumnIndex("cityid"));
                     if(str != null)
                         node.setFirst(str);
                     
                     str = cursor.getString(cursor.getColumnIndex("cityname"));
                     if(str != null)
                         node.setSecond(str);
                     
                     str = cursor.getString(cursor.getColumnIndex("newscount"));
                     if(str != null)
                         node.setThird(str);
                                
                     ret.add(node);
                   }
              
                   //关闭数据游标cursor和数据库db链接，释放资源
                   cursor.close();
                   db.close();
              }
            
              return ret;
        }
	}

	public synchronized ArrayList getExamScores( int SubjID,
			String userID )
	{
		synchronized( DatabaseHelper.lock )
		{
			// Returns the user's exam scores for one subject, ordered by examtime ascending, with
			// both online and offline rows included. ExamScore holds paper id first, score second,
			// elapsed time third, answer list fourth, offline flag fifth and exam time as date.
			SQLiteDatabase db = helper.getReadableDatabase();

			ArrayList list = new ArrayList();

			if ( db != null )
			{
				// userID is bound, while the subject id is written into the SQL as quoted text of
				// the int.
				Cursor cursor = db.rawQuery(
						selectPrefix
								+ "APP_Exam_Score where userid =?"
								+ " and subjectid ='"
								+ Integer.toString( SubjID )
								+ "' order By examtime ASC",
						new String[] { userID } );

				while ( cursor.moveToNext() )
				{
					ExamScore score = new ExamScore();
					String str = "";
					str = cursor.getString( cursor.getColumnIndex( "paperid" ) );
					if ( str != null )
						score.setFirst( str );
					str = cursor
							.getString( cursor.getColumnIndex( "papername" ) );
					str = cursor
							.getString( cursor.getColumnIndex( "paperscore" ) );
					if ( str != null )
						score.setSecond( str );

					str = cursor.getString( cursor.getColumnIndex( "examtime" ) );
					if ( str != null )
						score.setDate( str );

					str = cursor.getString( cursor
							.getColumnIndex( "elapsedtime" ) );
					if ( str != null )
						score.setThird( str );

					str = cursor.getString( cursor
							.getColumnIndex( "elapsedtime" ) );

					str = cursor.getString( cursor
							.getColumnIndex( "answerlist" ) );
					if ( str != null )
						score.setFourth( str );

					str = cursor.getString( cursor
							.getColumnIndex( "isoffline" ) );
					if ( str != null )
						score.setFifth( str );

					list.add( score );
				}

				// 关闭数据游标cursor和数据库db链接，释放资源
				cursor.close();
				db.close();
			}
			return list;
		}
	}

	public synchronized ArrayList getOfflineExamScores(
			String userID )
	{
		synchronized( DatabaseHelper.lock )
		{
			// Selects all of the user's exam rows flagged isoffline '1', across every subject,
			// ordered by examtime. These are the rows saveExamScore writes and deleteOfflineScores
			// later removes. The field layout matches getExamScores.
			SQLiteDatabase db = helper.getReadableDatabase();

			ArrayList list = new ArrayList();

			if ( db != null )
			{
				Cursor cursor = db.rawQuery( selectPrefix
						+ "APP_Exam_Score where userid =?"
						+ " and isoffline ='1'" + " order By examtime ASC",
						new String[] { userID } );

				while ( cursor.moveToNext() )
				{
					ExamScore score = new ExamScore();
					String str = "";
					str = cursor.getString( cursor.getColumnIndex( "paperid" ) );
					if ( str != null )
						score.setFirst( str );
					str = cursor
							.getString( cursor.getColumnIndex( "papername" ) );
					str = cursor
							.getString( cursor.getColumnIndex( "paperscore" ) );
					if ( str != null )
						score.setSecond( str );

					str = cursor.getString( cursor.getColumnIndex( "examtime" ) );
					if ( str != null )
						score.setDate( str );

					str = cursor.getString( cursor
							.getColumnIndex( "elapsedtime" ) );
					if ( str != null )
						score.setThird( str );

					str = cursor.getString( cursor
							.getColumnIndex( "answerlist" ) );
					if ( str != null )
						score.setFourth( str );

					str = cursor.getString( cursor
							.getColumnIndex( "isoffline" ) );
					if ( str != null )
						score.setFifth( str );

					list.add( score );
				}

				// 关闭数据游标cursor和数据库db链接，释放资源
				cursor.close();
				db.close();
			}

			return list;
		}
	}

	public synchronized ArrayList getExerciseScores(
			Context context, int SubjID, String userID )
	{
		synchronized( DatabaseHelper.lock )
		{
			// ExerciseScore here holds chapter id first, score second, elapsed time third, offline
			// flag fifth and exam time as date. The fourth field, the answer list, is not filled,
			// unlike getOfflineExerciseScores. Both online and offline rows for the subject are
			// returned.
			DatabaseHelper myHelper = new DatabaseHelper( context );
			SQLiteDatabase db = myHelper.getReadableDatabase();

			ArrayList list = new ArrayList();

			if ( db != null )
			{
				Cursor cursor = db.rawQuery(
						selectPrefix
								+ "APP_Exercise_Score where userid =?"
								+ " and subjectid ='"
								+ Integer.toString( SubjID )
								+ "' order By examtime ASC",
						new String[] { userID } );

				while ( cursor.moveToNext() )
				{
					ExerciseScore score = new ExerciseScore();
					String str = "";
					str = cursor
							.getString( cursor.getColumnIndex( "chapterid" ) );
					if ( str != null )
						score.setFirst( str );
					str = cursor
							.getString( cursor.getColumnIndex( "paperscore" ) );
					if ( str != null )
						score.setSecond( str );

					str = cursor.getString( cursor.getColumnIndex( "examtime" ) );
					if ( str != null )
						score.setDate( str );

					str = cursor.getString( cursor
							.getColumnIndex( "elapsedtime" ) );
					if ( str != null )
						score.setThird( str );

					str = cursor.getString( cursor
							.getColumnIndex( "isoffline" ) );
					if ( str != null )
						score.setFifth( str );

					list.add( score );
				}

				// 关闭数据游标cursor和数据库db链接，释放资源
				cursor.close();
				db.close();
			}
			return list;
		}
	}

	public synchronized ArrayList getOfflineExerciseScores(
			Context context, String userID )
	{
		synchronized( DatabaseHelper.lock )
		{
			// Returns every exercise row of the user flagged isoffline '1', across subjects and in
			// examtime order, including the answer list as the fourth field. These are the rows
			// saveExerciseScore creates.
			DatabaseHelper myHelper = new DatabaseHelper( context );
			SQLiteDatabase db = myHelper.getReadableDatabase();

			ArrayList list = new ArrayList();

			if ( db != null )
			{
				Cursor cursor = db.rawQuery( selectPrefix
						+ "APP_Exercise_Score where userid =?"
						+ " and isoffline ='1'" + " order By examtime ASC",
						new String[] { userID } );

				while ( cursor.moveToNext() )
				{
					ExerciseScore score = new ExerciseScore();
					String str = "";
					str = cursor
							.getString( cursor.getColumnIndex( "chapterid" ) );
					if ( str != null )
						score.setFirst( str );
					str = cursor
							.getString( cursor.getColumnIndex( "paperscore" ) );
					if ( str != null )
						score.setSecond( str );

					str = cursor.getString( cursor.getColumnIndex( "examtime" ) );
					if ( str != null )
						score.setDate( str );

					str = cursor.getString( cursor
							.getColumnIndex( "elapsedtime" ) );
					if ( str != null )
						score.setThird( str );

					str = cursor.getString( cursor
							.getColumnIndex( "answerlist" ) );
					if ( str != null )
						score.setFourth( str );

					str = cursor.getString( cursor
							.getColumnIndex( "isoffline" ) );
					if ( str != null )
						score.setFifth( str );

					list.add( score );
				}

				// 关闭数据游标cursor和数据库db链接，释放资源
				cursor.close();
				db.close();
			}

			return list;
		}
	}

	public synchronized long getExamPaperUpdateTime(
			int nSubjID )
	{
		synchronized( DatabaseHelper.lock )
		{
			// Sums paperperiodstarttime rather than a modification column over the subject's
			// papers, parsing with the pattern that has no weekday. Otherwise it uses the same
			// scheme as the other UpdateTime methods.
			long ret = 0;
			SQLiteDatabase db = helper.getReadableDatabase();
			ArrayList list = new ArrayList();

			if ( db != null )
			{
				Cursor cursor = db
						.rawQuery( selectPrefix
								+ "APP_Exam_Paper where subjectid ='"
								+ Integer.toString( nSubjID )
								+ "'", null );
				while ( cursor.moveToNext() )
				{
					String str = cursor.getString( cursor
							.getColumnIndex( "paperperiodstarttime" ) );
					if ( str != null )
					{
						list.add( str );
					}
				}
				cursor.close();
				db.close();
			}

			// 所有时间相加，以秒为单位返回；无法解析的时间按当前时间计
			if ( list.size() != 0 )
			{
				SimpleDateFormat sdf = new SimpleDateFormat(
						"yyyy-MM-dd HH:mm:ss" );
				String now = null;
				long secondSum = 0;
				for ( int i = 0; i < list.size(); i++ )
				{
					now = (String) list.get( i );
					Date preTimeBegin = new Date();
					try
					{
						preTimeBegin = sdf.parse( now.trim() );
					}
					catch ( ParseException e )
					{
					}
					secondSum += preTimeBegin.getTime();
				}

				ret = secondSum / 1000;
			}
			return ret;
		}
	}

	public synchronized long getLectureChapterUpdateTime( int nSubjID )
	{
		synchronized( DatabaseHelper.lock )
		{
			// Per-subject version of getAllLectureUpdateTime with the same weekday pattern,
			// restricted to the subject's chapters, so its result covers the rows
			// getLectureChapters returns.
			long ret = 0;
			SQLiteDatabase db = helper.getReadableDatabase();
			ArrayList list = new ArrayList();

			if ( db != null )
			{
				Cursor cursor = db
						.rawQuery( selectPrefix
								+ "APP_Lecture_Chapter where subjectid ='"
								+ Integer.toString( nSubjID )
								+ "'", null );
				while ( cursor.moveToNext() )
				{
					String str = cursor.getString( cursor
							.getColumnIndex( "modifytime" ) );
					if ( str != null )
					{
						list.add( str );
					}
				}
				cursor.close();
				db.close();
			}

			// 所有时间相加，以秒为单位返回；无法解析的时间按当前时间计
			if ( list.size() != 0 )
			{
				SimpleDateFormat sdf = new SimpleDateFormat(
						"yyyy-MM-dd EEE HH:mm:ss" );
				String now = null;
				long secondSum = 0;
				for ( int i = 0; i < list.size(); i++ )
				{
					now = (String) list.get( i );
					Date preTimeBegin = new Date();
					try
					{
						preTimeBegin = sdf.parse( now.trim() );
					}
					catch ( ParseException e )
					{
					}
					secondSum += preTimeBegin.getTime();
				}

				ret = secondSum / 1000;
			}
			return ret;
		}
	}

	public synchronized LoginResult getLastLoginUser( Context context )
	{
		synchronized( DatabaseHelper.lock )
		{

			// Returns the APP_User row with the greatest lastlogintime as a LoginResult, or null
			// when the table is empty or the database cannot be opened. Only the first row after
			// sorting is read, and each null column leaves its setter uncalled.
			LoginResult udata = null;

			DatabaseHelper myHelper = new DatabaseHelper( context );
			SQLiteDatabase db = myHelper.getReadableDatabase();

			if ( db != null )
			{
				Cursor cursor = db
						.rawQuery(
								selectPrefix + "APP_User order By lastlogintime DESC",
								null );
				if ( cursor.moveToFirst() )
				{
					if ( cursor.getCount() > 0 )
					{
						String userId = cursor.getString( cursor
								.getColumnIndex( "userid" ) );
						String userName = cursor.getString( cursor
								.getColumnIndex( "username" ) );
						String userPwd = cursor.getString( cursor
								.getColumnIndex( "userpwd" ) );
						String userMd5 = cursor.getString( cursor
								.getColumnIndex( "usermd5" ) );

						udata = new LoginResult();
						if ( userId != null )
							udata.setUserId( userId );
						if ( userName != null )
							udata.setUserName( userName );
						if ( userPwd != null )
							udata.setUserPwd( userPwd );
						if ( userMd5 != null )
							udata.setUserMd5( userMd5 );
					}
				}

				// 关闭数据游标cursor和数据库db链接，释放资源
				cursor.close();
				db.close();
			}

			return udata;
		}
	}

	public synchronized ArrayList getPlayHistory( String userID )
	{
		synchronized( DatabaseHelper.lock )
		{
			// Returns the user's play history newest first by lastplaytime. Each FiveFieldRecord
			// carries play_sendtionid first, section name second, file path third, lastplaytime
			// fourth and timeseek fifth, the same order savePlayHistory reads from its argument.
			ArrayList resultList = new ArrayList();
			SQLiteDatabase db = helper.getReadableDatabase();
			if ( db != null )
			{
				Cursor cur = db.rawQuery( selectPrefix
						+ "APP_Play_History where userid =?"
						+ " order By lastplaytime DESC", new String[] { userID } );

				while ( cur.moveToNext() )
				{
					FiveFieldRecord his = new FiveFieldRecord();
					String str = "";

					str = cur.getString( cur.getColumnIndex( "play_sendtionid" ) );
					if ( str != null )
						his.setFirst( str );

					str = cur.getString( cur.getColumnIndex( "play_sectionname" ) );
					if ( str != null )
						his.setSecond( str );

					str = cur.getString( cur.getColumnIndex( "play_file_path" ) );
					if ( str != null )
						his.setThird( str );

					str = cur.getString( cur.getColumnIndex( "lastplaytime" ) );
					if ( str != null )
						his.setFourth( str );

					str = cur.getString( cur.getColumnIndex( "timeseek" ) );
					if ( str != null )
						his.setFifth( str );

					resultList.add( his );
				}
				// 释放数据游标
				cur.close();
				db.close();
			}
			return resultList;
		}
	}

	public synchronized int savePlayHistory( String userID,
			FiveFieldRecord playHis )
	{
		synchronized( DatabaseHelper.lock )
		{
			// Keeps one history row per user, id, section name and file path by deleting any
			// matching row and inserting a fresh one with the new lastplaytime and timeseek. The
			// two statements are not wrapped in a transaction. Any exception, including one from a
			// null playHis, is swallowed, and the method returns 0 in every case.
			SQLiteDatabase db = null;

			ContentValues cValues = new ContentValues();

			try
			{
				db = helper.getWritableDatabase();

				if ( db != null )
				{
					// The delete must come before the insert; in the other order the fresh row
					// would match and be removed. SQL equality never matches NULL, so when any of
					// the four values is null no earlier row is deleted and a second row for that
					// entry appears.
					db.execSQL( deletePrefix + "APP_Play_History"
							+ " where userid =? and play_sendtionid =?"
							+ " and play_sectionname =? and play_file_path =?",
							new Object[] { userID, playHis.getFirst(),
									playHis.getSecond(),
									playHis.getThird() } );

					cValues.put( "userid", userID );
					cValues.put( "play_sendtionid", playHis.getFirst() );
					cValues.put( "play_sectionname", playHis.getSecond() );
					cValues.put( "play_file_path", playHis.getThird() );
					cValues.put( "lastplaytime", playHis.getFourth() );
					cValues.put( "timeseek", playHis.getFifth() );

					db.insert( "APP_Play_History", null, cValues );
				}
			}
			catch ( Exception e )
			{
			}
			finally
			{
				if ( db != null )
				{
					db.close();
				}
			}
		}
		return 0;
	}
}
