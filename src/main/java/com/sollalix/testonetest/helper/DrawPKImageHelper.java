/*
 * Draws a 600x400 comparison picture with a BaseTestResult on the left and a BasePKer record on
 * the right, then saves it as a bitmap file under ImageUtil.SDCARD_CACHE_IMG_PATH. The static
 * entry point builds an ImageCreator, whose constructor uses the test type in ImageCreatorInfo to
 * pick the background resource and store the output file name; createPic then draws on a worker
 * thread. On that thread it draws both model names, a medal chosen by the result code, a
 * type-specific body and a title, and writes the file. The three body drawers share the canvas and
 * one Paint with createPic, so the text size left on that Paint sets their row spacing. Test types
 * 1, 2 and 3 need the App, Hardware and Multiple subclasses of both result objects, because each
 * drawer casts to them.
 */
package com.sollalix.testonetest.helper;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.sollalix.hawkeye.R;
import com.sollalix.testonetest.model.AppTestPKer;
import com.sollalix.testonetest.model.AppTestResult;
import com.sollalix.testonetest.model.BasePKer;
import com.sollalix.testonetest.model.BaseTestResult;
import com.sollalix.testonetest.model.HardwareTestPKer;
import com.sollalix.testonetest.model.HardwareTestResult;
import com.sollalix.testonetest.model.MultipleTestPKer;
import com.sollalix.testonetest.model.MultipleTestResult;
import com.sollalix.testonetest.util.ImageCreatorInfo;
import com.sollalix.testonetest.util.ImageUtil;
import com.sollalix.testonetest.util.LOG;
import com.sollalix.testonetest.util.file.FileUtils;

/**
 * Holds only the static entry point; each call gets its own ImageCreator, but every call of the
 * same test type writes to the same file name.
 */
public class DrawPKImageHelper {
    /**
     * Returns as soon as the worker thread starts, so the file may not exist yet when this returns
     * and drawing failures only reach the log. The output name, however, is already set on
     * creatorInfo when this returns, because the constructor runs init on the calling thread.
     */
    public static void createPKImage(Context context, ImageCreatorInfo creatorInfo,
                                     BaseTestResult myTestResult, BasePKer pKerInfo) {
        ImageCreator im = new ImageCreator(context, creatorInfo, myTestResult, pKerInfo);
        im.createPic();
    }

    /**
     * One instance draws one picture; every value it draws comes from the four objects passed in.
     */
    private static class ImageCreator {
        /**
         * Left-hand data, drawn from its model info; the drawers cast it to the subclass that
         * matches the test type.
         */
        private BaseTestResult myTestResult;
        /**
         * Right-hand data, read straight through BasePKer getters for names and through the
         * matching subclass in the drawers.
         */
        private BasePKer pkerInfo;
        /**
         * Supplies the test type and the result code, and receives the output file name from init.
         */
        private ImageCreatorInfo imageCreatorInfo;
        private Context context;
        private Resources resouces;
        /**
         * Raw resource id of the background; only init sets it, so it stays 0 for a test type
         * outside 1 to 3.
         */
        private int sharePicID;

        /**
         * Fields are assigned before init is called, because init reads imageCreatorInfo.
         */
        public ImageCreator(Context context, ImageCreatorInfo creatorInfo,
                            BaseTestResult myTestResult, BasePKer PKerInfo) {
            this.context = context;
            // Fetched once here and reused from the worker thread for every decode.
            resouces = context.getResources();
            this.imageCreatorInfo = creatorInfo;
            this.myTestResult = myTestResult;
            this.pkerInfo = PKerInfo;
            init();
        }

        private void init() {
            // Each known type pairs a background with a fixed file name; any other value sets
            // neither, leaving sharePicID at 0 and the name as the caller left it.
            switch (imageCreatorInfo.getTestType()) {
                case 1:
                    sharePicID = R.raw.ic_apppk_sharepic;
                    imageCreatorInfo.setNewImageName("share_apppk.cache");
                    break;
                case 2:
                    sharePicID = R.raw.ic_hardwarepk_sharepic;
                    imageCreatorInfo.setNewImageName("share_hardwarepk.cache");
                    break;
                case 3:
                    sharePicID = R.raw.ic_multplepk_sharepic;
                    imageCreatorInfo.setNewImageName("share_multipk.cache");
                    break;
            }
        }

