/*
 * Loads images by URL through three levels: a memory map of soft references, then a disk cache
 * file named by the MD5 of the URL, then a network download on a background thread. loadImage
 * returns a bitmap at once when the memory or disk level has it. Otherwise it starts a MyThread
 * and returns null, and the result is later delivered through ImageCallback on the thread that
 * called loadImage. The worker saves the downloaded image to disk and, when a width is given,
 * re-decodes it downsampled before caching it. Cache changes from both threads are made under the
 * loader's own lock, shared by the synchronized methods and the worker's synchronized blocks.
 */
package com.sollalix.testonetest.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import com.sollalix.testonetest.util.file.FileUtils;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.lang.ref.SoftReference;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * 远程下载图片，并返回Bitmap对象，为防止OOM，
 * 如果指定了显示宽高，则按该宽高缩小图片
 */
public class AsynclmageLoader {

    /**
     * Maps each URL to a softly held bitmap; the garbage collector may clear entries, so every
     * read must check for null.
     */
    private HashMap<String, SoftReference<Bitmap>> imageCache = new HashMap<String, SoftReference<Bitmap>>();
    public static AsynclmageLoader mInstance;
    private List<String> keys = new ArrayList<String>();
    /**
     * URLs for which a download was started. Nothing removes them, so a URL is downloaded at most
     * once per loader instance.
     */
    private List<String> downloadURL = new ArrayList<String>();

    private AsynclmageLoader() {
    }

    private synchronized void clearSoftReference() {
        // Past 300 entries every cached bitmap is dropped, not just the oldest.
        // Bitmaps handed out earlier are not recycled, so views still showing them stay valid.
        if (imageCache.size() > 300) {
            Iterator<String> it = imageCache.keySet().iterator();
            while (it.hasNext()) {
                String key = it.next();
                SoftReference<Bitmap> ref = imageCache.get(key);
                if (ref != null) {
                    ref.clear();
                }
            }
            imageCache.clear();
            System.gc();
        }
    }

    /**
     * Lazily creates the single shared instance on first call.
     */
    public static AsynclmageLoader getInstance() {
        if (mInstance == null) {
            mInstance = new AsynclmageLoader();
        }
        return mInstance;
    }


    /**
     * 下载图片，先从本地缓存目录获取，如果没有，则从远程下载；如果width为0，表示取图片原始大小，否则按照这个宽度显示图片
     *
     * @param imgUrl    图片路径
     * @param callback  图片加载完成的回调函数
     * @param width     图片显示宽度，如果为0，显示原图
     * @param height    图片显示高度
     * @param imageView 显示图片的控件，回调时传回
     * @return 已缓存的图片；需要远程下载时返回null
     */
    public synchronized Bitmap loadImage(final String imgUrl, final ImageCallback callback, final int width, final int height, final ImageView imageView) {
        // The no-argument Handler binds to the calling thread's Looper, so loadImage must run on a
        // Looper thread such as the UI thread; the callback then runs on that same thread.
        Handler uiHander = new Handler() {
            public void handleMessage(android.os.Message msg) {
                Bitmap img = (Bitmap) msg.obj;
                if (img != null) {
                    callback.loadImage(img, imgUrl, imageView);
                } else {
                    callback.loadImage(null, imgUrl, imageView);
                }
                super.handleMessage(msg);
            }
        };
        //先内存获取
        if (imageCache.containsKey(imgUrl)) {
            // A cached entry whose bitmap was collected or recycled is dropped here, so the code
            // falls through to the disk and network levels.
            Bitmap bitmap = imageCache.get(imgUrl).get();
            if (bitmap != null && !bitmap.isRecycled()) {
                return bitmap;
            }
            keys.remove(imgUrl);
            imageCache.remove(imgUrl);
        }

        // 获取path，文件名为图片url经MD5加密之后的字符串
        final String path = ImageUtil.getCacheImgPath() + ImageUtil.md5(imgUrl);

        //本地获取并经过一次缩放
        Bitmap bitmap = FileUtils.getImageFromLocal(path, width, height);
        // A disk hit is decoded and scaled by FileUtils to the requested size, then cached in
        // memory under the URL.
        if (bitmap != null) {
            clearSoftReference();
            keys.add(imgUrl);
            imageCache.put(imgUrl, new SoftReference<Bitmap>(bitmap));
        } else if (!downloadURL.contains(imgUrl)) {
            // Marks the URL before the thread starts, so a repeat call while the download runs
            // does not start a second one.
            downloadURL.add(imgUrl);
            new MyThread(uiHander, imgUrl, width, height).start();
            return null;
        }

        // Reaches here with null when the URL is already being downloaded; the pending thread's
        // callback will deliver the image.
        return bitmap;
    }

