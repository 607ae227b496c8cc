/*
 * Base for data access classes: each call gets the one shared database from DatabaseManager, and
 * query maps result rows into a caller's list.
 */
package com.beldatix.mobile.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.beldatix.mobile.core.sql.CursorTransferable;

import java.util.List;

/**
 * Dao 基类：使用 DatabaseManager 的数据库连接。
 */
public abstract class BaseDao {

    /**
     * 可读写的数据库连接，由 DatabaseManager 统一持有，不要关闭。
     */
    protected SQLiteDatabase getDatabase() {
        // Throws IllegalStateException if DatabaseManager.init has not run yet.
        return DatabaseManager.getInstance().getWritableDatabase();
    }

    protected SQLiteDatabase openDatabase() {
        return getDatabase();
    }

    /**
     * 执行查询，把每一行经 mapper 转换后加入 list。
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    protected void query(String sql, List list, CursorTransferable mapper, String[] args) {
        // The args fill the ? placeholders in the SQL in order; null means the SQL has none.
        Cursor cursor = getDatabase().rawQuery(sql, args);
        try {
            while (cursor.moveToNext()) {
                // Rows are added in cursor order, and the list is not cleared first, so existing
                // entries stay ahead of them.
                list.add(mapper.transfer(cursor));
            }
        } finally {
            // The cursor is closed in finally, so a mapper exception does not leak it.
            cursor.close();
        }
    }
}
