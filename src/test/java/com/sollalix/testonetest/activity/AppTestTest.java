package com.sollalix.testonetest.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.sollalix.backend.BackendServer;
import com.sollalix.hawkeye.R;
import com.sollalix.testonetest.StartRunner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;

/** The app test (J6), its no-data screen (J8) and retest (J9), walked from the app tab against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class AppTestTest {
	final StartRunner start = new StartRunner();
	final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void startServer() throws Exception {
		// the app's static test state, as a new process has it
		CustomApplication.IS_HAVE_APPLICATION_TEST_RESULT = false;
		CustomApplication.appTestResult = null;
		CustomApplication.myModel = null;
		BackendServer.start(Uri.parse(app.getString(R.string.app_host)).getPort());
	}

	@After
	public void stopServer() {
		BackendServer.stop();
		System.setSecurityManager(null);
	}

	/** A phone of a model the server's seed knows (Aurora A1), on this Android release. */
	void phone(String release) {
		ShadowBuild.setBrand("Aurora");
		ShadowBuild.setModel("A1");
		ShadowBuild.setVersionRelease(release);
	}

	/** Launches the app, opens the app tab and taps its start button. */
	Activity startAppTest() throws Exception {
		start.launch();
		start.tap("vBottomAT");
		start.settle();
		Activity tab = start.front();
		tap(R.id.btn_test_startTest);
		return tab;
	}

	/** Lets the app run until an activity of that type is in front. */
	<T extends Activity> T await(Class<T> type) throws Exception {
		for (int i = 0; i < 100 && !type.isInstance(start.front()); i++)
			start.settle();
		assertTrue("in front: " + start.front(), type.isInstance(start.front()));
		return type.cast(start.front());
	}

	/** A tap on that view of the activity in front (a tab's views lie outside MainActivity's id namespace). */
	void tap(int id) {
		start.front().findViewById(id).performClick();
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void appTestShowsTheServersCountsForThisModelAndSavesThem() throws Exception {
		phone("15");
		Activity tab = startAppTest();
		assertEquals(app.getString(R.string.str_testing), text(tab, R.id.btn_test_startTest));
		assertEquals(View.VISIBLE, tab.findViewById(R.id.ivApp01).getVisibility());

		Activity result = await(ActivityAppTestResult.class);
		// the seed's lab verdicts for Aurora A1 on 15: six apps pass and two need optimising; this
		// app, installed here, passes too
		assertEquals(app.getString(R.string.test_result_app_apptType1NumIs, 7), text(result, R.id.tv_appType1NumIs));
		assertEquals(app.getString(R.string.test_result_app_apptType2NumIs, 2), text(result, R.id.tv_appType2NumIs));
		assertEquals(5, ((GridView) result.findViewById(R.id.gv_apptest_result01)).getAdapter().getCount());
		assertTrue(text(result, R.id.tv_defeatRate).contains("0%"));
		assertTrue(CustomApplication.IS_HAVE_APPLICATION_TEST_RESULT);
		assertTrue(CustomApplication.appTestResult.getTestID() > 0);
	}

	@Test
	public void offlineTheAppTestOffersTheNetworkSettings() throws Exception {
		phone("15");
		start.launch();
		start.tap("vBottomAT");
		start.settle();
		ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Application.CONNECTIVITY_SERVICE);
		shadowOf(connectivity).setActiveNetworkInfo(null);
		tap(R.id.btn_test_startTest);
		start.settle();

		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals(app.getString(R.string.net_connct_error), shadowOf(dialog).getTitle().toString());
		assertEquals(app.getString(R.string.btn_str_app_test), text(start.front(), R.id.btn_test_startTest));
	}

	@Test
	public void withNoDataForThisReleaseTheOtherReleasesCanBeSeenOrTheHardwareTested() throws Exception {
		phone("14");
		// no app of this phone can count for its release
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.icon = 0;
		startAppTest();

		Activity noResult = await(ActivityAppTestNoResult.class);
		assertEquals(app.getString(R.string.appTestFailErrorDesc2, "Aurora", "A1", "14"), text(noResult, R.id.tvErrorDesc));
		tap(R.id.ibSeeOthers);
		start.settle();
		ListView versions = ShadowAlertDialog.getLatestAlertDialog().getListView();
		assertEquals(2, versions.getAdapter().getCount());
		assertEquals("15", versions.getAdapter().getItem(1));
		versions.performItemClick(null, 1, 1);

		Activity other = await(ActivityAppTestResult.class);
		// the seed's lab verdicts for Aurora A1 on 15, read-only
		assertEquals(app.getString(R.string.test_result_app_apptType1NumIs, 6), text(other, R.id.tv_appType1NumIs));
		assertEquals(5, ((GridView) other.findViewById(R.id.gv_apptest_result01)).getAdapter().getCount());
		assertEquals(View.GONE, other.findViewById(R.id.ll_layout_result_share).getVisibility());
		assertFalse(CustomApplication.IS_HAVE_APPLICATION_TEST_RESULT);

		start.tap("back");
		await(ActivityAppTestNoResult.class);
		tap(R.id.ibToTestHardware);
		await(ActivityHardwareTest.class);
	}

	@Test
	public void aSavedResultIsSeenFromTheTabAndItsRetestRunsTheTestAgain() throws Exception {
		phone("15");
		startAppTest();
		await(ActivityAppTestResult.class);
		start.tap("back");
		Activity tab = await(ActivityAppTest.class);
		assertEquals(app.getString(R.string.str_see_app_test_result), text(tab, R.id.btn_test_startTest));

		tap(R.id.btn_test_startTest);
		Activity saved = await(ActivityAppTestResult.class);
		assertEquals(View.VISIBLE, saved.findViewById(R.id.ib_retest).getVisibility());
		tap(R.id.ib_retest);
		assertFalse(CustomApplication.IS_HAVE_APPLICATION_TEST_RESULT);
		start.settle();
		assertEquals(app.getString(R.string.str_testing), text(tab, R.id.btn_test_startTest));
		assertTrue(await(ActivityAppTestResult.class) != saved);
	}
}