        /**
         * The Context, result objects and imageCreatorInfo are all read from the new thread, so
         * changes the caller makes to them after this call may or may not show up in the picture.
         */
        public void createPic() {
            Thread t = new Thread() {
                public void run() {
                    // offX is 200: the left name starts at x = 300 - 200 = 100 and the right name
                    // at 300 + 200 - 20 = 480, both on baseline y = 118.
                    int offX = 222 - 22;
                    int modelNamePos = 118;
                    // The decoded background is copied as a mutable ARGB_8888 bitmap and then
                    // scaled to exactly 600x400, whatever the source size. Every fixed coordinate
                    // in this class assumes that 600x400 space.
                    Bitmap bitmap = Bitmap.createScaledBitmap(
                            BitmapFactory.decodeResource(resouces, sharePicID)
                                    .copy(Bitmap.Config.ARGB_8888, true), 600, 400, true);
                    Canvas mCanvas = new Canvas(bitmap);
                    // Integer division of the 600 px width gives exactly 300, so centerX is always
                    // 300 and anchors every horizontal position below.
                    float centerX = bitmap.getWidth() / 2;
                    Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                    mPaint.setFilterBitmap(true);
                    // Size 16 is used for the names and is never changed before the hardware and
                    // multiple drawers run, so their row step is the size-16 line height.
                    mPaint.setTextSize(16);
                    mPaint.setColor(0xff000000);
                    String title;
                    // A model name that already contains the brand is drawn alone; otherwise the
                    // brand is prefixed with no separator. For example, brand "Foo" with model
                    // "Foo 7" draws "Foo 7", but model "7" draws "Foo7". An empty brand is
                    // contained in every string, so only the model name is drawn.
                    if(myTestResult.getModelInfo().getModelName()
                            .contains(myTestResult.getModelInfo().getBrandName())){
                        mCanvas.drawText(myTestResult.getModelInfo().getModelName(), centerX
                                        - offX,
                                modelNamePos, mPaint);
                    }else{
                        mCanvas.drawText(myTestResult.getModelInfo().getBrandName()+myTestResult.getModelInfo().getModelName(), centerX
                                        - offX,
                                modelNamePos, mPaint);
                    }

                    // Same brand rule for the right side; because this text starts at x = 480,
                    // anything wider than the 120 px left before the 600 px edge is clipped.
                    if(pkerInfo.getModelName().
                            contains(pkerInfo.getBrandName())){
                        mCanvas.drawText(pkerInfo.getModelName(), centerX + offX
                                        - 20,
                                modelNamePos, mPaint);
                    }else{
                        mCanvas.drawText(pkerInfo.getBrandName()+pkerInfo.getModelName(), centerX + offX
                                        - 20,
                                modelNamePos, mPaint);
                    }

                    Bitmap result = null;
                    // Only result code 2 picks the win medal; every other value, including
                    // unexpected ones, picks the lost medal.
                    if (imageCreatorInfo.getPkResult() == 2) {
                        result = ImageUtil.zoomImg(
                                BitmapFactory.decodeResource(resouces, R.drawable.pk_medal_win)
                                        .copy(Bitmap.Config.ARGB_8888, true));
                    } else {
                        result = ImageUtil.zoomImg(
                                BitmapFactory.decodeResource(resouces, R.drawable.pk_medal_lost)
                                        .copy(Bitmap.Config.ARGB_8888, true));
                    }
                    // The medal is drawn with its top-left corner at (200, 90) and a null Paint,
                    // which uses default drawing with no filtering.
                    mCanvas.drawBitmap(result, centerX - 100
                            , 90, null);


                    // The title and the body come from one switch, so they always match the same
                    // type. The default case draws no body and an empty title, which leaves just
                    // the names and the medal.
                    switch (imageCreatorInfo.getTestType()) {
                        case 1:
                            title = context.getString(R.string.str_apptest_score);
                            // The app drawer lays its rows out from a fixed y of 180, so the 0
                            // passed here does not move them.
                            drawAppPKResult(mCanvas, mPaint, centerX, 0);
                            break;
                        case 2:
                            title = context.getString(R.string.str_hardtest_score);
                            // The drawer subtracts 10 from this, so the first pair of bars has its
                            // top edge at y = 150.
                            drawHardwarePKResult(mCanvas, mPaint, centerX, 160);
                            break;
                        case 3:
                            title = context.getString(R.string.str_multipletest_score);
                            // Same 160 start as the hardware body, but this body has seven rows
                            // instead of six and its totals sit lower, at y = 370.
                            drawMultiplePKResult(mCanvas, mPaint, centerX, 160);
                            break;
                        default:
                            title = "";
                    }

                    // The title is drawn after the body because each drawer leaves its own size
                    // and colour on the shared Paint; it resets to 28 white here.
                    mPaint.setTextSize(28);
                    mPaint.setColor(0xffffffff);
                    // The title starts at a fixed x = 220 and is not measured, so longer or
                    // shorter titles are not centred.
                    mCanvas.drawText(title, centerX - 80
                            , 30, mPaint);
                    // Any exception from the save, including I/O errors, is caught and only logged
                    // under the tag "ImageUtil"; the picture is then simply missing and the caller
                    // is not told.
                    try {
                        FileUtils.saveBitmapByFile(imageCreatorInfo.getNewImageName(),
                                ImageUtil.SDCARD_CACHE_IMG_PATH, bitmap);
                    } catch (Exception e) {
                        LOG.E("ImageUtil", "ImageCreator" + e.toString());
                    }
                }
            };
            // Started without join or callback; nothing in this class waits for the thread or
            // reports when it finishes.
            t.start();
        }

