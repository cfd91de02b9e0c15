package com.sollalix.testonetest.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.os.Looper;

import com.sollalix.backend.BackendServer;
import com.sollalix.hawkeye.R;
import com.sollalix.testonetest.model.ModelInfo;
import com.sollalix.testonetest.util.CommonUtil;
import com.sollalix.testonetest.util.SettingPrefrenceUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Background reporting (J3) and the server's answers that follow from it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ReportingTest {
	private Activity activity;

	@Before
	public void startServer() throws Exception {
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
		await(new Callable<Boolean>() {
			public Boolean call() {
				return answers.size() == 1;
			}
		});
		assertEquals("failed", answers.get(0));

		new UpLoadHardInfoHelper(activity).upLoad();
		await(new Callable<Boolean>() {
			public Boolean call() {
				return "1".equals(SettingPrefrenceUtils.getMarkUpLoadHard(activity));
			}
		});
		new MatchModelHelper().startMatch(activity, listener);
		await(new Callable<Boolean>() {
			public Boolean call() {
				return answers.size() == 2;
			}
		});
		ModelInfo modelInfo = (ModelInfo) answers.get(1);
		assertEquals(CommonUtil.getBrand(), modelInfo.getBrandName());
		assertEquals(CommonUtil.getModel(), modelInfo.getModelName());
		assertEquals(CommonUtil.getReleaseVer(), modelInfo.getReleaseVer());
		assertTrue(modelInfo.getRelationId() > 0);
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
