package com.sollalix.testonetest.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.sollalix.hawkeye.R;

/** About, terms of use and the game accelerator, reached from the title bar of a TitleBarActivity. */
@RunWith(RobolectricTestRunner.class)
public class MenuScreensTest {

	private static <T extends Activity> T open(Class<T> c, Intent intent) {
		return Robolectric.buildActivity(c, intent).setup().get();
	}

	@Test
	public void aboutShowsTheVersionHistoryAndMailsTheShownAddress() {
		AgreementActivity agreement = open(AgreementActivity.class, null);
		agreement.btnAbout.performClick();
		Intent started = shadowOf(agreement).getNextStartedActivity();
		assertEquals(ActivityAboutYingYan.class.getName(), started.getComponent().getClassName());
		// The agreement entry is hidden on the agreement screen, so it closes behind the about screen.
		assertTrue(agreement.isFinishing());

		ActivityAboutYingYan about = open(ActivityAboutYingYan.class, started);
		String log = ((TextView) about.findViewById(R.id.tv_aboutyingyan_updatelog)).getText().toString();
		assertTrue(log.startsWith(about.getString(R.string.str_update_log_1_3_0).replace("<br/>", "").trim()));
		about.findViewById(R.id.tv_aboutyingyan_email).performClick();
		Intent chooser = shadowOf(about).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals(about.getString(R.string.str_yingyan_email), send.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
	}

	@Test
	public void agreementOpensFromTheMenuWithItsTitle() {
		ActivityAboutYingYan about = open(ActivityAboutYingYan.class, null);
		about.btnAgreement.performClick();
		Intent started = shadowOf(about).getNextStartedActivity();
		AgreementActivity agreement = open(AgreementActivity.class, started);
		assertEquals(agreement.getString(R.string.str_use_agreement), agreement.tvTitle.getText().toString());
	}

	@Test
	public void gameIconLaunchesTheGameApp() {
		AgreementActivity agreement = open(AgreementActivity.class, null);
		agreement.ivGame.performClick();
		Intent started = shadowOf(agreement).getNextStartedActivity();
		assertEquals("com.sollalix.gamecloud", started.getComponent().getPackageName());
		assertEquals("com.sollalix.gamecloud.activity.MainActivityGroup", started.getComponent().getClassName());

		// a phone without the game app: the tap leaves the screen as it is
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		agreement.ivGame.performClick();
		assertNull(shadowOf(agreement).getNextStartedActivity());
	}
}
