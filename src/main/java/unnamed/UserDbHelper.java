/*
 * Stores one signed-in user's profile and token in a common SQLite database, and that user's
 * exercise records in a second database under a per-user subdirectory. Everything goes through one
 * shared instance. open must succeed first: it keeps the context and creates the common helper
 * with its user and token tables, and close releases both helpers. Profile and token writes clear
 * their table before inserting, while the field updates change the row whose user_id matches the
 * model. The exercise database is opened by switchUser when setUserInfo or getUser sees a user id
 * that differs from the current one, and the exercise methods return 10 until then. Results are
 * int codes: 0 for success, 7 for a bad argument and 10 when the needed database helper is
 * missing.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.norbenex.sharebike.data.model.TokenModel;
import com.norbenex.sharebike.data.model.UserExerciseModel;
import com.norbenex.sharebike.data.model.UserModel;

import java.util.List;

/**
 * 用户表帮助类.
 */
public class UserDbHelper {
    /**
     * Created on the first getInstance call and then shared, so the open state, current user and
     * both helpers are the same for every caller.
     */
    private static UserDbHelper instance;

    /**
     * The TAG for class UserDbHelper.
     */
    private final String tag = "DBHelper";

    // 当前表是否打开
    private boolean opened = false;

    // 当前用户ID
    private String currentUserId;
    /**
     * Helper for the common database with the user-info and token tables; non-null only from a
     * successful open until close.
     */
    private SqliteTableHelper commonDbHelper;
    /**
     * Helper for the current user's exercise database; created by openExerciseDb, closed and
     * replaced when the user changes, and released by close.
     */
    private SqliteTableHelper exerciseDbHelper;
    /**
     * Set by the first open after construction or close; close does not clear it, so the null
     * check in setUserInfo only proves that open succeeded at some point.
     */
    private Context context;

    /**
     * Default constructor.
     */
    private UserDbHelper() {
        // Private, so instances come only from getInstance; with both helpers null, the database
        // methods return 10 until open runs.
        opened = false;
        commonDbHelper = null;
        exerciseDbHelper = null;
    }

    /**
     * Readiness is judged by the helper reference, not by opened, because opened is set before the
     * helper is built and cleared before it is released.
     */
    private boolean hasCommonDb() {
        return commonDbHelper != null;
    }

    private boolean hasExerciseDb() {
        return exerciseDbHelper != null;
    }

    /**
     *
     * @return current instance
     */
    public static UserDbHelper getInstance() {
        if (null == instance) {
            instance = new UserDbHelper();
        }

        return instance;
    }

    private String getDbDirectory(Context c) {
        // Asks Android for the path of a database file named "test" and keeps only its parent,
        // which yields the app's database directory.
        return c.getDatabasePath("test").getParent().toString();
    }

    private String buildExerciseDbPath(final String userId) {
        // The user id's md5 hash from HashUtils becomes the subdirectory name, so each user id
        // maps to its own directory under the database directory.
        String key = HashUtils.md5(userId);
        // Uses the saved context, so this only works after open has stored one.
        String sub = DirectoryUtils.createSubDirectory(getDbDirectory(context), key);
        return sub;
    }

    /**
     * 打开SQLite数据表帮助类.
     *
     * @param c
     *            上下文
     * @return 0 操作成功, 7 参数错误
     */
    public int open(final Context c) {
        int ret;
        // A null context returns 7 and leaves every field unchanged.
        if (null == c) {
            ret = 7;
        } else {
            // 数据库已经打开，直接返回成功
            if (false == opened) {
                this.opened = true;
                this.context = c;
                // The common database lives directly in the app's database directory, unlike the
                // exercise databases, which sit in per-user subdirectories.
                commonDbHelper = new SqliteTableHelper(this.context, getDbDirectory(this.context), "Acme_DC_0001.db");
                // 创建数据库
                commonDbHelper.createUserInfoTable();
                commonDbHelper.createUserTokenTable();
            }
            ret = 0;
        }

        return ret;
    }

    /**
     * 关闭数据表帮助类.
     *
     * @return 0 操作成功
     */
    public int close() {
        // Locks on the instance like the other accessors; clearing opened lets the next open build
        // a new common helper.
        synchronized(this) {
            opened = false;
            if (null != commonDbHelper) {
                commonDbHelper.close();
                commonDbHelper = null;
            }

            // The exercise helper is released too, so after close the exercise methods return 10.
            // currentUserId is kept, but switchUser still reopens on the next user because it also
            // checks for a null helper.
            if (exerciseDbHelper != null) {
                exerciseDbHelper.close();
                exerciseDbHelper = null;
            }

            return 0;
        }
    }

