package com.sollalix.testonetest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Vibrator;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.sollalix.backend.BackendServer;
import com.sollalix.hawkeye.R;
import com.sollalix.testonetest.activity.ActivityHardwareTestResult;
import com.sollalix.testonetest.activity.ActivityPK;
import com.sollalix.testonetest.activity.CustomApplication;
import com.sollalix.testonetest.helper.HardwareTestHelper;
import com.sollalix.testonetest.helper.PKerHelper;
import com.sollalix.testonetest.helper.TestHelperListener;
import com.sollalix.testonetest.model.HardInfo;
import com.sollalix.testonetest.model.HardwareTestResult;
import com.sollalix.testonetest.model.ModelInfo;
import com.sollalix.testonetest.model.TestResultData;
import com.sollalix.testonetest.model.http.WorldRankingItem;
import com.sollalix.testonetest.util.ImageUtil;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** World ranking, shake for a PK opponent, the PK and its list, walked as the start runner walks them. */
@RunWith(RobolectricTestRunner.class)
public class RankPkTest {
	final StartRunner start = new StartRunner();

	@Before
	public void startServer() throws Exception {
		// a new process: the database an earlier test's exit closed is opened afresh at start-up
		CustomApplication.DBHelper = null;
		BackendServer.start(Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.app_host)).getPort());
	}

	@After
	public void stopServer() {
		BackendServer.stop();
	}

	@Test
	public void hardwareRankingSearchesPagesAndOpensAnEntryReadOnly() throws Exception {
		OtherPhones.report(1, 12, 2);
		start.launch();
		start.tap("vBottomHT");
		start.settle();
		Activity tab = start.front();
		start.tap("tv_topSwitcher_worldRank");
		start.settle();
		ListView list = tab.findViewById(R.id.lv);
		assertEquals(10, list.getAdapter().getCount() - 1);
		View first = list.getChildAt(0);
		assertEquals("1", text(first, R.id.tvRank));
		assertEquals("Kestrel Q12(15)", text(first, R.id.tvModelName));
		assertEquals(tab.getString(R.string.str_hard_score, 7200), text(first, R.id.tvScore));
		// the brand logo comes from the server through AsynclmageLoader
		for (int i = 0; i < 50 && !(((ImageView) first.findViewById(R.id.ivBrandLogo)).getDrawable() instanceof BitmapDrawable
				&& shadowOf(((ImageView) first.findViewById(R.id.ivBrandLogo)).getDrawable()).getCreatedFromResId() == -1); i++)
			start.settle();
		assertEquals(-1, shadowOf(((ImageView) first.findViewById(R.id.ivBrandLogo)).getDrawable()).getCreatedFromResId());

		start.tap("pull");
		start.settle();
		assertEquals(12, list.getAdapter().getCount() - 1);

		EditText search = tab.findViewById(R.id.et);
		search.setText("zeph");
		assertEquals(View.VISIBLE, tab.findViewById(R.id.iv_layout_ranklist_clear).getVisibility());
		start.tap("ib_rankSearch");
		start.settle();
		assertEquals(6, list.getAdapter().getCount() - 1);
		assertEquals("Q11", ((WorldRankingItem) list.getItemAtPosition(0)).getModelName());
		start.tap("iv_layout_ranklist_clear");
		start.settle();
		assertEquals("", search.getText().toString());
		assertEquals(10, list.getAdapter().getCount() - 1);

		list.performItemClick(list.getChildAt(1), 1, 1);
		Intent shown = shadowOf(tab).getNextStartedActivity();
		assertEquals(ActivityHardwareTestResult.class.getName(), shown.getComponent().getClassName());
		assertTrue(shown.getBooleanExtra("miss", false));
		assertEquals(6600, ((HardwareTestResult) shown.getSerializableExtra("testResult")).getHardInfo().getHardScore());
	}

	@Test
	public void shakeOnThePkPageFindsTheNearestOpponent() throws Exception {
		Activity tab = hardwarePkPage();
		Vibrator vibrator = (Vibrator) tab.getSystemService(Context.VIBRATOR_SERVICE);
		ViewFlipper pages = tab.findViewById(R.id.VF);
		// no other phone has a hardware test: the search ends, back on the page to shake
		start.tap("shake");
		assertEquals(100, shadowOf(vibrator).getMilliseconds());
		assertEquals(3, pages.getDisplayedChild());
		assertTrue(tab.findViewById(R.id.v_pk_searching).isShown());
		start.settle();
		assertEquals(tab.getString(R.string.str_search_pker_timeout), ShadowToast.getTextOfLatestToast());
		assertEquals(2, pages.getDisplayedChild());

		OtherPhones.report(1, 3, 2);
		start.tap("shake");
		start.settle();
		View card = tab.findViewById(R.id.v_pk_anotherPker);
		assertTrue(card.isShown());
		assertFalse(tab.findViewById(R.id.v_pk_searching).isShown());
		assertEquals("城市2", text(card, R.id.tvPosition));
		assertEquals("KestrelQ2", text(card, R.id.tvModelName));
		assertEquals("chip2", text(card, R.id.tvCPUModel));
		assertTrue(tab.findViewById(R.id.btn_startPK).isShown());
	}

	@Test
	public void pkShowsTheBattleItsShareImageAndTheListAndBackReturnsToThePkPage() throws Exception {
		Activity tab = hardwarePkPage();
		OtherPhones.report(1, 3, 2);
		start.tap("shake");
		start.settle();
		// ten earlier PKs of this phone, so that its PK list has a second page
		for (int i = 0; i < 10; i++)
			new PKerHelper(tab).search(2, CustomApplication.hardwareTestResult.getTestID());
		start.settle();
		start.tap("btn_startPK");
		start.settle();
		Activity pk = start.top();
		assertTrue(pk instanceof ActivityPK);
		assertEquals(tab.getString(R.string.str_score, 1300), text(pk, R.id.tv_pk_myScore));
		assertEquals(tab.getString(R.string.str_score, 1200), text(pk, R.id.tv_pk_pkerScore));
		// my 300 against its 200 for the CPU
		assertEquals(60, ((ProgressBar) pk.findViewById(R.id.pb_ht_cpu)).getProgress());
		ImageView result = pk.findViewById(R.id.iv_pk_result);
		assertTrue(result.isShown());
		assertEquals(R.drawable.pk_win, shadowOf(result.getDrawable()).getCreatedFromResId());
		File shareImage = new File(ImageUtil.SDCARD_CACHE_IMG_PATH, "share_hardwarepk.cache");
		for (int i = 0; i < 100 && !shareImage.exists(); i++)
			Thread.sleep(50);
		assertTrue(shareImage.exists());

		start.tap("iv_pk_result");
		start.settle();
		assertFalse(result.isShown());
		start.tap("btn_seePkList");
		start.settle();
		ListView list = pk.findViewById(R.id.lv);
		assertEquals(10, list.getAdapter().getCount() - 1);
		View newest = list.getChildAt(0);
		assertEquals("城市2KestrelQ2", text(newest, R.id.tv_modelName2));
		assertEquals("1200", text(newest, R.id.tv_score2));
		assertTrue(newest.findViewById(R.id.ivFlagWin1).isShown());
		assertFalse(newest.findViewById(R.id.ivFlagWin2).isShown());
		start.tap("pull");
		start.settle();
		assertEquals(11, list.getAdapter().getCount() - 1);

		start.tap("back");
		start.settle();
		assertEquals(0, ((ViewFlipper) pk.findViewById(R.id.vf)).getDisplayedChild());
		assertFalse(pk.isFinishing());
		start.tap("back");
		start.settle();
		assertTrue(pk.isFinishing());
		assertEquals(2, ((ViewFlipper) tab.findViewById(R.id.VF)).getDisplayedChild());
	}

	@Test
	public void aPkRecreatedOnRotationStillOffersItsListAndShare() throws Exception {
		hardwarePkPage();
		OtherPhones.report(1, 3, 2);
		start.tap("shake");
		start.settle();
		start.tap("btn_startPK");
		start.settle();
		start.stack.getLast().recreate();
		start.settle();
		Activity pk = start.top();
		assertTrue(pk instanceof ActivityPK);
		assertFalse(pk.findViewById(R.id.iv_pk_result).isShown());
		assertTrue(pk.findViewById(R.id.btn_seePkList).isShown());
		assertTrue(pk.findViewById(R.id.btn_activitypk_share).isShown());
	}

	@Test
	public void aPkCountsInTheRecordOfItsOwnTestType() throws Exception {
		start.launch();
		int[] hardware = record(2), full = record(3);
		// a hardware PK won
		PKerHelper.initPKRecord(2);
		PKerHelper.updatePKRecord(2, 2);
		// then the full-test tab searched and lost its PK
		PKerHelper.initPKRecord(3);
		PKerHelper.updatePKRecord(0, 3);
		// and the hardware tab, its opponent still shown, won another one
		PKerHelper.updatePKRecord(2, 2);
		assertEquals(hardware[0] + 2, record(2)[0]);
		assertEquals(hardware[1], record(2)[1]);
		assertEquals(full[0], record(3)[0]);
		assertEquals(full[1] + 1, record(3)[1]);
	}

	/** The hardware tab's PK page, with a hardware result saved and reported to the server (its testId). */
	private Activity hardwarePkPage() throws Exception {
		start.launch();
		HardwareTestResult mine = new HardwareTestResult();
		HardInfo hardInfo = new HardInfo();
		hardInfo.setHardScore(1300);
		hardInfo.setRespScore(200);
		hardInfo.setCpuScore(300);
		hardInfo.setMemScore(200);
		hardInfo.setGraphScore(200);
		hardInfo.setSdScore(200);
		hardInfo.setDbScore(200);
		mine.setHardInfo(hardInfo);
		ModelInfo modelInfo = new ModelInfo();
		modelInfo.setBrandName("Aurora");
		modelInfo.setModelName("A1");
		mine.setModelInfo(modelInfo);
		CustomApplication.hardwareTestResult = mine;
		final Activity main = start.top();
		HardwareTestHelper.getInstance().uploadTestResult(main, new TestHelperListener() {
			@Override
			public void successed(TestResultData data) {
				CustomApplication.hardwareTestResult.setTestID(data.getTestId());
				HardwareTestHelper.getInstance().saveTestResult(main);
			}

			@Override
			public void failed() {
			}
		});
		start.settle();
		assertTrue(mine.getTestID() > 0);
		start.tap("vBottomHT");
		start.settle();
		start.tap("tv_topSwitcher_pk");
		start.settle();
		return start.front();
	}

	/** Wins and losses of a test type in the pkrecord table. */
	private static int[] record(int testType) throws Exception {
		Cursor c = CustomApplication.DBHelper.search("pkrecord", " testtype='" + testType + "'");
		c.moveToFirst();
		int[] record = {c.getInt(c.getColumnIndex("win")), c.getInt(c.getColumnIndex("lost"))};
		c.close();
		return record;
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}
}
