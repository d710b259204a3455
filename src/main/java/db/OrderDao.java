/*
 * Wraps the SQLite table "Orders" through OrderDBHelper, where each row holds an Id and a Time
 * string of epoch milliseconds. Two fixed ids are used: 2 for the first splash-open time and 3 for
 * the first-run time. The constructor forces the schema to exist, then calls isRegisterOneDay,
 * which inserts the first-run row when it is missing and otherwise compares it with the current
 * time. Each method opens and closes the database itself, and lookups read every row and filter by
 * id in Java.
 */
package db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

// 负责创建数据库和表，以及添加，查询功能
public class OrderDao {
    private static final String TAG = "OrdersDao";
    private Context context; // 上下文对象
    private OrderDBHelper ordersDBHelper; // 创建数据库和表
    /**
     * Set by isRegisterOneDay to the stored or just-recorded first-run time in milliseconds.
     */
    private long registerGameTimer = 0;
    /**
     * Computed once in the constructor and not updated afterwards.
     */
    public boolean isOneDay = false;


    private final static int SplashId = 2;
    private final static int RegisterGameTime = 3;

    // 订单表的字段
    private final String[] ORDER_COLUMNS = new String[] { "Id", "Time" };


    public OrderDao(Context context) {
        this.context = context;
        this.ordersDBHelper = new OrderDBHelper(context);
        // 先创建数据库和表再说(如果没有创建的话)
        ordersDBHelper.getReadableDatabase();
        boolean isExist = isDataExist();
        Log.d(TAG, "IsDataExist  " + isExist);
        int isSplashNum = 0;
        if(isExist) {
            List<Order> splashOrderList = findOrderById(SplashId);
            isSplashNum = splashOrderList.size();
        }

        // On first run this inserts the register row and yields false.
        isOneDay = isRegisterOneDay();
        Log.d(TAG, "OrderDao: isOneDay " + isOneDay);



    }


    // 插入单条数据
    public boolean insertData(ContentValues values,String tableName) {
        boolean isOK = false;
        SQLiteDatabase ordDB = ordersDBHelper.getWritableDatabase();
        try {
            ordDB = ordersDBHelper.getWritableDatabase();
            // The insert sits in a transaction; only setTransactionSuccessful commits it, so
            // endTransaction in the finally block rolls back any failure.
            ordDB.beginTransaction();
            ordDB.insertOrThrow(tableName, null, values);
            ordDB.setTransactionSuccessful();
            isOK = true;
        } catch (SQLiteConstraintException e1) {
            isOK = false;
            // 如果主键重复
            Toast.makeText(context, "主键重复", Toast.LENGTH_SHORT).show();
        } catch (Exception err) {
            Log.e(TAG, "insertData Exception  err  ", err);
        } finally {
            if(ordDB != null){
                ordDB.endTransaction();
                // The connection is closed after every insert; the next call opens it again.
                ordDB.close();
            }
        }
        return isOK;

    }

    //插入 开屏数据 只能有一条
    public  void insertSplashData(){
        List<Order> splashOrderList = findOrderById(SplashId);

        // findOrderById returns null for an empty table, so both null and empty mean no splash
        // row; once one exists, later opens keep the first time.
        if (splashOrderList == null || splashOrderList.size()==0) {
            Log.d(TAG, "插入一条开屏数据");
            ContentValues values = new ContentValues();
            values.put("Id", SplashId);
            // Stored as the decimal string of epoch milliseconds, which isRegisterOneDay parses
            // back with Long.parseLong.
            values.put("Time", ""+System.currentTimeMillis());
            insertData(values, "Orders");
        }

    }

    // 判断该表是否有数据
    public boolean isDataExist(){
        Cursor cursor = null;
        SQLiteDatabase ordDB = null;
        boolean isExist = false;
        try {
            ordDB = ordersDBHelper.getReadableDatabase();
            cursor = ordDB.query("Orders", // 表名
                    new String[] { "COUNT(Id)"}, // 统计行数
                    null, // 根据哪个字段查询
                    null, // 和哪些字段的值相等
                    null,
                    null,
                    null);

            int count = 0;
            // If the query fails, isExist stays false, so an error reads the same as an empty
            // table.
            if (cursor.moveToFirst()) {
                count = cursor.getInt(0);
            }

            if(count > 0 ){
                isExist = true;
            }else {
                isExist = false;
            }


        }catch (Exception e){
            Log.e(TAG, "11111111  ",e);
        }finally {
            if (cursor != null) {
                cursor.close();
            }
            if (ordDB != null) {
                ordDB.close();
            }
        }

        return isExist;
    }


    /**
     * 获取日期的字符串
     * @param date 日期
     * @param format 日期格式 参考java日期格式
     * @return 时间字符
     */
    public static String getDateStr(Date date, String format) {
        // A null or empty format falls back to the full date-time pattern; the default locale and
        // time zone are used.
        if (format == null || format.isEmpty()) {
            format = "yyyy-MM-dd HH:mm:ss";
        }
        SimpleDateFormat df = new SimpleDateFormat(format);
        return df.format(date);
    }


    // 根据id查询表中对应的订单信息
    public List<Order> findOrderById(int id) {
        SQLiteDatabase ordDB = null;
        Cursor cursor = null;
        List<Order> orderList = null;
        try{
            ordDB = ordersDBHelper.getReadableDatabase();
            // No selection is passed, so the whole table is read and rows are matched by id in the
            // loop below.
            cursor = ordDB.query("Orders",
                    ORDER_COLUMNS,
                    null,
                    null,
                    null,
                    null,
                    null);

            // Returns null for an empty table or on an exception, but an empty list when rows
            // exist and none match.
            if (cursor.getCount() > 0) {
                orderList = new ArrayList<Order>(cursor.getCount());
                while (cursor.moveToNext()) {
                    Order order = parseOrder(cursor);
                    // Rows whose id differs are skipped, so the list's capacity, set from the
                    // total row count, can exceed its size.
                    if(order.id == id) {
                        orderList.add(order);
                    }
                }
            }
        }catch (Exception e){
            Log.e(TAG, "findOrderById  ",e);
        }finally {

            if (cursor != null) {
                cursor.close();
            }
            if (ordDB != null) {
                ordDB.close();
            }

        }


        return orderList;

    }

    // 解析一条订单
    private Order parseOrder(Cursor cursor) {
        Order order = new Order();
        order.myCopyFrom(cursor);
        return order;
    }

    public long getRegisterGameTimer() {
        return registerGameTimer;
    }

    //检查注册时间是否已超过一天，首次调用时记录注册时间
    public boolean isRegisterOneDay(){
        List<Order> splashOrderList = findOrderById(RegisterGameTime);

        // First run: records now as the register time, stores it and reports that a day has not
        // yet passed.
        if (splashOrderList == null || splashOrderList.size()==0) {
            ContentValues values = new ContentValues();
            values.put("Id", RegisterGameTime);
            long timecm = System.currentTimeMillis();
            registerGameTimer = timecm;
            values.put("Time", ""+timecm);
            insertData(values, "Orders");

            return false;
        }else{

            // Uses the first matching row; a Time string that is not numeric makes parseLong
            // throw, and nothing here catches it.
            registerGameTimer = java.lang.Long.parseLong(splashOrderList.get(0).time);
            //大于1天 返回true
            return Math.abs(System.currentTimeMillis() - registerGameTimer) > OrderDao.getOneDayMillis();
        }
    }

    public static long getOneDayMillis(){
        // 86,400,000 fits in an int, so the int product does not overflow before it is widened to
        // long.
        return 24 * 60 * 60 * 1000;
    }

}