    /**
     * 清空用户信息表和令牌表.
     *
     * @return 0 操作成功, 10 DB Error
     */
    public int createTables() {
        // Despite its name, this only removes rows from both common tables through dropTable; the
        // tables themselves were created by open.
        synchronized(this) {
            int ret;
            if (!hasCommonDb()) {
                ret = 10;
            } else {
                // The return values of both dropTable calls are ignored, because the helper was
                // just checked to be non-null.
                dropTable(commonDbHelper, "table_user_info");
                dropTable(commonDbHelper, "table_user_token");

                ret = 0;
            }

            return ret;
        }
    }

    /**
     * 添加用户信息.
     *
     * @param userModel
     *            用户模型
     * @return 0 操作成功, 10 DB Error, 7 参数错误
     */
    public int setUserInfo(final UserModel userModel) {
        int ret;

        // 校验参数
        if (userModel == null) {
            ret = 7;
            AppLogger.logErrorMessage(tag, "setUserInfo | invalid param info:" + userModel);
        } else {
            // The values are built outside the lock because this only reads the caller's model.
            ContentValues values = new ContentValues();
            fillUserValues(userModel, values);

            synchronized (this) {
                // The switch runs before the database check, so the exercise database follows this
                // user's id even when 10 is returned, once open() has succeeded at least once.
                if (null != context) {
                    switchUser(userModel);
                }

                if (!hasCommonDb()) {
                    ret = 10;
                } else {
                    // Clearing first leaves at most this one user row, which is what getUser reads
                    // back as its first row.
                    dropTable(commonDbHelper, "table_user_info");
                    // Unlike setToken, the result of addData is not passed on; once the helper
                    // exists this method returns 0.
                    commonDbHelper.addData("table_user_info", values);
                    ret = 0;
                }
            }
        }

        return ret;
    }

    /**
     * Replaces the stored token with the model's fields. It returns 7 for a null model, 10 without
     * the common database, and otherwise whatever addData returns.
     */
    public int setToken(final TokenModel model) {
        int ret;

        // 校验参数
        if (model == null) {
            ret = 7;
            AppLogger.logErrorMessage(tag, "setToken | invalid param info:" + model);
        } else {
            ContentValues values = new ContentValues();
            fillTokenValues(model, values);

            synchronized (this) {
                if (!hasCommonDb()) {
                    ret = 10;
                } else {
                    // The same clear-then-insert order as setUserInfo keeps a single token row for
                    // getToken2 to read.
                    dropTable(commonDbHelper, "table_user_token");
                    ret = commonDbHelper.addData("table_user_token", values);
                }
            }
        }

        return ret;
    }

    /**
     * 实名认证标志更新.
     *
     * @param user
     *            用户信息
     * @return 0 操作成功, 10 DB Error, 7 参数错误
     */
    public int updateRealNameCertification(final UserModel user) {
        // Changes only the certification flag, real name and card number of the stored row,
        // matched by the model's user id; other columns keep their values.
        int ret;

        if (user == null) {
            ret = 7;
            AppLogger.logErrorMessage(tag, "realNameCertified | invalid param ");
        } else {
            ContentValues values = new ContentValues();
            values.put("is_certification", user.getIsCertification());
            values.put("real_name", user.getRealName());
            values.put("card_no", user.getCardNo());

            
            synchronized (this) {
                if (!hasCommonDb()) {
                    ret = 10;
                } else {
                    // Nothing here checks the user id, so the result for an id with no row depends
                    // on what updateData returns.
                    ret = commonDbHelper.updateData("table_user_info", "user_id",
                            user.getUserId(), values);
                }
            }
        }

        return ret;
    }

    /**
     * 押金认证标志更新.
     *
     * @param user
     *            用户信息
     * @return 0 操作成功, 10 DB Error, 7 参数错误
     */
    public int updateCashCertification(final UserModel user) {
        // Updates only the is_cash column of the row whose user_id equals the model's user id.
        int ret;

        if (user == null) {
            ret = 7;
            AppLogger.logErrorMessage(tag, "cashertified | invalid param ");
        } else {
            ContentValues values = new ContentValues();
            values.put("is_cash", user.getIsCash());

            synchronized (this) {
                if (!hasCommonDb()) {
                    ret = 10;
                } else {
                    ret = commonDbHelper.updateData("table_user_info", "user_id",
                            user.getUserId(), values);
                }
            }
        }

        return ret;
    }

