/*
 * Opens a throwaway OpenGL ES 1 surface only to read the GPU's renderer, vendor and version
 * strings. When the surface is created, the renderer reads them, saves each to preferences and
 * finishes the activity, so nothing is ever drawn.
 */
package com.sollalix.testonetest.activity;

import android.app.Activity;
import android.content.Context;
import android.opengl.GLSurfaceView;
import android.os.Bundle;

import com.sollalix.testonetest.util.SettingPrefrenceUtils;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class ActivityGetGUPInfo extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		GLSurfaceView view = new DemoGLSurfaceView(this);
		view.setRenderer(new GLSurfaceView.Renderer() {

			@Override
			public void onSurfaceCreated(GL10 gl, EGLConfig config) {
				// glGetString needs a current GL context, which exists in onSurfaceCreated on the
				// GL thread.
				String GPURenderer = gl.glGetString(GL10.GL_RENDERER);// 渲染器

				String GPUVendor = gl.glGetString(GL10.GL_VENDOR);// 供应商

				String GPUVersion = gl.glGetString(GL10.GL_VERSION);// 版本描述字符串

				SettingPrefrenceUtils.saveGPURenderer(
						ActivityGetGUPInfo.this.getApplicationContext(),
						GPURenderer);

				SettingPrefrenceUtils.saveGPUVendor(
						ActivityGetGUPInfo.this.getApplicationContext(),
						GPUVendor);

				SettingPrefrenceUtils.saveGPUVersion(
						ActivityGetGUPInfo.this.getApplicationContext(),
						GPUVersion);

				ActivityGetGUPInfo.this.finish();

			}

			@Override
			public void onSurfaceChanged(GL10 gl, int width, int height) {

			}

			@Override
			public void onDrawFrame(GL10 gl) {

			}
		});
		setContentView(view);
	}

	public class DemoGLSurfaceView extends GLSurfaceView {

		public DemoGLSurfaceView(Context context) {

			super(context);

			// Version 1 matches the GL10 calls used in the renderer.
			setEGLContextClientVersion(1);

			// 8-bit RGBA with no depth or stencil buffer, because nothing is drawn.
			setEGLConfigChooser(8, 8, 8, 8, 0, 0);

		}

	}

}
