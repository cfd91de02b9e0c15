/*
 * Measures storage write and read time by creating a test file of a requested size in megabytes
 * and timing how long it takes to fill it and then read it back. The write phase appends a fixed
 * 80-character string until the target size is reached. The read phase calls readFile twice and
 * averages the two passes. Both results are expressed as seconds per megabyte and returned as a
 * JSON object. The two testStorageSpeed overloads run the same steps: one builds its directory
 * under the app files directory, and the other takes a caller-given directory. The test file is
 * removed before and after each run.
 */
package com.sollalix.testonetest.test.core;

import com.sollalix.testonetest.activity.CustomApplication;
import com.sollalix.testonetest.util.LOG;
import com.sollalix.testonetest.util.file.FileUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;

import org.apache.http.util.EncodingUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 硬盘读写速度测试
 */
public class TestStorageHelper {
    private static final String UNIT_SPEED = "MB/S";
    private static final String FILE_NAME = "test.txt";
    private static final String STR_CONTENT = "testtesttesttesttesttesttesttesttesttesttesttesttesttesttesttesttesttesttesttest";
    /**
     * Must equal the length of STR_CONTENT, because the write count is derived by dividing the
     * byte target by this value.
     */
    private static final int STR_CONTENT_SIZE = 80;
    /**
     * Read chunk size in bytes for readFile.
     */
    private static final int MAX_LENGTH = 10240;

    // 读取文件内容
    private void readFile(String path) throws IOException {
        File file = new File(path + FILE_NAME);
        if (file.exists()) {
            FileInputStream fin = new FileInputStream(file);
            /** 读取文件内容*/
            LOG.I("length", fin.available() + "");

            byte[] buffer = new byte[MAX_LENGTH];
            // The whole buffer is decoded on every pass, even when the last read fills it only
            // partly, and the decoded string is discarded.
            while ((fin.read(buffer)) != -1) {
                EncodingUtils.getString(buffer, "utf-8");
            }
            fin.close();
        }
    }

    /**
     * 测试硬盘读写速度
     *
     * @param length 测试文件大小，单位MB
     * @return JSON字符串，包含每MB的写入和读取耗时，单位s
     * @throws IOException
     * @throws JSONException
     */
    public String testStorageSpeed(int length) throws IOException, JSONException {
        String path = "";
        try {
            // If building or creating the directory fails, path stays empty and the file name is
            // then used on its own.
            path = CustomApplication.APPLICATION_CONTEXT.getFilesDir().getPath() + "test/";
            FileUtils.createDir(path);
        } catch (Exception e) {
            LOG.E("getPackageName", e.toString());
        }
        // The file is deleted first because the writer below opens it in append mode; a leftover
        // file would make the test file larger than requested.
        FileUtils.deleteFile(path + FILE_NAME);

        // The write count is computed in int arithmetic: length = 10 gives 10 * 1048576 / 80 =
        // 131072 writes of 80 ASCII characters, which is 10 MB. A length of 2048 or more overflows
        // the int product.
        JSONObject json = new JSONObject();
        /**  写速度测试 */
        int writeCount = length * 1024 * 1024 / (STR_CONTENT_SIZE);

        /**创建文件 */
        long systemTime = System.nanoTime(); //返回最准确的可用系统计时器的当前值，以毫微秒为单位。
        // The write timer starts before the file is created, so file creation is part of the
        // measured write time.
        FileUtils.createFile(path + FILE_NAME);
        FileWriter fw = new FileWriter(path + FILE_NAME, true);
        for (int i = 0; i < writeCount; i++) {
            fw.write(STR_CONTENT);
        }
        fw.close();
        // Elapsed nanoseconds divided by the size in MB; the next line converts this to seconds.
        // Example: 10 MB written in 2,000,000,000 ns gives 2e8 ns per MB, which is 0.2 s per MB. A
        // length of 0 yields a non-finite value, and JSONObject rejects that with JSONException.
        double totalTime = (double) (System.nanoTime() - systemTime) / length;  //s * 10^-9

        double writeSpeed = totalTime / 1000 / 1000 / 1000;  //s
        json.put("write" + length + "MB", writeSpeed);

        /**  读速度测试 */
        long readTime = System.nanoTime();
        // Two full reads are timed together and then averaged, so a single slow pass weighs less.
        int readCount = 2;
        for (int i = 0; i < readCount; i++) {
            readFile(path);
        }

        // The long elapsed value is divided by readCount as an integer before the cast, then
        // divided by length to get nanoseconds per MB.
        double readSpeed = (double) ((System.nanoTime() - readTime) / readCount) / length;//s * 10^-9
        readSpeed = readSpeed / 1000 / 1000 / 1000;
        LOG.I("StorageSpeed", "read" + length + "MB:" + readSpeed + UNIT_SPEED);
        json.put("read" + length + "MB", readSpeed);

        FileUtils.deleteFile(path + FILE_NAME);
        return json.toString();
    }


    /**
     * 测试硬盘读写速度
     *
     * @param length 测试文件大小，单位MB
     * @param path   测试文件所在目录
     * @return JSON字符串，包含每MB的写入和读取耗时，单位s
     * @throws IOException
     * @throws JSONException
     */
    public String testStorageSpeed(int length, String path) throws IOException, JSONException {
        // The path is joined directly with FILE_NAME, so the caller must pass a directory ending
        // in a separator.
        try {
            FileUtils.createDir(path);
        } catch (Exception e) {
            LOG.E("getPackageName", e.toString());
        }
        FileUtils.deleteFile(path + FILE_NAME);

        JSONObject json = new JSONObject();
        /**  写速度测试 */
        int writeCount = length * 1024 * 1024 / (STR_CONTENT_SIZE);

        /**创建文件 */
        long systemTime = System.nanoTime();
        FileUtils.createFile(path + FILE_NAME);
        FileWriter fw = new FileWriter(path + FILE_NAME, true);
        for (int i = 0; i < writeCount; i++) {
            fw.write(STR_CONTENT);
        }
        fw.close();
        double totalTime = (double) (System.nanoTime() - systemTime) / length;  //s * 10^-9

        double writeSpeed = totalTime / 1000 / 1000 / 1000;  //s
        json.put("write" + length + "MB", writeSpeed);

        /**  读速度测试 */
        long readTime = System.nanoTime();
        int readCount = 2;
        for (int i = 0; i < readCount; i++) {
            readFile(path);
        }

        // Same per-MB averaging as the other overload: the integer average of the two passes,
        // divided by length, then converted to seconds.
        double readSpeed = (double) ((System.nanoTime() - readTime) / readCount) / length;
        readSpeed = readSpeed / 1000 / 1000 / 1000;
        LOG.I("StorageSpeed", "read" + length + "MB:" + readSpeed + UNIT_SPEED);
        json.put("read" + length + "MB", readSpeed);

        FileUtils.deleteFile(path + FILE_NAME);
        return json.toString();
    }
}