    /**
    *
    * 积分更新.
    *
    * @param user 用户信息
    * @return 0 操作成功, 10 DB Error, 7 参数错误
    */
   public int updatePoints(final UserModel user) {
       // Updates only the points column of the matching user row and returns updateData's result.
       int ret;

       if (user == null) {
           ret = 7;
           AppLogger.logErrorMessage(tag, "updatePoints | invalid param ");
       } else {
           ContentValues values = new ContentValues();
           values.put("points", user.getPoints());

           synchronized (this) {
               if (!hasCommonDb()) {
                   ret = 10;
               } else {
                   ret = commonDbHelper.updateData("table_user_info", "user_id",
                           user.getUserId(), values);
               }
           }
       }

       return ret;
   }

    /**
     *
     * @param user 用户信息
     * @return 0 操作成功, 10 DB Error, 7 参数错误
     */
    public int updateNickName(final UserModel user) {
        // Writes the model's nickname into the nick column, the same column fillUserValues fills
        // and readUserFromCursor reads.
        int ret;

        if (user == null) {
            ret = 7;
            AppLogger.logErrorMessage(tag, "updateNickName | invalid param ");
        } else {
            ContentValues values = new ContentValues();
            values.put("nick", user.getNickName());

            synchronized (this) {
                if (!hasCommonDb()) {
                    ret = 10;
                } else {
                    ret = commonDbHelper.updateData("table_user_info", "user_id",
                            user.getUserId(), values);
                }
            }
        }

        return ret;
    }

    /**
     *
     * @param user 用户信息
     * @return 0 操作成功, 10 DB Error, 7 参数错误
     */
    public int updateTelephone(final UserModel user) {
        // Updates only the telephone column of the matching user row; returns 7 for a null model
        // and 10 without the common database.
        int ret;

        if (user == null) {
            ret = 7;
            AppLogger.logErrorMessage(tag, "updateTelephone | invalid param ");
        } else {
            ContentValues values = new ContentValues();
            values.put("telephone", user.getTelephone());

            synchronized (this) {
                if (!hasCommonDb()) {
                    ret = 10;
                } else {
                    ret = commonDbHelper.updateData("table_user_info", "user_id",
                            user.getUserId(), values);
                }
            }
        }

        return ret;
    }

    /**
     *
     * @param user 用户信息
     * @return 0 操作成功, 10 DB Error, 7 参数错误
     */
    public int updateIcon(final UserModel user) {
        // Updates both icon columns together. The thumbnail column is spelled in camel case here,
        // in fillUserValues and in readUserFromCursor, and all three must match the table schema.
        int ret;

        if (user == null) {
            ret = 7;
            AppLogger.logErrorMessage(tag, "updateIcon | invalid param ");
        } else {
            ContentValues values = new ContentValues();
            values.put("original_icon", user.getOriginalIcon());
            values.put("thumbnailIcon", user.getThumbnailIcon());

            synchronized (this) {
                if (!hasCommonDb()) {
                    ret = 10;
                } else {
                    ret = commonDbHelper.updateData("table_user_info", "user_id",
                            user.getUserId(), values);
                }
            }
        }

        return ret;
    }

    /**
     * 获取用户信息.
     *
     * @return 0 操作成功, 10 DB Error
     */
    public int getUser(UserModel user) {
        int ret;

        // A null model is reported as 10, not 7, and the log text names only the helper even when
        // the model is the cause.
        if (!hasCommonDb() || (user == null)) {
            AppLogger.logErrorMessage(tag, "getUser() | mCommonSQLiteHelper null");
            ret = 10;
        } else {
            synchronized (this) {
                Cursor cursor = null;
                try {
                    cursor = commonDbHelper.getData("table_user_info");
                    // An empty table leaves the model untouched but still returns 0, so callers
                    // need another sign, such as a null user id, to tell that no user was stored.
                    if (null != cursor && cursor.getCount() > 0) {
                        // Only the first row is read; setUserInfo clears the table before
                        // inserting, so normally there is just one.
                        cursor.moveToFirst();
                        readUserFromCursor(user, cursor);
                        // Loading the stored user also opens that user's exercise database, so the
                        // exercise methods work after open() plus getUser without a call to
                        // setUserInfo.
                        switchUser(user);
                    }
                } finally {
                    // Runs in finally, so the cursor is closed even if reading a column throws.
                    if (null != cursor) {
                        cursor.close();
                    }
                }

                ret = 0;
            }
        }

        return ret;
    }

    /**
     * Fills the caller's model from the first token row; it returns 10 without the common database
     * or for a null model, and 0 otherwise, even when no row exists.
     */
    public int getToken2(TokenModel tokenModel) {
        int ret;

        // As in getUser, a null model returns 10, not 7.
        if (!hasCommonDb() || (tokenModel == null)) {
            AppLogger.logErrorMessage(tag, "getToken() | mCommonSQLiteHelper null");
            ret = 10;
        } else {
            synchronized (this) {
                Cursor cursor = null;
                try {
                    cursor = commonDbHelper.getData("table_user_token");
                    // With no stored token the model keeps its previous values, as in getUser.
                    if (null != cursor && cursor.getCount() > 0) {
                        cursor.moveToFirst();
                        readTokenFromCursor(tokenModel, cursor);
                    }
                } finally {
                    if (null != cursor) {
                        cursor.close();
                    }
                }

                ret = 0;
            }
        }

        return ret;
    }

