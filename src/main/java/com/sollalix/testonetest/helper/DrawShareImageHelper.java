/*
 * Renders a share picture for a test result on a background thread and saves it to the image cache
 * directory. createShareImage builds an ImageCreator, whose constructor picks a background raw
 * resource for test type 1, 2 or 3. It also writes the bitmap name and the cache file name into
 * the shared ImageCreatorInfo. createPic then decodes the background, scales it to 600x300 and
 * draws a five-digit score strip, a picture read from the cache under the bitmap name, the brand
 * and model, and the score lines for that type. The drawing steps share one Paint, so the text
 * size, colour and alignment set in one step carry into the next.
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
import com.sollalix.testonetest.util.ImageCreatorInfo;
import com.sollalix.testonetest.util.ImageUtil;
import com.sollalix.testonetest.util.LOG;
import com.sollalix.testonetest.util.file.FileUtils;

/**
 * 
 * 类作用： 生成分享图片
 * 
 */
public class DrawShareImageHelper {

	/**
	 * Holds the context, its resources, the chosen background id and the info object for one share
	 * picture; createShareImage builds a new instance on each call.
	 */
	private static class ImageCreator {

		private Context context;
		private Resources resouces;
		/**
		 * Set by init only for test types 1 to 3; for any other type it keeps the int default of
		 * 0.
		 */
		private int sharePicID;
		private ImageCreatorInfo imageCreatorInfo;

		public ImageCreator(Context context, ImageCreatorInfo imageCreatorInfo) {
			this.context = context;
			this.resouces = this.context.getResources();
			this.imageCreatorInfo = imageCreatorInfo;
			// init must run before createPic, because the drawing reads the bitmap name and the
			// save uses the cache name, and init writes both into imageCreatorInfo.
			this.init();
		}

		/**
		 * Changes the caller's ImageCreatorInfo: the bitmap name becomes the file read back from
		 * the cache directory while drawing, and the new image name becomes the file the finished
		 * picture is saved as.
		 */
		private void init() {
			switch (imageCreatorInfo.getTestType()) {
			case 1:
				sharePicID = R.raw.ic_apptest_sharepic;
				imageCreatorInfo.setBitmapName("应用评测结果.png");
				imageCreatorInfo.setNewImageName("share_apptest.cache");
				break;
			case 2:
				sharePicID = R.raw.ic_hardwaretest_sharepic;
				imageCreatorInfo.setBitmapName("硬件评测结果.png");
				imageCreatorInfo.setNewImageName("share_hardtest.cache");
				break;
			case 3:
				sharePicID = R.raw.ic_multpletest_sharepic;
				imageCreatorInfo.setBitmapName("综合评测结果.png");
				imageCreatorInfo.setNewImageName("share_multitest.cache");
				break;
			default:

				break;
			}
		}

		public void createPic() {
			// Decoding, drawing and saving all run on a new thread, so createPic returns at once
			// and gives no signal when the file has been written.
			new Thread() {
				public void run() {
					// Takes a mutable ARGB_8888 copy of the decoded background; createScaledBitmap
					// then gives the 600x300 bitmap that the Canvas draws into.
					Bitmap tempBitmap = BitmapFactory.decodeResource(
							resouces, 
							sharePicID).copy(Bitmap.Config.ARGB_8888, true);
					Bitmap shareBitmap=Bitmap.createScaledBitmap(tempBitmap, 600, 300, true);
					Canvas canvas = new Canvas(shareBitmap);
					// Integer division gives 600 / 2 = 300, so each type gets an x anchor of num_x
					// + 40 = 340. The y anchor is 210 for types 1 and 3 and 195 for type 2.
					float num_x = shareBitmap.getWidth() / 2;
					Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
					paint.setFilterBitmap(true);
					switch (imageCreatorInfo.getTestType()) {
					case 1:
						drawAppTestResult(resouces, canvas, paint, num_x + 40,
								210);
						break;
					case 2:
						drawHardwareTestResult(resouces, canvas, paint,
								num_x + 40, 195);
						break;
					case 3:
						drawMultipleTestResult(resouces, canvas, paint,
								num_x + 40, 210);
						break;
					default:

						break;
					}

					// A failed save is only logged; the caller is never told.
					try {
						FileUtils.saveBitmapByFile(imageCreatorInfo
								.getNewImageName(),
								ImageUtil.SDCARD_CACHE_IMG_PATH, shareBitmap);

					} catch (Exception e) {
						LOG.E("ImageUtil",
								"ImageCreator" + e.toString());
					}
				};
			}.start();
		}

