package com.sollalix.testonetest.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Looper;
import android.webkit.WebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.sollalix.hawkeye.R;
import com.sollalix.testonetest.model.AppTestResult;
import com.sollalix.testonetest.model.HardInfo;
import com.sollalix.testonetest.model.HardwareTestResult;
import com.sollalix.testonetest.model.MultipleTestResult;
import com.sollalix.testonetest.model.SoftInfo;
import com.sollalix.testonetest.util.share.BindingAccountActivity;
import com.sollalix.testonetest.util.share.OAuthManager;

@RunWith(RobolectricTestRunner.class)
public class ActivityShareTest {

	private Context app;
	private String url;

	@Before
	public void clearResults() {
		app = RuntimeEnvironment.getApplication();
		url = app.getString(R.string.str_share_url);
		CustomApplication.DBHelper = null;
		CustomApplication.appTestResult = null;
		CustomApplication.hardwareTestResult = null;
		CustomApplication.multipleTestResult = null;
	}

	/** The extras ActivityHardwareTestResult.share() passes, with a saved hardware result. */
	private Intent hardwareResult(int score, String koRate) {
		HardInfo hardInfo = new HardInfo();
		hardInfo.setHardScore(score);
		HardwareTestResult result = new HardwareTestResult();
		result.setHardInfo(hardInfo);
		result.setKoRate(koRate);
		CustomApplication.hardwareTestResult = result;
		return new Intent(app, ActivityShare.class).putExtra("testType", 2).putExtra("testID", 7L);
	}

	private ActivityShare open(Intent intent) {
		return Robolectric.buildActivity(ActivityShare.class, intent).setup().get();
	}

	private String textOf(Intent intent) {
		return open(intent).tvShareContent.getText().toString();
	}

	private void install(String packageName) {
		PackageInfo info = new PackageInfo();
		info.packageName = packageName;
		shadowOf(app.getPackageManager()).installPackage(info);
	}

	private void tap(ActivityShare activity, int id) {
		activity.findViewById(id).performClick();
	}

	/** Lets the sender's thread post its answer, until the screen closes on the overall result. */
	private void awaitShared(ActivityShare activity) throws InterruptedException {
		long end = System.currentTimeMillis() + 5000;
		while (!activity.isFinishing() && System.currentTimeMillis() < end) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(activity.isFinishing());
	}

	@Test
	public void appResultText() {
		AppTestResult result = new AppTestResult();
		SoftInfo softInfo = new SoftInfo();
		softInfo.setSoftScore(21000);
		result.setSoftInfo(softInfo);
		result.setKoRate("80%");
		CustomApplication.appTestResult = result;
		assertEquals("我正在手机上使用#鹰眼手机评测#, 我的手机" + Build.MODEL + "获得应用评测得分21000分，击败全国80%的手机，荣获四星级战机称号。我证明了我的实力，我骄傲。点击下载" + url,
				textOf(new Intent(app, ActivityShare.class).putExtra("testType", 1)));
	}

	@Test
	public void hardwareResultTextWithoutKoRate() {
		assertEquals("我正在手机上使用#鹰眼手机评测#, 我的手机" + Build.MODEL + "获得硬件评测得分15000分，荣获三星级战机称号。想看看你的爱机如何？猛戳" + url,
				textOf(hardwareResult(15000, null)));
	}

	@Test
	public void fullResultText() {
		MultipleTestResult result = new MultipleTestResult();
		result.setTotalScore(52000);
		result.setKoRate("99%");
		CustomApplication.multipleTestResult = result;
		assertEquals("我正在手机上使用#鹰眼手机评测#, 不鸣则已，一鸣惊人。 我的手机" + Build.MODEL + "获得综合评测得分52000分，击败全国99%的手机，荣获五星级战机称号。当今热机，舍我其谁？点击下载" + url,
				textOf(new Intent(app, ActivityShare.class).putExtra("testType", 3)));
	}

	/** The extras ActivityPK passes: the PK text and title, not a result's. */
	@Test
	public void pkText() {
		ActivityShare activity = open(new Intent(app, ActivityShare.class).putExtra("isFromPK", true).putExtra("pkResult", 1)
				.putExtra("pkerName", "MI 2").putExtra("myScore", 16000).putExtra("pkerScore", 12000).putExtra("testType", 2));
		assertEquals(app.getString(R.string.str_title_share02), activity.tvTitle.getText().toString());
		assertEquals(Build.MODEL + "使用#鹰眼手机评测#和MI 2 进行硬件PK，我的手机以1600012000分绝对优势战胜对手。不要迷信我，哥只是个传说。想跟我PK，猛戳" + url,
				activity.tvShareContent.getText().toString());
	}