    /**
     * 添加一条运动记录.
     *
     * @param userExerciseModel
     *            运动记录参数
     * @return 0 操作成功, 10 DB Error, 7 参数错误
     */
    public int addUserExercise(final UserExerciseModel userExerciseModel) {
        // Stores one exercise record in the current user's exercise database, updating the row
        // with the same tag if there is one.
        int ret;

        if (userExerciseModel == null) {
            ret = 7;
            AppLogger.logErrorMessage(tag, "addUserExercise | invalid param userExerciseModel");
        } else {
            // tag相同的记录已存在则更新该记录，否则插入新记录
            ContentValues values = new ContentValues();
            fillExerciseValues(userExerciseModel, values);

            synchronized (this) {
                // 10 here usually means no user has been set since open: the exercise helper only
                // exists after setUserInfo or getUser ran switchUser.
                if (!hasExerciseDb()) {
                    ret = 10;
                } else {
                    // Upsert keyed on tag. Adding a record with tag "t1" twice inserts a row the
                    // first time, and the second call finds that row and overwrites its columns.
                    boolean update = updateExistingRecord(exerciseDbHelper, "table_user_exercise_info",
                            "tag", userExerciseModel.getTag(), values);
                    if (!update) {
                        // The insert path returns addData's code; the update path returns 0
                        // whatever updateData reported.
                        ret = exerciseDbHelper.addData("table_user_exercise_info", values);
                    } else {
                        ret = 0;
                    }
                }
            }
        }

        return ret;
    }

    /**
     *
     * @param userExerciseModels 查询结果
     * @param limit 返回结果条数
     * @param offset 跳过的记录条数
     * @return 0 操作成功, 10 DB Error, 7 参数错误
     */
    public int getUserExercises(List<UserExerciseModel> userExerciseModels, int limit, int offset) {
        // Appends records from the current user's exercise database to the caller's list, newest
        // end_time first; the list is not cleared.
        int ret;

        if (userExerciseModels == null) {
            ret = 7;
            AppLogger.logErrorMessage(tag, "userExerciseModels | invalid param userExerciseModels");
        } else {
            synchronized (this) {
                if (!hasExerciseDb()) {
                    ret = 10;
                } else {
                    // Paging is done in SQL. With limit 20 and offset 40, rows 41 to 60 of the
                    // newest-first order are returned. In SQLite a negative limit means no upper
                    // bound.
                    String sql = "select * from table_user_exercise_info  order by end_time desc   limit " + limit
                            + " offset " + offset;
                    Cursor cursor = exerciseDbHelper.getDataBySql(sql);
                    // An empty result leaves the list unchanged and still returns 0.
                    if (null != cursor && cursor.getCount() > 0) {
                        cursor.moveToFirst();
                        // The cursor is placed on the first row here because
                        // readExercisesFromCursor reads the current row before it advances.
                        readExercisesFromCursor(userExerciseModels, cursor);
                    }

                    if (null != cursor) {
                        cursor.close();
                    }

                    ret = 0;
                }
            }
        }

        return ret;
    }

    /**
     * Points the exercise database at the given user. The return value is true for any non-null
     * model, and the callers in this class ignore it.
     */
    private boolean switchUser(final UserModel info) {
        boolean result = false;
        if (null == info) {
            AppLogger.logErrorMessage(tag, "info is null");
        } else {
            boolean switchFlag = false;
            // Reopens when no exercise helper exists or the id differs. With current "u1", a model
            // "u2" reopens, and "u1" with an open helper does nothing. TextUtils.equals treats two
            // nulls as equal, so a null id after a null id reopens only if the helper is missing.
            if ((null == exerciseDbHelper) || !TextUtils.equals(currentUserId, info.getUserId())) {
                currentUserId = info.getUserId();
                switchFlag = true;
            }

            if (switchFlag) {
                openExerciseDb(currentUserId);
            }
            // result becomes true whether or not a switch happened.
            result = true;
        }

        return result;
    }

