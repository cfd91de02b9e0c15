/*
 * Background thread that draws and saves a share picture from a prepared ShareImageCreator. run()
 * decodes the creator's background resource and scales it to 600x300. Then, by test type, it draws
 * a score graphic, an optional cached logo, brand and model, and a column of labelled results onto
 * it. Finally it writes the bitmap into the SD-card image cache under creatorInfo's new image
 * name, logging rather than throwing if saving fails. run() only reads the creator's fields, so
 * ShareImageCreator must have set them beforehand.
 */
package com.sollalix.testonetest.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.sollalix.testonetest.util.file.FileUtils;

/**
 * 
 * 执行图片生成的线程
 * 
 */
final class ShareImageWorker extends Thread {
    /**
     * Source of the Resources, background resource id and ImageCreatorInfo; test type, bitmap name
     * and new image name must already be set on it.
     */
    final ShareImageCreator creator;

    /**
     * 
     * @Description: ShareImageWorker的构造方法
     * @param creator ：ShareImageWorker所代理的ShareImageCreator对象
     */
    ShareImageWorker(ShareImageCreator creator) {
        // Only stores the creator; nothing is drawn until the thread is started and run()
        // executes.
        this.creator = creator;
    }

    /**
     * 
     * @Description: 线程执行函数
     * @see java.lang.Thread#run()
     */
    @Override
    public void run() {
        // 声明用于保存生成图片的Bitmap和相应的画布
        Bitmap bitmap;
        // The background is decoded, then replaced by a 600x300 scaled copy that the canvas draws
        // on. Its width gives postion = 600 / 2 = 300, computed in integer arithmetic before
        // widening to float.
        Canvas canvas;
        // 创建一个背景图片的Bitmap对象
        bitmap = BitmapFactory.decodeResource(creator.resources,
                creator.imageResId);
        // 对Bitmap对象的大小进行调整
        bitmap = Bitmap.createScaledBitmap(bitmap, 600, 300, true);
        // 以调整后的Bitmap创建画布
        canvas = new Canvas(bitmap);
        // 获取画布（生成图片）的中心点
        float postion = bitmap.getWidth() / 2;
        // One paint is reused for every string, so each step sets its colour before drawing. Text
        // size 16 and centre alignment are set only after the brand/model line, which is therefore
        // drawn with the paint's default size and left alignment.
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        paint.setFilterBitmap(true);
        // Only types 1, 2 and 3 add drawings; any other value matches no case and nothing is
        // drawn.
        switch (creator.creatorInfo.getTestType()) {
            // Type 1 shows app results: the soft score as the graphic, then three rows of pass,
            // optimize and fail totals, each value suffixed with 个 in the accent colour.
            case 1: {
                // 坐标调整变量
                float ratio = 40;
                // 获取画布中心点及文字颜色
                float center = postion + ratio;
                // center = 300 + 40 = 340 on the 600-wide image; every x position in this block is
                // an offset from it.
                int textColor1 = Color.parseColor("#1b1b1b");
                int textColor2 = Color.parseColor("#ec6941");
                // 开始生成分享图片
                // 首先绘制评分
                LOG.e(
                        "imageCreatorInfo.getSoftInfo().getSoftScore()",
                        ""
                                + creator.creatorInfo.getSoftInfo().getSoftScore());
                // The score graphic is anchored at (center, 210), the same baseline as the first
                // result row.
                ImageUtil.drawScorePic(creator.resources, canvas, center, 210,
                        creator.creatorInfo.getSoftInfo().getSoftScore());
                // 本地缓存图片存在时绘制
                Bitmap logo = FileUtils.getImageFromLocal(
                        ImageUtil.SDCARD_CACHE_IMG_PATH
                                + creator.creatorInfo.getBitmapName(), 0, 0);
                // The logo is read from the SD-card cache path plus the bitmap name chosen in
                // ShareImageCreator; if it is absent the picture simply has no logo. It is zoomed
                // twice and placed at x = 340 - 280 = 60, y = 20.
                if (logo != null) {
                    canvas.drawBitmap(
                            ImageUtil.zoomImg(ImageUtil.zoomImg(logo)), center
                                    - (3.5f * 80), 20, null);
                }
                // 开始绘制厂商和机型
                paint.setColor(textColor1);
                // Brand and model are joined with no separator and drawn at x = 340 - 240 = 100,
                // baseline 270.
                canvas.drawText(creator.creatorInfo.getBrandName()
                        + creator.creatorInfo.getModelName(), center - 240, 270,
                        paint);

                // 开始绘制评测结果 首先设置字体、颜色等
                paint.setTextSize(16);
                paint.setColor(textColor1);
                paint.setTextAlign(Paint.Align.CENTER);
                // 绘制label 好评应用
                canvas.drawText("好评应用:", center, 210, paint);
                // 绘制value
                paint.setColor(textColor2);
                // Each value sits 60 px right of its centred label on the same baseline.
                canvas.drawText(
                        creator.creatorInfo.getSoftInfo().getPassTotal() + "个",
                        center + 60, 210, paint);

                // 下行
                // 计算y坐标
                float y = (paint.descent() - paint.ascent() + 5) + 210;
                // 绘制label 中评应用
                paint.setColor(textColor1);
                // Row spacing is the paint's line height (descent minus ascent) plus 5, added to
                // the first row's 210 baseline. It is measured after setTextSize(16), so the
                // spacing follows the 16-px text.
                canvas.drawText("中评应用:", center, y, paint);
                // 绘制value 中评应用
                paint.setColor(textColor2);
                canvas.drawText(creator.creatorInfo.getSoftInfo()
                        .getOptimizeTotal()
                        + "个", center + 60, y, paint);

                // The third row adds the same step to the second row's baseline, keeping the rows
                // evenly spaced.
                y += paint.descent() - paint.ascent() + 5;
                // 绘制label 差评应用
                paint.setColor(textColor1);
                canvas.drawText("差评应用:", center, y, paint);
                paint.setColor(textColor2);
                canvas.drawText(
                        creator.creatorInfo.getSoftInfo().getFailTotal() + "个",
                        center + 60, y, paint);
                break;
            }
            // Type 2 lists hardware results: the overall hard score as the graphic, then CPU,
            // memory, graphics, SD card and database scores, each value 80 px right of its label.
            case 2: {
                // 坐标调整变量
                float ratio = 40;
                // 获取画布中心点及文字颜色
                float center = postion + ratio;
                int textColor1 = Color.parseColor("#1b1b1b");
                int textColor2 = Color.parseColor("#00a0e9");
                // 开始生成分享图片
                // 首先绘制评分
                int score = creator.creatorInfo.getHardInfo().getHardScore();
                ImageUtil.drawScorePic(creator.resources, canvas, center, 210,
                        score);
                // 本地缓存图片存在时绘制
                Bitmap logo = FileUtils.getImageFromLocal(
                        ImageUtil.SDCARD_CACHE_IMG_PATH
                                + creator.creatorInfo.getBitmapName(), 0, 0);
                if (logo != null) {
                    canvas.drawBitmap(
                            ImageUtil.zoomImg(ImageUtil.zoomImg(logo)), center
                                    - (3.5f * 80), 20, null);
                }
                // 开始绘制厂商和机型
                paint.setColor(textColor1);
                canvas.drawText(creator.creatorInfo.getBrandName()
                        + creator.creatorInfo.getModelName(), center - 240, 270,
                        paint);

                // 开始绘制评测结果

                paint.setTextSize(16);
                paint.setColor(textColor1);
                paint.setTextAlign(Paint.Align.CENTER);

                // 绘制label cpu得分
                canvas.drawText("CPU性能得分:", center, 190, paint);
                // 绘制value
                paint.setColor(textColor2);
                // The CPU row is fixed at baseline 190, above the 210 used by the score graphic.
                canvas.drawText(creator.creatorInfo.getHardInfo().getCpuScore()
                        + "", center + 80, 190, paint);

                // 绘制下一行 内存性能得分
                float y = (paint.descent() - paint.ascent() + 5) + 210;
                // Later rows are computed from 210 and drawn 20 px higher. With s as line height
                // plus 5, the memory row lands at 210 + s - 20 = 190 + s, one step below the CPU
                // row.
                paint.setColor(textColor1);
                canvas.drawText("内存性能得分:", center, y - 20, paint);

                paint.setColor(textColor2);
                canvas.drawText(creator.creatorInfo.getHardInfo().getMemScore()
                        + "", center + 80, y - 20, paint);

                // 绘制下一行 图形测试得分
                y += paint.descent() - paint.ascent() + 5;
                // 绘制label 图形测试得分
                paint.setColor(textColor1);
                // Each further row adds s to y before the same 20 px lift, giving baselines 190,
                // 190+s, 190+2s, 190+3s and 190+4s.
                canvas.drawText("图形测试得分:", center, y - 20, paint);
                // 绘制value
                paint.setColor(textColor2);
                canvas.drawText(
                        creator.creatorInfo.getHardInfo().getGraphScore() + "",
                        center + 80, y - 20, paint);

                // 绘制下一行 SD卡得分
                y += paint.descent() - paint.ascent() + 5;
                paint.setColor(textColor1);
                canvas.drawText("SD卡性能得分:", center, y - 20, paint);
                // 绘制value
                paint.setColor(textColor2);
                canvas.drawText(creator.creatorInfo.getHardInfo().getSdScore()
                        + "", center + 80, y - 20, paint);

                // 绘制下一行 数据库得分
                y += paint.descent() - paint.ascent() + 5;
                // 绘制label 数据库得分
                paint.setColor(textColor1);
                canvas.drawText("数据库性能得分:", center, y - 20, paint);
                // 绘制value
                paint.setColor(textColor2);
                canvas.drawText(
                        creator.creatorInfo.getHardInfo().getDbScore() + "",
                        center + 80, y - 20, paint);
                break;
            }
            // Type 3 combines both tests: the graphic shows soft score plus hard score, and two
            // rows give the hard and soft scores separately.
            case 3: {
                // 坐标调整变量
                float ratio = 40;
                // 获取画布中心点及文字颜色
                float center = postion + ratio;
                int textColor1 = Color.parseColor("#1b1b1b");
                int textColor2 = Color.parseColor("#009944");

                // 开始生成分享图片
                // 首先绘制评分
                int score = creator.creatorInfo.getSoftInfo().getSoftScore()
                        + creator.creatorInfo.getHardInfo().getHardScore();
                // The summed score is drawn at baseline 216, not 210; for example, soft 50 and
                // hard 70 draw 120.
                ImageUtil.drawScorePic(creator.resources, canvas, center, 216,
                        score);

                // 本地缓存图片存在时绘制
                Bitmap logo = FileUtils.getImageFromLocal(
                        ImageUtil.SDCARD_CACHE_IMG_PATH
                                + creator.creatorInfo.getBitmapName(), 0, 0);
                if (logo != null) {
                    canvas.drawBitmap(
                            ImageUtil.zoomImg(ImageUtil.zoomImg(logo)), center
                                    - (3.5f * 80), 20, null);
                }
                // 开始绘制厂商和机型
                paint.setColor(textColor1);
                canvas.drawText(creator.creatorInfo.getBrandName()
                        + creator.creatorInfo.getModelName(), center - 240, 270,
                        paint);

                // 开始绘制评测结果
                paint.setTextSize(16);
                paint.setColor(textColor1);
                paint.setTextAlign(Paint.Align.CENTER);

                // 绘制label 硬件评测得分
                canvas.drawText("硬件评测得分:", center, 220, paint);
                // 绘制value
                paint.setColor(textColor2);
                // The hard-score row is fixed at baseline 220.
                canvas.drawText(creator.creatorInfo.getHardInfo().getHardScore()
                        + "", center + 80, 220, paint);

                // 绘制下一行 应用评测得分
                float y = (paint.descent() - paint.ascent() + 5) + 210;
                paint.setColor(textColor1);
                // The soft row sits at (210 + s) + 10 = 220 + s, one step of line height plus 5
                // below the hard row.
                canvas.drawText("应用评测得分:", center, y + 10, paint);

                paint.setColor(textColor2);
                canvas.drawText(creator.creatorInfo.getSoftInfo().getSoftScore()
                        + "", center + 80, y + 10, paint);

                break;
            }
        }
        // Saving runs after drawing, whatever the test type. Any exception from the write is
        // caught and logged under the ImageUtil tag, and run() then ends normally.
        try {
            FileUtils.saveBitmapByFile(creator.creatorInfo.getNewImageName(),
                    ImageUtil.SDCARD_CACHE_IMG_PATH, bitmap);
        } catch (Exception e) {
            LOG.e("ImageUtil", "ImageCreator" + e.toString());
        }
    }

}
