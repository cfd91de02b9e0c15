/*
 * Measures OpenGL ES frame rate. test() installs GlRender on the bound OpenGlEsTestItemView and
 * schedules a Handler runnable. The renderer counts frames drawn by native code. Every PERIODS ms
 * the runnable reports the frames since its last report and the seconds elapsed. After ENDTIME it
 * cancels and sends an end message. onSurfaceCreated uploads the bitmap loaded in the constructor
 * and passes the texture id to nativeInit. It also keeps the GL10 handle, which cancel uses to
 * delete that texture.
 */
package com.sollalix.testonetest.performance.testitems;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLSurfaceView;
import android.opengl.GLU;
import android.opengl.GLUtils;
import android.os.Handler;
import android.os.Message;

import com.sollalix.testonetest.activity.CustomApplication;
import com.sollalix.testonetest.performance.ITestItemCallback;
import com.sollalix.testonetest.performance.TestInfoProvider;
import com.sollalix.testonetest.performance.TestItemCore;
import com.sollalix.testonetest.performance.TestItemInfo;
import com.sollalix.testonetest.util.LOG;

import java.io.IOException;
import java.util.HashMap;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class OpenGlEsTestItemCore extends TestItemCore {	
    /**
     * Set only in onSurfaceCreated. It stays null until the surface exists, and cancel resets it
     * to null.
     */
    GL10 gl10 = null;
    
	Bitmap bmp;
	/**
	 * A one-element array holding the texture name. onSurfaceCreated and cancel both use it.
	 */
	int[] tmp_tex = new int[1];
	
	public OpenGlEsTestItemCore(ITestItemCallback callback,
			TestInfoProvider infoProvider) {
		super(callback, infoProvider);
		try {
			// Needs CustomApplication.mainActivity set before construction. If opening the asset
			// fails, the error is logged and bmp stays null.
			bmp = BitmapFactory.decodeStream(CustomApplication.mainActivity.getAssets().open("logo64.png"));
		} catch (IOException e) {
			LOG.E("OpenGlEsTestItemCore", "");
		}
    	
	}

	private final long PERIODS = 1000;
	private final long ENDTIME = 10000;
	double time = 0.0;
	private final double NM = 1000000000.0;

	long start = System.nanoTime();
	long end = System.nanoTime();
	
	/**
	 * Created during field initialization, so it binds to the constructing thread's Looper, and
	 * the no-argument Handler constructor throws on a thread without one.
	 */
	Handler handler = new Handler();
	private Runnable runnable = new Runnable() {  
        public void run() {  
        // handler自带方法实现定时器  
            //输出结果等信息
        	Message msg = new Message();
			msg.what = 1;
        	end = System.nanoTime();
            HashMap<String, Double> result = new HashMap<String, Double>();
			// Reads and zeroes the renderer's counter, giving the frames drawn on the GL thread
			// since the previous report.
			result.put("frames", 1.0 * render.frames(true));
          	result.put("time", 1.0 * (end - start)/NM);
        	
            start = System.nanoTime();
            
            msg.obj = result;
			testItemCallback().realTimeData(msg);
			// As in the 2D test, the tenth run brings time to 10000, which is not greater than
			// ENDTIME. The eleventh run ends the test after 11 real-time reports.
			time += PERIODS;
            if (time > ENDTIME) {  
                cancel();//取消定时器  
                time = 0;
                
                msg = new Message();
    			msg.what = 0;
            	
    			testItemCallback().end(msg);  
                
            }  
            else {
                handler.postDelayed(this, PERIODS);// 设置定时时间  
            }
        }  
    };
    
	@Override
	public void cancel() {
		handler.removeCallbacks(runnable);
		// Skips deletion when the surface was never created, so cancel works before or after
		// onSurfaceCreated.
		if(gl10 != null) {
            gl10.glDeleteTextures(1, tmp_tex, 0);
		}
		gl10 = null;
	}

	@Override
	public TestItemInfo info() {
		TestItemInfo info = new TestItemInfo();
		info.name = "3D图形测试";
		return info;
	}

	@Override
	public boolean needView() {
		return true;
	}

	@Override
	public int test() {
		((OpenGlEsTestItemView)getView()).setRenderer(render);
		start = System.nanoTime();
	    // The first report arrives one period after the renderer is installed.
	    handler.postDelayed(runnable, PERIODS);//1s后开始执行  
		return 0;
	}
	
	public GlRender render = new GlRender();

	/**
	 * GLSurfaceView renderer. Its GL callbacks draw frames natively, count them and set up the
	 * projection and texture state.
	 */
	public class GlRender implements GLSurfaceView.Renderer {
		private long frames = 0;
		public long frames(boolean reset)
		{
			long f = frames;
			if(reset) frames = 0;
			return f;
		}
    	
        public void onDrawFrame(GL10 gl) {
        	Natives.nativeRender();
        	++frames;
        }

        public void onSurfaceChanged(GL10 gl, int width, int height) {
            gl.glViewport(0, 0, width, height);
            gl.glMatrixMode(GL10.GL_PROJECTION); 
            gl.glLoadIdentity();
            // Aspect ratio for the perspective. For example, 1080×1920 gives 0.5625, and a height
            // of 0 gives float infinity rather than an exception.
            float ratio = (float) width / height;
            // 45° vertical field of view, with near and far clip planes at 1 and 100.
            GLU.gluPerspective(gl, 45, ratio, 1f, 100);
            gl.glMatrixMode(GL10.GL_MODELVIEW);
        }

        public void onSurfaceCreated(GL10 gl10, EGLConfig config) {
            // 设置清理颜色缓冲液时要使用的颜色屏幕
            gl10.glClearColor(1,1,1,0.5f);            
            gl10.glShadeModel(GL10.GL_SMOOTH);
            gl10.glEnable(GL10.GL_DEPTH_TEST);
            gl10.glHint(GL10.GL_PERSPECTIVE_CORRECTION_HINT, GL10.GL_FASTEST);
            //设置正向或反向面剪除和启用和禁用面部剪裁
            gl10.glEnable (GL10.GL_CULL_FACE);
            gl10.glCullFace (GL10.GL_BACK);   //剪除背向面
            gl10.glEnable (GL10.GL_DEPTH_TEST);    //启用深度测试
            gl10.glDepthFunc (GL10.GL_LEQUAL);   //测试条件处理根据优先级
            //加载图像到gl和设置几何图形作为纹理.
            gl10.glGenTextures(0, tmp_tex, 0);
            gl10.glTexParameterf(GL10.GL_TEXTURE_2D,GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
            
            //加载等图像资源图像和设置如何过滤纹理
            for(int i = 0; i < 6; i++) {
            //创建纹理相关联的gen纹理名称
                gl10.glBindTexture(GL10.GL_TEXTURE_2D, tmp_tex[0]);   
            //为gl设置图像
                GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bmp, 0);
            //为此纹理对象设置过滤参数 
                gl10.glTexParameterx(GL10.GL_TEXTURE_2D,GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
                gl10.glTexParameterx(GL10.GL_TEXTURE_2D,GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
            }
            //将texure交给本地代码
            Natives.nativeInit(tmp_tex[0]);
            // Published so cancel can delete the texture through this handle.
            OpenGlEsTestItemCore.this.gl10 = gl10;
        }
    }

}
