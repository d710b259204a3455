/*
 * Holds one row of the Orders table, its Id and Time, read from a cursor's current row.
 */
package db;

import android.database.Cursor;

// 订单表中的一行
public class Order {
    public int id;
    public String time;

    // 从游标的当前行读取字段
    public void myCopyFrom(Cursor cursor) {
        id = cursor.getInt(cursor.getColumnIndexOrThrow("Id"));
        time = cursor.getString(cursor.getColumnIndexOrThrow("Time"));
    }
}
