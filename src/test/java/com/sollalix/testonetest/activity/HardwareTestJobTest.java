package com.sollalix.testonetest.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.sollalix.backend.BackendServer;
import com.sollalix.hawkeye.R;
import com.sollalix.testonetest.StartRunner;
import com.sollalix.testonetest.model.HardInfo;
import com.sollalix.testonetest.util.ImageUtil;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.attribute.PosixFilePermissions;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

/** The hardware benchmark from the hardware tab's button to its result screen, then retest and stop. */
@RunWith(RobolectricTestRunner.class)
public class HardwareTestJobTest {
	final StartRunner runner = new StartRunner();
	final List<Integer> gpuPasses = new ArrayList<>();

	/** Settles until the front activity is of that type and not the given one (the GPU passes noted on the way). */
	Activity waitFor(Class<? extends Activity> type, Activity not) throws Exception {
		for (long end = System.currentTimeMillis() + 120000; System.currentTimeMillis() < end;) {
			runner.settle();
			Activity front = runner.front();
			if (front instanceof OpenglesActivity && !front.isFinishing()) {
				int pass = front.getIntent().getIntExtra("typeInt", 0);
				if (gpuPasses.isEmpty() || gpuPasses.get(gpuPasses.size() - 1) != pass)
					gpuPasses.add(pass);
			}
			if (type.isInstance(front) && front != not)
				return front;
		}
		throw new AssertionError("no " + type.getSimpleName() + ", front " + runner.front());
	}

	/** The backend stand-in runs, and the phone has a mounted SD card with room on it. */
	@Before
	public void serverAndSdCard() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		BackendServer.start(Uri.parse(app.getString(R.string.app_host)).getPort());
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1 << 20, 1 << 19, 1 << 19);
	}

	@After
	public void stopServer() {
		BackendServer.stop();
	}

	@Test
	public void hardwareTestRunsEveryStepToItsScoreThenRetestsAndStopsOnlyAfterAsking() throws Exception {
		runner.launch();
		runner.tap("vBottomHT");
		runner.settle();
		runner.front().findViewById(R.id.btn_test_startTest).performClick();

		Activity process = waitFor(ActivityHardwareTestProcess.class, null);
		Activity result = waitFor(ActivityHardwareTestResult.class, null);
		assertEquals("2D pass, then 3D pass", "[2, 3]", gpuPasses.toString());
		// the step views in the order the chain adds them
		ListView steps = process.findViewById(R.id.listview_testprocess_steps);
		int[] heads = {R.id.tv_layout_responsed_score, R.id.tv_layout_cputest_score, R.id.tv_layout_ramtest_score,
				R.id.tv_layout_gputest_score, R.id.tv_layout_sdtest_score, R.id.tv_layout_dbtest_score};
		assertEquals(heads.length, steps.getAdapter().getCount());
		for (int i = 0; i < heads.length; i++)
			assertNotNull("step " + i, steps.getAdapter().getView(i, null, steps).findViewById(heads[i]));

		// the total is the sum of the measured parts, shown digit by digit after the count-up
		HardInfo hard = CustomApplication.hardwareTestResult.getHardInfo();
		int sum = hard.getRespScore() + hard.getCpuInfo().getCpuInt() + hard.getCpuInfo().getCpuFloat()
				+ hard.getCpuInfo().getCpuCode() + hard.getMemScore() + hard.getGraphScore() + hard.getSdScore()
				+ hard.getDbScore();
		assertTrue(hard.getHardScore() > 0);
		assertEquals(sum, hard.getHardScore());
		assertTrue(hard.getGraphInfo().getGraph2d() > 0 && hard.getGraphInfo().getGraph3d() > 0);
		for (int i = 0; i < 10; i++)
			runner.settle();
		int[] digits = {R.id.iv_score1, R.id.iv_score2, R.id.iv_score3, R.id.iv_score4, R.id.iv_score5};
		for (int i = 0; i < 5; i++) {
			int digit = hard.getHardScore() / (int) Math.pow(10, 4 - i) % 10;
			assertEquals(R.drawable.num_0 + digit,
					shadowOf(((android.widget.ImageView) result.findViewById(digits[i])).getDrawable()).getCreatedFromResId());
		}
		// uploaded: the server's test id and beat rate; the phones around my score with my row
		assertTrue(CustomApplication.hardwareTestResult.getTestID() > 0);
		assertTrue(((TextView) result.findViewById(R.id.tv_defeatRate)).getText().toString()
				.contains(CustomApplication.hardwareTestResult.getKoRate()));
		assertTrue(((ViewGroup) result.findViewById(R.id.vRank)).getChildCount() > 0);
		assertEquals(result.getString(R.string.gpu3DScoreIs, hard.getGraphInfo().getGraph3d()),
				((TextView) result.findViewById(R.id.tv_3dScoreIs)).getText().toString());

		// the SD step's folder is the app's own, closed to other apps
		assertEquals("rwx------", PosixFilePermissions.toString(Files.getPosixFilePermissions(
				new File(result.getFilesDir().getPath() + "test").toPath())));

		// with the score shown, a focus change saves the screen for the share image
		result.onWindowFocusChanged(false);
		assertTrue(new File(ImageUtil.SDCARD_CACHE_IMG_PATH, "硬件评测结果.png").exists());

		// retest: back on the hardware tab, the test starts again; back asks before it stops
		runner.tap("ib_retest");
		Activity again = waitFor(ActivityHardwareTestProcess.class, process);
		again.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(ask.isShowing());
		assertTrue(CustomApplication.isTesting);
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		runner.settle();
		assertTrue(again.isFinishing());
		assertTrue(!CustomApplication.isTesting);
		assertTrue(runner.front() instanceof ActivityHardwareTest);
	}
}
