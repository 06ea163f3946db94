/*
 * Reads and writes friend rows through one FriendInfoDbHelper, owned by a singleton that is
 * created lazily. Each public method opens the writable database, runs its SQL and closes the
 * database in a finally block, so no connection stays open between calls and the next call reopens
 * it. save chooses between update and insert by first selecting any row with the same id.
 * queryList turns each row into a FriendInfoBean, reading columns by the helper's constants.
 */
package com.tallevia.ylsp.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.tallevia.ylsp.bean.FriendInfoBean;

import java.util.ArrayList;
import java.util.List;

public class FriendInfoDbManager {

    private static volatile FriendInfoDbManager sInstace = null;
    private FriendInfoDbHelper mDbHelper;

    private FriendInfoDbManager() {
        mDbHelper = new FriendInfoDbHelper();
    }

    /**
     * Double-checked locking: the volatile field lets the first, unlocked check see only a fully
     * built instance, and the second check inside the lock stops two threads that both saw null
     * from each creating one. The lock object is GroupDbManager.class, the same one
     * GroupDbManager.getInstace locks on.
     */
    public static FriendInfoDbManager getInstace() {

        if (sInstace == null) {
            synchronized (GroupDbManager.class) {
                if (sInstace == null) {
                    sInstace = new FriendInfoDbManager();
                }
            }
        }

        return sInstace;
    }

    /**
     * Worked example: a bean with id 42 first runs SELECT * FROM friendinfo WHERE friend_id='42'.
     * A hit updates the nickname and group; a miss inserts all six columns. If the database is not
     * open, nothing is written.
     */
    public void save(FriendInfoBean itemBean) {
        SQLiteDatabase sqLiteDatabase = mDbHelper.getWritableDatabase();
        if (sqLiteDatabase.isOpen()) {
            String value = "" + itemBean.getId();
            Cursor cursor = sqLiteDatabase.rawQuery(FriendInfoDbHelper.QUERY
                    + "'" + value + "'", null);
            // The cursor is closed before either statement runs, because only whether a row exists
            // is used.
            if (cursor.moveToNext()) {
                cursor.close();
                SQLiteStatement bindStmt = sqLiteDatabase.compileStatement(FriendInfoDbHelper.UPDATE);
                sqLiteDatabase.beginTransaction();
                try {
                    String bindValue = itemBean.getUserFriendNick();
                    // bindString throws IllegalArgumentException on a null value. The finally
                    // block then ends the transaction without marking it successful, so it rolls
                    // back, and the database is still closed.
                    bindStmt.bindString(1, bindValue);
                    bindValue = "" + itemBean.getGroupId();
                    bindStmt.bindString(2, bindValue);
                    bindValue = "" + itemBean.getId();
                    bindStmt.bindString(3, bindValue);
                    bindStmt.executeUpdateDelete();
                    sqLiteDatabase.setTransactionSuccessful();
                } finally {
                    // endTransaction has to run before close; it commits only if
                    // setTransactionSuccessful was reached and rolls back otherwise.
                    sqLiteDatabase.endTransaction();
                    sqLiteDatabase.close();
                }
            } else {
                cursor.close();
                SQLiteStatement bindStmt = sqLiteDatabase.compileStatement(FriendInfoDbHelper.INSERT);
                sqLiteDatabase.beginTransaction();
                try {
                    String bindValue = "" + itemBean.getId();
                    bindStmt.bindString(1, bindValue);
                    bindValue = itemBean.getUserNickName();
                    bindStmt.bindString(2, bindValue);
                    bindValue = itemBean.getUserSign();
                    bindStmt.bindString(3, bindValue);
                    bindValue = itemBean.getUserFaceUrl();
                    bindStmt.bindString(4, bindValue);
                    bindValue = "" + itemBean.getGroupId();
                    bindStmt.bindString(5, bindValue);
                    bindValue = itemBean.getUserFriendNick();
                    bindStmt.bindString(6, bindValue);
                    bindStmt.executeInsert();
                    sqLiteDatabase.setTransactionSuccessful();
                } finally {
                    sqLiteDatabase.endTransaction();
                    sqLiteDatabase.close();
                }
            }
        }
    }

    public List<FriendInfoBean> queryList() {
        // Returns null when the database is not open, and an empty list when the table has no
        // rows.
        SQLiteDatabase sqLiteDatabase = mDbHelper.getWritableDatabase();
        if (sqLiteDatabase.isOpen()) {
            List<FriendInfoBean> list = new ArrayList<>();
            Cursor cursor = null;
            try {
                cursor = sqLiteDatabase
                        .rawQuery(FriendInfoDbHelper.QUERY_LIST, null);
                while (cursor.moveToNext()) {
                    FriendInfoBean itemBean = new FriendInfoBean();
                    // friend_id is stored as text; getLong has SQLite convert it, so "42" is read
                    // as 42.
                    long id = cursor.getLong(cursor.getColumnIndex(FriendInfoDbHelper.ID));
                    itemBean.setId(id);
                    String userNick = cursor.getString(cursor.getColumnIndex(FriendInfoDbHelper.USERNICK));
                    itemBean.setUserNickName(userNick);
                    String userSign = cursor.getString(cursor.getColumnIndex(FriendInfoDbHelper.USERSIGN));
                    itemBean.setUserSign(userSign);
                    String faceUrl = cursor.getString(cursor.getColumnIndex(FriendInfoDbHelper.FACEURL));
                    itemBean.setUserFaceUrl(faceUrl);
                    int groupId = cursor.getInt(cursor.getColumnIndex(FriendInfoDbHelper.GROUPID));
                    itemBean.setGroupId(groupId);
                    String friendNick = cursor.getString(cursor.getColumnIndex(FriendInfoDbHelper.FRIENDNICK));
                    itemBean.setUserFriendNick(friendNick);

                    list.add(itemBean);
                }
            } finally {
                // cursor is still null if rawQuery throws, hence the check; the database is closed
                // in either case.
                if (cursor != null)
                    cursor.close();
                sqLiteDatabase.close();
            }
            return list;
        }
        return null;
    }

    public void delete(String userId) {
        SQLiteDatabase sqLiteDatabase = mDbHelper.getWritableDatabase();
        if (sqLiteDatabase.isOpen()) {
            try {
                // DELETE already ends in "friend_id=", so appending "?" makes userId a bound
                // argument.
                sqLiteDatabase.execSQL(FriendInfoDbHelper.DELETE + "?",
                        new Object[]{userId});
            } finally {
                sqLiteDatabase.close();
            }
        }
    }

    /**
     * Deletes every friend row, because the friend table has no user column to limit the delete.
     */
    public void truncate() {
        SQLiteDatabase sqLiteDatabase = mDbHelper.getWritableDatabase();
        if (sqLiteDatabase.isOpen()) {
            try {
                sqLiteDatabase
                        .execSQL(FriendInfoDbHelper.TRUNCATE);
            } finally {
                sqLiteDatabase.close();
            }
        }
    }
}