	@Test
	public void boundSinaSharesAtOnce() throws Exception {
		app.getSharedPreferences(OAuthManager.SINA_OAUTH_INFO, 0).edit().putString("accessToken", "2.00bound").commit();
		ActivityShare activity = open(hardwareResult(15000, "60%"));
		tap(activity, R.id.iv_layoutshare_sina);
		awaitShared(activity);
		assertEquals(app.getString(R.string.str_share2sina_success), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void unboundSinaWithoutClientBindsOnTheWebThenShares() throws Exception {
		ActivityShare activity = open(hardwareResult(15000, "60%"));
		tap(activity, R.id.iv_layoutshare_sina);
		Intent binding = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(app.getString(R.string.str_sina_weibo), binding.getStringExtra("title"));

		BindingAccountActivity web = Robolectric.buildActivity(BindingAccountActivity.class, binding).setup().get();
		WebView webView = web.findViewById(R.id.wv_binding_account);
		assertTrue(shadowOf(webView).getLastLoadedUrl().startsWith("https://api.weibo.com/oauth2/authorize?"));
		// the platform's login page redirects with the token once the user signed in
		web.mClient.onPageStarted(webView, "http://www.share-portal.example/#access_token=2.00web&expires_in=3600", null);
		assertEquals(10000, shadowOf(web).getResultCode());
		assertEquals("2.00web", app.getSharedPreferences(OAuthManager.SINA_OAUTH_INFO, 0).getString("accessToken", ""));

		tap(activity, R.id.iv_layoutshare_sina);
		awaitShared(activity);
		assertEquals(app.getString(R.string.str_share2sina_success), ShadowToast.getTextOfLatestToast());
	}

	/** An unbound platform whose client is installed signs in through it, saves the token, then shares. */
	private void signInThroughClientThenShare(String client, int icon, String prefs, String key, int shared) throws Exception {
		install(client);
		ActivityShare activity = open(hardwareResult(15000, "60%"));
		tap(activity, icon);
		awaitShared(activity);
		assertTrue(app.getSharedPreferences(prefs, 0).getString(key, "").length() > 0);
		assertEquals(app.getString(shared), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void unboundSinaWithClientSignsInThroughItAndShares() throws Exception {
		signInThroughClientThenShare("com.sina.weibo", R.id.iv_layoutshare_sina, OAuthManager.SINA_OAUTH_INFO, "accessToken", R.string.str_share2sina_success);
	}

	@Test
	public void unboundTencentWithClientSignsInThroughItAndShares() throws Exception {
		signInThroughClientThenShare("com.tencent.WBlog", R.id.iv_layoutshare_tencent, OAuthManager.TENCENT_OAUTH_INFO, "access_token", R.string.str_share2tencent_success);
	}

	@Test
	public void unboundQQZoneWithClientSignsInThroughItAndShares() throws Exception {
		signInThroughClientThenShare("com.tencent.mobileqq", R.id.iv_layoutshare_qqzone, OAuthManager.QQZONE_OAUTH_INFO, "openID", R.string.str_share2qqzone_success);
	}

	/** Without their clients, Tencent Weibo and QQ Zone bind on the web under their own names. */
	@Test
	public void unboundTencentAndQQZoneWithoutClientsOpenTheirWebBinding() {
		ActivityShare activity = open(hardwareResult(15000, "60%"));
		tap(activity, R.id.iv_layoutshare_tencent);
		assertEquals(app.getString(R.string.str_tencent_weibo), shadowOf(activity).getNextStartedActivityForResult().intent.getStringExtra("title"));
		tap(activity, R.id.iv_layoutshare_qqzone);
		assertEquals(app.getString(R.string.str_qqzone), shadowOf(activity).getNextStartedActivityForResult().intent.getStringExtra("title"));
	}

	@Test
	public void weChatGetsTheTextToSendToAChat() {
		install("com.tencent.mm");
		ActivityShare activity = open(hardwareResult(15000, "60%"));
		tap(activity, R.id.iv_layoutshare_weixin);
		Intent sent = shadowOf(activity).getNextStartedActivity();
		assertEquals("com.tencent.mm", sent.getPackage());
		assertEquals(activity.tvShareContent.getText().toString(), sent.getStringExtra(Intent.EXTRA_TEXT));
		assertEquals(0, sent.getIntExtra("scene", -1));
	}
}
