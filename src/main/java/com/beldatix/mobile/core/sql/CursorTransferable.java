/*
 * Maps the cursor's current row to one object; the caller moves the cursor.
 */
package com.beldatix.mobile.core.sql;

import android.database.Cursor;

/**
 * 把查询游标的当前行转换为对象
 */
public interface CursorTransferable {

	Object transfer(Cursor c);
}