        /**
         * Draws two text columns, the left at x = 300 - 270 = 30 and the right at x = 320, with
         * six labelled rows each, then one score per side. It throws ClassCastException unless the
         * objects are AppTestResult and AppTestPKer.
         */
        private void drawAppPKResult(Canvas mCanvas, Paint mPaint, float centerX, float basePos) {
            int offX = 270;
            int textColor = Color.parseColor("#333333");
            int scoreColor = Color.parseColor("#73ac03");
            // Setting size 14 before the first row fixes the row step as the size-14 line height
            // plus 8.
            mPaint.setTextSize(14);
            mPaint.setColor(textColor);
            mCanvas.drawText(context
                    .getString(R.string.systeminfo_tv_releaseVerIs)
                    + myTestResult.getModelInfo().getReleaseVer(),
                    centerX - offX + 0, 180, mPaint);


            // The right column repeats each label of the left one at x = 320 on the same baseline.
            mCanvas.drawText(
                    context.getString(R.string.systeminfo_tv_releaseVerIs)
                            + pkerInfo.getReleaseVer(),
                    centerX + 20, 180, mPaint);

            // Row k has its baseline at 180 + k * (descent - ascent + 8). Ascent is negative, so
            // descent - ascent is the line height. With a line height of 16 the step is 24 and the
            // rows fall at 180, 204, 228, 252, 276 and 300.
            mCanvas.drawText(context
                    .getString(R.string.systeminfo_tv_CPUKernelsIs)
                    + myTestResult.getModelInfo().getCpuNum(),
                    centerX - offX + 0,
                    180 + mPaint.descent() - mPaint.ascent() + 8, mPaint);
            mCanvas.drawText(
                    context.getString(R.string.systeminfo_tv_CPUKernelsIs)
                            + pkerInfo.getCpuNum(),
                    centerX + 20, 180 + mPaint.descent()
                            - mPaint.ascent() + 8, mPaint);
            // Both sides use the same label, but the left value comes from the model info's getCpu
            // while the right one comes from the record's getCpuHz.
            mCanvas.drawText(context
                    .getString(R.string.systeminfo_tv_CPURateIs)
                    + myTestResult.getModelInfo().getCpu(),
                    centerX - offX + 0,
                    180 + 2 * (mPaint.descent() - mPaint.ascent() + 8), mPaint);
            mCanvas.drawText(
                    context.getString(R.string.systeminfo_tv_CPURateIs)
                            + pkerInfo.getCpuHz(),
                    centerX + 20, 180 + 2 * (mPaint.descent()
                            - mPaint.ascent() + 8), mPaint);


            mCanvas.drawText(context
                    .getString(R.string.systeminfo_tv_CPUModelIs)
                    + myTestResult.getModelInfo().getCpuChip(),
                    centerX - offX + 0,
                    180 + 3 * (mPaint.descent() - mPaint.ascent() + 8), mPaint);
            mCanvas.drawText(
                    context.getString(R.string.systeminfo_tv_CPUModelIs)
                            + pkerInfo.getCpuChip(),
                    centerX + 20, 180 + 3 * (mPaint.descent()
                            - mPaint.ascent() + 8), mPaint);
            // Resolution is written as width*height using the two dpi getters, for example
            // 1080*1920.
            mCanvas.drawText(context
                    .getString(R.string.systeminfo_tvscreenResolutionIs)
                    + myTestResult.getModelInfo().getDpiWidth() + "*" + myTestResult.getModelInfo().getDpiHeight(),
                    centerX - offX + 0,
                    180 + 4 * (mPaint.descent() - mPaint.ascent() + 8), mPaint);
            mCanvas.drawText(context
                    .getString(R.string.systeminfo_tvscreenResolutionIs)
                    + pkerInfo.getDpiWidth() + "*" + pkerInfo.getDpiHeight(),
                    centerX + 20,
                    180 + 4 * (mPaint.descent()
                            - mPaint.ascent() + 8), mPaint);

            // This row reads the pass total from the soft info behind the AppTestResult cast, then
            // appends a unit character.
            mCanvas.drawText(
                    context.getString(R.string.str_install_good_app)
                            + ((AppTestResult) myTestResult).getSoftInfo().getPassTotal()
                            + "个",
                    centerX - offX + 0,
                    180 + 5 * (mPaint.descent() - mPaint.ascent() + 8), mPaint);
            // The right side reads the same pass total through the AppTestPKer soft info.
            mCanvas.drawText(
                    context.getString(R.string.str_install_good_app)
                            + ((AppTestPKer) pkerInfo).getSoftInfo().getPassTotal() + "个",
                    centerX + 20, 180 + 5 * (mPaint.descent()
                            - mPaint.ascent() + 8), mPaint);

            // last text row position, measured with the small text size
            float scorePos = 180 + 5 * (mPaint.descent() - mPaint.ascent() + 8);
            mPaint.setTextSize(28);
            mPaint.setColor(scoreColor);
            // Adds the size-28 line height plus a 38 px gap below the last small row. For example,
            // with the last row at 300 and a size-28 line height of 33, the scores land at 371.
            scorePos = scorePos + mPaint.descent() - mPaint.ascent() + 38;
            // Left score at x = 130, read from the result's soft info.
            mCanvas.drawText(
                    "" + ((AppTestResult) myTestResult).getSoftInfo()
                            .getSoftScore(), centerX - 170,
                    scorePos, mPaint);
            // The right score, at x = 470, comes straight from the record and sits 3 px above the
            // left one.
            mCanvas.drawText(
                    "" + ((AppTestPKer) pkerInfo).getSoftScore(), centerX + 170,
                    scorePos - 3, mPaint);
        }