    public interface ImageCallback {
        public void loadImage(Bitmap bitmap, String imagePath, ImageView imageView);
    }

    /**
     * Downloads one URL, writes it to the disk cache, caches a bitmap in memory and posts it to
     * the handler. A decode that yields null sends no message, so the callback is not called for
     * that URL.
     */
    class MyThread extends Thread {

        private Handler handler;
        private String imageUrl;
        private int width;
        private int height;

        public MyThread(Handler handler, String imageUrl, int width, int height) {
            this.handler = handler;
            this.imageUrl = imageUrl;
            this.width = width;
            this.height = height;
        }

        @Override
        public void run() {
            Message msg = new Message();
            BufferedInputStream in = null;

            try {
                URLConnection conn = new URL(imageUrl).openConnection();
                conn.setConnectTimeout(10000);
                conn.setReadTimeout(10000);
                conn.connect();
                in = new BufferedInputStream(conn.getInputStream(), 8192);
                BitmapFactory.Options options = new BitmapFactory.Options();
                // ARGB_4444 uses two bytes per pixel, which halves memory compared with ARGB_8888
                // at some cost in color depth.
                options.inPreferredConfig = Bitmap.Config.ARGB_4444;
                options.inPurgeable = true;
                options.inInputShareable = true;
                Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
                if (bitmap != null) {
                    String path = ImageUtil.getCacheImgPath() + ImageUtil.md5(imageUrl);
                    // The file name here matches the MD5 name loadImage looks up, so later calls
                    // find this image on disk.
                    FileUtils.saveBitmapByFile(ImageUtil.md5(imageUrl), ImageUtil.getCacheImgPath(), bitmap);
                    // 将原始图片缓存起来,不按宽度缩放，直接保存起来
                    if (width == 0) {
                        // Takes the same lock as loadImage and clearSoftReference, so the map is
                        // not changed from both threads at once.
                        synchronized (AsynclmageLoader.this) {
                            clearSoftReference();
                            keys.add(imageUrl);
                            imageCache.put(imageUrl, new SoftReference<Bitmap>(bitmap));
                        }
                        msg.obj = bitmap;
                        handler.sendMessage(msg);
                    } else {
                        // The first decode reads only the saved file's dimensions.
                        // computeSampleSize uses them and width * height to pick the sample size
                        // for the real decode.
                        options.inJustDecodeBounds = true;//为true只解码边界，bitmap null
                        BitmapFactory.decodeFile(path, options);
                        options.inSampleSize = FileUtils.computeSampleSize(options, -1, width * height);
                        //获取最终长宽值
                        options.inJustDecodeBounds = false;//设置解码图片
                        Bitmap simple = BitmapFactory.decodeFile(path, options);
                        synchronized (AsynclmageLoader.this) {
                            clearSoftReference();
                            keys.add(imageUrl);
                            msg = new Message();
                            if (simple != null) {
                                imageCache.put(imageUrl, new SoftReference<Bitmap>(simple));
                                msg.obj = simple;
                                handler.sendMessage(msg);
                            } else {
                                imageCache.put(imageUrl, new SoftReference<Bitmap>(bitmap));
                                msg.obj = bitmap;
                                handler.sendMessage(msg);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                LOG.E("AsynclmageLoader:MyThread", e.toString());
                // A fresh Message is created because the earlier one may already have been sent;
                // sending null still lets the callback report the failure.
                msg = new Message();
                msg.obj = null;
                handler.sendMessage(msg);
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            super.run();
        }
    }
}