		/** 绘制应用评测测试结果 */
		private void drawAppTestResult(Resources resouces, Canvas canvas,
				Paint paint, float num_x, float num_y) {

			int brandNameColor = Color.parseColor("#1b1b1b");
			int valueNumColor = Color.parseColor("#ec6941");
			LOG.E("imageCreatorInfo.getSoftInfo().getSoftScore()",""+imageCreatorInfo.getSoftInfo().getSoftScore());
			// The score strip is drawn first, from the anchor (340, 210). drawScorePicNumber
			// shifts each digit up and to the left, so the strip sits above the text rows.
			drawScorePic(resouces, canvas, num_x, num_y, imageCreatorInfo.getSoftInfo().getSoftScore());
			
			String fileName = ImageUtil.SDCARD_CACHE_IMG_PATH
					+ imageCreatorInfo.getBitmapName();
			// Reads the picture whose name init set, and draws it at (60, 20) for anchor (340,
			// 210). When it loads as null, this step is skipped and the rest is still drawn.
			Bitmap bm = FileUtils.getImageFromLocal(fileName, 0, 0);
			if (bm != null) {
				canvas.drawBitmap(ImageUtil.zoomImg(bm),
						num_x - 280, num_y - 190, null);
			}
			paint.setColor(brandNameColor);
			// This line uses the Paint's default size and alignment, because size 16 and centre
			// alignment are set only afterwards. From then on all text is size 16 and centred.
			canvas.drawText(imageCreatorInfo.getBrandName()
					+ imageCreatorInfo.getModelName(), num_x - 240,
					num_y + 60, paint);

			float paint_y = num_y;
			
			paint.setTextSize(SCORE_TITLE_SIZE);
			paint.setColor(brandNameColor);
			paint.setTextAlign(Paint.Align.CENTER);
			canvas.drawText(context.getString(R.string.str_good_app)
					+ ":", num_x, paint_y, paint);
			
			paint.setColor(valueNumColor);
			// Each label is centred on num_x, and its count is centred 60 pixels further right,
			// followed by "个".
			canvas.drawText(imageCreatorInfo.getSoftInfo()
					.getPassTotal() + "个", num_x+60, paint_y, paint);

			// Each row moves down by the font's line height (descent minus ascent) plus 5 pixels.
			paint_y = paint_y+ paint.descent() - paint.ascent()+5;
			paint.setColor(brandNameColor);
			canvas.drawText(context.getString(R.string.str_general_app)
					+ ":", num_x, paint_y, paint);
			
			paint.setColor(valueNumColor);
			canvas.drawText(imageCreatorInfo.getSoftInfo()
					.getOptimizeTotal() + "个", num_x+60, paint_y, paint);

			paint_y = paint_y + paint.descent() - paint.ascent()+5;
			paint.setColor(brandNameColor);
			canvas.drawText(
					context.getString(R.string.str_bad_app) + ":", num_x,
					paint_y, paint);
			
			paint.setColor(valueNumColor);
			canvas.drawText(imageCreatorInfo.getSoftInfo()
					.getFailTotal() + "个", num_x+60, paint_y, paint);
			
		}

