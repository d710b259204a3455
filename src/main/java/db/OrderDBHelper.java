/*
 * Opens the SQLite database orders.db at version 1 and creates the Orders table the first time,
 * with an integer primary key Id and a text Time column.
 */
package db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

// 创建数据库和订单表 Orders；Id 是主键，同一 Id 只能有一条
public class OrderDBHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "orders.db";
    private static final int DB_VERSION = 1;

    public OrderDBHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS Orders (Id INTEGER PRIMARY KEY, Time TEXT)");
    }

    /**
     * Empty, so raising DB_VERSION runs no migration and leaves any existing Orders table and its
     * rows as they are.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
