/*
 * Declares the group table's columns and the SQL strings GroupDbManager builds on, and creates the
 * table when this database file is first opened. GroupDbManager appends a user_id condition to the
 * query, update, list, delete and truncate strings, so each of them alone would match rows of
 * every user.
 */
package com.tallevia.ylsp.db;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.tallevia.ylsp.JiuJiuLiveApplication;

/**
 * Helper for the group table in its own database file, apart from FriendInfoDbHelper's. Because of
 * the user_id column, one file can hold groups for several users.
 */
public class GroupDbHelper extends SQLiteOpenHelper {
    //数据表名
    private static final String TABLE_NAME = "groupinfo";
    public static final String ID = "group_id";
    public static final String NAME = "group_name";
    public static final String USERID = "user_id";
    /**
     * The placeholders follow the column order group_id, group_name, user_id.
     */
    public static final String INSERT = "INSERT INTO " + TABLE_NAME + " VALUES(?, ?, ?)";
    public static final String DELETE = "DELETE FROM " + TABLE_NAME + " WHERE " + ID + "=";
    public static final String UPDATE = "UPDATE " + TABLE_NAME + " SET "
            + NAME + "=? WHERE " + ID + "=?";
    public static final String QUERY = "SELECT * FROM " + TABLE_NAME + " WHERE " + ID + "=";
    public static final String TRUNCATE = "DELETE FROM " + TABLE_NAME;
    public static final String QUERY_LIST = "SELECT * FROM " + TABLE_NAME;
    private static final String DATABASE_NAME = "jl" + ".group";
    private static final int DATABASE_VERSION = 1;

    public GroupDbHelper() {
        super(JiuJiuLiveApplication.getInstance(), DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // Because the key is composite, the same group id may appear once per user, but a second
        // insert of the same (group_id, user_id) pair is rejected.
        sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_NAME + "("
                + ID + " VARCHAR ,"
                + NAME + " VARCHAR ,"
                + USERID + " VARCHAR ,"
                + "PRIMARY KEY (" + ID + ", " + USERID + "))");
    }

    /**
     * The body is empty, so raising DATABASE_VERSION would keep the existing table exactly as it
     * is.
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {

    }
}