		/** 绘制硬件评测测试结果 */
		private void drawHardwareTestResult(Resources resouces, Canvas canvas,
				Paint paint, float num_x, float num_y) {

			int brandNameColor = Color.parseColor("#1b1b1b");
			int valueNumColor = Color.parseColor("#00a0e9");
			// In this layout the rows are drawn at paint_y - 20, so with a y anchor of 195 the
			// first row sits at 175.
			float paint_y = num_y;
			
			drawScorePic(resouces, canvas, num_x, paint_y,
					imageCreatorInfo.getHardInfo().getHardScore());
						
			String fileName = ImageUtil.SDCARD_CACHE_IMG_PATH
					+  imageCreatorInfo.getBitmapName();
			Bitmap bm = FileUtils.getImageFromLocal(fileName, 0, 0);
			if (bm != null) {
				canvas.drawBitmap(ImageUtil.zoomImg(bm),
						num_x - 280, num_y - 172, null);
			}
			paint.setColor(brandNameColor);
			// When the model name already contains the brand, only the model is drawn, at +70.
			// Otherwise brand and model are joined and drawn 5 pixels lower, at +75.
			if (imageCreatorInfo.getModelName().contains(imageCreatorInfo.getBrandName())) {
				canvas.drawText(imageCreatorInfo.getModelName(), num_x - 240,
						num_y + 70, paint);
			} else {
				canvas.drawText(imageCreatorInfo.getBrandName()
						+ imageCreatorInfo.getModelName(), num_x - 240,
						num_y + 75, paint);
			}
			
			paint.setTextSize(SCORE_TITLE_SIZE);
			paint.setColor(brandNameColor);
			paint.setTextAlign(Paint.Align.CENTER);
			// Six labelled hardware scores follow, each value centred 80 pixels to the right of
			// its label.
			canvas.drawText("系统响应性得分:", num_x, paint_y-20, paint);
			
			paint.setColor(valueNumColor);
			canvas.drawText(imageCreatorInfo.getHardInfo().getRespScore()
					+ "", num_x+80, paint_y-20, paint);

			paint_y = paint_y+ paint.descent() - paint.ascent()+5;
			paint.setColor(brandNameColor);
			paint.setTextAlign(Paint.Align.CENTER);
			canvas.drawText("CPU性能得分:", num_x, paint_y-20, paint);

			paint.setColor(valueNumColor);
			canvas.drawText(imageCreatorInfo.getHardInfo().getCpuScore()
					+ "", num_x+80, paint_y-20, paint);

			paint_y = paint_y+ paint.descent() - paint.ascent()+5;
			paint.setColor(brandNameColor);
			canvas.drawText("内存性能得分:", num_x, paint_y-20, paint);

			paint.setColor(valueNumColor);
			canvas.drawText(imageCreatorInfo.getHardInfo().getMemScore()
					+ "", num_x+80, paint_y-20, paint);

			paint_y = paint_y+ paint.descent() - paint.ascent()+5;
			paint.setColor(brandNameColor);
			canvas.drawText("图形测试得分:", num_x, paint_y-20, paint);
			
			paint.setColor(valueNumColor);
			canvas.drawText(imageCreatorInfo.getHardInfo()
					.getGraphScore() + "", num_x+80, paint_y-20, paint);

			paint_y = paint_y+ paint.descent() - paint.ascent()+5;
			paint.setColor(brandNameColor);
			canvas.drawText(
					"SD卡性能得分:", num_x,
					paint_y-20, paint);
			
			paint.setColor(valueNumColor);
			canvas.drawText(imageCreatorInfo.getHardInfo().getSdScore()
					+ "", num_x+80, paint_y-20, paint);

			paint_y = paint_y + paint.descent() - paint.ascent()+5;
			paint.setColor(brandNameColor);
			canvas.drawText("数据库性能得分:", num_x, paint_y-20, paint);

			paint.setColor(valueNumColor);
			canvas.drawText(imageCreatorInfo.getHardInfo().getDbScore()
					+ "", num_x+80, paint_y-20, paint);
		}

		/** 绘制综合评测测试结果 */
		private void drawMultipleTestResult(Resources resouces, Canvas canvas,
				Paint paint, float num_x, float num_y) {

			int brandNameColor = Color.parseColor("#1b1b1b");
			int valueNumColor = Color.parseColor("#009944");
			float paint_y = num_y;
			
			// The strip shows the app score plus the hardware score, drawn 6 pixels below the
			// anchor.
			drawScorePic(resouces, canvas, num_x, paint_y+6,
					imageCreatorInfo.getSoftInfo().getSoftScore()+imageCreatorInfo.getHardInfo().getHardScore());
						
			String fileName =  ImageUtil.SDCARD_CACHE_IMG_PATH
					+  imageCreatorInfo.getBitmapName();
			Bitmap bm = FileUtils.getImageFromLocal(fileName, 0, 0);
			if (bm != null) {
				canvas.drawBitmap(ImageUtil.zoomImg(bm),
						num_x - 280, num_y - 190, null);
			}
			paint.setColor(brandNameColor);
			canvas.drawText(imageCreatorInfo.getBrandName()
					+ imageCreatorInfo.getModelName(), num_x - 240,
					num_y + 60, paint);
						
			paint.setTextSize(SCORE_TITLE_SIZE);
			paint.setColor(brandNameColor);
			paint.setTextAlign(Paint.Align.CENTER);
			// Two rows follow, the hardware score and then the app score, each drawn 10 pixels
			// below the running y.
			canvas.drawText("硬件评测得分:", num_x, paint_y+10, paint);
			
			paint.setColor(valueNumColor);
			canvas.drawText(imageCreatorInfo.getHardInfo().getHardScore()
					+ "", num_x+80, paint_y+10, paint);

			paint_y = paint_y+ paint.descent() - paint.ascent()+5;
			paint.setColor(brandNameColor);
			canvas.drawText("应用评测得分:", num_x, paint_y+10, paint);

			paint.setColor(valueNumColor);
			canvas.drawText(imageCreatorInfo.getSoftInfo().getSoftScore()
					+ "", num_x+80, paint_y+10, paint);
		}
	}

