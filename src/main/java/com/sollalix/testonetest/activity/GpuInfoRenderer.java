/*
 * GL renderer used only to read the GPU renderer, vendor and version strings once the surface is
 * created, store them in preferences and close the activity; the drawing and resize callbacks do
 * nothing.
 */
package com.sollalix.testonetest.activity;

import android.opengl.GLSurfaceView;

import com.sollalix.testonetest.util.SettingPrefrenceUtils;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

final class GpuInfoRenderer implements GLSurfaceView.Renderer {

	final ActivityGetGUPInfo activity;

	GpuInfoRenderer(final ActivityGetGUPInfo activity) {

		this.activity = activity;

	}

	@Override
	public void onDrawFrame(GL10 gl) {

	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {

	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		String gpuRender = gl.glGetString(GL10.GL_RENDERER);
		final String gpuVendor = gl.glGetString(GL10.GL_VENDOR);
		final String gpuVersion = gl.glGetString(GL10.GL_VERSION);
		SettingPrefrenceUtils.saveGPURenderer(
				this.activity.getApplicationContext(), gpuRender);
		SettingPrefrenceUtils.saveGPUVendor(
				this.activity.getApplicationContext(), gpuVendor);
		SettingPrefrenceUtils.saveGPUVersion(
				this.activity.getApplicationContext(), gpuVersion);

		// The activity finishes as soon as the strings are saved, since this renderer draws no
		// frames.
		this.activity.finish();

	}

}
