package com.sollalix.testonetest;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.opengl.GLSurfaceView;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * Stand-in for the display surface behind a SurfaceView, which Robolectric lacks (its holder gives
 * no canvas): the holder locks a canvas on a bitmap of the view's size, and posting it waits for
 * the display's next 60 Hz refresh, as a phone's does. SurfaceHost gives the surface to the view.
 * Registered in robolectric.properties.
 */
@Implements(SurfaceView.class)
public class ShadowDisplaySurfaceView extends ShadowSurfaceView {
	static final long REFRESH_NS = 1000000000L / 60;
	@RealObject
	SurfaceView real;
	final DisplayHolder holder = new DisplayHolder();

	@Implementation
	@Override
	protected SurfaceHolder getHolder() {
		return holder;
	}

	/** Sleeps until the refresh after the one at next; returns that refresh's time. */
	static long waitForRefresh(long next) {
		long now = System.nanoTime();
		next = Math.max(next + REFRESH_NS, now);
		try {
			Thread.sleep((next - now) / 1000000, (int) ((next - now) % 1000000));
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		return next;
	}

	class DisplayHolder implements SurfaceHolder {
		final Set<Callback> callbacks = new CopyOnWriteArraySet<>();
		Bitmap bitmap;
		long refresh = System.nanoTime();

		@Override
		public void addCallback(Callback callback) {
			callbacks.add(callback);
		}

		@Override
		public void removeCallback(Callback callback) {
			callbacks.remove(callback);
		}

		@Override
		public synchronized Canvas lockCanvas() {
			if (real.getWidth() == 0 || real.getHeight() == 0)
				return null;
			if (bitmap == null || bitmap.getWidth() != real.getWidth() || bitmap.getHeight() != real.getHeight())
				bitmap = Bitmap.createBitmap(real.getWidth(), real.getHeight(), Bitmap.Config.ARGB_8888);
			return new Canvas(bitmap);
		}

		@Override
		public Canvas lockCanvas(Rect dirty) {
			return lockCanvas();
		}

		@Override
		public void unlockCanvasAndPost(Canvas canvas) {
			refresh = waitForRefresh(refresh);
		}

		@Override
		public Rect getSurfaceFrame() {
			return new Rect(0, 0, real.getWidth(), real.getHeight());
		}

		@Override
		public Surface getSurface() {
			return null;
		}

		@Override
		public boolean isCreating() {
			return false;
		}

		@Override
		public void setType(int type) {
		}

		@Override
		public void setFixedSize(int width, int height) {
		}

		@Override
		public void setSizeFromLayout() {
		}

		@Override
		public void setFormat(int format) {
		}

		@Override
		public void setKeepScreenOn(boolean screenOn) {
		}
	}

	/** A GLSurfaceView keeps this holder too; its own GL thread never gets the surface (SurfaceHost drives the renderer). */
	@Implements(GLSurfaceView.class)
	public static class GL extends ShadowDisplaySurfaceView {
		@Implementation
		protected void onPause() {
		}

		@Implementation
		protected void onResume() {
		}
	}
}
