package com.sollalix.testonetest.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.sollalix.backend.BackendServer;
import com.sollalix.hawkeye.R;
import com.sollalix.testonetest.helper.MatchModelHelper;
import com.sollalix.testonetest.helper.MatchModelHelperListener;
import com.sollalix.testonetest.helper.ModelCountHelper;
import com.sollalix.testonetest.helper.ModelCountHelperListener;
import com.sollalix.testonetest.helper.UpLoadAppInfosHelper;
import com.sollalix.testonetest.model.ModelInfo;
import com.sollalix.testonetest.model.SoftInfo;
import com.sollalix.testonetest.view.MyPullUpListView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Tested apps by verdict and an app's detail, against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class AppListTest {
	final Application app = RuntimeEnvironment.getApplication();
	ModelInfo modelInfo;

	@Before
	public void startServer() throws Exception {
		// the app's record of reported apps, as a new process opens it
		CustomApplication.DBHelper = null;
		BackendServer.start(Uri.parse(app.getString(R.string.app_host)).getPort());
		// a phone of a model the seed knows: Aurora A1 on 15
		ShadowBuild.setBrand("Aurora");
		ShadowBuild.setModel("A1");
		ShadowBuild.setVersionRelease("15");
	}

	@After
	public void stopServer() {
		BackendServer.stop();
	}

	@Test
	public void theListShowsFortyAppsOfAVerdictAndPullingUpLoadsTheNext() throws Exception {
		// 41 more apps on this phone, reported by it, pass on its release: 48 with the seed's six and this app
		for (int i = 0; i < 41; i++) {
			PackageInfo info = new PackageInfo();
			info.packageName = "org.phone.app" + i;
			info.versionName = "1.0";
			info.applicationInfo = new ApplicationInfo();
			info.applicationInfo.packageName = info.packageName;
			info.applicationInfo.icon = android.R.drawable.sym_def_app_icon;
			shadowOf(app.getPackageManager()).installPackage(info);
		}
		Activity list = list(softInfoOnceReported(48), 0);
		View first = page(list, 0);
		await(() -> flipper(first).getDisplayedChild() == 0);
		MyPullUpListView lv = first.findViewById(R.id.lv);
		assertEquals(list.getString(R.string.str_have_total) + " 48 " + list.getString(R.string.str_good_app_count), text(first, R.id.tv_layout_applist_appcount));
		// rows of five, and the list's footer
		assertEquals(8, lv.getAdapter().getCount() - 1);

		pullUp(lv);
		await(() -> lv.getAdapter().getCount() - 1 == 10);

		// the second tab: the two apps that need optimising, the first of which opens its detail
		list.findViewById(R.id.vSwitcher2).performClick();
		View second = page(list, 1);
		await(() -> flipper(second).getDisplayedChild() == 0);
		assertEquals(list.getString(R.string.str_have_total) + " 2 " + list.getString(R.string.str_general_app_count), text(second, R.id.tv_layout_applist_appcount));
		assertEquals("美拍相机", text(second, R.id.tv1));
		second.findViewById(R.id.iv1).performClick();
		Intent detail = shadowOf(list).getNextStartedActivity();
		assertEquals(ActivityAppDetail.class.getName(), detail.getComponent().getClassName());
		assertEquals(1, detail.getIntExtra("resultType", -1));
	}

	@Test
	public void anEmptyPageOrAFailedRequestOffersToLoadItsVerdictAgain() throws Exception {
		Activity list = list(softInfoOnceReported(7), 0);
		// no app fails on this release
		list.findViewById(R.id.vSwitcher3).performClick();
		View third = page(list, 2);
		await(() -> flipper(third).getDisplayedChild() == 2);
		third.findViewById(R.id.ll_click2load).performClick();
		assertEquals(1, flipper(third).getDisplayedChild());
		await(() -> flipper(third).getDisplayedChild() == 2);

		// so does a page whose request fails
		BackendServer.stop();
		list.findViewById(R.id.vSwitcher2).performClick();
		View second = page(list, 1);
		assertEquals(1, flipper(second).getDisplayedChild());
		await(() -> flipper(second).getDisplayedChild() == 2);
	}

	@Test
	public void anAppOfTheListShowsItsDetailAndHowItFaresOnThisModel() throws Exception {
		Activity list = list(softInfoOnceReported(7), 1);
		View second = page(list, 1);
		await(() -> flipper(second).getDisplayedChild() == 0);
		second.findViewById(R.id.iv1).performClick();
		Intent intent = shadowOf(list).getNextStartedActivity();
		Activity detail = Robolectric.buildActivity(ActivityAppDetail.class, intent).setup().get();
		View screen = detail.getWindow().getDecorView();
		await(() -> text(screen, R.id.tvRunStatus).length() > 0);
		assertEquals(detail.getString(R.string.appdetail_appNameIs, "美拍相机"), text(screen, R.id.tvAPPName));
		assertEquals(detail.getString(R.string.appdetail_appDeveloperIs, "光影工作室"), text(screen, R.id.tvDeveloper));
		assertEquals(detail.getString(R.string.appdetail_appSizeIs, "9.8MB"), text(screen, R.id.tvSize));
		assertEquals(detail.getString(R.string.appdetail_appVersionIs, "1.9"), text(screen, R.id.tvVersion));
		assertEquals(detail.getString(R.string.appdetail_appCategoryIs, "摄影"), text(screen, R.id.tvCategory));
		assertEquals(detail.getString(R.string.appdetail_appTestResultIs, detail.getString(R.string.str_general_app)), text(screen, R.id.tvTestResult));
		assertEquals("滤镜和美颜。", text(screen, R.id.tvAppDesc));
		// needing optimising: it installs and uninstalls, but does not run well
		assertEquals(detail.getString(R.string.str_install_pass), text(screen, R.id.tvInstallStatus));
		assertEquals(detail.getString(R.string.str_uninstall_pass), text(screen, R.id.tvUninstallStatus));
		assertEquals(detail.getString(R.string.str_run_unpass), text(screen, R.id.tvRunStatus));
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void anAppTheServerDoesNotKnowClosesTheDetail() throws Exception {
		Intent intent = new Intent(app, ActivityAppDetail.class).putExtra("appId", 999);
		Activity detail = Robolectric.buildActivity(ActivityAppDetail.class, intent).setup().get();
		await(detail::isFinishing);
		assertEquals(detail.getString(R.string.str_loading_data_failed), ShadowToast.getTextOfLatestToast());
	}

	/** The pager's page of that verdict, known by its verdict line. */
	static View page(Activity list, int verdict) {
		ViewGroup vp = list.findViewById(R.id.vp);
		String info = list.getString(new int[] {R.string.str_applist_apptypeinfo_01, R.string.str_applist_apptypeinfo_02, R.string.str_applist_apptypeinfo_03}[verdict]);
		for (int i = 0; i < vp.getChildCount(); i++)
			if (text(vp.getChildAt(i), R.id.tv_layout_applist_apptypeinfo).equals(info))
				return vp.getChildAt(i);
		throw new AssertionError("no page " + verdict);
	}

	static ViewFlipper flipper(View page) {
		return page.findViewById(R.id.vf);
	}

	static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	/** A finger drawn up the list to its end and beyond, then lifted. */
	static void pullUp(MyPullUpListView lv) {
		long down = SystemClock.uptimeMillis();
		float x = lv.getWidth() / 2f, y = lv.getHeight() - 10;
		for (int i = 0; i <= 60; i++) {
			int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 60 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
			MotionEvent event = MotionEvent.obtain(down, down + i * 10, action, x, y - i * 20, 0);
			lv.dispatchTouchEvent(event);
			event.recycle();
		}
	}

	/** The phone matched to its model, its apps reported; the counts once the server has the given passes. */
	SoftInfo softInfoOnceReported(int passes) throws Exception {
		final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		final List<Object> answers = new ArrayList<>();
		new MatchModelHelper().startMatch(activity, new MatchModelHelperListener() {
			@Override
			public void successed(ModelInfo modelInfo) {
				answers.add(modelInfo);
			}

			@Override
			public void failed() {
			}
		});
		await(() -> answers.size() == 1);
		modelInfo = (ModelInfo) answers.get(0);
		new UpLoadAppInfosHelper().upLoadAll(activity);
		final SoftInfo[] counts = new SoftInfo[1];
		await(() -> {
			answers.clear();
			new ModelCountHelper().getModelCount(activity, new ModelCountHelperListener() {
				@Override
				public void successed(SoftInfo softInfo) {
					answers.add(softInfo);
				}

				@Override
				public void failed() {
					answers.add(null);
				}
			}, modelInfo, 1);
			await(() -> answers.size() == 1);
			counts[0] = (SoftInfo) answers.get(0);
			return counts[0] != null && counts[0].getPassTotal() == passes;
		});
		return counts[0];
	}

	/** The list as the result screens open it. */
	Activity list(SoftInfo softInfo, int initIndex) {
		Intent intent = new Intent(app, ActivityAppList.class);
		intent.putExtra("modelInfo", modelInfo);
		intent.putExtra("softInto", softInfo);
		intent.putExtra("initIndex", initIndex);
		return Robolectric.buildActivity(ActivityAppList.class, intent).setup().get();
	}

	/** Runs the main looper, where the app's requests answer, until the condition holds. */
	static void await(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.call()) {
			assertTrue("no answer in time", System.currentTimeMillis() < end);
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
	}
}
