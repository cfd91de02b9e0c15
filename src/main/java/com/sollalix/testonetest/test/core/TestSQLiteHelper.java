/*
 * Times a batch of SQLite operations and reports the result as a JSON string. testSQLite picks one
 * operation by optype, runs it the given number of times against the shared database helper on
 * CustomApplication, and measures wall-clock time around the whole loop. It returns the operation
 * type, the count, the total seconds and the per-operation average. The query, update and delete
 * modes address rows by id 1 through times, so their work depends on what rows earlier runs have
 * left in the table.
 */
package com.sollalix.testonetest.test.core;

import com.sollalix.testonetest.activity.CustomApplication;
import com.sollalix.testonetest.util.LOG;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 测试SQLite数据库性能
 *
 */
public class TestSQLiteHelper {
    private static final String TABLE_NAME = "'test_tmp'";
    /**
     * Every insert writes the same literal into all nine columns and gives no id, so each call
     * adds one new row.
     */
    private static final String SQLITE_INSERT = "INSERT INTO " + TABLE_NAME + " ('name01','name02','name03','name04','name05','name06','name07','name08','name09') VALUES ('www.sample.example','www.sample.example','www.sample.example','www.sample.example','www.sample.example','www.sample.example','www.sample.example','www.sample.example','www.sample.example')";
    /**
     * The row id is appended at call time, so this string must stay the last part of the
     * statement.
     */
    private static final String SQLITE_UPDATE = "UPDATE " + TABLE_NAME + " SET name01='www.sample.example' where id=";
    private static final String SQLITE_DELETE = "DELETE FROM " + TABLE_NAME + " where id=";

    /**
     * 测试sqlite性能
     *
     * @param optype 操作类型，0 插入数据，1 查询数据， 2 更新数据， 3 删除数据
     * @param times  操作次数
     * @throws Exception
     */
    public String testSQLite(int optype, int times) throws Exception {
        int count = 0;
        double startTime = 0;
        double endTime = 0;
        // The US symbols keep '.' as the decimal separator whatever the device locale is; at most
        // six fraction digits are kept.
        DecimalFormat df = new DecimalFormat("#.######", new DecimalFormatSymbols(Locale.US));
        switch (optype) {
            case 0://插入
                startTime = System.currentTimeMillis();// 开始时间
                count = 1;
                while (count <= times) {
                    CustomApplication.DBHelper.insert(SQLITE_INSERT);
                    count++;
                }
                endTime = System.currentTimeMillis();// 结束时间
                break;
            case 1://查询
                startTime = System.currentTimeMillis();// 开始时间
                count = 1;
                while (count <= times) {
                    // The returned result is closed at once, so only the query itself is timed and
                    // no result stays open across iterations.
                    CustomApplication.DBHelper.search(TABLE_NAME, "id=" + count).close();
                    count++;
                }
                endTime = System.currentTimeMillis();// 结束时间
                break;
            case 2://更新
                startTime = System.currentTimeMillis();// 开始时间
                count = 1;
                while (count <= times) {
                    CustomApplication.DBHelper.update(SQLITE_UPDATE + count);
                    count++;
                }
                endTime = System.currentTimeMillis();// 结束时间
                break;
            case 3://删除
                startTime = System.currentTimeMillis();// 开始时间
                count = 1;
                while (count <= times) {
                    CustomApplication.DBHelper.delete(SQLITE_DELETE + count);
                    count++;
                }
                endTime = System.currentTimeMillis();// 结束时间
                break;
        }
        // An optype outside 0 to 3 matches no case, leaving both times at 0 and reporting zero
        // seconds. A times of 0 runs no loop, and the double division below then gives a
        // non-finite average rather than throwing.
        double timeCount = endTime - startTime;
        double totalTime = timeCount / 1000;//总时间 单位s
        // Example: times = 1000 and an elapsed 2500 ms give totalTime 2.5 and avgTime 0.0025,
        // formatted as "0.0025".
        double avgTime = totalTime / times;//平均时间 单位s
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("optype", optype);
            jsonObj.put("count", times);
            jsonObj.put("totaltime", totalTime);
            jsonObj.put("averagetime", df.format(avgTime));
        } catch (JSONException e) {
            LOG.E("TestSQLiteHelper", e.toString());
        }
        return jsonObj.toString();
    }
}
