package com.sollalix.testonetest.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;

import com.sollalix.backend.BackendServer;
import com.sollalix.hawkeye.R;
import com.sollalix.testonetest.activity.CustomApplication;
import com.sollalix.testonetest.model.HardInfo;
import com.sollalix.testonetest.model.HardwareTestResult;
import com.sollalix.testonetest.model.ModelInfo;
import com.sollalix.testonetest.model.RankItem;
import com.sollalix.testonetest.model.SoftInfo;
import com.sollalix.testonetest.model.TestResultData;
import com.sollalix.testonetest.model.http.WorldRankingItem;
import com.sollalix.testonetest.util.CommonUtil;
import com.sollalix.testonetest.util.SettingPrefrenceUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Background reporting and the server's answers that follow from it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ReportingTest {
	private Activity activity;

	@Before
	public void startServer() throws Exception {
		CustomApplication.DBHelper = null;
		CustomApplication.myModel = null;
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		BackendServer.start(Uri.parse(activity.getString(R.string.app_host)).getPort());
	}

	@After
	public void stopServer() {
		BackendServer.stop();
	}

	@Test
	public void hardwareProfileMakesThePhoneKnownToTheModelMatch() throws Exception {
		final List<Object> answers = new ArrayList<Object>();
		MatchModelHelperListener listener = new MatchModelHelperListener() {
			@Override
			public void successed(ModelInfo modelInfo) {
				answers.add(modelInfo);
			}

			@Override
			public void failed() {
				answers.add("failed");
			}
		};
		// a model the server has never seen: its non-zero code ends in failed()
		new MatchModelHelper().startMatch(activity, listener);
		await(() -> answers.size() == 1);
		assertEquals("failed", answers.get(0));

		new UpLoadHardInfoHelper(activity).upLoad();
		await(() -> "1".equals(SettingPrefrenceUtils.getMarkUpLoadHard(activity)));
		new MatchModelHelper().startMatch(activity, listener);
		await(() -> answers.size() == 2);
		ModelInfo modelInfo = (ModelInfo) answers.get(1);
		assertEquals(CommonUtil.getBrand(), modelInfo.getBrandName());
		assertEquals(CommonUtil.getModel(), modelInfo.getModelName());
		assertEquals(CommonUtil.getReleaseVer(), modelInfo.getReleaseVer());
		assertTrue(modelInfo.getRelationId() > 0);
	}

	@Test
	public void firstRunSignInUploadsTheInstalledAppsWhichThenCountForThePhonesModel() throws Exception {
		PackageInfo weather = new PackageInfo();
		weather.packageName = "org.sample.weather";
		weather.versionName = "5.0.1";
		weather.applicationInfo = new ApplicationInfo();
		weather.applicationInfo.packageName = weather.packageName;
		weather.applicationInfo.icon = android.R.drawable.sym_def_app_icon;
		shadowOf(activity.getPackageManager()).installPackage(weather);
		new UpLoadHardInfoHelper(activity).upLoad();
		await(() -> "1".equals(SettingPrefrenceUtils.getMarkUpLoadHard(activity)));

		final List<Object> counts = new ArrayList<Object>();
		ModelCountHelperListener listener = new ModelCountHelperListener() {
			@Override
			public void successed(SoftInfo softInfo) {
				counts.add(softInfo);
			}

			@Override
			public void failed() {
				counts.add("failed");
			}
		};
		// the seed has no verdicts for this phone's model: the server's non-zero code ends in failed()
		new ModelCountHelper().getModelCount(activity, listener, new ModelInfo(), 1);
		await(() -> counts.size() == 1);
		assertEquals("failed", counts.get(0));

		CustomApplication.openDB(activity);	// as LogoActivity does at start-up
		new RegisterHelper(activity).register();
		// the app keeps each app the server took in install_app_infos
		await(() -> CustomApplication.DBHelper.search("install_app_infos", "packagename='org.sample.weather'").getCount() == 1);
		new ModelCountHelper().getModelCount(activity, listener, new ModelInfo(), 1);
		await(() -> counts.size() == 2);
		// every app it sent passes on this model, the lab having tried none there
		SoftInfo softInfo = (SoftInfo) counts.get(1);
		assertEquals(CustomApplication.DBHelper.search("install_app_infos", "1=1").getCount(), softInfo.getPassTotal());
		assertEquals(0, softInfo.getFailTotal());
	}

	@Test
	public void reportsGetTheShareOfOtherPhonesTheyBeatAndRankByEachModelsBest() throws Exception {
		// phones of three seeded models (relations 1, 3 and 5) report hardware scores in turn
		assertEquals("0%", report("phone-a", 1, 5000));
		assertEquals("100%", report("phone-b", 3, 9000));
		assertEquals("50%", report("phone-c", 5, 7000));
		// a phone counts with its latest report only
		assertEquals("50%", report("phone-a", 1, 8000));

		final List<List<WorldRankingItem>> ranking = new ArrayList<List<WorldRankingItem>>();
		WorldRankHelperListener rankListener = new WorldRankHelperListener() {
			@Override
			public void successed(List<WorldRankingItem> infos) {
				ranking.add(infos);
			}

			@Override
			public void failed() {
			}
		};
		new WorldRankHelper().getWorldRank(activity, rankListener, 0, 10, null, 2);
		await(() -> ranking.size() == 1);
		assertEquals(Arrays.asList(9000, 8000, 7000), scores(ranking.get(0)));
		// searched by brand, second page
		new WorldRankHelper().getWorldRank(activity, rankListener, 1, 10, "aurora", 2);
		await(() -> ranking.size() == 2);
		assertEquals("A1", ranking.get(1).get(0).getModelName());
		assertEquals(1, ranking.get(1).size());

		// around phone-a's 8000: its own model left out, the nearest above, then below
		final List<Object> around = new ArrayList<Object>();
		new RankListHelper().getRankList(activity, new RankListHelperListener() {
			@Override
			public void successed(List<RankItem> listData, int serverCount) {
				around.add(listData);
				around.add(serverCount);
			}

			@Override
			public void failed() {
			}
		}, 2, 8000);
		await(() -> around.size() == 2);
		assertEquals(1, around.get(1));
		assertEquals("A2 Pro", ((List<RankItem>) around.get(0)).get(0).getModelName());
		assertEquals("K8", ((List<RankItem>) around.get(0)).get(1).getModelName());
	}

	/** Uploads a hardware result as the phone and model given; gives the beat rate the server sent. */
	private String report(String fingermark, int relationId, int hardScore) throws Exception {
		SettingPrefrenceUtils.saveMyImei(activity, fingermark);
		ModelInfo model = new ModelInfo();
		model.setRelationId(relationId);
		model.setModelId(relationId);
		CustomApplication.myModel = model;
		HardInfo hardInfo = new HardInfo();
		hardInfo.setHardScore(hardScore);
		CustomApplication.hardwareTestResult = new HardwareTestResult();
		CustomApplication.hardwareTestResult.setHardInfo(hardInfo);
		final List<TestResultData> results = new ArrayList<TestResultData>();
		HardwareTestHelper.getInstance().uploadTestResult(activity, new TestHelperListener() {
			@Override
			public void successed(TestResultData t) {
				results.add(t);
			}

			@Override
			public void failed() {
			}
		});
		await(() -> results.size() == 1);
		return results.get(0).getRate();
	}

	private static List<Integer> scores(List<WorldRankingItem> items) {
		List<Integer> scores = new ArrayList<Integer>();
		for (WorldRankingItem item : items) {
			scores.add(item.getHardScore());
		}
		return scores;
	}

	/** Runs the main looper, where the app's requests answer, until the condition holds. */
	private static void await(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.call()) {
			assertTrue("no answer in time", System.currentTimeMillis() < end);
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
	}
}
