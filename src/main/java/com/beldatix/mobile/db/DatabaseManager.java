/*
 * Singleton SQLiteOpenHelper for the app's database file at version 1. init must run once before
 * getInstance, and it holds the application context. onCreate runs each create-table statement
 * when the file is first made, and onUpgrade reruns the same statements.
 */
package com.beldatix.mobile.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 应用唯一的本地数据库。init 在应用启动时调用一次，之后各 Dao 通过 getDatabase 取得同一个连接。
 * The tables of the Dao classes are created here when the database file is first made.
 */
public class DatabaseManager extends SQLiteOpenHelper {

    private static final String DB_NAME = "belvaza.db";
    private static final int DB_VERSION = 1;

    /**
     * Each statement uses if not exists, so running them again over an existing database keeps the
     * tables and their rows.
     */
    private static final String[] CREATE_TABLES = {
            "create table if not exists table_bbs_list_info (colum_selfId integer, colum_userId integer,"
                    + " colum_shareId integer, colum_customAvatar text, colum_icon text, colum_name text,"
                    + " colum_schoolNmae text, colum_content text, colum_photosPath text, colum_photos text,"
                    + " colum_photo_size text, colum_thumbnails text, colum_time text, colum_reply integer,"
                    + " colum_sex text, colum_isLike text, colum_totalCount integer, colum_type integer,"
                    + " colum_segmentType text, colum_topic text)",
            "create table if not exists log_ad_db (id integer primary key autoincrement, adType text, type text,"
                    + " iflyId text, reqTime integer, result text, adContent text)"
    };

    private static DatabaseManager instance;

    private DatabaseManager(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    public static synchronized void init(Context context) {
        if (instance == null) {
            // The application context is kept when there is one, so the long-lived singleton does
            // not hold an activity; later init calls are ignored.
            instance = new DatabaseManager(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
    }

    public static synchronized DatabaseManager getInstance() {
        if (instance == null) {
            // Reaching here means init was never called, so failing at once is clearer than a null
            // reference later.
            throw new IllegalStateException("DatabaseManager.init has not been called");
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        for (String sql : CREATE_TABLES) {
            db.execSQL(sql);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // An upgrade only adds tables that are missing; existing tables and their columns stay as
        // they are.
        onCreate(db);
    }
}