    private void openExerciseDb(String userId) {
        // The path is built from the new id before the old helper is closed, so the new database
        // goes in the new user's subdirectory.
        String filePath = buildExerciseDbPath(userId);
        if (null != exerciseDbHelper) {
            // The previous user's helper is closed before it is replaced, so at most one exercise
            // database is held at a time.
            exerciseDbHelper.close();
        }
        exerciseDbHelper = new SqliteTableHelper(context, filePath, "Acme_EU_0001.db");
        // Creates the exercise table so that the first addUserExercise or getUserExercises call on
        // a new user's database finds it.
        exerciseDbHelper.createExerciseInfoTable();
    }

    /**
     * Returns true only when a row with key = value already existed and was updated; callers
     * insert when it returns false.
     */
    private boolean updateExistingRecord(SqliteTableHelper helper, String table,
            String key, String value, ContentValues values) {
        boolean result = false;

        // The lookup value itself is not checked, so a null tag is passed on to getDataByKey.
        if (null == table || null == key || null == values) {
            result = false;
        } else {
            // 已经存在key相同的记录， 更新该条记录
            Cursor cursor = helper.getDataByKey(table, key, value);
            if (null != cursor && cursor.getCount() > 0) {
                // The result of updateData is not used; finding a matching row is what makes this
                // return true.
                helper.updateData(table, key, value, values);
                result = true;
            }

            // Closed on both paths, whether or not a row matched.
            if (null != cursor) {
                cursor.close();
            }
        }

        return result;
    }

    /**
     * Column names here must match readUserFromCursor and the user table. weight, login_time and
     * create_time are written here but not read back by readUserFromCursor.
     */
    private void fillUserValues(final UserModel userModel, ContentValues values) {
        values.put("user_id", userModel.getUserId());
        values.put("account", userModel.getAccount());
        values.put("nick", userModel.getNickName());
        values.put("weight", userModel.getWeight());
        values.put("login_time", userModel.getLoginTime());
        values.put("create_time", userModel.getCreateTime());
        values.put("channel", userModel.getChannel());
        values.put("is_certification", userModel.getIsCertification());
        values.put("is_cash", userModel.getIsCash());
        values.put("real_name", userModel.getRealName());
        values.put("card_no", userModel.getCardNo());
        values.put("telephone", userModel.getTelephone());
        values.put("original_icon", userModel.getOriginalIcon());
        values.put("thumbnailIcon", userModel.getThumbnailIcon());
        values.put("points", userModel.getPoints());

    }

    /**
     * Copies the five token fields; readTokenFromCursor reads the same five columns, with the two
     * expiry values read as longs.
     */
    private void fillTokenValues(final TokenModel model, ContentValues values) {
        values.put("access_token", model.getAccessToken());
        values.put("access_token_expires", model.getAccessTokenExpires());
        values.put("authorization_type", model.getAuthorizationType());
        values.put("refresh_token", model.getRefreshToken());
        values.put("refresh_token_expires", model.getRefreshTokenExpires());
    }

    /**
     * Each column is copied only if the cursor has it; getColumnIndex returns -1 for an absent
     * column, and that model field keeps its earlier value.
     */
    private void readUserFromCursor(UserModel userModel, Cursor response) {
        int userIdIndex = response.getColumnIndex("user_id");
        if (-1 != userIdIndex) {
            userModel.setUserId(response.getString(userIdIndex));
        }

        int accountIndex = response.getColumnIndex("account");
        if (-1 != accountIndex) {
            userModel.setAccount(response.getString(accountIndex));
        }

        int nickNameIndex = response.getColumnIndex("nick");
        if (-1 != nickNameIndex) {
            userModel.setNickName(response.getString(nickNameIndex));
        }

        int channelIndex = response.getColumnIndex("channel");
        if (-1 != channelIndex) {
            userModel.setChannel(response.getString(channelIndex));
        }

        int isCertificationIndex = response.getColumnIndex("is_certification");
        if (-1 != isCertificationIndex) {
            // The certification and cash flags and the points are read as ints, matching how the
            // setters take them.
            userModel.setIsCertification(response.getInt(isCertificationIndex));
        }

        int isCashIndex = response.getColumnIndex("is_cash");
        if (-1 != isCashIndex) {
            userModel.setIsCash(response.getInt(isCashIndex));
        }

        int realNameIndex = response.getColumnIndex("real_name");
        if (-1 != realNameIndex) {
            userModel.setRealName(response.getString(realNameIndex));
        }

        int cardNoIndex = response.getColumnIndex("card_no");
        if (-1 != cardNoIndex) {
            userModel.setCardNo(response.getString(cardNoIndex));
        }

        int telephoneIndex = response.getColumnIndex("telephone");
        if (-1 != telephoneIndex) {
            userModel.setTelephone(response.getString(telephoneIndex));
        }

        int originalIconIndex = response.getColumnIndex("original_icon");
        if (-1 != originalIconIndex) {
            userModel.setOriginalIcon(response.getString(originalIconIndex));
        }

        int thumbnailIconIndex = response.getColumnIndex("thumbnailIcon");
        if (-1 != thumbnailIconIndex) {
            userModel.setThumbnailIcon(response.getString(thumbnailIconIndex));
        }

        int pointsIndex = response.getColumnIndex("points");
        if (-1 != pointsIndex) {
            userModel.setPoints(response.getInt(pointsIndex));
        }
    }

