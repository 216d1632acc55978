/*
 * Wraps one SQLite database file and gives callers table creation, whole-table reads and deletes,
 * keyed reads, raw queries, inserts and single-column updates. Opening the database creates
 * nothing, so callers must run the createXxxTable methods before using those tables. Each of those
 * methods checks sqlite_master first and creates its table only when it is absent. deleteAllData,
 * addData and updateData report 0 or 0x07, while the read methods return a Cursor or null. The
 * caller owns, and must close, any returned Cursor.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;

public class SqliteTableHelper extends SQLiteOpenHelper {

    private final String tag = "SQLiteHelper";
	
	/**
	 * The database name is directoryName joined to fileName with the platform separator. The file
	 * is opened through a DatabaseContext wrapper at schema version 1.
	 */
	public SqliteTableHelper(Context context, String directoryName, String fileName) {
		super(new DatabaseContext(context), directoryName + File.separator + fileName, null, 1);
	}
	
	/**
	 * user_id is the TEXT primary key, so a second insert with the same id fails in addData.
	 */
	public boolean createUserInfoTable() {
		final String dbPartName = "table_user_info";
		String sql = "CREATE TABLE [table_user_info] ("
    			+ "[user_id] TEXT PRIMARY KEY,"
				+ "[account] TEXT,"
				+ "[nick] TEXT,"
				+ "[create_time] INTEGER,"
    			+ "[login_time] INTEGER,"
    			+ "[city] TEXT,"
				+ "[province] TEXT,"
				+ "[country] TEXT,"
				+ "[sign] TEXT,"
				+ "[age] INTEGER,"
				+ "[gender] TEXT,"
				+ "[original_icon] TEXT,"
				+ "[thumbnailIcon] TEXT," 
				+ "[verify_code] TEXT,"
				+ "[real_name] TEXT,"
				+ "[card_no] TEXT,"
				+ "[telephone] TEXT,"
				+ "[channel] TEXT,"
				+ "[points] INTEGER,"
				+ "[is_certification] INTEGER,"
				+ "[is_cash] INTEGER,"
				+ "[weight] FLOAT,"
				+ "[height] FLOAT,"
				+ "[ext1] TEXT,"
				+ "[ext2] TEXT,"
				+ "[ext3] TEXT,"
				+ "[ext4] TEXT,"
				+ "[ext5] TEXT,"
				+ "[ext6] TEXT)";
		return createTable(dbPartName, sql);
	}
	
	/**
	 * Rows get an auto-incrementing integer id, and both expiry columns are INTEGER.
	 */
	public boolean createUserTokenTable() {
		final String dbPartName = "table_user_token";
		String sql = "CREATE TABLE [table_user_token] ("
    			+ "[id] INTEGER PRIMARY KEY AUTOINCREMENT,"
    			+ "[access_token] TEXT,"
    			+ "[access_token_expires] INTEGER,"
    			+ "[authorization_type] TEXT,"
    			+ "[refresh_token] TEXT,"
				+ "[refresh_token_expires] INTEGER,"
				+ "[ext1] TEXT,"
				+ "[ext2] TEXT," 
				+ "[ext3] TEXT,"
				+ "[ext4] TEXT,"
				+ "[ext5] TEXT,"
				+ "[ext6] TEXT)"; 
		return createTable(dbPartName, sql);
	}
	
	/**
	 * An existing table is kept as it is, so columns added to any of these CREATE strings never
	 * reach a database that already has the table.
	 */
	public boolean createExerciseInfoTable() {
		final String dbPartName = "table_user_exercise_info";
		String sql = "CREATE TABLE [table_user_exercise_info] ("
    			+ "[id] INTEGER PRIMARY KEY AUTOINCREMENT,"
    			+ "[tag] TEXT," 
    			+ "[distance] FLOAT,"
    			+ "[duration] INTEGER,"
    			+ "[avg_speed] FLOAT,"
    			+ "[max_speed] FLOAT,"
    			+ "[running_pace] FLOAT,"
    			+ "[max_ele] FLOAT,"
    			+ "[up_distance] FLOAT,"

    			+ "[down_distance] FLOAT,"
    			+ "[avg_torque] FLOAT,"
    			+ "[avg_cadence] FLOAT,"
    			+ "[start_time] INTEGER,"
    			+ "[end_time] INTEGER,"
    			+ "[delete_flag] INTEGER,"
    			+ "[time_maxele] TEXT,"
    			+ "[time_maxsp] TEXT,"
    			+ "[dis_maxsp] FLOAT,"
    			+ "[speed_maxele] FLOAT,"
    			
    			+ "[ele_maxsp] FLOAT,"
    			+ "[track_path] TEXT,"
    			+ "[compress_path] TEXT,"
    			+ "[title] TEXT,"
    			+ "[content] TEXT,"
    			+ "[type] INTEGER,"
    			+ "[city] TEXT,"
    			+ "[latitude] FLOAT,"
    			+ "[longitude] FLOAT,"
    			+ "[service_id] INTEGER,"
    			
    			+ "[data_version] INTEGER,"
    			+ "[distance_maxele] FLOAT,"
    			+ "[cycling_type] INTEGER,"
    			+ "[exception_flag] INTEGER,"
				+ "[calorie] FLOAT,"
				+ "[up_climb] FLOAT,"
				+ "[down_climb] FLOAT,"
				+ "[money] FLOAT,"
				+ "[bike_no] TEXT,"
				+ "[ext1] TEXT," 
    			+ "[ext2] TEXT,"
    			+ "[ext3] TEXT,"
    			+ "[ext4] TEXT,"
    			+ "[ext5] TEXT,"
    			+ "[ext6] TEXT)"; 
		return createTable(dbPartName, sql);
	}
	
	/**
	 * Left empty: tables are created only by the explicit createXxxTable calls.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}
	
	/**
	 * Returns true both when the table already existed and when CREATE succeeded. An exception
	 * from the existence check or from CREATE is logged and gives false.
	 */
	private boolean createTable(String dbPartName, String sql) {
		SQLiteDatabase db = null;
		boolean result = false;
		db = this.getWritableDatabase();
		if (db != null) {
			try {
				boolean tableExists = tableExists(db, dbPartName);
				if (!tableExists) {
					db.execSQL(sql);
				}
				result = true;
			} catch (Exception e) {
				AppLogger.logErrorMessage(tag, "createNewTable() | dbName: " + dbPartName + ",sql:" + sql + ",exception:" + e.toString());
			}
		}
		return result;
	}
	
	/**
	 * Counts sqlite_master rows of type table with the trimmed name; any count above zero means
	 * the table exists. A null table name returns false, and a null db is replaced by the writable
	 * database.
	 */
	private boolean tableExists(SQLiteDatabase db, String table) {
		boolean result = false;
		if (db == null) {
			db = this.getWritableDatabase();
		}
		if (table != null && db != null) {
			String sql = "select count(*) as c from sqlite_master where type ='table' and name ='"
					+ table.trim() + "' ";
			Cursor cursor = db.rawQuery(sql, null);
			try {
				if (cursor.moveToNext()) {
					int count = cursor.getInt(0);
					if (count > 0) {
						result = true;
					}
				}
			} finally {
				// Closed in finally so the cursor is released even if reading it throws.
				cursor.close();
			}
		}
		return result;
	}
	
	/**
	 * Returns 0x07 when the database or table name is null; otherwise it returns 0, and execution
	 * errors are logged.
	 */
	public int deleteAllData(String tableName) {
		SQLiteDatabase db = null;
		int code = 0;
		db = this.getWritableDatabase();
		if (db != null && tableName != null) {
			String sql = "delete from " + tableName;
			try {
				db.execSQL(sql);
			} catch (Exception e) {
				AppLogger.logErrorMessage(tag, "deleteAllDataFormTable | delete content error: " + sql + ",error:" + e.toString());
			}
		} else {
			code = 0x07;
		}
		return code;
	}
	
	/**
	 * Returns every row of the table, or null when the database or name is null or the query
	 * throws.
	 */
	public Cursor getData(String tableName) {
		Cursor cursor = null;
		SQLiteDatabase db = null;
		db = this.getReadableDatabase();
		if (db != null && tableName != null) {
			String sql = "select * from " + tableName;
			try {
				cursor = db.rawQuery(sql, null);
			} catch (SQLiteException e) {
				AppLogger.logErrorMessage(tag, "getData(String tableName) | SQLiteException:" + e.toString());
			} catch (Exception e) {
				AppLogger.logErrorMessage(tag, "getData(String tableName) | Exception:" + e.toString());
			}
		}
		return cursor;
	}
	
	/**
	 * The trimmed key is placed in the SQL text, while the trimmed value is bound as an argument.
	 * For example, key " phone " and value " 42 " give select * from t where phone=? with argument
	 * "42". Any null input returns null.
	 */
	public Cursor getDataByKey(String tableName, String key, String value) {
		Cursor cursor = null;
		SQLiteDatabase db = null;
		db = this.getReadableDatabase();
		if (db != null && tableName != null && key != null && value != null) {
			StringBuilder sb = new StringBuilder();
			sb.append("select * from ").append(tableName)
					.append(" where ").append(key.trim()).append("=?");
			try {
				cursor = db.rawQuery(sb.toString(), new String[]{value.trim()});
			} catch (Exception e) {
				Log.e(tag, "getData(String tableName, String key, String value) | Exception:" + e.toString());
			}
		}
		return cursor;
	}
	
	/**
	 * 执行自定义sql语句查询数据，selectionArgs 未使用
	 */
	public Cursor rawQuery(String sql, String[] selectionArgs) {
		Cursor cursor = null;
		// A null or empty sql returns null without opening the database. Query errors are logged
		// and also give null.
		if (!TextUtils.isEmpty(sql)) {
			SQLiteDatabase db = this.getReadableDatabase();
			try {
				if (db != null)
					cursor = db.rawQuery(sql, null);
			} catch (Exception e) {
				Log.e(tag, "getDataCustomSql(String sql) | Exception:" + e.toString());
			}
		}
		return cursor;
	}
	
	/**
	 * 自定义sql语句查询数据
	 */
	public Cursor getDataBySql(String sql) {
		Cursor cursor = rawQuery(sql, null);
		return cursor;
	}
	
	/**
	 * 添加数据
	 * 
	 * @param tableName
	 *          表名
	 * @param values
	 *          值
	 */
	public int addData(String tableName, ContentValues values) {
		// insertOrThrow turns constraint failures, such as a duplicate primary key, into
		// exceptions, which this method reports as 0x07 instead of inserting.
		int code = 0;
		SQLiteDatabase db = null;
		db = this.getWritableDatabase();
		if (db != null && tableName != null && values != null) {
			try {
				db.insertOrThrow(tableName, null, values);
			} catch (Exception e) {
				Log.e(tag, "addData | Exception:" + e.toString());
				code = 0x07;
			}
		} else {
			code = 0x07;
		}
		return code;
	}
	
	
	/**
	 * whereClause is a single column name, not a full clause: it is trimmed and followed by =?,
	 * with whereArgs as the one bound value. For example, " user_id " and " 7 " update rows where
	 * user_id=? with "7". A null whereClause or whereArgs throws inside the try and returns 0x07,
	 * while zero matched rows still returns 0.
	 */
	public int updateData(String tableName, String whereClause, String whereArgs, ContentValues values) {
		int code = 0;
		SQLiteDatabase db = null;
		db = this.getWritableDatabase();
		if (db != null && tableName != null && values != null) {
			try {
				db.update(tableName, values, whereClause.trim() + "=?", new String[]{whereArgs.trim()});
			} catch (Exception e) {
				Log.e(tag, "updateData | Exception:" + e.toString());
				code = 0x07;
			}
		} else {
			code = 0x07;
		}
		return code;
	}

}
