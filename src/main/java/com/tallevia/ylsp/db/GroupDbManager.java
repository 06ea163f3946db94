/*
 * Stores the current user's friend groups in the group database. Every lookup, update, list,
 * delete and truncate adds a user_id condition taken from the application's user info bean, and
 * each insert writes that id into the third column. The user id is read again on every call, so
 * after the user changes, later calls see only the new user's rows. Like FriendInfoDbManager, it
 * opens and closes the database on each call, and a lazily created singleton owns one
 * GroupDbHelper.
 */
package com.tallevia.ylsp.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.tallevia.ylsp.JiuJiuLiveApplication;
import com.tallevia.ylsp.bean.FriendGroupBean;

import java.util.ArrayList;
import java.util.List;

public class GroupDbManager {

    private static volatile GroupDbManager sInstace = null;
    private GroupDbHelper mDbHelper;

    private GroupDbManager() {
        mDbHelper = new GroupDbHelper();
    }

    /**
     * The same double-checked locking as in FriendInfoDbManager, locking on this class.
     */
    public static GroupDbManager getInstace() {

        if (sInstace == null) {
            synchronized (GroupDbManager.class) {
                if (sInstace == null) {
                    sInstace = new GroupDbManager();
                }
            }
        }

        return sInstace;
    }

    public void save(FriendGroupBean itemBean) {
        SQLiteDatabase sqLiteDatabase = mDbHelper.getWritableDatabase();
        if (sqLiteDatabase.isOpen()) {
            String value = "" + itemBean.getId();
            // Worked example: user id 7 and group id 3 give SELECT * FROM groupinfo WHERE
            // group_id='3' AND user_id =7. The column has text affinity, so SQLite compares the 7
            // as the text '7'.
            Cursor cursor = sqLiteDatabase.rawQuery(GroupDbHelper.QUERY
                    + "'" + value + "'" + " AND " + GroupDbHelper.USERID + " ="
                    + JiuJiuLiveApplication.getInstance().getUserInfoBean().getUserid(), null);
            if (cursor.moveToNext()) {
                cursor.close();
                // The user condition comes after "group_id=?", so only two placeholders remain: 1
                // holds the name and 2 holds the group id.
                SQLiteStatement bindStmt = sqLiteDatabase.compileStatement(GroupDbHelper.UPDATE + " AND " + GroupDbHelper.USERID + " ="
                        + JiuJiuLiveApplication.getInstance().getUserInfoBean().getUserid());
                sqLiteDatabase.beginTransaction();
                try {
                    String bindValue = itemBean.getName();
                    bindStmt.bindString(1, bindValue);
                    bindValue = "" + itemBean.getId();
                    bindStmt.bindString(2, bindValue);
                    bindStmt.executeUpdateDelete();
                    sqLiteDatabase.setTransactionSuccessful();
                } finally {
                    sqLiteDatabase.endTransaction();
                    // The database is closed after every save, so the next call reopens it.
                    sqLiteDatabase.close();
                }
            } else {
                cursor.close();
                SQLiteStatement bindStmt = sqLiteDatabase.compileStatement(GroupDbHelper.INSERT);
                sqLiteDatabase.beginTransaction();
                try {
                    String bindValue = "" + itemBean.getId();
                    bindStmt.bindString(1, bindValue);
                    bindValue = itemBean.getName();
                    bindStmt.bindString(2, bindValue);
                    // The user id is stored as text, which matches the text comparison the lookup
                    // above makes.
                    bindValue = "" + JiuJiuLiveApplication.getInstance().getUserInfoBean().getUserid();
                    bindStmt.bindString(3, bindValue);
                    bindStmt.executeInsert();
                    sqLiteDatabase.setTransactionSuccessful();
                } finally {
                    sqLiteDatabase.endTransaction();
                    sqLiteDatabase.close();
                }
            }
        }
    }

    /**
     * Lists only the current user's groups. Returns null when the database is not open, and an
     * empty list when that user has no groups.
     */
    public List<FriendGroupBean> queryList() {
        SQLiteDatabase sqLiteDatabase = mDbHelper.getWritableDatabase();
        if (sqLiteDatabase.isOpen()) {
            List<FriendGroupBean> list = new ArrayList<>();
            Cursor cursor = null;
            try {
                cursor = sqLiteDatabase
                        .rawQuery(GroupDbHelper.QUERY_LIST + " WHERE " + GroupDbHelper.USERID + " ="
                                + JiuJiuLiveApplication.getInstance().getUserInfoBean().getUserid(), null);
                while (cursor.moveToNext()) {
                    FriendGroupBean itemBean = new FriendGroupBean();
                    // group_id is stored as text; getInt converts it, for example "3" to 3.
                    int id = cursor.getInt(cursor.getColumnIndex(GroupDbHelper.ID));
                    itemBean.setId(id);
                    String name = cursor.getString(cursor.getColumnIndex(GroupDbHelper.NAME));
                    itemBean.setName(name);
                    list.add(itemBean);
                }
            } finally {
                if (cursor != null)
                    cursor.close();
                sqLiteDatabase.close();
            }
            return list;
        }
        return null;
    }

    public void delete(String groupId) {
        SQLiteDatabase sqLiteDatabase = mDbHelper.getWritableDatabase();
        if (sqLiteDatabase.isOpen()) {
            try {
                // groupId is bound to "?" while the user id is joined into the SQL text, so a
                // group with the same id under another user is not deleted.
                sqLiteDatabase.execSQL(GroupDbHelper.DELETE + "?"
                        + " AND " + GroupDbHelper.USERID + " ="
                        + JiuJiuLiveApplication.getInstance().getUserInfoBean().getUserid(),
                        new Object[]{groupId});
            } finally {
                sqLiteDatabase.close();
            }
        }
    }

    /**
     * Unlike the friend table's truncate, this deletes only the current user's rows.
     */
    public void truncate() {
        SQLiteDatabase sqLiteDatabase = mDbHelper.getWritableDatabase();
        if (sqLiteDatabase.isOpen()) {
            try {
                sqLiteDatabase
                        .execSQL(GroupDbHelper.TRUNCATE + " WHERE " + GroupDbHelper.USERID + " ="
                                + JiuJiuLiveApplication.getInstance().getUserInfoBean().getUserid());
            } finally {
                sqLiteDatabase.close();
            }
        }
    }
}