        /**
         * Draws six rows of paired bars. Left bars fill rightward from x = 70 and right bars fill
         * leftward from x = 530; each track is 220 wide and 20 tall. Each score is divided by a
         * per-row full-scale value and capped at 1, then the two totals are drawn. It needs
         * HardwareTestResult and HardwareTestPKer.
         */
        private void drawHardwarePKResult(Canvas mCanvas, Paint mPaint, float centerX, float basePos) {
            int textColor = Color.parseColor("#333333");
            int scoreColor = Color.parseColor("#1c88d1");
            double increment;
            int tempScore;
            int offX = 230;
            // 160 becomes 150, the top edge of the first row's bars.
            basePos = basePos - 10;
            // leftPos 70 and rightPos 530 put the left track at 70 to 290 and the right one at 310
            // to 530, with a 20 px gap around the centre at 300.
            float leftPos = centerX - offX;
            float rightPos = centerX + offX;
            // The white full-length track is drawn first, so the coloured fill drawn over it shows
            // how much of the scale the score reaches.
            mPaint.setColor(0xffffffff);
            mCanvas.drawRect(leftPos, basePos, leftPos + 220, basePos + 20, mPaint);
            mPaint.setColor(scoreColor);
            tempScore = ((HardwareTestResult) myTestResult).getHardInfo().getRespScore();
            // Dividing by 2000.0 makes this floating-point division; integer division would give 0
            // for any score below 2000. For example, a score of 1500 gives 0.75, so the fill is
            // 165 px wide and spans 70 to 235.
            increment = tempScore / 2000.0;
            // The cap keeps the fill inside its track: a score of 2500 gives 1.25, which becomes 1
            // and fills all 220 px.
            increment = increment > 1 ? 1 : increment;
            mCanvas.drawRect(leftPos, basePos, (float) (leftPos + 220 * increment), basePos + 20, mPaint);
            mPaint.setColor(textColor);
            // The number sits 45 px left of the track, at x = 25. Its baseline is 15 below the
            // track top, which keeps the text inside the 20 px bar height.
            mCanvas.drawText(tempScore + "", leftPos - 45, basePos + 15, mPaint);
            mPaint.setColor(0xff000000);
            // The label is drawn in black over the bar, 10 px in from its left end.
            mCanvas.drawText(context.getString(R.string.str_system_responed), leftPos + 10, basePos + 15, mPaint);

            mPaint.setColor(0xffffffff);
            mCanvas.drawRect(rightPos - 220, basePos, rightPos, basePos + 20, mPaint);
            mPaint.setColor(scoreColor);
            tempScore = ((HardwareTestPKer) pkerInfo).getHardInfo().getRespScore();
            increment = tempScore / 2000.0;
            increment = increment > 1 ? 1 : increment;
            // The mirrored fill runs from rightPos - 220 * increment to rightPos, so the right bar
            // grows toward the centre.
            mCanvas.drawRect((float) (rightPos - 220 * increment), basePos, rightPos, basePos + 20, mPaint);
            mPaint.setColor(textColor);
            // The right number sits just outside the track at x = 540.
            mCanvas.drawText(tempScore + "", rightPos + 10, basePos + 15, mPaint);
            mPaint.setColor(0xff000000);
            // The label offset from the right end is a fixed 90 or 75 px, chosen per row and never
            // measured.
            mCanvas.drawText(context.getString(R.string.str_system_responed), rightPos - 90, basePos + 15, mPaint);

            // The next row is pushed down by the current line height plus 8, using the size-16
            // Paint left by createPic. With a line height of 19 the step is 27, so bar tops fall
            // at 150, 177, 204, and so on. Bars are 20 px tall, so rows overlap whenever the line
            // height drops below 12.
            basePos = basePos + mPaint.descent() - mPaint.ascent() + 8;
            mPaint.setColor(0xffffffff);
            mCanvas.drawRect(leftPos, basePos, leftPos + 220, basePos + 20, mPaint);
            mPaint.setColor(scoreColor);
            tempScore = ((HardwareTestResult) myTestResult).getHardInfo().getCpuScore();
            // CPU full scale is 10000: a score of 5000 fills half the track, 110 px.
            increment = tempScore / 10000.0;
            increment = increment > 1 ? 1 : increment;
            mCanvas.drawRect(leftPos, basePos, (float) (leftPos + 220 * increment), basePos + 20, mPaint);
            mPaint.setColor(textColor);
            mCanvas.drawText(tempScore + "", leftPos - 45, basePos + 15, mPaint);
            mPaint.setColor(0xff000000);
            mCanvas.drawText(context.getString(R.string.str_cpu_performance), leftPos + 10, basePos + 15, mPaint);

            mPaint.setColor(0xffffffff);
            mCanvas.drawRect(rightPos - 220, basePos, rightPos, basePos + 20, mPaint);
            mPaint.setColor(scoreColor);
            tempScore = ((HardwareTestPKer) pkerInfo).getHardInfo().getCpuScore();
            increment = tempScore / 10000.0;
            increment = increment > 1 ? 1 : increment;
            mCanvas.drawRect((float) (rightPos - 220 * increment), basePos, rightPos, basePos + 20, mPaint);
            mPaint.setColor(textColor);
            mCanvas.drawText(tempScore + "", rightPos + 10, basePos + 15, mPaint);
            mPaint.setColor(0xff000000);
            mCanvas.drawText(context.getString(R.string.str_cpu_performance), rightPos - 90, basePos + 15, mPaint);

            basePos = basePos + mPaint.descent() - mPaint.ascent() + 8;
            mPaint.setColor(0xffffffff);
            mCanvas.drawRect(leftPos, basePos, leftPos + 220, basePos + 20, mPaint);
            mPaint.setColor(scoreColor);
            tempScore = ((HardwareTestResult) myTestResult).getHardInfo().getMemScore();
            // Memory full scale here is 4000.
            increment = tempScore / 4000.0;
            increment = increment > 1 ? 1 : increment;
            mCanvas.drawRect(leftPos, basePos, (float) (leftPos + 220 * increment), basePos + 20, mPaint);
            mPaint.setColor(textColor);
            mCanvas.drawText(tempScore + "", leftPos - 45, basePos + 15, mPaint);
            mPaint.setColor(0xff000000);
            mCanvas.drawText(context.getString(R.string.str_mem_performance), leftPos + 10, basePos + 15, mPaint);

            mPaint.setColor(0xffffffff);
            mCanvas.drawRect(rightPos - 220, basePos, rightPos, basePos + 20, mPaint);
            mPaint.setColor(scoreColor);
            tempScore = ((HardwareTestPKer) pkerInfo).getHardInfo().getMemScore();
            increment = tempScore / 4000.0;
            increment = increment > 1 ? 1 : increment;
            mCanvas.drawRect((float) (rightPos - 220 * increment), basePos, rightPos, basePos + 20, mPaint);
            mPaint.setColor(textColor);
            mCanvas.drawText(tempScore + "", rightPos + 10, basePos + 15, mPaint);
            mPaint.setColor(0xff000000);
            mCanvas.drawText(context.getString(R.string.str_mem_performance), rightPos - 75, basePos + 15, mPaint);

            basePos = basePos + mPaint.descent() - mPaint.ascent() + 8;
            mPaint.setColor(0xffffffff);
            mCanvas.drawRect(leftPos, basePos, leftPos + 220, basePos + 20, mPaint);
            mPaint.setColor(scoreColor);
            tempScore = ((HardwareTestResult) myTestResult).getHardInfo().getGraphScore();
            // Graphics full scale here is 7000.
            increment = tempScore / 7000.0;
            increment = increment > 1 ? 1 : increment;
            mCanvas.drawRect(leftPos, basePos, (float) (leftPos + 220 * increment), basePos + 20, mPaint);
            mPaint.setColor(textColor);
            mCanvas.drawText(tempScore + "", leftPos - 45, basePos + 15, mPaint);
            mPaint.setColor(0xff000000);
            mCanvas.drawText(context.getString(R.string.str_graphic_performance), leftPos + 10, basePos + 15, mPaint);

            mPaint.setColor(0xffffffff);
            mCanvas.drawRect(rightPos - 220, basePos, rightPos, basePos + 20, mPaint);
            mPaint.setColor(scoreColor);
            tempScore = ((HardwareTestPKer) pkerInfo).getHardInfo().getGraphScore();
            increment = tempScore / 7000.0;
            increment = increment > 1 ? 1 : increment;
            mCanvas.drawRect((float) (rightPos - 220 * increment), basePos, rightPos, basePos + 20, mPaint);
            mPaint.setColor(textColor);
            mCanvas.drawText(tempScore + "", rightPos + 10, basePos + 15, mPaint);
            mPaint.setColor(0xff000000);
            mCanvas.drawText(context.getString(R.string.str_graphic_performance), rightPos - 75, basePos + 15, mPaint);

            basePos = basePos + mPaint.descent() - mPaint.ascent() + 8;
            mPaint.setColor(0xffffffff);
            mCanvas.drawRect(leftPos, basePos, leftPos + 220, basePos + 20, mPaint);
            mPaint.setColor(scoreColor);
            tempScore = ((HardwareTestResult) myTestResult).getHardInfo().getSdScore();
            // Storage full scale is 3000.
            increment = tempScore / 3000.0;
            increment = increment > 1 ? 1 : increment;
            mCanvas.drawRect(leftPos, basePos, (float) (leftPos + 220 * increment), basePos + 20, mPaint);
            mPaint.setColor(textColor);
            mCanvas.drawText(tempScore + "", leftPos - 45, basePos + 15, mPaint);
            mPaint.setColor(0xff000000);
            mCanvas.drawText(context.getString(R.string.str_storage_performance), leftPos + 10, basePos + 15, mPaint);

            mPaint.setColor(0xffffffff);
            mCanvas.drawRect(rightPos - 220, basePos, rightPos, basePos + 20, mPaint);
            mPaint.setColor(scoreColor);
            tempScore = ((HardwareTestPKer) pkerInfo).getHardInfo().getSdScore();
            increment = tempScore / 3000.0;
            increment = increment > 1 ? 1 : increment;
            mCanvas.drawRect((float) (rightPos - 220 * increment), basePos, rightPos, basePos + 20, mPaint);
            mPaint.setColor(textColor);
            mCanvas.drawText(tempScore + "", rightPos + 10, basePos + 15, mPaint);
            mPaint.setColor(0xff000000);
            mCanvas.drawText(context.getString(R.string.str_storage_performance), rightPos - 75, basePos + 15, mPaint);

            basePos = basePos + mPaint.descent() - mPaint.ascent() + 8;
            mPaint.setColor(0xffffffff);
            mCanvas.drawRect(leftPos, basePos, leftPos + 220, basePos + 20, mPaint);
            mPaint.setColor(scoreColor);
            tempScore = ((HardwareTestResult) myTestResult).getHardInfo().getDbScore();
            // Database full scale is 5000, and this is the last of the six rows.
            increment = tempScore / 5000.0;
            increment = increment > 1 ? 1 : increment;
            mCanvas.drawRect(leftPos, basePos, (float) (leftPos + 220 * increment), basePos + 20, mPaint);
            mPaint.setColor(textColor);
            mCanvas.drawText(tempScore + "", leftPos - 45, basePos + 15, mPaint);
            mPaint.setColor(0xff000000);
            mCanvas.drawText(context.getString(R.string.str_db_performance), leftPos + 10, basePos + 15, mPaint);

            mPaint.setColor(0xffffffff);
            mCanvas.drawRect(rightPos - 220, basePos, rightPos, basePos + 20, mPaint);
            mPaint.setColor(scoreColor);
            tempScore = ((HardwareTestPKer) pkerInfo).getHardInfo().getDbScore();
            increment = tempScore / 5000.0;
            increment = increment > 1 ? 1 : increment;
            mCanvas.drawRect((float) (rightPos - 220 * increment), basePos, rightPos, basePos + 20, mPaint);
            mPaint.setColor(textColor);
            mCanvas.drawText(tempScore + "", rightPos + 10, basePos + 15, mPaint);
            mPaint.setColor(0xff000000);
            mCanvas.drawText(context.getString(R.string.str_db_performance), rightPos - 90, basePos + 15, mPaint);


            // The totals use size 28 in the score colour.
            mPaint.setTextSize(28);
            mPaint.setColor(scoreColor);
            // basePos is advanced here, but both totals use a fixed baseline of y = 350, so adding
            // rows does not move them.
            basePos = basePos + mPaint.descent() - mPaint.ascent() + 26 + 12;
            // The left total comes from the hard info's getHardScore, at x = 130.
            mCanvas.drawText(
                    "" + ((HardwareTestResult) myTestResult).getHardInfo().getHardScore(), centerX - 170, 350, mPaint);
            // The right total is read directly from HardwareTestPKer, at x = 470.
            mCanvas.drawText(
                    "" + ((HardwareTestPKer) pkerInfo).getHardScore(), centerX + 170, 350, mPaint);
        }


