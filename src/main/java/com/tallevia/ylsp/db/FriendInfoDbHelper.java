/*
 * Defines the friend table's name, its six columns and the SQL strings that FriendInfoDbManager
 * runs. It also creates that table the first time the chat database file is opened. The DELETE and
 * QUERY strings end in "friend_id=", so callers must append a quoted id or a "?" placeholder.
 */
package com.tallevia.ylsp.db;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.tallevia.ylsp.JiuJiuLiveApplication;

/**
 * Helper for the friend table in the chat database file. Its column-name constants are the
 * keys FriendInfoDbManager uses to read rows, so a rename here must match the column names in the
 * table.
 */
public class FriendInfoDbHelper extends SQLiteOpenHelper {
    //数据表名
    private static final String TABLE_NAME = "friendinfo";
    public static final String ID = "friend_id";
    public static final String USERNICK = "user_nick";
    public static final String USERSIGN = "user_sign";
    public static final String FACEURL = "face_url";
    public static final String GROUPID = "group_id";
    public static final String FRIENDNICK = "friend_nick";
    /**
     * The six placeholders follow the CREATE TABLE column order, so binds 1 to 6 fill friend_id,
     * user_nick, user_sign, face_url, group_id and friend_nick.
     */
    public static final String INSERT = "INSERT INTO " + TABLE_NAME + " VALUES(?, ?, ?, ?, ?, ?)";
    public static final String DELETE = "DELETE FROM " + TABLE_NAME + " WHERE " + ID + "=";
    /**
     * An update changes only the friend nickname and the group; the user nickname, signature and
     * face URL keep the values from the insert.
     */
    public static final String UPDATE = "UPDATE " + TABLE_NAME + " SET "
            + FRIENDNICK + "=?, " + GROUPID + "=? WHERE " + ID + "=?";
    public static final String QUERY = "SELECT * FROM " + TABLE_NAME + " WHERE " + ID + "=";
    public static final String TRUNCATE = "DELETE FROM " + TABLE_NAME;
    public static final String QUERY_LIST = "SELECT * FROM " + TABLE_NAME;
    private static final String DATABASE_NAME = "jl" + ".chat";
    private static final int DATABASE_VERSION = 1;

    public FriendInfoDbHelper() {
        super(JiuJiuLiveApplication.getInstance(), DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // friend_id is the only primary key, so a second insert with the same id is rejected;
        // FriendInfoDbManager.save looks the row up first to avoid that.
        sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_NAME + "("
                + ID + " VARCHAR PRIMARY KEY ,"
                + USERNICK + " VARCHAR ,"
                + USERSIGN + " VARCHAR ,"
                + FACEURL + " VARCHAR ,"
                + GROUPID + " VARCHAR ,"
                + FRIENDNICK + " VARCHAR)");
    }

    /**
     * With DATABASE_VERSION at 1 this is not reached, and because the body is empty, raising the
     * version would leave the existing table unchanged.
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {

    }
}