	/** 开辟新线程生成分享图片 */
	public static void createShareImage(Context mContext,
			ImageCreatorInfo imageCreatorInfo) {
		// Returns as soon as the worker thread has started.
		new ImageCreator(mContext, imageCreatorInfo).createPic();
	}
	
	/**
	 * Pixel sizes for the digit strip, and the text size for the score rows.
	 */
	private static final int SCORE_WIDTH = 43;
	private static final int SCORE_HEIGHT = 48;
	
	private static final int SCORE_NUM_WIDTH = 52;
	private static final int SCORE_TITLE_SIZE = 16;

	/**
	 * Splits score into five decimal digits, ten-thousands first, and draws them left to right,
	 * moving r_x on by SCORE_NUM_WIDTH (52) for each digit. For 987 the digits are 0, 0, 9, 8, 7,
	 * so leading places are drawn as zeros.
	 */
	private static void drawScorePic(Resources resources, Canvas canvas,
			float r_x, float r_y, int score) {

		int score_wan = 0;
		int score_qian = 0;
		int score_bai = 0;
		int score_shi = 0;
		int score_ge = 0;

		// Example for 12345: wan = 1; qian = 2345 / 1000 = 2; bai = 345 / 100 = 3; shi = 45 / 10 =
		// 4; ge = 5.
		score_wan = score / 10000;
		score_qian = (score - score_wan * 10000) / 1000;
		score_bai = (score - score_wan * 10000 - score_qian * 1000) / 100;
		score_shi = (score - score_wan * 10000 - score_qian * 1000 - score_bai * 100) / 10;
		score_ge = score - score_wan * 10000 - score_qian * 1000 - score_bai
				* 100 - score_shi * 10;

		int[] score_num = { score_wan, score_qian, score_bai, score_shi,
				score_ge };

		for (int i = 0; i < 5; i++) {
			drawScorePicNumber(resources, canvas, r_x, r_y, score_num[i]);
			r_x += SCORE_NUM_WIDTH;
		}
		
	}

	/**
	 * Draws one digit. The bg_num background is scaled to 45x70 and drawn at (r_x - 50, r_y -
	 * 120). The digit bitmap is scaled to 30x50 and drawn at (r_x - 43, r_y - 110), which is 7
	 * pixels right of and 10 pixels below the background's corner.
	 */
	private static void drawScorePicNumber(Resources resources, Canvas canvas,
			float r_x, float r_y, int score_num) {
		Bitmap bg_num = BitmapFactory.decodeResource(resources,
				R.drawable.bg_num).copy(Bitmap.Config.ARGB_8888, true);
		bg_num = ImageUtil.zoomImg(bg_num, 45, SCORE_HEIGHT+22);
		canvas.drawBitmap(bg_num, r_x - 50, r_y - 120, null);
		// 数字0-9的图片资源ID连续排列
		Bitmap num = BitmapFactory.decodeResource(resources,
				(2130837701 + score_num)).copy(Bitmap.Config.ARGB_8888, true);
		num = ImageUtil.zoomImg(num, SCORE_WIDTH-13, SCORE_HEIGHT+2);
		canvas.drawBitmap(num, r_x - SCORE_WIDTH, r_y - 110, null);
	}
}
