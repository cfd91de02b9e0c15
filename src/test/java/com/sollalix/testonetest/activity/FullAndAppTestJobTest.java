package com.sollalix.testonetest.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.sollalix.backend.BackendServer;
import com.sollalix.hawkeye.R;
import com.sollalix.testonetest.StartRunner;
import com.sollalix.testonetest.model.MultipleTestResult;
import com.sollalix.testonetest.util.ImageUtil;

import java.io.File;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The full test, the app test, no data for this release, the retest: each walked from its tab against
 * the replacement server, on a phone of a model its seed knows (Aurora A1).
 */
@RunWith(RobolectricTestRunner.class)
public class FullAndAppTestJobTest {
	final StartRunner start = new StartRunner();
	final Application app = RuntimeEnvironment.getApplication();
	AlertDialog update;

	@Before
	public void startServer() throws Exception {
		// the app's static test state, as a new process has it
		CustomApplication.IS_HAVE_MULTIPLE_TEST_RESULT = false;
		CustomApplication.IS_HAVE_HARDWARE_TEST_RESULT = false;
		CustomApplication.IS_HAVE_APPLICATION_TEST_RESULT = false;
		CustomApplication.multipleTestResult = null;
		CustomApplication.hardwareTestResult = null;
		CustomApplication.appTestResult = null;
		CustomApplication.myModel = null;
		CustomApplication.isTesting = false;
		CustomApplication.DBHelper = null;
		BackendServer.start(Uri.parse(app.getString(R.string.app_host)).getPort());
	}

	@After
	public void stopServer() {
		BackendServer.stop();
		System.setSecurityManager(null);
	}

	/** Lets the app run until the condition holds. */
	void until(BooleanSupplier condition) throws Exception {
		for (long end = System.currentTimeMillis() + 120000; !condition.getAsBoolean() && System.currentTimeMillis() < end;)
			start.settle();
		assertTrue("in front: " + start.front(), condition.getAsBoolean());
	}

	<T extends Activity> T await(Class<T> type) throws Exception {
		until(() -> type.isInstance(start.front()));
		return type.cast(start.front());
	}

	/** Starts the app and declines the update that the server offers. */
	void launch(String phone) throws Exception {
		StartRunner.phone(phone);
		start.launch();
		start.tap("button2");
		update = ShadowAlertDialog.getLatestAlertDialog();
	}

	/** Opens the app tab. */
	void appTab() throws Exception {
		start.tap("vBottomAT");
		start.settle();
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void fullTestRunsAppsThenHardwareUploadsAndShowsItsResultWhoseRetestStartsAgain() throws Exception {
		launch("Aurora/A1/15");
		Activity tab = start.front();
		start.tap("btn_test_startTest");
		assertEquals(View.VISIBLE, tab.findViewById(R.id.iv_scanLight).getVisibility());
		assertEquals(app.getString(R.string.str_testing), text(tab, R.id.btn_test_startTest));

		ActivityMultipleTestResult result = await(ActivityMultipleTestResult.class);
		MultipleTestResult saved = CustomApplication.multipleTestResult;
		assertTrue(CustomApplication.IS_HAVE_MULTIPLE_TEST_RESULT);
		assertTrue(saved.getTestID() > 0);
		assertEquals(saved.getHardInfo().getHardScore() + saved.getSoftInfo().getSoftScore(), saved.getTotalScore());
		// the seed's lab verdicts for Aurora A1 on 15 (six pass, two need optimising), and this
		// app, installed here
		assertEquals(app.getString(R.string.test_result_app_apptType1NumIs, 7), text(result, R.id.tv_appType1NumIs));
		assertEquals(3, ((LinearLayout) result.findViewById(R.id.ll_apptest_result)).getChildCount());
		assertEquals(5, ((GridView) result.findViewById(R.id.gv_apptest_result01)).getAdapter().getCount());
		// the first grid's list asks for the next verdict's: the two that need optimising
		until(() -> ((GridView) result.findViewById(R.id.gv_apptest_result02)).getCount() == 2);
		// the only test on the server: it beats none and stands alone around its score
		assertTrue(text(result, R.id.tv_defeatRate).contains("0%"));
		LinearLayout rank = (LinearLayout) result.findViewById(R.id.vMTRank);
		assertEquals(1, rank.getChildCount());
		assertEquals(String.valueOf(saved.getTotalScore()), ((TextView) rank.getChildAt(0).findViewById(R.id.tvScore)).getText().toString());

		// once the score has counted up, a focus change shoots the screen for the share image
		until(() -> result.isScoreShowOver);
		result.onWindowFocusChanged(true);
		assertTrue(new File(ImageUtil.SDCARD_CACHE_IMG_PATH, "综合评测结果.png").exists());

		// retest: the main screen comes again on the full tab, which starts the test again
		start.tap("ib_retest");
		assertFalse(CustomApplication.IS_HAVE_MULTIPLE_TEST_RESULT);
		Intent again = shadowOf(result).peekNextStartedActivity();
		assertEquals(MainActivity.class.getName(), again.getComponent().getClassName());
		assertEquals(0, again.getIntExtra("current_index", -1));
		assertTrue(again.getBooleanExtra("isTestAgain", false));
	}

	@Test
	public void withoutAppDataTheFullTestSkipsItsAppStageAndKeepsTheHardwareResult() throws Exception {
		launch("Aurora/A1/14/noapps");
		start.tap("btn_test_startTest");
		ActivityMultipleTestProcess process = await(ActivityMultipleTestProcess.class);
		until(() -> process.findViewById(R.id.ib_layout_apptest_skip).isShown());
		// unanswered, the app stage is skipped by itself
		until(() -> ShadowAlertDialog.getLatestAlertDialog() != update);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(app.getString(R.string.str_remind_no_app_test_result), shadowOf(dialog).getMessage().toString());
		assertNull(CustomApplication.multipleTestResult);
		assertTrue(CustomApplication.IS_HAVE_HARDWARE_TEST_RESULT);
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		await(ActivityHardwareTestResult.class);
	}

	@Test
	public void appTestShowsTheServersCountsForThisModelAndSavesThem() throws Exception {
		launch("Aurora/A1/15");
		appTab();
		Activity tab = start.front();
		start.tap("btn_test_startTest");
		assertEquals(app.getString(R.string.str_testing), text(tab, R.id.btn_test_startTest));
		assertEquals(View.VISIBLE, tab.findViewById(R.id.ivApp01).getVisibility());

		Activity result = await(ActivityAppTestResult.class);
		// the seed's lab verdicts for Aurora A1 on 15, and this app, installed here
		assertEquals(app.getString(R.string.test_result_app_apptType1NumIs, 7), text(result, R.id.tv_appType1NumIs));
		assertEquals(app.getString(R.string.test_result_app_apptType2NumIs, 2), text(result, R.id.tv_appType2NumIs));
		assertEquals(5, ((GridView) result.findViewById(R.id.gv_apptest_result01)).getAdapter().getCount());
		until(() -> ((GridView) result.findViewById(R.id.gv_apptest_result02)).getCount() == 2);
		assertTrue(text(result, R.id.tv_defeatRate).contains("0%"));
		assertTrue(CustomApplication.IS_HAVE_APPLICATION_TEST_RESULT);
		assertTrue(CustomApplication.appTestResult.getTestID() > 0);
	}

	@Test
	public void offlineTheAppTestOffersTheNetworkSettings() throws Exception {
		launch(null);
		appTab();
		ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Application.CONNECTIVITY_SERVICE);
		shadowOf(connectivity).setActiveNetworkInfo(null);
		start.tap("btn_test_startTest");

		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals(app.getString(R.string.net_connct_error), shadowOf(dialog).getTitle().toString());
		assertEquals(app.getString(R.string.btn_str_app_test), text(start.front(), R.id.btn_test_startTest));
	}

