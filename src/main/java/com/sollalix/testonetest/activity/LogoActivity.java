/*
 * Runs the splash screen and decides between a first-launch guide and a direct jump to
 * MainActivity. InitThread reads and clears the first-start flag off the UI thread, opens the
 * database and may queue a hardware-info upload, then posts message codes to mHandler. mHandler
 * handles these on the UI thread: building the three-page guide, running init, uploading, or
 * opening the main screen. On the guide's last page a left fling runs goAnimation, which posts
 * MSG_GOTOMAIN when it ends. The lifecycle callbacks forward to several analytics agents.
 */
package com.sollalix.testonetest.activity;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Debug;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.os.Vibrator;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.sollalix.hawkeye.R;
import com.sollalix.testonetest.helper.ClearDataHelper;
import com.sollalix.testonetest.helper.RegisterHelper;
import com.sollalix.testonetest.helper.UpLoadHardInfoHelper;
import com.sollalix.testonetest.util.CommonUtil;
import com.sollalix.testonetest.util.CreateShortCutUtils;
import com.sollalix.testonetest.util.LOG;
import com.sollalix.testonetest.util.SettingPrefrenceUtils;
import com.sollalix.testonetest.util.map.Location;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.bugsnag.android.Bugsnag;
import com.crittercism.app.Crittercism;
import com.flurry.android.FlurryAgent;
import com.igexin.slavesdk.MessageManager;
import com.newrelic.agent.android.NewRelic;
import com.tencent.stat.MtaSDkException;
import com.tencent.stat.StatService;
import com.testin.agent.TestinAgent;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class LogoActivity extends Activity {

	private CheckBox cb;
	private Button btn;
	private ImageView dotView1, dotView2, dotView3;
	
	private RelativeLayout express;
	private ViewPager viewPager;
	private ArrayList<View> views;

	private Location location;
	private LocationClient mLocClient;
	private Vibrator mVibrator01 = null;

	/**
	 * Cleared by the first qualifying left fling, so later flings on the last page do not restart
	 * goAnimation.
	 */
	private boolean isAnimation = true;
	/**
	 * Cleared when the exit slide ends, so MSG_GOTOMAIN is posted from the animation at most once.
	 */
	private boolean isAnimationGo = true;
	private static final int SHOW_TIME = 3000;
	private static final int MSG_GOTOMAIN = 1;//利用Handler来实现延时跳转
	private static final int MSG_FIRSTSTART = 2;//第一次参数软件
	private static final int MSG_NOTFIRSTSTART = 3;
	private static final int MSG_UPLOADHARDINFO = 4;
	/**
	 * Set in onCreate just before InitThread starts; MSG_GOTOMAIN measures the minimum splash time
	 * from this value.
	 */
	private long mCurrentuTime = 0;
	private static final String TAG="LogoActivity";
	/**
	 * Written and read only by InitThread; the handler cases do not read it.
	 */
	private boolean isFirstStart = false;
	/**
	 * Assigned in InitThread before MSG_UPLOADHARDINFO is sent, so that case finds it already
	 * built.
	 */
	private UpLoadHardInfoHelper upLoadHardInfoHelper;
	/**
	 * Built only in the MSG_FIRSTSTART case; on other launches it stays null.
	 */
	private GestureDetector mGestureDetector;
    
    /**
     * Handler:处理跳转到不同界面
     */
    private Handler mHandler = new Handler(){
    	@Override
    	public void handleMessage(Message msg) {
    		switch (msg.what) {
    		case MSG_GOTOMAIN:
    			long nowTime = System.currentTimeMillis();//获取系统时间
    			// 模拟闪屏延时操作，并跳转到主界面
    			if (nowTime - mCurrentuTime < SHOW_TIME) {
    				// Comes back after the rest of SHOW_TIME so the splash stays up at least 3000 ms
    				// from onCreate. For example, 1200 ms elapsed gives an 1800 ms delay. The main
    				// thread stays free for the wait.
    				sendEmptyMessageDelayed(MSG_GOTOMAIN, SHOW_TIME - (nowTime - mCurrentuTime));
    				break;
    			}
    				// Reached once SHOW_TIME has passed, for example a message handled 3500 ms
    				// after onCreate goes straight here.
    				goToMainActivity();
    			break;
    		case MSG_FIRSTSTART:
    			// Must run before the page listener below fires, since cb, btn and the dot views
    			// are null until it assigns them.
    			findViewsAndSetListener();
    			init();
    			// The list must be filled before setAdapter, because MyViewPagerAdapter reads its
    			// size and items from this field.
    			views = new ArrayList<View>();
    			viewPager = (ViewPager) findViewById(R.id.vp);
    			viewPager.setVisibility(View.VISIBLE);
    			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
    			ImageView iv1 = new ImageView(LogoActivity.this);
    			iv1.setImageResource(R.drawable.whatsnew01);
    			iv1.setLayoutParams(layoutParams);
    			iv1.setScaleType(ImageView.ScaleType.FIT_XY);
    			ImageView iv2 = new ImageView(LogoActivity.this);
    			iv2.setImageResource(R.drawable.whatsnew02);
    			iv2.setLayoutParams(layoutParams);
    			iv2.setScaleType(ImageView.ScaleType.FIT_XY);
    			ImageView iv3 = new ImageView(LogoActivity.this);
    			iv3.setImageResource(R.drawable.whatsnew03);
    			iv3.setLayoutParams(layoutParams);
    			iv3.setScaleType(ImageView.ScaleType.FIT_XY);
    			views.add(iv1);
    			views.add(iv2);
    			views.add(iv3);
    			viewPager.setAdapter(new MyViewPagerAdapter());
    			viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener(){
    				@Override
    				public void onPageScrollStateChanged(int state) {
    				}
    				@Override
    				public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    				}
    				@Override
    				public void onPageSelected(int position) {
    					// With the three views added above the last index is 2, so the checkbox
    					// and button show only on the third page.
    					if (position == viewPager.getAdapter().getCount() - 1) {
    						cb.setVisibility(View.VISIBLE);
    						btn.setVisibility(View.VISIBLE);
    					} else {
    						cb.setVisibility(View.INVISIBLE);
    						btn.setVisibility(View.INVISIBLE);
    					}
    					// Highlighting is fixed for positions 0 to 2, matching the three pages;
    					// any other position leaves the dots unchanged.
    					switch (position) {
    					case 0:
    						dotView1.setImageResource(R.drawable.logo_dot_bule);
    						dotView2.setImageResource(R.drawable.logo_dot_gray);
    						dotView3.setImageResource(R.drawable.logo_dot_gray);
    						break;
    					case 1:
    						dotView1.setImageResource(R.drawable.logo_dot_gray);
    						dotView2.setImageResource(R.drawable.logo_dot_bule);
    						dotView3.setImageResource(R.drawable.logo_dot_gray);
    						break;
    					case 2:
    						dotView1.setImageResource(R.drawable.logo_dot_gray);
    						dotView2.setImageResource(R.drawable.logo_dot_gray);
    						dotView3.setImageResource(R.drawable.logo_dot_bule);
    						break;
    					}
    				}
    			});
    			//显示是否创建快捷方式的对话框。
    			new CreateShortCutUtils(LogoActivity.this).showCreateShortCutDialog();
    			
    			
    			GestureDetector.OnGestureListener gestureLisener = new GestureDetector.OnGestureListener() {
	    				// Remembers whether the latest fling was a qualifying left swipe; onDown
	    				// and onScroll return it, so after such a swipe the detector reports later
	    				// gestures as consumed.
	    				private boolean isFlag = false;
	    				@Override
	    				public boolean onDown(MotionEvent e) {
	    					return isFlag;
	    				}
	    				@Override
	    				public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		    					boolean flags = false;
		    					// Despite the name, this is the vertical distance between the
		    					// gesture's start and end.
		    					int _width = (int) Math.abs(e1.getY() - e2.getY());// Y轴方向的范围不能无限大
		    					
		    					// A left swipe needs more than 50 px of leftward travel with at
		    					// most 400 px of vertical drift: from (600,300) to (500,350) gives
		    					// 100 and 50 and qualifies, while from (600,300) to (580,300)
		    					// gives only 20 and does not.
		    					if (e1.getX() - e2.getX() > 50 && _width <= 400) {
		    						// 向左滑，带动画跳转
		    						if (isAnimation) {
		    							isAnimation = false;
		    							goAnimation();
		    						}
		    						isFlag = true;//向左滑动后，整个onTouchEvent无论怎样都返回true（当然，要执行动画）
		    						flags = true;
		    					}else{
		    						isFlag = false;
		    					}
	    					return flags;
	    				}
	    				@Override
	    				public void onLongPress(MotionEvent e) {
	    				}
	    				@Override
	    				public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
	    					return isFlag;
	    				}
	    				@Override
	    				public void onShowPress(MotionEvent e) {
	    				}
	    				@Override
	    				public boolean onSingleTapUp(MotionEvent e) {
	    					return false;
	    				}
    			};
    			// The detector exists only on the first-start path, which dispatchTouchEvent
    			// relies on for the last page.
    			mGestureDetector = new GestureDetector(LogoActivity.this, gestureLisener);
    			break;
    		case MSG_NOTFIRSTSTART:
    			init();
    			break;
    		case MSG_UPLOADHARDINFO:
    			upLoadHardInfoHelper.upLoad();
    			break;
    		default:
    			break;
    		}
    	};
    };
    
	@Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
    	try {
    		// Only on the last guide page are touches first offered to the gesture detector; when
    		// it reports a consumed event the ViewPager never receives it.
    		if (viewPager.getCurrentItem() == viewPager.getAdapter().getCount() - 1) {
    			return mGestureDetector.onTouchEvent(ev) ? true : super.dispatchTouchEvent(ev);
    		} else {
    			//除了最后一页外都还是原来的功能。
    			return super.dispatchTouchEvent(ev);
    		}
    	} catch (NullPointerException e) {
			// The exception is logged and the method falls through to return true, so the event is
			// reported as handled.
			LOG.E(TAG, "dispatchTouchEvent error is " + e.toString());
		}
		return true;
    }
    
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	TestinAgent.init(this, "YOUR_TESTIN_APP_KEY");
		NewRelic.withApplicationToken("YOUR_NEWRELIC_APP_TOKEN").start(this.getApplication());
		// StrictMode logging and method tracing are switched on only when LOG.LOG_SWITCH is set.
		if (LOG.LOG_SWITCH) {// 测试调试模式，严格模式检测UI阻塞
			StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
				.detectDiskReads()
				.detectDiskWrites()
				.detectNetwork()
				.penaltyLog()
				.build());
			Debug.startMethodTracing("test_hawkeye");
		}
		// Window features must be requested before setContentView, or the framework throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 去除标题栏
		setTheme(android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);// 去除信号栏
		setContentView(R.layout.activity_logo);
		MobclickAgent.onError(this);
		// Recorded after the layout is set and before InitThread starts, so every MSG_GOTOMAIN
		// compares against this moment.
		mCurrentuTime = System.currentTimeMillis();
		// Disk work runs off the UI thread, and its results come back only as mHandler messages.
		new InitThread().start();
		Bugsnag.register(this, "YOUR_BUGSNAG_API_KEY");//增加bugsnag测试
		Bugsnag.notify(new RuntimeException("Non-fatal"));
		Crittercism.initialize(getApplicationContext(), "YOUR_CRITTERCISM_APP_ID");
		try {
			StatService.startStatService(this, "YOUR_MTA_APP_KEY", "2.0.0");
		} catch (MtaSDkException e) {}
    }
    
    /**
     * find控件并set监听器
     */
    private void findViewsAndSetListener(){
		express = (RelativeLayout) findViewById(R.id.express);
		express.setVisibility(View.VISIBLE);
		cb = (CheckBox) findViewById(R.id.cb);
		btn = (Button) findViewById(R.id.btn);
		dotView1 = (ImageView) findViewById(R.id.dot1);
		dotView2 = (ImageView) findViewById(R.id.dot2);
		dotView3 = (ImageView) findViewById(R.id.dot3);

		// setFlags replaces the paint's whole flag set with just the underline flag.
		btn.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);// 给下划线
		cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

			}
		});
		btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(LogoActivity.this, ExpressActivity.class);
				startActivity(intent);
				overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_out);
			}
		});
		// Both controls stay hidden until onPageSelected reports the last page.
		cb.setVisibility(View.INVISIBLE);
		btn.setVisibility(View.INVISIBLE);
    }

    /**
     * Plays a fade to 0.4 alpha, a slide one view-width to the left and the zoom_exit resource
     * together, then hides the guide and moves on to MainActivity.
     */
    private void goAnimation() {
		Animation sa = AnimationUtils.loadAnimation(this, R.anim.zoom_exit);

		AnimationSet as = new AnimationSet(true);
		AlphaAnimation aa = new AlphaAnimation(1.0f, 0.4f);
		TranslateAnimation ta = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
		as.addAnimation(aa);
		as.addAnimation(ta);
		as.addAnimation(sa);
		// An AnimationSet's duration is pushed to its children, so all three parts finish at 400
		// ms; setFillAfter keeps the faded, shifted end state until the views are hidden.
		as.setDuration(400);
		as.setFillAfter(true);
		ta.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}
			@Override
			public void onAnimationRepeat(Animation animation) {
			}
			@Override
			public void onAnimationEnd(Animation animation) {
				// Clearing the held end state before hiding stops the fill-after frame from
				// lingering on either view.
				viewPager.clearAnimation();
				express.clearAnimation();
				express.setVisibility(View.GONE);
				viewPager.setVisibility(View.GONE);
				// isAnimationGo keeps this to a single MSG_GOTOMAIN, which still waits out any
				// remaining SHOW_TIME.
				if (isAnimationGo) {
					isAnimationGo = false;
					mHandler.sendEmptyMessage(MSG_GOTOMAIN);
				}
			}
		});
		viewPager.startAnimation(as);
		// The express overlay is hidden at once while only the pager plays the exit animation.
		express.setVisibility(View.GONE);
    }
    
    private void goToMainActivity() {
		// finish comes first so this activity leaves the back stack; MainActivity receives
		// isFromLogo set to true.
		finish();
		Intent intent = new Intent(LogoActivity.this, MainActivity.class);
		intent.putExtra("isFromLogo", true);
		startActivity(intent);
		overridePendingTransition(R.anim.zoom_enter, R.anim.zoom_exit);
    }

    
    /**
     * Runs on both launch paths, starting the location client, storing the screen size in
     * CustomApplication and running registration; this is what makes location non-null for
     * onDestroy.
     */
    private void init() {
		location = new Location(getApplicationContext());
		mLocClient = location.mLocationClient; // 定位SDK
		mVibrator01 = (Vibrator) getApplication().getSystemService(Service.VIBRATOR_SERVICE);
		location.mVibrator01 = mVibrator01;
		// Options must be applied before mLocClient.start(), so the first request already uses
		// them.
		setLocationOption();
		mLocClient.start();
		CustomApplication.SCREEN_HEIGHT = CommonUtil.getScreenHeight(LogoActivity.this);
		CustomApplication.SCREEN_WIDTH = CommonUtil.getScreenWidth(LogoActivity.this);
		new RegisterHelper(LogoActivity.this).register();
    }

    private void setLocationOption() {
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(false); // 是否打开GPS
		option.setServiceName("com.baidu.location.service_v2.9"); // 百度定位服务 名称
		option.setPoiExtraInfo(true); // 是否需要POI的电话和地址等详细信息
		option.setAddrType("all"); // 返回地址的方式("all"返回全部信息，"city"返回城市地址的简单信息)
		// Requests a fix every 2000 ms, and each request times out after 5000 ms.
		option.setScanSpan(2000);// 设置定位间隔时间
		option.setPriority(2); // 在设置openGPS = false时，设置定位服务次序
		option.setTimeOut(5000);// 定位超时时间
		option.setPoiNumber(1); // 返回结果条数
		option.disableCache(true); // 是否禁止使用缓存模式
		mLocClient.setLocOption(option);// 添加上定位查询条件
    }

    /**
     * Serves the prebuilt views list; instantiateItem returns the page view itself as its key,
     * which is why isViewFromObject compares by identity.
     */
    private final class MyViewPagerAdapter extends PagerAdapter {

    	@Override
    	public void destroyItem(ViewGroup container, int position, Object object) {
    		((ViewPager) container).removeView(views.get(position));
    	}

    	@Override
    	public int getCount() {
    		return views.size();
    	}

    	@Override
    	public Object instantiateItem(ViewGroup container, int position) {
    		((ViewPager) container).addView(views.get(position));
    		return views.get(position);
    	}

    	@Override
    	public boolean isViewFromObject(View view, Object object) {
    		return view == object;
    	}

    }
    
    @Override
    protected void onDestroy() {
		// location is set only by init(), which runs from MSG_FIRSTSTART or MSG_NOTFIRSTSTART.
		// Before that there is no listener to remove and no client to stop.
		if (location != null){
			mLocClient.unRegisterLocationListener(location.getLocationListener());
			mLocClient.stop();
		}
		super.onDestroy();
    }
    
    @Override
    public void onPause() {
    	// Each analytics pause here pairs with a resume call in onResume.
    	super.onPause();
    	MobclickAgent.onPause(this);
    	StatService.onPause(getApplicationContext());
		com.baidu.mobstat.StatService.onPause(this); // 结束百度移动数据统计
    }

    @Override
    public void onResume() {
    	super.onResume();
    	MobclickAgent.onResume(this);
    	TestinAgent.onResume(this);
    	StatService.onResume(getApplicationContext());
    	com.baidu.mobstat.StatService.onResume(this); // 统计百度移动页面
    }

    @Override
    protected void onStart() {
    	super.onStart();
    	// Location reporting is turned off before the session starts; onStop ends the same
    	// session.
    	FlurryAgent.setReportLocation(false);
    	FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
    }

    @Override
    protected void onStop() {
    	super.onStop();
    	TestinAgent.onStop(this);
    	FlurryAgent.onEndSession(this);
    }
    
    
    /**
     * Runs once from onCreate and sends its results to mHandler instead of touching views
     * directly.
     */
    class InitThread extends Thread {//异步初始化数据库等一些资源。
    	@Override
    	public void run() {
    		super.run();
    		isFirstStart = SettingPrefrenceUtils.getIsFirstStarting(getApplicationContext());
    		// The launch counts as a first start only if the stored flag is set and
    		// CommonUtil.isChinese also returns true; otherwise the not-first path runs.
    		isFirstStart = isFirstStart && CommonUtil.isChinese(LogoActivity.this);
    		if (isFirstStart) {
    			try {
    				new ClearDataHelper().clear(LogoActivity.this);
				} catch (Exception e) {
					LOG.E(TAG, "ClearDataHelper error is " + e.toString());
				}
				//第一次启动后将标志判断设置为false
    			SettingPrefrenceUtils.setNotFirstStarting(getApplicationContext());
    			// The stored flag is written before this message, so the next launch takes the
    			// not-first path even if the user leaves during the guide.
    			mHandler.sendEmptyMessage(MSG_FIRSTSTART);
    		}else{
    			//初始化必要的东西
    			mHandler.sendEmptyMessage(MSG_NOTFIRSTSTART);
    		}

    		// This runs after the first message is posted, so the UI thread can build its screen
    		// while the database opens; a failure is logged and startup continues.
    		try {
    			CustomApplication.openDB(LogoActivity.this);//打开数据库
			} catch (Exception e) {
				LOG.E(TAG, "打开数据库失败 " + e.toString());
			}
    		//如果没有上传过硬件信息才进行上传
    		if (SettingPrefrenceUtils.getMarkUpLoadHard(getApplicationContext()).equals("0")) {
    			upLoadHardInfoHelper = new UpLoadHardInfoHelper(getApplicationContext());
    			mHandler.sendEmptyMessage(MSG_UPLOADHARDINFO);
    		}
    		MessageManager.getInstance().initialize(getApplicationContext());//注册推送服务
    		// On a first start nothing is posted here; the left fling on the last guide page leads
    		// to MainActivity instead.
    		if (!isFirstStart) {
    			mHandler.sendEmptyMessage(MSG_GOTOMAIN);	//跳转到主界面
			}
    	}
    }
    
}
