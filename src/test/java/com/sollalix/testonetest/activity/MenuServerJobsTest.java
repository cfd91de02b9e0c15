package com.sollalix.testonetest.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Gallery;

import com.sollalix.backend.BackendServer;
import com.sollalix.hawkeye.R;

import java.io.File;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

/**
 * The menu's jobs that talk to the backend stand-in (and its download host): the update check,
 * feedback, recommended apps with the gallery.
 */
@RunWith(RobolectricTestRunner.class)
public class MenuServerJobsTest {

	@Before
	public void startServer() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 4096, 4096, 4096);
		BackendServer.start(Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.app_host)).getPort());
	}

	@After
	public void stopServer() {
		BackendServer.stop();
	}

	static void await(Callable<Boolean> done) throws Exception {
		for (int i = 0; i < 200 && !done.call(); i++) {
			Thread.sleep(25);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(done.call());
	}

	@Test
	public void offeredUpdateIsDownloadedAndInstalled() throws Exception {
		final AgreementActivity screen = Robolectric.buildActivity(AgreementActivity.class).setup().get();
		screen.btnUpdate.performClick();
		await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(screen.getString(R.string.str_have_update), shadowOf(offer).getTitle().toString());
		offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

		await(() -> shadowOf(screen).peekNextStartedActivity() != null);
		Intent install = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertEquals(new File("target/resources.ap_").length(), new File(install.getData().getPath()).length());
		assertEquals(screen.getString(R.string.str_download_finish), ShadowToast.getTextOfLatestToast());
	}

	FeedbackActivity submitFeedback(boolean categories, String text) throws Exception {
		final FeedbackActivity form = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
		((CheckBox) form.findViewById(R.id.cb_feedback_02)).setChecked(categories);
		((CheckBox) form.findViewById(R.id.cb_feedback_05)).setChecked(categories);
		((EditText) form.findViewById(R.id.et_feedback)).setText(text);
		form.findViewById(R.id.btn_feedback_submit).performClick();
		await(() -> form.isFinishing());
		assertEquals(form.getString(R.string.str_feedback_complete), ShadowToast.getTextOfLatestToast());
		return form;
	}

	@Test
	public void feedbackIsStoredByTheServer() throws Exception {
		submitFeedback(true, " 测试太慢 ");
		assertEquals("[\"2\",\"5\",\"测试太慢\"]", BackendServer.feedback().get(0).getString("content"));
	}

	@Test
	public void emptyFeedbackIsRefusedButTheScreenStillCloses() throws Exception {
		submitFeedback(false, "  ");
		assertEquals(0, BackendServer.feedback().size());
	}

	/** A screen that is finishing when its request starts shows no progress dialog, and does not crash. */
	@Test
	public void aFinishingScreenShowsNoProgressDialog() {
		FeedbackActivity form = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
		form.finish();
		form.showProgressDialog();
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void recommendedAppDownloadsThenAsksForUnknownSources() throws Exception {
		final RecommandAppActivity screen = Robolectric.buildActivity(RecommandAppActivity.class).setup().get();
		final Button game = (Button) screen.findViewById(R.id.btn_state1);
		await(() -> "下载".contentEquals(game.getText()));
		game.performClick();
		assertEquals("暂停", game.getText().toString());

		await(() -> shadowOf(screen).peekNextStartedActivity() != null);
		assertEquals("android.settings.APPLICATION_SETTINGS", shadowOf(screen).getNextStartedActivity().getAction());
		File apk = new File(Environment.getExternalStorageDirectory(), screen.getPackageName() + "/云中游.apk");
		assertEquals(new File("stubs/server/download/other/game_cloud.apk").length(), apk.length());

		// the other app: a second tap pauses its download, a third resumes it
		Button speed = (Button) screen.findViewById(R.id.btn_state2);
		speed.performClick();
		speed.performClick();
		assertEquals("继续", speed.getText().toString());
		assertEquals("网速助手:停止下载！", ShadowToast.getTextOfLatestToast());
		speed.performClick();
		assertEquals("暂停", speed.getText().toString());
		await(() -> shadowOf(screen).peekNextStartedActivity() != null);
		shadowOf(screen).getNextStartedActivity();

		screen.findViewById(R.id.iv3).performClick();
		GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
		Gallery pictures = (Gallery) gallery.findViewById(R.id.gallery);
		assertEquals(2, pictures.getSelectedItemPosition());
		pictures.performItemClick(pictures.getSelectedView(), 2, 2);
		assertTrue(gallery.isFinishing());
	}
}
