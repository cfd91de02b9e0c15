package com.sollalix.testonetest;

import android.app.Activity;
import android.graphics.PixelFormat;
import android.opengl.GLSurfaceView;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import javax.microedition.khronos.opengles.GL10;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;

/**
 * The platform's part for surface views under Robolectric, where no window surface and no GPU
 * exist. A shown SurfaceView gets its surfaceCreated and surfaceChanged calls as the window system
 * gives them, on the display surface of ShadowDisplaySurfaceView. A GLSurfaceView with a renderer
 * gets a stand-in for the GPU's GL thread: a thread that calls the renderer (onSurfaceCreated,
 * onSurfaceChanged, then onDrawFrame once per 60 Hz refresh, as a buffer swap waits for the
 * display) with a GL10 whose calls draw nothing, until the view leaves its window.
 * The start runner and the tests call host() between looper turns.
 */
public class SurfaceHost {
	static final Set<View> hosted = Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<View, Boolean>()));

	public static void host(Activity activity) {
		if (activity != null && !activity.isFinishing())
			host(activity.getWindow().getDecorView());
	}

	static void host(View view) {
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				host(((ViewGroup) view).getChildAt(i));
		if (!(view instanceof SurfaceView) || !view.isAttachedToWindow() || hosted.contains(view))
			return;
		if (view instanceof GLSurfaceView) {
			GLSurfaceView.Renderer renderer = ReflectionHelpers.getField(view, "mRenderer");
			if (renderer != null) {
				hosted.add(view);
				glThread((GLSurfaceView) view, renderer).start();
			}
			return;
		}
		hosted.add(view);
		ShadowDisplaySurfaceView.DisplayHolder holder = ((ShadowDisplaySurfaceView) Shadow.extract(view)).holder;
		for (SurfaceHolder.Callback callback : holder.callbacks)
			callback.surfaceCreated(holder);
		for (SurfaceHolder.Callback callback : holder.callbacks)
			callback.surfaceChanged(holder, PixelFormat.RGBA_8888, view.getWidth(), view.getHeight());
	}

	static Thread glThread(final GLSurfaceView view, final GLSurfaceView.Renderer renderer) {
		// GL10 has only void, int and String methods
		final GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[]{GL10.class},
				(proxy, method, args) -> method.getReturnType() == int.class ? 0 : null);
		Thread thread = new Thread("GLThread stand-in") {
			@Override
			public void run() {
				renderer.onSurfaceCreated(gl, null);
				renderer.onSurfaceChanged(gl, view.getWidth(), view.getHeight());
				long next = System.nanoTime();
				while (view.isAttachedToWindow()) {
					renderer.onDrawFrame(gl);
					next = ShadowDisplaySurfaceView.waitForRefresh(next);
				}
			}
		};
		thread.setDaemon(true);
		return thread;
	}
}
