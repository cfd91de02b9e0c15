/*
 * Deletes the app's local database and four named preference files, but only when a stored IMEI
 * value is present.
 */
package com.sollalix.testonetest.helper;

import android.content.Context;

import com.sollalix.testonetest.util.SettingPrefrenceUtils;
import com.sollalix.testonetest.util.file.FileUtils;

public class ClearDataHelper {
    private static final String SHARE_DIR_NAME = "shared_prefs";

    public void clear(Context context) {
        String myImei = SettingPrefrenceUtils.getMyImei(context);
        // Returns without deleting anything when getMyImei gives an empty string.
        if (myImei.equals("")) {
            return;
        }

        //1.删除数据库
        String databaseFilename = context.getDatabasePath("yingyan.db").getPath();
        FileUtils.deleteFile(databaseFilename);

        //2.删除所有配置xml文件
        //获取sharepreference主目录
        String  mDirName = context.getCacheDir().getParentFile().getPath();
        String sharePrdDirNane = mDirName + "/" + SHARE_DIR_NAME + "/";
        FileUtils.deleteFile(sharePrdDirNane+"CONFIG.xml");
        FileUtils.deleteFile(sharePrdDirNane+"hardwaretestresult.xml");
        FileUtils.deleteFile(sharePrdDirNane+"multipletestresult.xml");
        // Uses the same name, "apptestresult", that AppTestHelper passes when saving the app test
        // result.
        FileUtils.deleteFile(sharePrdDirNane+"apptestresult.xml");
    }
}
