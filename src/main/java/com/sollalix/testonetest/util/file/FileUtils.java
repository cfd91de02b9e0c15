/*
 * Static helpers create directories and files, delete recursively, copy streams, bitmaps and
 * strings to disk, append text, read assets, raw resources and files as UTF-8 strings, and decode
 * bitmaps with a sample size. The save methods share one path: createDir checks free space when
 * the path is on external storage and chmods a newly made directory, then createFile replaces any
 * existing file. The instance methods need the Context held in mContext for assets and raw
 * resources. Directory arguments are joined to file names by plain concatenation, so they must end
 * with a separator.
 */
package com.sollalix.testonetest.util.file;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import com.sollalix.testonetest.util.LOG;

import java.io.BufferedOutputStream;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.RandomAccessFile;

import org.apache.http.util.EncodingUtils;

/**
 * 文件工具类
 */
public class FileUtils {

    private Context mContext;

    public FileUtils(Context context) {
        mContext = context;
    }

    /**
     * A value of -1 switches a limit off. lowerBound is the smallest divisor that fits the pixel
     * budget, e.g. 4000x3000 with a budget of 480000 gives ceil(sqrt(25)) = 5; with minSideLength
     * -1 upperBound is 128, so 5 is returned. When only a pixel budget is set, that lower bound
     * wins.
     */
    private static int computeInitialSampleSize(BitmapFactory.Options options, int minSideLength,
                                                int maxNumOfPixels) {
        int roundedSize;
        double w = options.outWidth;
        double h = options.outHeight;
        int lowerBound = (maxNumOfPixels == -1) ? 1 : (int) Math.ceil(Math.sqrt(w * h / maxNumOfPixels));
        int upperBound = (minSideLength == -1) ? 128 : (int) Math.min(Math.floor(w / minSideLength), Math.floor(h / minSideLength));

        if (upperBound < lowerBound) {
            // return the larger one when there is no overlapping zone.
            roundedSize = lowerBound;
        } else {
            if ((maxNumOfPixels == -1) && (minSideLength == -1)) {
                roundedSize = 1;
            } else if (minSideLength == -1) {
                roundedSize = lowerBound;
            } else {
                roundedSize = upperBound;
            }
        }
        return roundedSize;
    }

    // 压缩图片(输入流形式) start
    public static int computeSampleSize(BitmapFactory.Options options,
                                        int minSideLength, int maxNumOfPixels) {

        int initialSize = computeInitialSampleSize(options, minSideLength, maxNumOfPixels);
        int roundedSize;

        // Small sizes round up to a power of two (5 becomes 8); larger ones round up to a multiple
        // of 8 (10 becomes (10+7)/8*8 = 16).
        if (initialSize <= 8) {
            roundedSize = 1;
            while (roundedSize < initialSize) {
                roundedSize <<= 1;
            }
        } else {
            roundedSize = (initialSize + 7) / 8 * 8;
        }
        return roundedSize;
    }
    // 压缩图片(输入流形式) end

    public static File createDir(String strPath) throws Exception {
        // Paths under external storage need at least 1 MB free, checked in whole megabytes; other
        // paths skip the check.
        if (strPath.startsWith(Environment.getExternalStorageDirectory().getPath())) {
            if (SDcardHelper.freeSpaceOnSDcard() < 1) {
                throw new Exception("Insufficient storage space");
            }
        }
        File pathRoot = new File(strPath);
        if (!pathRoot.exists()) {
            pathRoot.mkdirs();
            // chmod runs only on a newly created directory and applies to the final path
            // component, leaving it to this app alone. Failures are logged, not thrown.
            try {
                java.lang.Process p = Runtime.getRuntime().exec("chmod 700 " + strPath);
                if (p.waitFor() == 0) {
                    LOG.I("chmod succeed", "succeed");
                } else {
                    LOG.E("chmod failed", "error");
                }
            } catch (Exception e) {
                LOG.E("chmod failed", "error:" + e.toString());
            }
        }
        return pathRoot;

    }

    public static File createFile(String strFileName) throws IOException {
        // An existing file or directory at the path is removed first, so the returned file is
        // always empty.
        if (isFileExist(strFileName)) {
            deleteFile(strFileName);
        }
        File mFile = new File(strFileName);
        mFile.createNewFile();
        return mFile;
    }

