/*
 * Reports whether external storage is mounted, returns its root path with a trailing slash, and
 * measures its free space in whole megabytes. getSDcardPath throws when storage is not mounted, so
 * freeSpaceOnSDcard throws too.
 */
package com.sollalix.testonetest.util.file;

import android.os.Environment;
import android.os.StatFs;

/**
 * SDcard管理工具类
 *
 */
public class SDcardHelper {

    public static int freeSpaceOnSDcard() throws Exception {
        StatFs statFs = new StatFs(getSDcardPath());
        // The double cast keeps the block product from overflowing int, e.g. 256000 blocks * 4096
        // bytes / 1048576 = 1000 MB.
        double sdFreeMB = (double) statFs.getAvailableBlocks() * statFs.getBlockSize();

        sdFreeMB = sdFreeMB / (1024 * 1024);
        return (int) sdFreeMB;

    }

    public static String getSDcardPath() throws Exception {
        if (!getStateSDCard()) {
            throw new Exception("ERROR_SDCARD");
        }else{
            return Environment.getExternalStorageDirectory() + "/";
        }
    }

    public static Boolean getStateSDCard() {
        boolean sdCardExist = false;
        String sdStatus = Environment.getExternalStorageState();
        // 判断SDCard状态
        if (sdStatus.equals(android.os.Environment.MEDIA_MOUNTED)) {
            sdCardExist = true;

        } else {
            sdCardExist = false;
        }
        return sdCardExist;
    }
}
