/*
 * Downloads an image from a URL on its own thread, decodes it, stores it in the disk cache under
 * the URL's hash, and hands the result to a Handler. With a zero target size the full bitmap is
 * kept. Otherwise the cached file is decoded again with a sample size limited by target size times
 * size factor. The chosen bitmap goes into the loader's soft-reference cache under the loader's
 * lock and is sent as the message object. Any exception sends a message whose object is null.
 */
package com.sollalix.testonetest.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;

import com.sollalix.testonetest.util.file.FileUtils;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.lang.ref.SoftReference;
import java.net.URL;
import java.net.URLConnection;

final class ImageDownloadThread extends Thread {
    final AsynclmageLoader loader;
    private Handler handler;
    private String url;
    /**
     * Zero selects the full-size bitmap; any other value triggers the sampled second decode.
     */
    private int targetSize;
    private int sizeFactor;

    public ImageDownloadThread(AsynclmageLoader loader,
                               Handler handler, String url, int targetSize, int sizeFactor) {
        this.loader = loader;
        this.handler = handler;
        this.url = url;
        this.targetSize = targetSize;
        this.sizeFactor = sizeFactor;
    }

    @Override
    public final void run() {
        BufferedInputStream bis = null;
        Message msg = new Message();
        try {
            URL aURL = new URL(url);
            URLConnection conn = aURL.openConnection();
            // Both timeouts are 10000 milliseconds, so a stalled server ends in an exception and
            // the null-bitmap message.
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.connect();
            bis = new BufferedInputStream(conn.getInputStream(), 8192);

            BitmapFactory.Options opts = new BitmapFactory.Options();
            // ARGB_4444 uses two bytes per pixel, half of ARGB_8888.
            opts.inPreferredConfig = Bitmap.Config.ARGB_4444;
            opts.inPurgeable = true;
            opts.inInputShareable = true;


            Bitmap bit = BitmapFactory.decodeStream(bis, null, opts);
            if (bit != null) {

                String filePathName = ImageUtil.getCacheImgPath() + ImageUtil.md5(url);
                // The full-size bitmap is written to the disk cache first, so the sampled decode
                // below can read it.
                FileUtils.saveBitmapByFile(ImageUtil.md5(url),
                        ImageUtil.getCacheImgPath(), bit);
                if (targetSize == 0) {// get Origin sizeImage
                    // Holding the loader's lock makes clearing the cache, recording the key and
                    // adding the entry one step.
                    synchronized (loader) {
                        loader.clearSoftReference();
                        loader.keys.add(url);
                        loader.imageCache.put(url, new SoftReference<Bitmap>(bit));
                    }

                    msg = new Message();
                    msg.obj = bit;
                    handler.sendMessage(msg);
                } else {
                    // This pass only reads the file's width and height into opts, without
                    // allocating pixels.
                    opts.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(filePathName, opts);
                    // For example, targetSize 100 and sizeFactor 2 pass 200 as the limit.
                    opts.inSampleSize = FileUtils.computeSampleSize(opts, -1, targetSize * sizeFactor);
                    // These are important.
                    opts.inJustDecodeBounds = false;
                    Bitmap goodBit = BitmapFactory.decodeFile(filePathName, opts);
                    synchronized (loader) {
                        loader.clearSoftReference();
                        loader.keys.add(url);
                        msg = new Message();
                        if (goodBit != null) {
                            loader.imageCache.put(url, new SoftReference<Bitmap>(goodBit));
                            msg.obj = goodBit;
                            handler.sendMessage(msg);
                        } else {
                            // If the sampled decode returns null, the full-size bitmap is cached
                            // and sent instead.
                            loader.imageCache.put(url, new SoftReference<Bitmap>(bit));
                            msg.obj = bit;
                            handler.sendMessage(msg);
                        }
                    }
                }
            }

        } catch (Exception e) {
            // Posting null lets the callback learn that this URL failed.
            LOG.e("AsynclmageLoader:MyThread", e.toString());
            msg = new Message();
            msg.obj = null;
            handler.sendMessage(msg);
        } finally {
            try {
                if (bis != null)
                    bis.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        super.run();
    }
}