    public static void deleteFile(String strFileName) {
        File file = new File(strFileName);
        // A directory is first deleted directly, which only works when it is empty; otherwise each
        // child is deleted recursively.
        if (file.isDirectory()) {
            if (!file.delete()) {
                File[] files = file.listFiles();
                for (File mFile : files) {
                    deleteFile(mFile.getPath());
                }
            }
        } else {
            file.delete();
        }
    }

    public static byte[] getBytes(InputStream is) throws IOException {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        int n = 0;
        int size = 10 * 1024;
        byte[] buf = new byte[10 * 1024];
        // Copies in 10 KB chunks until end of stream; the stream is left open for the caller to
        // close.
        while ((n = is.read(buf, 0, size)) != -1) {
            outputStream.write(buf, 0, n);
            outputStream.flush();
        }
        return outputStream.toByteArray();
    }

    public static Bitmap getImageFromLocal(String strFileName, int nMaxSize, int reqHeight) {
        Bitmap bitmap = null;
        File file = new File(strFileName);
        if (!file.exists()) {
            return null;
        }
        InputStream is = null;
        try {
            is = new FileInputStream(file);
            BitmapFactory.Options options = new BitmapFactory.Options();
            // ARGB_4444 uses 2 bytes per pixel instead of the 4 of ARGB_8888.
            options.inPreferredConfig = Bitmap.Config.ARGB_4444;
            options.inPurgeable = true;
            options.inInputShareable = true;

            // nMaxSize 0 decodes at full size; otherwise nMaxSize * reqHeight is the pixel budget,
            // e.g. 480 * 800 = 384000 pixels.
            if (nMaxSize == 0) {
                bitmap = BitmapFactory.decodeStream(is, null, options);
                try {
                    is.close();
                } catch (IOException e) {
                    LOG.E("getImageFromLocal", "error:" + e.toString());
                }
            } else {
                // The bounds pass only fills outWidth and outHeight and returns no bitmap.
                options.inJustDecodeBounds = true;
                bitmap = BitmapFactory.decodeStream(is, null, options);
                options.inSampleSize = computeSampleSize(options, -1, nMaxSize * reqHeight);
                options.inJustDecodeBounds = false;
                LOG.I("inSampleSize", "" + options.inSampleSize);
                // the bounds pass consumed the stream, so decode from a fresh one
                try {
                    is.close();
                } catch (IOException e) {
                    LOG.E("getImageFromLocal", "error:" + e.toString());
                }
                is = new FileInputStream(file);
                bitmap = BitmapFactory.decodeStream(is, null, options);
                try {
                    is.close();
                } catch (IOException e) {
                    LOG.E("getImageFromLocal", "error:" + e.toString());
                }
            }
        } catch (FileNotFoundException e) {
            LOG.E("getImageFromLocal", "error:" + e.toString());
        }
        return bitmap;
    }

    public static boolean isFileExist(String strFileName) {
        File mFile = new File(strFileName);
        return mFile.exists();
    }

    /**
     * Returns how many entries a directory holds, or 0 when it is missing or empty.
     */
    public static int isNull(String strFileName) {
        File mFile = new File(strFileName);
        if (mFile.exists() && mFile.list().length > 0) {
            return mFile.list().length;
        } else {
            return 0;
        }

    }

