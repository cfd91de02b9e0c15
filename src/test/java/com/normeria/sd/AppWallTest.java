package com.normeria.sd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.normeria.sd.activity.YZYAppWallActivity;
import com.normeria.sd.db.DatabaseHelper;
import com.normeria.sd.signin.SignInHelper;
import com.sollalix.backend.BackendServer;
import com.sollalix.hawkeye.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.Callable;

/** The app wall against its stand-in route on the backend server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AppWallTest {
	private Activity host;

	@Before
	public void startServer() throws Exception {
		host = Robolectric.buildActivity(Activity.class).setup().get();
		BackendServer.start(Uri.parse(host.getString(R.string.app_host)).getPort());
	}

	@After
	public void stopServer() {
		BackendServer.stop();
	}

	@Test
	public void wallListsTheServersAppsAndADownloadEndsInTapToInstall() throws Exception {
		new YZYAppWall(host, null, "").showAppWall(0, 0, false);
		Intent started = shadowOf(host).getNextStartedActivity();
		assertEquals(YZYAppWallActivity.class.getName(), started.getComponent().getClassName());

		YZYAppWallActivity wall = Robolectric.buildActivity(YZYAppWallActivity.class, started).setup().get();
		final ListView list = findList(wall.getWindow().getDecorView());
		waitFor(() -> list.getAdapter().getCount() == 3 && list.getChildCount() > 1);
		View row = list.getChildAt(0);
		assertTrue(((TextView) row.findViewById(2)).getText().toString().startsWith("记账本"));
		assertEquals("12万次下载", ((TextView) row.findViewById(6)).getText().toString());

		final Button download = (Button) row.findViewById(3);
		assertEquals("下载", download.getText().toString());
		download.performClick();
		waitFor(() -> "安装".equals(download.getText().toString()));
		final NotificationManager nm = (NotificationManager) wall.getSystemService(Context.NOTIFICATION_SERVICE);
		waitFor(() -> "下载完成,点击安装。".equals(String.valueOf(
				shadowOf(nm).getNotification(101).extras.getCharSequence(Notification.EXTRA_TEXT))));
	}

	@Test
	public void aCountTheServerMissedIsKeptAndSentLater() throws Exception {
		SharedPreferences prefs = host.getSharedPreferences("deviceinfos", 0);
		prefs.edit().putInt("total", 4).commit();
		BackendServer.stop();
		SignInHelper.checkSignIn(host);
		assertEquals(0, prefs.getLong("signInTime", 0));
		assertEquals(0, prefs.getInt("total", 0));
		final DatabaseHelper db = new DatabaseHelper(host);
		db.open();
		assertEquals(1, unsent(db));

		startServer();
		SignInHelper.checkSignIn(host);
		assertTrue(prefs.getLong("signInTime", 0) > 0);
		new SignInHelper(host).startReporting();
		waitFor(() -> unsent(db) == 0);
	}

	static void waitFor(Callable<Boolean> done) throws Exception {
		for (int i = 0; i < 200 && !done.call(); i++) {
			Thread.sleep(25);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(done.call());
	}

	static int unsent(DatabaseHelper db) {
		Cursor c = db.queryAll("noreportpv");
		int n = c.getCount();
		c.close();
		return n;
	}

	static ListView findList(View v) {
		if (v instanceof ListView) {
			return (ListView) v;
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			ListView list = findList(((ViewGroup) v).getChildAt(i));
			if (list != null) {
				return list;
			}
		}
		return null;
	}
}