        /**
         * Same bar layout as the hardware body, but with seven rows: an app score row first, then
         * the same six categories, with full-scale values of 30000, 3000, 10000, 3000, 6000, 3000
         * and 5000. It needs MultipleTestResult and MultipleTestPKer.
         */
        private void drawMultiplePKResult(Canvas mCanvas, Paint mPaint, float centerX, float basePos) {
            int textColor = Color.parseColor("#333333");
            int scoreColor = Color.parseColor("#e24a2f");
            int offX = 230;
            int tempScore;
            double increment;
            // The first row's bars start at y = 150, as in the hardware body.
            basePos = basePos - 10;
            float leftPos = centerX - offX;
            float rightPos = centerX + offX;
            mPaint.setColor(0xffffffff);
            mCanvas.drawRect(leftPos, basePos, leftPos + 220, basePos + 20, mPaint);
            mPaint.setColor(scoreColor);
            tempScore = ((MultipleTestResult) myTestResult).getSoftInfo().getSoftScore();
            // App score full scale is 30000: a score of 15000 gives 0.5, a 110 px fill.
            increment = tempScore / 30000.0;
            increment = increment > 1 ? 1 : increment;
            mCanvas.drawRect(leftPos, basePos, (float) (leftPos + 220 * increment), basePos + 20, mPaint);
            mPaint.setColor(textColor);
            mCanvas.drawText(tempScore + "", leftPos - 45, basePos + 15, mPaint);
            mPaint.setColor(0xff000000);
            mCanvas.drawText(context.getString(R.string.str_app_performance), leftPos + 10, basePos + 15, mPaint);

            mPaint.setColor(0xffffffff);
            mCanvas.drawRect(rightPos - 220, basePos, rightPos, basePos + 20, mPaint);
            mPaint.setColor(scoreColor);
            // The right app score is read directly from the record, while the left one goes
            // through its soft info.
            tempScore = ((MultipleTestPKer) pkerInfo).getSoftScore();
            increment = tempScore / 30000.0;
            increment = increment > 1 ? 1 : increment;
            mCanvas.drawRect((float) (rightPos - 220 * increment), basePos, rightPos, basePos + 20, mPaint);
            mPaint.setColor(textColor);
            mCanvas.drawText(tempScore + "", rightPos + 10, basePos + 15, mPaint);
            mPaint.setColor(0xff000000);
            mCanvas.drawText(context.getString(R.string.str_app_performance), rightPos - 75, basePos + 15, mPaint);

            // The step is the same as in the hardware body: line height at size 16 plus 8.
            basePos = basePos + mPaint.descent() - mPaint.ascent() + 8;

            mPaint.setColor(0xffffffff);
            mCanvas.drawRect(leftPos, basePos, leftPos + 220, basePos + 20, mPaint);
            mPaint.setColor(scoreColor);
            tempScore = ((MultipleTestResult) myTestResult).getHardInfo().getRespScore();
            // Response full scale here is 3000, where the hardware body uses 2000, so equal scores
            // draw shorter bars in this picture.
            increment = tempScore / 3000.0;
            increment = increment > 1 ? 1 : increment;
            mCanvas.drawRect(leftPos, basePos, (float) (leftPos + 220 * increment), basePos + 20, mPaint);
            mPaint.setColor(textColor);
            mCanvas.drawText(tempScore + "", leftPos - 45, basePos + 15, mPaint);
            mPaint.setColor(0xff000000);
            mCanvas.drawText(context.getString(R.string.str_system_responed), leftPos + 10, basePos + 15, mPaint);

            mPaint.setColor(0xffffffff);
            mCanvas.drawRect(rightPos - 220, basePos, rightPos, basePos + 20, mPaint);
            mPaint.setColor(scoreColor);
            tempScore = ((MultipleTestPKer) pkerInfo).getHardInfo().getRespScore();
            increment = tempScore / 3000.0;
            increment = increment > 1 ? 1 : increment;
            mCanvas.drawRect((float) (rightPos - 220 * increment), basePos, rightPos, basePos + 20, mPaint);
            mPaint.setColor(textColor);
            mCanvas.drawText(tempScore + "", rightPos + 10, basePos + 15, mPaint);
            mPaint.setColor(0xff000000);
            mCanvas.drawText(context.getString(R.string.str_system_responed), rightPos - 90, basePos + 15, mPaint);


            basePos = basePos + mPaint.descent() - mPaint.ascent() + 8;
            mPaint.setColor(0xffffffff);
            mCanvas.drawRect(leftPos, basePos, leftPos + 220, basePos + 20, mPaint);
            mPaint.setColor(scoreColor);
            tempScore = ((MultipleTestResult) myTestResult).getHardInfo().getCpuScore();
            increment = tempScore / 10000.0;
            increment = increment > 1 ? 1 : increment;
            mCanvas.drawRect(leftPos, basePos, (float) (leftPos + 220 * increment), basePos + 20, mPaint);
            mPaint.setColor(textColor);
            mCanvas.drawText(tempScore + "", leftPos - 45, basePos + 15, mPaint);
            mPaint.setColor(0xff000000);
            mCanvas.drawText(context.getString(R.string.str_cpu_performance), leftPos + 10, basePos + 15, mPaint);

            mPaint.setColor(0xffffffff);
            mCanvas.drawRect(rightPos - 220, basePos, rightPos, basePos + 20, mPaint);
            mPaint.setColor(scoreColor);
            tempScore = ((MultipleTestPKer) pkerInfo).getHardInfo().getCpuScore();
            increment = tempScore / 10000.0;
            increment = increment > 1 ? 1 : increment;
            mCanvas.drawRect((float) (rightPos - 220 * increment), basePos, rightPos, basePos + 20, mPaint);
            mPaint.setColor(textColor);
            mCanvas.drawText(tempScore + "", rightPos + 10, basePos + 15, mPaint);
            mPaint.setColor(0xff000000);
            mCanvas.drawText(context.getString(R.string.str_cpu_performance), rightPos - 90, basePos + 15, mPaint);

            basePos = basePos + mPaint.descent() - mPaint.ascent() + 8;
            mPaint.setColor(0xffffffff);
            mCanvas.drawRect(leftPos, basePos, leftPos + 220, basePos + 20, mPaint);
            mPaint.setColor(scoreColor);
            tempScore = ((MultipleTestResult) myTestResult).getHardInfo().getMemScore();
            // Memory full scale here is 3000, where the hardware body uses 4000.
            increment = tempScore / 3000.0;
            increment = increment > 1 ? 1 : increment;
            mCanvas.drawRect(leftPos, basePos, (float) (leftPos + 220 * increment), basePos + 20, mPaint);
            mPaint.setColor(textColor);
            mCanvas.drawText(tempScore + "", leftPos - 45, basePos + 15, mPaint);
            mPaint.setColor(0xff000000);
            mCanvas.drawText(context.getString(R.string.str_mem_performance), leftPos + 10, basePos + 15, mPaint);

            mPaint.setColor(0xffffffff);
            mCanvas.drawRect(rightPos - 220, basePos, rightPos, basePos + 20, mPaint);
            mPaint.setColor(scoreColor);
            tempScore = ((MultipleTestPKer) pkerInfo).getHardInfo().getMemScore();
            increment = tempScore / 3000.0;
            increment = increment > 1 ? 1 : increment;
            mCanvas.drawRect((float) (rightPos - 220 * increment), basePos, rightPos, basePos + 20, mPaint);
            mPaint.setColor(textColor);
            mCanvas.drawText(tempScore + "", rightPos + 10, basePos + 15, mPaint);
            mPaint.setColor(0xff000000);
            mCanvas.drawText(context.getString(R.string.str_mem_performance), rightPos - 75, basePos + 15, mPaint);


            basePos = basePos + mPaint.descent() - mPaint.ascent() + 8;
            mPaint.setColor(0xffffffff);
            mCanvas.drawRect(leftPos, basePos, leftPos + 220, basePos + 20, mPaint);
            mPaint.setColor(scoreColor);
            tempScore = ((MultipleTestResult) myTestResult).getHardInfo().getGraphScore();
            // Graphics full scale here is 6000, where the hardware body uses 7000.
            increment = tempScore / 6000.0;
            increment = increment > 1 ? 1 : increment;
            mCanvas.drawRect(leftPos, basePos, (float) (leftPos + 220 * increment), basePos + 20, mPaint);
            mPaint.setColor(textColor);
            mCanvas.drawText(tempScore + "", leftPos - 45, basePos + 15, mPaint);
            mPaint.setColor(0xff000000);
            mCanvas.drawText(context.getString(R.string.str_graphic_performance), leftPos + 10, basePos + 15, mPaint);

            mPaint.setColor(0xffffffff);
            mCanvas.drawRect(rightPos - 220, basePos, rightPos, basePos + 20, mPaint);
            mPaint.setColor(scoreColor);
            tempScore = ((MultipleTestPKer) pkerInfo).getHardInfo().getGraphScore();
            increment = tempScore / 6000.0;
            increment = increment > 1 ? 1 : increment;
            mCanvas.drawRect((float) (rightPos - 220 * increment), basePos, rightPos, basePos + 20, mPaint);
            mPaint.setColor(textColor);
            mCanvas.drawText(tempScore + "", rightPos + 10, basePos + 15, mPaint);
            mPaint.setColor(0xff000000);
            mCanvas.drawText(context.getString(R.string.str_graphic_performance), rightPos - 75, basePos + 15, mPaint);

            basePos = basePos + mPaint.descent() - mPaint.ascent() + 8;
            mPaint.setColor(0xffffffff);
            mCanvas.drawRect(leftPos, basePos, leftPos + 220, basePos + 20, mPaint);
            mPaint.setColor(scoreColor);
            tempScore = ((MultipleTestResult) myTestResult).getHardInfo().getSdScore();
            increment = tempScore / 3000.0;
            increment = increment > 1 ? 1 : increment;
            mCanvas.drawRect(leftPos, basePos, (float) (leftPos + 220 * increment), basePos + 20, mPaint);
            mPaint.setColor(textColor);
            mCanvas.drawText(tempScore + "", leftPos - 45, basePos + 15, mPaint);
            mPaint.setColor(0xff000000);
            mCanvas.drawText(context.getString(R.string.str_storage_performance), leftPos + 10, basePos + 15, mPaint);

            mPaint.setColor(0xffffffff);
            mCanvas.drawRect(rightPos - 220, basePos, rightPos, basePos + 20, mPaint);
            mPaint.setColor(scoreColor);
            tempScore = ((MultipleTestPKer) pkerInfo).getHardInfo().getSdScore();
            increment = tempScore / 3000.0;
            increment = increment > 1 ? 1 : increment;
            mCanvas.drawRect((float) (rightPos - 220 * increment), basePos, rightPos, basePos + 20, mPaint);
            mPaint.setColor(textColor);
            mCanvas.drawText(tempScore + "", rightPos + 10, basePos + 15, mPaint);
            mPaint.setColor(0xff000000);
            mCanvas.drawText(context.getString(R.string.str_storage_performance), rightPos - 75, basePos + 15, mPaint);


            // Seventh row: with a 27 px step its bar top is 150 + 6 * 27 = 312 and its bottom 332,
            // above the totals' baseline of 370.
            basePos = basePos + mPaint.descent() - mPaint.ascent() + 8;
            mPaint.setColor(0xffffffff);
            mCanvas.drawRect(leftPos, basePos, leftPos + 220, basePos + 20, mPaint);
            mPaint.setColor(scoreColor);
            tempScore = ((MultipleTestResult) myTestResult).getHardInfo().getDbScore();
            increment = tempScore / 5000.0;
            increment = increment > 1 ? 1 : increment;
            mCanvas.drawRect(leftPos, basePos, (float) (leftPos + 220 * increment), basePos + 20, mPaint);
            mPaint.setColor(textColor);
            mCanvas.drawText(tempScore + "", leftPos - 45, basePos + 15, mPaint);
            mPaint.setColor(0xff000000);
            mCanvas.drawText(context.getString(R.string.str_db_performance), leftPos + 10, basePos + 15, mPaint);

            mPaint.setColor(0xffffffff);
            mCanvas.drawRect(rightPos - 220, basePos, rightPos, basePos + 20, mPaint);
            mPaint.setColor(scoreColor);
            tempScore = ((MultipleTestPKer) pkerInfo).getHardInfo().getDbScore();
            increment = tempScore / 5000.0;
            increment = increment > 1 ? 1 : increment;
            mCanvas.drawRect((float) (rightPos - 220 * increment), basePos, rightPos, basePos + 20, mPaint);
            mPaint.setColor(textColor);
            mCanvas.drawText(tempScore + "", rightPos + 10, basePos + 15, mPaint);
            mPaint.setColor(0xff000000);
            mCanvas.drawText(context.getString(R.string.str_db_performance), rightPos - 90, basePos + 15, mPaint);


            mPaint.setTextSize(28);
            mPaint.setColor(scoreColor);
            // basePos is advanced but not used; the totals keep a fixed baseline of y = 370.
            basePos = basePos + mPaint.descent() - mPaint.ascent() + 26 + 12;
            // Both totals come from getTotalScore on the matching subclass, at x = 130 and x =
            // 470.
            mCanvas.drawText(
                    "" + ((MultipleTestResult) myTestResult).getTotalScore(), centerX - 170, 370, mPaint);
            mCanvas.drawText(
                    "" + ((MultipleTestPKer) pkerInfo).getTotalScore(), centerX + 170, 370, mPaint);
        }
    }
}
