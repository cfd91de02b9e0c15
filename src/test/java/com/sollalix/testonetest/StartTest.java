package com.sollalix.testonetest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.Button;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import com.sollalix.hawkeye.R;
import com.sollalix.testonetest.activity.ActivityMultipleTest;
import com.sollalix.testonetest.activity.ExpressActivity;
import com.sollalix.testonetest.activity.LogoActivity;
import com.sollalix.testonetest.activity.MainActivity;

/** Start-up, the first run and exit, walked from the launcher as the start runner walks them. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
	final StartRunner start = new StartRunner();

	@After
	public void allowExit() {
		System.setSecurityManager(null);
	}

	@Test
	public void launcherReachesTheMainScreenWithTheFullTestTab() throws Exception {
		start.launch();
		assertTrue(start.top() instanceof MainActivity);
		Activity tab = start.front();
		assertTrue(tab instanceof ActivityMultipleTest);
		assertEquals(tab.getString(R.string.str_onekey_test), ((Button) tab.findViewById(R.id.btn_test_startTest)).getText().toString());
	}

	/** The splash stays its 3 s on the main looper's clock, not by putting the main thread to sleep. */
	@Test
	public void theSplashWaitsWithoutBlockingTheMainThread() throws Exception {
		Activity logo = Robolectric.buildActivity(LogoActivity.class).setup().get();
		long shown = SystemClock.uptimeMillis();
		for (int i = 0; i < 150; i++) { // the init thread's messages, the move to the main screen among them
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(shown, SystemClock.uptimeMillis());
		assertFalse(logo.isFinishing());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertTrue(logo.isFinishing());
	}

	@Test
	@Config(qualifiers = "zh")
	public void firstStartShowsTheGuideAndAFlingOnItsLastPageReachesTheMainScreen() throws Exception {
		start.launch();
		Activity logo = start.top();
		assertTrue(logo instanceof LogoActivity);
		AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(offer.isShowing());
		start.tap("button2");
		start.settle();
		assertEquals("com.android.launcher.action.INSTALL_SHORTCUT",
				shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0).getAction());
		start.tap("fling");
		start.settle();
		start.tap("fling");
		start.settle();
		start.tap("btn");
		start.settle();
		assertTrue(start.top() instanceof ExpressActivity);
		start.tap("back");
		start.settle();
		assertSame(logo, start.top());
		start.tap("fling");
		start.settle();
		assertTrue(start.top() instanceof MainActivity);
		assertTrue(logo.isFinishing());
	}

	@Test
	public void backTwiceWithinTwoSecondsExits() throws Exception {
		start.launch();
		StartRunner.trapExit();
		start.tap("back");
		assertEquals(start.top().getString(R.string.str_exit), ShadowToast.getTextOfLatestToast());
		assertThrows(SecurityException.class, () -> start.tap("back"));
		assertTrue(start.top().isFinishing());
	}

	@Test
	public void menuExitExits() throws Exception {
		start.launch();
		StartRunner.trapExit();
		start.tap("iv_titlebar_more");
		assertThrows(SecurityException.class, () -> start.tap("btn_exit"));
		assertTrue(start.front().isFinishing());
	}
}