	@Test
	public void withNoDataForThisReleaseTheOtherReleasesCanBeSeenOrTheHardwareTested() throws Exception {
		launch("Aurora/A1/14/noapps");
		appTab();
		start.tap("btn_test_startTest");

		Activity noResult = await(ActivityAppTestNoResult.class);
		assertEquals(app.getString(R.string.appTestFailErrorDesc2, "Aurora", "A1", "14"), text(noResult, R.id.tvErrorDesc));
		start.tap("ibSeeOthers");
		ListView versions = ShadowAlertDialog.getLatestAlertDialog().getListView();
		assertEquals(2, versions.getAdapter().getCount());
		assertEquals("15", versions.getAdapter().getItem(1));
		start.tap("item:1");

		Activity other = await(ActivityAppTestResult.class);
		// the seed's lab verdicts for Aurora A1 on 15, read-only
		assertEquals(app.getString(R.string.test_result_app_apptType1NumIs, 6), text(other, R.id.tv_appType1NumIs));
		assertEquals(5, ((GridView) other.findViewById(R.id.gv_apptest_result01)).getAdapter().getCount());
		assertEquals(View.GONE, other.findViewById(R.id.ll_layout_result_share).getVisibility());
		assertFalse(CustomApplication.IS_HAVE_APPLICATION_TEST_RESULT);

		start.tap("back");
		await(ActivityAppTestNoResult.class);
		start.tap("ibToTestHardware");
		await(ActivityHardwareTest.class);
	}

	@Test
	public void aSavedResultIsSeenFromTheTabAndItsRetestRunsTheTestAgain() throws Exception {
		launch("Aurora/A1/15");
		appTab();
		start.tap("btn_test_startTest");
		await(ActivityAppTestResult.class);
		start.tap("back");
		Activity tab = await(ActivityAppTest.class);
		assertEquals(app.getString(R.string.str_see_app_test_result), text(tab, R.id.btn_test_startTest));

		start.tap("btn_test_startTest");
		Activity saved = await(ActivityAppTestResult.class);
		start.tap("ib_retest");
		assertFalse(CustomApplication.IS_HAVE_APPLICATION_TEST_RESULT);
		start.settle();
		assertEquals(app.getString(R.string.str_testing), text(tab, R.id.btn_test_startTest));
		until(() -> start.front() instanceof ActivityAppTestResult && start.front() != saved);
	}
}