    /**
     * Same pattern as readUserFromCursor: a missing column is skipped instead of throwing.
     */
    private void readTokenFromCursor(TokenModel model, Cursor cursor) {
        int tokenIndex = cursor.getColumnIndex("access_token");
        if (-1 != tokenIndex) {
            model.setAccessToken(cursor.getString(tokenIndex));
        }

        int tokenExpireIndex = cursor.getColumnIndex("access_token_expires");
        if (-1 != tokenExpireIndex) {
            // The access-token expiry is read with getLong, as is the refresh-token expiry below.
            model.setAccessTokenExpires(cursor.getLong(tokenExpireIndex));
        }

        int authTypeIndex = cursor.getColumnIndex("authorization_type");
        if (-1 != authTypeIndex) {
            model.setAuthorizationType(cursor.getString(authTypeIndex));
        }

        int refreshTokenIndex = cursor.getColumnIndex("refresh_token");
        if (-1 != refreshTokenIndex) {
            model.setRefreshToken(cursor.getString(refreshTokenIndex));
        }

        int refreshTokenExpireIndex = cursor.getColumnIndex("refresh_token_expires");
        if (-1 != refreshTokenExpireIndex) {
            model.setRefreshTokenExpires(cursor.getLong(refreshTokenExpireIndex));
        }
    }

    /**
     * Every column of an exercise row comes from the model, including tag, which addUserExercise
     * uses as the key to tell an update from an insert.
     */
    private void fillExerciseValues(final UserExerciseModel userExerciseModel, ContentValues values) {
        values.put("type", userExerciseModel.getType());
        values.put("city", userExerciseModel.getCity());
        values.put("latitude", userExerciseModel.getLatitude());
        values.put("longitude", userExerciseModel.getLongitude());
        values.put("tag", userExerciseModel.getTag());
        values.put("distance", userExerciseModel.getDistance());
        values.put("duration", userExerciseModel.getDuration());
        values.put("avg_speed", userExerciseModel.getAvgSpeed());
        values.put("max_speed", userExerciseModel.getMaxSpeed());
        values.put("max_ele", userExerciseModel.getMaxElevation());
        values.put("up_distance", userExerciseModel.getUpgradeDistance());
        values.put("down_distance", userExerciseModel.getDowngradeDistance());
        values.put("avg_torque", userExerciseModel.getAvgTorque());
        values.put("avg_cadence", userExerciseModel.getAvgCadence());
        values.put("start_time", userExerciseModel.getStartTime());
        values.put("end_time", userExerciseModel.getEndTime());
        values.put("time_maxele", userExerciseModel.getTimeForMaxElevation());
        values.put("time_maxsp", userExerciseModel.getTimeForMaxSpeed());
        values.put("dis_maxsp", userExerciseModel.getDistanceForMaxSpeed());
        values.put("speed_maxele", userExerciseModel.getSpeedForMaxElevation());
        values.put("ele_maxsp", userExerciseModel.getEleForMaxSpeed());
        values.put("track_path", userExerciseModel.getPath());
        values.put("title", userExerciseModel.getTitle());
        values.put("content", userExerciseModel.getContent());
        values.put("compress_path", userExerciseModel.getGpxCompressFile());
        values.put("data_version", userExerciseModel.getVersion());
        values.put("service_id", userExerciseModel.getServiceId());
        values.put("delete_flag", userExerciseModel.getDeleteFlag());
        values.put("distance_maxele", userExerciseModel.getDistanceForMaxElevation());
        values.put("cycling_type", userExerciseModel.getCyclingType());
        values.put("calorie", userExerciseModel.getCalorie());
        values.put("exception_flag", userExerciseModel.getExceptionFlag());
        values.put("up_climb", userExerciseModel.getClimbUpDis());
        values.put("down_climb", userExerciseModel.getClimbDownDis());
        values.put("money", userExerciseModel.getMoney());
        values.put("bike_no", userExerciseModel.getBikeNo());
    }

