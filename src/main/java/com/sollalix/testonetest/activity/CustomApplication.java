/*
 * Keeps process-wide state in static fields: the application context, the database helper, test
 * results and flags, the matched model, and two records of open activities, the allActivity list
 * and a MyActivityManager stack. BaseActivity keeps both records in step through addActivity and
 * removeActivityByName. exitApplication closes the database, finishes every listed activity and
 * ends the process. onCreate must run before addActivity, since only onCreate creates the list.
 */
package com.sollalix.testonetest.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.sollalix.testonetest.model.AppTestResult;
import com.sollalix.testonetest.model.HardwareTestResult;
import com.sollalix.testonetest.model.ModelInfo;
import com.sollalix.testonetest.model.MultipleTestResult;
import com.sollalix.testonetest.model.MyPkRecord;
import com.sollalix.testonetest.util.MyActivityManager;
import com.sollalix.testonetest.util.db.YingYanDBHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Application
 */
public class CustomApplication extends Application {

    public static Context context;

    private static CustomApplication instance;
    private static MyActivityManager myActivityManager = null;
    public static YingYanDBHelper DBHelper;
    public static Context APPLICATION_CONTEXT = null;
    public static int mSerial = 1;
    public static ModelInfo myModel;
    public static boolean IS_HAVE_MULTIPLE_TEST_RESULT = false;
    public static boolean IS_HAVE_HARDWARE_TEST_RESULT = false;
    public static boolean IS_HAVE_APPLICATION_TEST_RESULT = false;
    public static MyPkRecord myPKRecord;
    public static MultipleTestResult multipleTestResult;
    public static HardwareTestResult hardwareTestResult;
    public static AppTestResult appTestResult;
    public static boolean isTesting = false;
    public static MainActivity mainActivity;
    public static boolean isNeedSwitchToHardRankList = false;
    private static List<Activity> allActivity = null;
    public static int SCREEN_WIDTH = 0;
    public static int SCREEN_HEIGHT = 0;

    /**
     * allActivity is null until onCreate runs. The manager is fetched lazily because
     * finishAllActivity may have reset it to null.
     */
    public static void addActivity(Activity aty) {
        allActivity.add(aty);
        if (myActivityManager == null) {
            myActivityManager = MyActivityManager.getActivityManager();
        }
        myActivityManager.pushActivity(aty);
    }

    /**
     * Close the database
     */
    public static void closeDB() {
        if (DBHelper != null) {
            DBHelper.close();
        }
    }

    /**
     * The database is closed before the activities are finished and the process is killed, so no
     * later step can leave it open.
     */
    public static void exitApplication() {
        closeDB();
        finishAllActivity();
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }

    /**
     * The list itself is not cleared here; each finished activity removes itself in
     * BaseActivity.onDestroy. The manager is reset so that the next use fetches it again.
     */
    public static void finishAllActivity() {
        for (Activity aty : allActivity) {
            if (aty != null && !aty.isFinishing()) {
                aty.finish();
            }
        }
        myActivityManager = null;
    }

    /**
     * Makes sure the activity manager instance exists
     */
    public static void getActivityManagerInstance() {
        if (myActivityManager == null) {
            myActivityManager = MyActivityManager.getActivityManager();
        }
    }

    public static CustomApplication getInstance() {
        return instance;
    }

    public static void gotoTheActivity(Class<?> c) {
        if (myActivityManager == null) {
            myActivityManager = MyActivityManager.getActivityManager();
        }
        myActivityManager.gotoTheActivity(c);
    }

    public static void gotoTheActivity(Class<?> c, Intent intent) {
        if (myActivityManager == null) {
            myActivityManager = MyActivityManager.getActivityManager();
        }
        myActivityManager.gotoTheActivity(c, intent);
    }

    /**
     * open the database
     */
    public static void openDB(Context context) throws Exception {
        // The helper is created once and reused, and open(0) is called on every call. Any
        // exception from opening goes to the caller.
        if (DBHelper == null) {
            DBHelper = new YingYanDBHelper(context);
            DBHelper.open(0);
        } else {
            DBHelper.open(0);
        }
    }

    /**
     * Removes the activity from both the manager stack and the list, fetching the manager first in
     * case finishAllActivity cleared it.
     */
    public static void removeActivityByName(Activity activity) {
        if (myActivityManager == null) {
            myActivityManager = MyActivityManager.getActivityManager();
        }
        myActivityManager.popActivity(activity);
        allActivity.remove(activity);
    }

    @Override
    public void onCreate() {
        instance = this;
        APPLICATION_CONTEXT = getApplicationContext();
        allActivity = new ArrayList<Activity>();
    }

}