    public static File saveBitmapByFile(String strFileName, String strDir, Bitmap bitmap)
            throws Exception {
        // Removes any old file and creates the directory before writing; the PNG quality of 100 is
        // ignored because PNG is lossless.
        deleteFile(strDir + strFileName);
        createDir(strDir);
        File mFile = createFile(strDir + strFileName);
        FileOutputStream oos = new FileOutputStream(mFile);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, oos);
        oos.flush();
        oos.close();
        return mFile;
    }

    /**
     * Copies the stream in 4 KB chunks into a fresh file; the input stream is not closed here.
     */
    public static File saveInputByFile(String strFileName, String strDir, InputStream is)
            throws Exception {
        createDir(strDir);
        File mFile = createFile(strDir + strFileName);
        OutputStream os = new FileOutputStream(mFile);
        byte data[] = new byte[4096];
        int length = 0;
        while ((length = is.read(data)) != -1) {
            os.write(data, 0, length);
        }
        os.flush();
        os.close();
        return mFile;
    }

    public static File saveString2File(String strFileName, String strDir, String strBody)
            throws Exception {
        // Encodes with the platform default charset, and FileOutputStream truncates any existing
        // file.
        byte[] buffer = strBody.getBytes();
        createDir(strDir);
        File mFile = new File(strDir + strFileName);
        FileOutputStream fos = new FileOutputStream(mFile);
        BufferedOutputStream bos = new BufferedOutputStream(fos);
        bos.write(buffer);
        if (bos != null) {
            bos.close();
        }
        fos.close();
        return mFile;
    }

    public static void write2File1(String path, String text) {
        BufferedWriter out = null;
        try {
            // The true flag opens in append mode, and the finally block closes the writer even
            // when the write fails.
            out = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(path, true)));
            out.write(text);
        } catch (Exception e) {
            LOG.E("write2File1", "error:" + e.toString());
        } finally {
            try {
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                LOG.E("write2File1", "error:" + e.toString());
            }
        }
    }

    public static void write2File2(String path, String text) {
        FileWriter out;
        try {
            // FileWriter in append mode uses the platform default charset.
            out = new FileWriter(path, true);
            out.write(text);
            out.close();
        } catch (IOException e) {
            LOG.E("write2File2", "error:" + e.toString());
        }
    }

    public static void write2File3(String path, String text) {
        RandomAccessFile out;
        try {
            out = new RandomAccessFile(path, "rw");
            long len = out.length();
            // Seeking to the current length makes this an append as well; writeBytes keeps only
            // the low byte of each char, so only text in the 0–255 range comes through unchanged.
            out.seek(len);
            out.writeBytes(text);
            out.close();
        } catch (IOException e) {
            LOG.E("write2File3", "error:" + e.toString());
        }
    }

    // 从assets开始目录中读取图片
    public Bitmap getImageFromAssetsFile(String strFileName) throws IOException {
        InputStream is = mContext.getResources().getAssets().open(strFileName);
        // Decodes at full size with default options, unlike getImageFromLocal.
        Bitmap bitmap = BitmapFactory.decodeStream(is);
        is.close();
        return bitmap;
    }

    public File openFile(String strName) throws Exception {
        File file = new File(strName);
        if (!file.exists()) {
            if (file.isDirectory()) {
                createDir(strName);
            } else {
                // Rebuilds the parent path by dropping the last "/" segment, e.g.
                // "/sdcard/a/b.txt" gives "/sdcard/a/", creates it, then creates the empty file.
                String strStrings[] = strName.split("/");
                StringBuffer strPath = new StringBuffer();
                for (int i = 0; i < strStrings.length - 1; i++) {
                    strPath.append(strStrings[i]);
                    strPath.append("/");
                }
                createDir(strPath.toString());
                file.createNewFile();
            }
        }
        return file;
    }

    // 从assets开始目录中读取文件
    public String openFileFromAssets(String strFileName) throws IOException { // strFileName为assets下的绝对路径
        String strContent = "";
        InputStream is = mContext.getAssets().open(strFileName);
        // The buffer is sized from available() and filled by a single read, then decoded as UTF-8.
        int size = is.available();
        byte[] buffer = new byte[size];
        is.read(buffer);
        is.close();
        strContent = EncodingUtils.getString(buffer, "utf-8");
        return strContent;
    }

    // 从开始目录中读取文件
    public String openFileFromDir(String strPath, String strFileName) throws IOException {
        String strContent = "";
        File mFile = new File(strPath + strFileName);
        // A missing file yields an empty string rather than an exception.
        if (mFile.exists()) {
            FileInputStream is = new FileInputStream(mFile);
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            strContent = EncodingUtils.getString(buffer, "utf-8");
            is.close();
        }
        return strContent;
    }

    // 获取raw路径文件
    public String openFileFromRaw(int RawID) throws IOException {
        String strContent = "";
        InputStream inputStream = mContext.getResources().openRawResource(RawID);
        int size = inputStream.available();
        byte[] buffer = new byte[size];
        inputStream.read(buffer);
        strContent = EncodingUtils.getString(buffer, "utf-8");
        inputStream.close();
        return strContent;
    }
}
