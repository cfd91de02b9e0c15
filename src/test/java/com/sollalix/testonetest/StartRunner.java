package com.sollalix.testonetest;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.security.Permission;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.sollalix.backend.BackendServer;
import com.sollalix.hawkeye.R;
import com.sollalix.testonetest.activity.LogoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * The start runner: starts the replacement server, launches the manifest's launcher activity,
 * follows each activity the app starts (hosting MainActivity's current tab as the platform does),
 * prints each screen's activity name and visible texts, saves a PNG of it under target/screens/ and
 * takes taps by view id name.
 * Not in the default test run: mvn -B test -Dtest=StartRunner -Dtaps=vBottomHT,back [-Dlocale=zh]
 * [-Dphones=12: so many other phones have reported a test of each type to the server (OtherPhones)]
 * [-Dphone=Aurora/A1/15: the phone's brand, model and release; a fourth part "noapps": no app to report]
 * [-Dapps=com.sina.weibo,...: packages installed on the phone before the launch]
 * A tap is a view id name (in the app or android; a view without a click listener gets a touch at
 * its centre), "back" (the back key), "fling" (a left fling on the screen), "pull" (a long upward
 * drag on the screen), "shake" (an accelerometer reading of a shaken phone) or "item:N" (the Nth
 * choice of the dialog shown last).
 * The tests use its host part (launch, settle, front, tap).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartRunner {
	/** Started activities, the front one last. */
	final LinkedList<ActivityController<? extends Activity>> stack = new LinkedList<>();
	final Map<Activity, IntentForResult> startedBy = new HashMap<>();
	final Map<Activity, Activity> starters = new HashMap<>();
	final Set<Activity> stopped = new HashSet<>();
	/** MainActivity's tab activities by tab index, and the index shown. */
	final Map<Integer, ActivityController<? extends Activity>> tabs = new HashMap<>();
	int shownTab = -1;
	int shots;
	/** Whether the screen changed since it was shown; whether screens are shown (the tests leave it off). */
	boolean dirty, print;
	String shown = "";
	Toast lastToast;

	@Test
	public void start() throws Exception {
		print = true;
		if (System.getProperty("locale") != null)
			RuntimeEnvironment.setQualifiers("+" + System.getProperty("locale"));
		try {
			trapExit();
			Application app = RuntimeEnvironment.getApplication();
			BackendServer.start(Uri.parse(app.getString(R.string.app_host)).getPort());
			phone(System.getProperty("phone"));
			apps(System.getProperty("apps"));
			if (System.getProperty("phones") != null)
				OtherPhones.report(1, Integer.getInteger("phones"), 1, 2, 3);
			launch();
			for (String tap : System.getProperty("taps", "").split(",")) {
				if (tap.trim().isEmpty())
					continue;
				System.out.println("-- tap " + tap.trim());
				tap(tap.trim());
				dirty = true;
				settle();
			}
		} catch (SecurityException exit) {
			System.out.println("== the app exited (" + exit.getMessage() + ")");
		} finally {
			System.setSecurityManager(null);
			BackendServer.stop();
		}
	}

	/** The phone: brand, model and release, and with a fourth part "noapps" no app its app-list upload could report. */
	public static void phone(String phone) {
		if (phone == null)
			return;
		String[] parts = phone.split("/");
		ShadowBuild.setBrand(parts[0]);
		ShadowBuild.setModel(parts[1]);
		ShadowBuild.setVersionRelease(parts[2]);
		if (parts.length > 3 && parts[3].equals("noapps")) {
			Application app = RuntimeEnvironment.getApplication();
			shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.icon = 0;
		}
	}

	/** The phone's installed packages besides the app (-Dapps=pkg,pkg,...): say the share platforms' clients. */
	public static void apps(String apps) {
		if (apps == null)
			return;
		for (String name : apps.split(",")) {
			PackageInfo info = new PackageInfo();
			info.packageName = name.trim();
			shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
		}
	}

	/** System.exit throws a SecurityException instead of ending the JVM. */
	public static void trapExit() {
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("System.exit(" + status + ")");
			}
		});
	}

	/** Starts the manifest's launcher activity and follows the app until it rests. */
	public void launch() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
		ResolveInfo launcher = app.getPackageManager().resolveActivity(main, 0);
		main.setClassName(app, launcher.activityInfo.name);
		// the phone's SD card: mounted, with free space (downloads and share images go there); its accelerometer
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 4096, 4096, 4096);
		SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
		if (sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) == null)
			shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		start(new IntentForResult(main, -1, null), null);
		show();
		settle();
	}

	/**
	 * Runs the main looper (advancing its clock) and lets the app's threads work, following started
	 * activities; shows each screen that comes to rest.
	 */
	public void settle() throws Exception {
		// the start runner waits longer (0.5 s) for the app's threads, which may be talking to the server
		for (int quiet = 0, round = 0; quiet < (print ? 25 : 5) && round < 300; round++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(20);
			if (!stack.isEmpty())
				SurfaceHost.host(front());
			if (follow())
				dirty = true;
			// the splash moves on by itself within its 3 s: a message due by then keeps it going
			long next = shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis();
			boolean due = !stack.isEmpty() && top() instanceof LogoActivity && next > 0 && next - SystemClock.uptimeMillis() <= 3000;
			quiet = dirty || due || !shadowOf(Looper.getMainLooper()).isIdle() ? 0 : quiet + 1;
			if (dirty && !stack.isEmpty() && shadowOf(Looper.getMainLooper()).isIdle())
				show();
		}
		// what the app's threads filled in after the screen was first shown
		if (print && !stack.isEmpty() && !screen().equals(shown))
			show();
	}

	/** The front activity's name and the visible texts of its shown windows. */
	String screen() {
		Activity top = top(), front = front();
		StringBuilder text = new StringBuilder("== " + top.getClass().getSimpleName()
				+ (front != top ? "/" + front.getClass().getSimpleName() : "") + "\n");
		for (View root : roots())
			texts(root, text);
		return text.toString();
	}

	/** The activity in front: the shown tab of MainActivity, or the top of the stack. */
	public Activity front() {
		Activity top = stack.getLast().get();
		return top instanceof TabActivity && tabs.containsKey(shownTab) ? tabs.get(shownTab).get() : top;
	}

	public Activity top() {
		return stack.getLast().get();
	}

	boolean follow() throws Exception {
		boolean changed = false;
		IntentForResult next;
		while ((next = shadowOf(top()).getNextStartedActivityForResult()) != null) {
			changed = true;
			ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(next.intent, 0);
			if (target == null)
				System.out.println("-- started outside the app: " + next.intent);
			else
				start(next, front());
		}
		for (ActivityController<? extends Activity> gone : new ArrayList<>(stack)) {
			if (!gone.get().isFinishing())
				continue;
			changed = true;
			boolean front = gone == stack.getLast();
			stack.remove(gone);
			if (front)
				gone.pause();
			if (!stopped.remove(gone.get()))
				gone.stop();
			gone.destroy();
			if (gone.get() instanceof TabActivity)
				for (ActivityController<? extends Activity> tab : tabs.values())
					tab.pause().stop().destroy();
			if (!front || stack.isEmpty())
				continue;
			stopped.remove(top());
			stack.getLast().restart().resume();
			if (tabs.containsKey(shownTab) && top() instanceof TabActivity && stopped.remove(tabs.get(shownTab).get()))
				tabs.get(shownTab).restart().resume();
			Activity back = starters.remove(gone.get());
			IntentForResult request = startedBy.remove(gone.get());
			if (back != null && !back.isFinishing() && request.requestCode >= 0)
				shadowOf(back).callOnActivityResult(request.requestCode, shadowOf(gone.get()).getResultCode(), shadowOf(gone.get()).getResultIntent());
		}
		if (!stack.isEmpty() && top() instanceof TabActivity)
			changed |= hostTab((TabActivity) top());
		return changed;
	}

	void start(IntentForResult request, Activity starter) throws Exception {
		Class<? extends Activity> type = Class.forName(request.intent.getComponent().getClassName()).asSubclass(Activity.class);
		if (!stack.isEmpty())
			pauseFront(true);
		ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, request.intent).setup();
		if (!stack.isEmpty() && !top().isFinishing())
			pauseFront(false);
		stack.add(controller);
		startedBy.put(controller.get(), request);
		if (starter != null)
			starters.put(controller.get(), starter);
		if (controller.get() instanceof TabActivity) {
			tabs.clear();
			shownTab = -1;
		}
	}

	/** Pauses (or stops) the front activity, with MainActivity's shown tab. */
	void pauseFront(boolean pause) {
		List<ActivityController<? extends Activity>> front = new ArrayList<>();
		front.add(stack.getLast());
		if (top() instanceof TabActivity && tabs.containsKey(shownTab))
			front.add(tabs.get(shownTab));
		for (ActivityController<? extends Activity> controller : front)
			if (pause)
				controller.pause();
			else if (stopped.add(controller.get()))
				controller.stop();
	}

	/** Hosts the current tab as the platform's tab host does: its activity (parent MainActivity), its window in the tab content. */
	boolean hostTab(TabActivity main) {
		TabHost tabHost = main.getTabHost();
		int current = tabHost.getCurrentTab();
		if (current == shownTab || main.isFinishing())
			return false;
		FrameLayout content = main.findViewById(android.R.id.tabcontent);
		content.removeAllViews();
		if (tabs.containsKey(shownTab))
			tabs.get(shownTab).pause();
		ActivityController<? extends Activity> tab = tabs.get(current);
		if (tab == null) {
			Intent intent = shadowOf(shadowOf(tabHost).getCurrentTabSpec()).getContentAsIntent();
			try {
				tab = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
			} catch (ClassNotFoundException e) {
				throw new IllegalStateException(e);
			}
			// attached first, as create would, so that mParent set here stays for onCreate
			ReflectionHelpers.callInstanceMethod(tab, "attach", ReflectionHelpers.ClassParameter.from(Bundle.class, null));
			ReflectionHelpers.setField(tab.get(), "mParent", main);
			shadowOf(tab.get()).setParent(main);
			tab.create().start().postCreate(null).resume();
			tabs.put(current, tab);
		} else {
			tab.resume();
		}
		content.addView(tab.get().getWindow().getDecorView());
		shownTab = current;
		return true;
	}

	/** A tap on the view of that id name (the topmost shown one), the back key, a left fling, a pull or a shake. */
	public void tap(String name) throws Exception {
		if (name.startsWith("wait:")) {
			// settles until an activity of that name is in front: the app's threads may work long between screens
			for (long end = System.currentTimeMillis() + 180000; System.currentTimeMillis() < end
					&& !front().getClass().getSimpleName().equals(name.substring(5));)
				settle();
			return;
		}
		if (name.equals("back")) {
			List<View> roots = roots();
			View top = roots.get(roots.size() - 1);
			long now = SystemClock.uptimeMillis();
			for (int action : new int[]{KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
				KeyEvent key = new KeyEvent(now, now, action, KeyEvent.KEYCODE_BACK, 0);
				if (top == top().getWindow().getDecorView())
					front().dispatchKeyEvent(key);
				else
					top.dispatchKeyEvent(key);
			}
			return;
		}
		if (name.equals("fling")) {
			View decor = top().getWindow().getDecorView();
			float y = decor.getHeight() / 2f, x = decor.getWidth() * 0.9f;
			long down = SystemClock.uptimeMillis();
			for (int i = 0; i <= 4; i++) {
				int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 4 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
				MotionEvent event = MotionEvent.obtain(down, down + i * 10, action, x - i * decor.getWidth() * 0.2f, y, 0);
				top().dispatchTouchEvent(event);
				event.recycle();
			}
			return;
		}
		if (name.equals("pull")) {
			View decor = top().getWindow().getDecorView();
			float y = decor.getHeight() * 0.6f, x = decor.getWidth() / 2f;
			long down = SystemClock.uptimeMillis();
			// held still at the end before the finger lifts, so the list does not fling on
			for (int i = 0; i <= 100; i++) {
				int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 100 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
				MotionEvent event = MotionEvent.obtain(down, down + i * 10 + (i == 100 ? 500 : 0), action, x, y - Math.min(i, 99) * 20, 0);
				top().dispatchTouchEvent(event);
				event.recycle();
			}
			return;
		}
		Application app = RuntimeEnvironment.getApplication();
		if (name.equals("shake")) {
			SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
			shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
					.setSensor(sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)).setValues(new float[]{2f, 19.6f, 3f})
					.setTimestamp(SystemClock.elapsedRealtimeNanos()).build());
			return;
		}
		if (name.startsWith("item:")) {
			// the choice at that position in the dialog shown last
			ListView list = ShadowAlertDialog.getLatestAlertDialog().getListView();
			int position = Integer.parseInt(name.substring(5));
			list.performItemClick(list.getAdapter().getView(position, null, list), position, list.getItemIdAtPosition(position));
			return;
		}
		int id = app.getResources().getIdentifier(name, "id", app.getPackageName());
		if (id == 0)
			id = app.getResources().getIdentifier(name, "id", "android");
		// a view not shown yet may come with a later screen (say, at the end of a test): wait for it
		for (long end = System.currentTimeMillis() + 180000; System.currentTimeMillis() < end; settle()) {
			List<View> roots = roots();
			for (int i = roots.size() - 1; i >= 0; i--) {
				View view = find(roots.get(i), id, true);
				// one scrolled out of sight is clicked as it is (a user would scroll to it first)
				if (view == null && (view = find(roots.get(i), id, false)) != null && !view.hasOnClickListeners())
					view = null;
				if (view != null) {
					if (view.hasOnClickListeners()) {
						view.performClick();
						return;
					}
					// the centre of its part on the screen (a list's first row may be scrolled half out)
					Rect shown = new Rect();
					view.getGlobalVisibleRect(shown);
					long down = SystemClock.uptimeMillis();
					for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
						MotionEvent event = MotionEvent.obtain(down, down + 50, action, shown.exactCenterX(), shown.exactCenterY(), 0);
						roots.get(i).dispatchTouchEvent(event);
						event.recycle();
					}
					return;
				}
			}
		}
		throw new IllegalArgumentException("no view shown with id " + name);
	}

	/**
	 * The first shown view of that id in the window, if asked only one on the screen (not scrolled
	 * out of sight). A hosted tab's window is searched too (findViewById does not enter it, as it
	 * is a namespace of its own).
	 */
	static View find(View view, int id, boolean onScreen) {
		if (view.getId() == id && view.isShown() && (!onScreen || view.getGlobalVisibleRect(new Rect())))
			return view;
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = find(((ViewGroup) view).getChildAt(i), id, onScreen);
				if (found != null)
					return found;
			}
		return null;
	}

	/** The shown windows from the front activity's on (its dialogs and menus), the front one last. */
	List<View> roots() {
		List<View> roots = new ArrayList<>();
		for (View root : (List<View>) ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews"))
			if (root.isShown())
				roots.add(root);
		int front = roots.indexOf(top().getWindow().getDecorView());
		return front < 0 ? roots : roots.subList(front, roots.size());
	}

	/** Prints the front activity's name and the visible texts of the shown windows, and saves their picture. */
	public void show() throws Exception {
		dirty = false;
		if (!print)
			return;
		Activity top = top();
		shown = screen();
		String name = shown.substring(3, shown.indexOf('\n'));
		System.out.print(shown.substring(0, shown.indexOf('\n') + 1));
		Toast toast = ShadowToast.getLatestToast();
		if (toast != null && toast != lastToast)
			System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
		lastToast = toast;
		System.out.print(shown.substring(shown.indexOf('\n') + 1));
		List<View> roots = roots();
		View decor = top.getWindow().getDecorView();
		if (decor.getWidth() == 0)
			return;
		Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		canvas.drawColor(Color.BLACK);
		for (View root : roots) {
			WindowManager.LayoutParams lp = (WindowManager.LayoutParams) root.getLayoutParams();
			int gravity = lp.gravity == 0 ? Gravity.CENTER : lp.gravity;
			float x = (gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.RIGHT ? decor.getWidth() - root.getWidth()
					: (gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.LEFT ? lp.x : (decor.getWidth() - root.getWidth()) / 2f;
			float y = (gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.TOP ? lp.y : (decor.getHeight() - root.getHeight()) / 2f;
			canvas.save();
			canvas.translate(root == decor ? 0 : x, root == decor ? 0 : y);
			root.draw(canvas);
			canvas.restore();
		}
		File dir = new File("target/screens");
		dir.mkdirs();
		File png = new File(dir, String.format("%02d-%s.png", ++shots, name.replace('/', '-')));
		try (FileOutputStream out = new FileOutputStream(png)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("  picture: " + png.getPath());
	}

	static void texts(View view, StringBuilder text) {
		if (!view.isShown())
			return;
		String id = "";
		try {
			id = view.getId() > 0xffffff ? "  #" + view.getResources().getResourceEntryName(view.getId()) : "";
		} catch (RuntimeException noName) {
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0)
			text.append("  ").append(((TextView) view).getText()).append(id).append('\n');
		else if (view.hasOnClickListeners() && !id.isEmpty())
			text.append("  [").append(id.trim()).append("]\n");
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				texts(((ViewGroup) view).getChildAt(i), text);
	}
}