    /**
     * Reads getCount rows starting from the cursor's current row, which the caller has already
     * moved to the first row. With a count of 3 it reads rows 0, 1 and 2, and the final moveToNext
     * only leaves the cursor past the end.
     */
    private void readExercisesFromCursor(List<UserExerciseModel> userExerciseModels, Cursor cursor) {
        for (int i = 0; i < cursor.getCount(); i++) {
            UserExerciseModel model = new UserExerciseModel();
            readExerciseFromCursor(cursor, model);
            userExerciseModels.add(model);
            cursor.moveToNext();
        }
    }

    private void readExerciseFromCursor(Cursor cursor, final UserExerciseModel userExerciseModel) {
        // A null cursor or model returns without reading anything, and readExercisesFromCursor
        // still adds the new model to the list.
        if (null == userExerciseModel || null == cursor) {
            return;
        } else {
            // Each column is copied only when present, so a database whose table lacks newer
            // columns still loads and leaves those fields at the model's defaults.
            int tagIndex = cursor.getColumnIndex("tag");
            if (-1 != tagIndex) {
                userExerciseModel.setTag(cursor.getString(tagIndex));
            }

            int distanceIndex = cursor.getColumnIndex("distance");
            if (-1 != distanceIndex) {
                userExerciseModel.setDistance(cursor.getFloat(distanceIndex));
            }

            int durationIndex = cursor.getColumnIndex("duration");
            if (-1 != durationIndex) {
                userExerciseModel.setDuration(cursor.getInt(durationIndex));
            }

            int avgSpeedIndex = cursor.getColumnIndex("avg_speed");
            if (-1 != avgSpeedIndex) {
                userExerciseModel.setAvgSpeed(cursor.getFloat(avgSpeedIndex));
            }

            int maxSpeedIndex = cursor.getColumnIndex("max_speed");
            if (-1 != maxSpeedIndex) {
                userExerciseModel.setMaxSpeed(cursor.getFloat(maxSpeedIndex));
            }

            int maxEleIndex = cursor.getColumnIndex("max_ele");
            if (-1 != maxEleIndex) {
                userExerciseModel.setMaxElevation(cursor.getFloat(maxEleIndex));
            }

            int upgradeDistanceIndex = cursor.getColumnIndex("up_distance");
            if (-1 != upgradeDistanceIndex) {
                userExerciseModel.setUpgradeDistance(cursor.getFloat(upgradeDistanceIndex));
            }

            int downgradeDistanceIndex = cursor.getColumnIndex("down_distance");
            if (-1 != downgradeDistanceIndex) {
                userExerciseModel.setDowngradeDistance(cursor.getFloat(downgradeDistanceIndex));
            }

            int avgTorqueIndex = cursor.getColumnIndex("avg_torque");
            if (-1 != avgTorqueIndex) {
                userExerciseModel.setAvgTorque(cursor.getFloat(avgTorqueIndex));
            }

            int avgCadenceIndex = cursor.getColumnIndex("avg_cadence");
            if (-1 != avgCadenceIndex) {
                userExerciseModel.setAvgCadence(cursor.getInt(avgCadenceIndex));
            }

            int startTimeIndex = cursor.getColumnIndex("start_time");
            if (-1 != startTimeIndex) {
                userExerciseModel.setStartTime(cursor.getLong(startTimeIndex));
            }

            int endTimeIndex = cursor.getColumnIndex("end_time");
            if (-1 != endTimeIndex) {
                userExerciseModel.setEndTime(cursor.getLong(endTimeIndex));
            }

            // The times of maximum speed and elevation are read as strings, while start_time and
            // end_time are read as longs.
            int timeForMaxSpeedIndex = cursor.getColumnIndex("time_maxsp");
            if (-1 != timeForMaxSpeedIndex) {
                userExerciseModel.setTimeForMaxSpeed(cursor.getString(timeForMaxSpeedIndex));
            }

            int timeForMaxEleIndex = cursor.getColumnIndex("time_maxele");
            if (-1 != timeForMaxEleIndex) {
                userExerciseModel.setTimeForMaxElevation(cursor.getString(timeForMaxEleIndex));
            }

            int distanceForMaxSpeed = cursor.getColumnIndex("dis_maxsp");
            if (-1 != distanceForMaxSpeed) {
                userExerciseModel.setDistanceForMaxSpeed(cursor.getFloat(distanceForMaxSpeed));
            }

            int speedForMaxEle = cursor.getColumnIndex("speed_maxele");
            if (-1 != speedForMaxEle) {
                userExerciseModel.setSpeedForMaxElevation(cursor.getFloat(speedForMaxEle));
            }

            int eleForMaxSpeed = cursor.getColumnIndex("ele_maxsp");
            if (-1 != eleForMaxSpeed) {
                // Elevation at maximum speed is read as a double, while the other speed and
                // elevation values are read as floats.
                userExerciseModel.setEleForMaxSpeed(cursor.getDouble(eleForMaxSpeed));
            }

            int pathIndex = cursor.getColumnIndex("track_path");
            if (-1 != pathIndex) {
                userExerciseModel.setPath(cursor.getString(pathIndex));
            }

            int titleIndex = cursor.getColumnIndex("title");
            if (-1 != titleIndex) {
                userExerciseModel.setTitle(cursor.getString(titleIndex));
            }

            int contentIndex = cursor.getColumnIndex("content");
            if (-1 != contentIndex) {
                userExerciseModel.setContent(cursor.getString(contentIndex));
            }

            int typeIndex = cursor.getColumnIndex("type");
            if (-1 != typeIndex) {
                userExerciseModel.setType(cursor.getInt(typeIndex));
            }

            int serviceIdIndex = cursor.getColumnIndex("service_id");
            if (-1 != serviceIdIndex) {
                userExerciseModel.setServiceId(cursor.getLong(serviceIdIndex));
            }

            int cityIndex = cursor.getColumnIndex("city");
            if (-1 != cityIndex) {
                userExerciseModel.setCity(cursor.getString(cityIndex));
            }

            // Latitude and longitude are read as doubles.
            int latitudeIndex = cursor.getColumnIndex("latitude");
            if (-1 != latitudeIndex) {
                userExerciseModel.setLatitude(cursor.getDouble(latitudeIndex));
            }

            int longitudeIndex = cursor.getColumnIndex("longitude");
            if (-1 != longitudeIndex) {
                userExerciseModel.setLongitude(cursor.getDouble(longitudeIndex));
            }

            int versionIndex = cursor.getColumnIndex("data_version");
            if (-1 != versionIndex) {
                userExerciseModel.setVersion(cursor.getInt(versionIndex));
            }

            int compressIndex = cursor.getColumnIndex("compress_path");
            if (-1 != compressIndex) {
                userExerciseModel.setGpxCompressFile(cursor.getString(compressIndex));
            }

            int deleteIndex = cursor.getColumnIndex("delete_flag");
            if (-1 != deleteIndex) {
                userExerciseModel.setDeleteFlag(cursor.getInt(deleteIndex));
            }

            int disForMaxEleIndex = cursor.getColumnIndex("distance_maxele");
            if (-1 != disForMaxEleIndex) {
                userExerciseModel.setDistanceForMaxElevation(cursor.getFloat(disForMaxEleIndex));
            }

            int typeWorkoutsIndex = cursor.getColumnIndex("cycling_type");
            if (-1 != typeWorkoutsIndex) {
                userExerciseModel.setCyclingType(cursor.getInt(typeWorkoutsIndex));
            }
            int calorieIndex = cursor.getColumnIndex("calorie");
            if (-1 != calorieIndex) {
                userExerciseModel.setCalorie(cursor.getFloat(calorieIndex));
            }

            int exceptionFlagIndex = cursor.getColumnIndex("exception_flag");
            if (-1 != exceptionFlagIndex) {
                userExerciseModel.setExceptionFlag(cursor.getInt(exceptionFlagIndex));
            }
            int flagIndex = cursor.getColumnIndex("exception_flag");
            if (-1 != flagIndex) {
                userExerciseModel.setExceptionFlag(cursor.getInt(flagIndex));
            }


            int climbUpDisIndex = cursor.getColumnIndex("up_climb");
            if (-1 != climbUpDisIndex) {
                userExerciseModel.setClimbUpDis(cursor.getFloat(climbUpDisIndex));
            }
            int climbDownDisIndex = cursor.getColumnIndex("down_climb");
            if (-1 != climbDownDisIndex) {
                userExerciseModel.setClimbDownDis(cursor.getFloat(climbDownDisIndex));
            }

            // money and bike_no are the last fields copied; fillExerciseValues writes them as the
            // last two columns too.
            int moneyIndex = cursor.getColumnIndex("money");
            if (-1 != moneyIndex) {
                userExerciseModel.setMoney(cursor.getFloat(moneyIndex));
            }

            int bikeNoIndex = cursor.getColumnIndex("bike_no");
            if (-1 != bikeNoIndex) {
                userExerciseModel.setBikeNo(cursor.getString(bikeNoIndex));
            }
        }
    }

    /**
     * Removes all rows through deleteAllData but keeps the table. It returns 7 for a null helper
     * or table name and 0 otherwise, and the callers in this class ignore the code.
     */
    private int dropTable(SqliteTableHelper helper, String tableName) {
        int ret;

        if ((null == tableName) || (null == helper)) {
            ret = 7;
        } else {
            helper.deleteAllData(tableName);
            ret = 0;
        }

        return ret;
    }
}
