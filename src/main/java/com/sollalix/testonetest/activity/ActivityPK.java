/*
 * Shows how this device's benchmark score compares with another device's, for one of three test
 * types (1 app, 2 hardware, 3 multiple) chosen by the "testType" extra, and lets the user open a
 * paged ranking list or share the result. process loads this device's stored result and the
 * opponent object from the intent, draws the share image, and starts a background thread that
 * fills one progress bar per score category. When the thread finishes it posts message 100 to the
 * handler, which writes both scores and then either pops up the win/lose image or, after a state
 * restore, shows the buttons directly. Tapping the pop-up hides it and reveals the buttons. The
 * outer ViewFlipper switches between the result page (child 0) and the ranking list (child 1).
 */
package com.sollalix.testonetest.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.sollalix.hawkeye.R;
import com.sollalix.testonetest.adapter.PKListAdapter;
import com.sollalix.testonetest.helper.DrawPKImageHelper;
import com.sollalix.testonetest.helper.PKListHelper;
import com.sollalix.testonetest.helper.PKListHelperListener;
import com.sollalix.testonetest.model.AppTestPKer;
import com.sollalix.testonetest.model.HardwareTestPKer;
import com.sollalix.testonetest.model.MultipleTestPKer;
import com.sollalix.testonetest.model.PKRecord;
import com.sollalix.testonetest.util.CommonUtil;
import com.sollalix.testonetest.util.ImageCreatorInfo;
import com.sollalix.testonetest.util.SettingPrefrenceUtils;
import com.sollalix.testonetest.view.MyPullUpListView;

import java.util.ArrayList;
import java.util.List;

public class ActivityPK extends TitleBarActivity{
	private ImageView ivPKResult;//显示PK结果的，默认不显示
	private ImageView ivMedal;//默认显示奖牌，赢显示金牌,输显示银牌
	private TextView tvMyMobileName;//我的对比手机型号
	private Button btnSeePKList;//查看PK排行榜按钮
	private ScrollView scrollSeePkList;//结果页的滚动视图
	private Button btnShare;//分享
	private TextView tvPkerMobileName;//PK者的手机
	private TextView tvMyScore;//我的得分
	private TextView tvPkerScore;//PK的得分
	private ViewFlipper vf;//PK结果和排行榜列表的viewFlipper
	private ViewFlipper vfPKDetail;//按测试类型切换显示

	private ProgressBar pbATApp;//百分比
	private ProgressBar pbHTSystem;//system
	private ProgressBar pbHTCPU;//cpu
	private ProgressBar pbHTRAM;//ram
	private ProgressBar pbHTGPU;//gpu
	private ProgressBar pbHTSD;//sd
	private ProgressBar pbHTDB;//db

	private ProgressBar pbMTHardware;//硬件
	private ProgressBar pbMTApp;

	//pk结果列表
	private MyPullUpListView mlv;
	private TextView tv01,tv02;

	private PKListAdapter adapter;
	private ArrayList<PKRecord> pkRecordList;
	/**
	 * Set when the activity is rebuilt from saved state; the handler then skips the win/lose
	 * pop-up and shows only the buttons.
	 */
	private boolean isRestorData =false;
	private int myScore;
	private int pkerScore;
	/**
	 * The WHO_WIN_* value delivered by the progress animation, forwarded to the share screen.
	 */
	private int pkResult;
	private String pkerBrandName;
	private String pkerName;
	private int testType;
	private int pkID;
	private MultipleTestPKer mtp;
	private HardwareTestPKer htp;
	private AppTestPKer atp;
	/**
	 * Count of ranking records loaded so far, sent to PKListHelper as the paging start; it starts
	 * at 0 and is reset to the list size after each successful load.
	 */
	private int offset;

	@Override
	protected void setActivityView() {
		setContentView(R.layout.activity_pk);
	}

	@Override
	protected void findViews() {
		super.findViews();
		vf = (ViewFlipper)findView(R.id.vf);
		ivMedal = (ImageView)findView(R.id.iv_pkResultMedal);
		tvMyMobileName = (TextView)findView(R.id.tv_pk_myMobileIs);
		btnSeePKList = (Button)findView(R.id.btn_seePkList);
		scrollSeePkList =(ScrollView)findView(R.id.scrollSeePkList);
		btnShare = (Button)findView(R.id.btn_activitypk_share);
		tvPkerMobileName = (TextView)findView(R.id.tv_pk_pkerMobileName);
		tvMyScore = (TextView)findView(R.id.tv_pk_myScore);
		tvPkerScore = (TextView)findView(R.id.tv_pk_pkerScore);

		vfPKDetail = (ViewFlipper)findView(R.id.vf2);
		//appTest下的结果
		pbATApp = (ProgressBar)findView(R.id.pb_pk_apptest);
		//hardwareTest下的进度条
		pbHTSystem = (ProgressBar)findView(R.id.pb_ht_system);
		pbHTCPU = (ProgressBar)findView(R.id.pb_ht_cpu);
		pbHTRAM = (ProgressBar)findView(R.id.pb_ht_ram);
		pbHTGPU = (ProgressBar)findView(R.id.pb_ht_gpu);
		pbHTSD = (ProgressBar)findView(R.id.pb_ht_sd);
		pbHTDB = (ProgressBar)findView(R.id.pb_ht_db);
		//MultipleTest下的结果
		pbMTHardware = (ProgressBar)findView(R.id.pb_mt_hardware);
		pbMTApp = (ProgressBar)findView(R.id.pb_mt_app);
		//PK RESULT
		ivPKResult = (ImageView)findView(R.id.iv_pk_result);
		//我的PK排名列表
		mlv = (MyPullUpListView)findView(R.id.lv);
		tv01 =(TextView)findView(R.id.tv_activitypk_01);
		tv02 =(TextView)findView(R.id.tv_activitypk_02);
	}

	@Override
	protected void setListeners() {
		super.setListeners();
		// Pulling up loads the next page from offset; passing true keeps the progress dialog
		// hidden and ends the list's refresh state instead.
		mlv.setonRefreshListener(new MyPullUpListView.OnRefreshListener() {
			@Override
			public void onRefresh() {
				getPkList(true);
			}
		});
		// Acts only while the result image is visible, and returns false so the touch is not
		// consumed.
		ivPKResult.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(ivPKResult.getVisibility()==View.VISIBLE){
					hideResult();
					showPkButtons();
					// Posted so the scroll runs after this touch event, once the buttons are
					// visible; it scrolls the content down by the scroll view's own height.
					handler.post(new Runnable() {
						public void run() {
							int offset = scrollSeePkList.getHeight();
							scrollSeePkList.scrollTo(0, offset);
						}
					});
				}
				return false;
			}
		});
	}

	@Override
	protected void restorData(Bundle savedInstanceState) {
		// Only the flag is kept; nothing is read from the bundle, and the scores are recomputed
		// from the intent and stored results.
		isRestorData = true;
	}

	@Override
	protected void init() {
		super.init();
		// A missing extra defaults to the app test; any value other than 1 to 3 leaves the title
		// unchanged, and process then does nothing.
		testType = getIntent().getIntExtra("testType", 1);
		switch (testType) {
			case 1:
				tvTitle.setText(R.string.str_pk_type_app);
				break;
			case 2:
				tvTitle.setText(R.string.str_pk_type_hard);
				break;
			case 3:
				tvTitle.setText(R.string.str_pk_type_mul);
				break;
			default:
				break;
		}
		// Created empty here; getPkList appends to this same list object, so the adapter sees new
		// rows after notifyDataSetChanged.
		pkRecordList = new ArrayList<PKRecord>();
		adapter = new PKListAdapter(this, pkRecordList);
		mlv.setAdapter(adapter);

		tv01.setText(getString(R.string.str_app_version, CommonUtil.getAppVersionName(this)));

	}

	/**
	 * 按测试类型生成分享用的PK图片并初始化界面
	 */
	@Override
	protected void process() {
		super.process();
		// The share image is drawn before initViews4* runs, so it gets the opponent's pkResult and
		// score before any tie adjustment.
		ImageCreatorInfo info = new ImageCreatorInfo();
		info.setTestType(testType);
		switch (testType) {
			case 1:
				// The stored result is reloaded from preferences only when the static copy is
				// null; the initViews methods read it without a null check.
				if(CustomApplication.appTestResult==null){
					CustomApplication.appTestResult = SettingPrefrenceUtils.getAppTestResult(getApplicationContext(), "apptestresult");
				}
				// "pkerInfo" must hold the opponent type that matches testType, or this cast
				// throws.
				atp = (AppTestPKer) this.getIntent().getSerializableExtra("pkerInfo");
				pkID=atp.getPkID();
				info.setPkResult(atp.getPkResult());
				DrawPKImageHelper.createPKImage(this, info, CustomApplication.appTestResult, atp);
				initViews4ATPK();
				break;
			case 2:
				if(CustomApplication.hardwareTestResult==null){
					CustomApplication.hardwareTestResult = SettingPrefrenceUtils.getHardwareTestResult(getApplicationContext(), "hardwaretestresult");
				}
				htp = (HardwareTestPKer) this.getIntent().getSerializableExtra("pkerInfo");
				pkID = htp.getPkID();
				info.setPkResult(htp.getPkResult());
				DrawPKImageHelper.createPKImage(this, info, CustomApplication.hardwareTestResult, htp);
				initViews4HTPK();
				break;
			case 3:
				if(CustomApplication.multipleTestResult==null){
					CustomApplication.multipleTestResult = SettingPrefrenceUtils.getMultipleTestResult(getApplicationContext());
				}
				mtp = (MultipleTestPKer) this.getIntent().getSerializableExtra("pkerInfo");
				pkID=mtp.getPkID();
				info.setPkResult(mtp.getPkResult());
				DrawPKImageHelper.createPKImage(this, info, CustomApplication.multipleTestResult, mtp);
				initViews4MTPK();
				break;
			default:
				break;
		}
	}

	private void initViews4ATPK() {
		//apptest
		//各个项的得分
		pkerBrandName = atp.getBrandName();
		// Brand and model are joined with no separator, and this name is also sent to the share
		// screen.
		pkerName = atp.getBrandName()+atp.getModelName();
		String myMobileName = CustomApplication.appTestResult.getModelInfo().getBrandName()+CustomApplication.appTestResult.getModelInfo().getModelName();
		tvMyMobileName.setText(getString(R.string.pk_myMobileIs,myMobileName));
		tvPkerMobileName.setText(getString(R.string.pk_pkerMobileIs, atp.getPosition(), pkerName));
		myScore = CustomApplication.appTestResult.getSoftInfo().getSoftScore();
		pkerScore = atp.getSoftScore();
		//得分一样时，显示的对方得分-1
		if(myScore==pkerScore) {
			pkerScore = pkerScore-1;
			atp.setPkResult(0);
		}
		vfPKDetail.setDisplayedChild(0);
		ArrayList<ProgressBar> list = new ArrayList<ProgressBar>();
		list.add(pbATApp);
		// The bar shows my share of the combined score: 300 against 200 gives 300*100/500 = 60.
		// The winner test uses the unadjusted opponent score, so a tie of 250 and 250 gives 50 and
		// WHO_WIN_PKER.
		new ProgressBarAnimation(list, new int[]{myScore*100/(myScore+atp.getSoftScore())}, myScore<=atp.getSoftScore()?WHO_WIN_PKER:WHO_WIN_MYSELF).start();
	}
	private void initViews4HTPK() {
		pkerBrandName = htp.getBrandName();
		pkerName = htp.getBrandName() + htp.getModelName();
		String myMobileName = CustomApplication.hardwareTestResult.getModelInfo().getBrandName()+CustomApplication.hardwareTestResult.getModelInfo().getModelName();
		tvMyMobileName.setText(getString(R.string.pk_myMobileIs,myMobileName));
		tvPkerMobileName.setText(getString(R.string.pk_pkerMobileIs, htp.getPosition(), pkerName));
		myScore = CustomApplication.hardwareTestResult.getHardInfo().getHardScore();
		pkerScore = htp.getHardScore();
		if(myScore==pkerScore) {
			pkerScore = pkerScore-1;
			htp.setPkResult(0);
		}
		vfPKDetail.setDisplayedChild(1);
		//各个项的得分(RESPSCORE/CPUSCORE/MEMSCORE/GRAPHSCORE/SDSCORE/DBSCORE)

		ArrayList<ProgressBar> list = new ArrayList<ProgressBar>();
		list.add(pbHTSystem);
		list.add(pbHTCPU);
		list.add(pbHTRAM);
		list.add(pbHTGPU);
		list.add(pbHTSD);
		list.add(pbHTDB);

		// Each of the six bars shows my share of one category, and 0 when both sides scored 0
		// there; for example a response score of 30 against 70 gives 30*100/100 = 30. gw0 is
		// reused for each category after the response score.
		int gw0 = 0;
		int gw1 = CustomApplication.hardwareTestResult.getHardInfo().getRespScore();
		int w0 = gw1+htp.getHardInfo().getRespScore()==0?0:gw1*100/(gw1+htp.getHardInfo().getRespScore());
		gw0 = CustomApplication.hardwareTestResult.getHardInfo().getCpuScore();
		int w1 = gw0 + htp.getHardInfo().getCpuScore()==0?0: gw0*100/(gw0+htp.getHardInfo().getCpuScore());
		gw0 = CustomApplication.hardwareTestResult.getHardInfo().getMemScore();
		int w2 = gw0+htp.getHardInfo().getMemScore()==0?0:gw0*100/(gw0+htp.getHardInfo().getMemScore());
		gw0 = CustomApplication.hardwareTestResult.getHardInfo().getGraphScore();
		int w3 = gw0+htp.getHardInfo().getGraphScore()==0?0:gw0*100/(gw0+htp.getHardInfo().getGraphScore());
		gw0 = CustomApplication.hardwareTestResult.getHardInfo().getSdScore();
		int w4 = gw0+htp.getHardInfo().getSdScore()==0?0:gw0*100/(gw0+htp.getHardInfo().getSdScore());
		gw0 = CustomApplication.hardwareTestResult.getHardInfo().getDbScore();
		int w5 = gw0+htp.getHardInfo().getDbScore()==0?0:gw0*100/(gw0+htp.getHardInfo().getDbScore());
		// The comparison uses the opponent's unadjusted total, so a tie goes to the opponent, as
		// in the app test.
		new ProgressBarAnimation(list, new int[]{w0, w1, w2	, w3, w4,w5}, myScore>htp.getHardScore()?WHO_WIN_MYSELF:WHO_WIN_PKER).start();

	}
	private void initViews4MTPK() {

		pkerBrandName = mtp.getBrandName();
		pkerName = mtp.getBrandName() + mtp.getModelName();
		String myMobileName = CustomApplication.multipleTestResult.getModelInfo().getBrandName()+CustomApplication.multipleTestResult.getModelInfo().getModelName();
		tvMyMobileName.setText(getString(R.string.pk_myMobileIs,myMobileName));
		tvPkerMobileName.setText(getString(R.string.pk_pkerMobileIs, mtp.getPosition(), pkerName));
		myScore = CustomApplication.multipleTestResult.getTotalScore();
		pkerScore = mtp.getTotalScore();
		if(myScore==pkerScore) {
			pkerScore = pkerScore-1;
			mtp.setPkResult(0);
		}
		vfPKDetail.setDisplayedChild(2);
		ArrayList<ProgressBar> list = new ArrayList<ProgressBar>();
		list.add(pbMTHardware);
		list.add(pbMTApp);
		// Two bars: my share of the hardware scores, then my share of the software scores, each
		// worked out like the app-test bar.
		new ProgressBarAnimation(list,
				new int[]{CustomApplication.multipleTestResult.getHardInfo().getHardScore()*100/(CustomApplication.multipleTestResult.getHardInfo().getHardScore()+mtp.getHardScore()),
						CustomApplication.multipleTestResult.getSoftInfo().getSoftScore()*100/(CustomApplication.multipleTestResult.getSoftInfo().getSoftScore()+mtp.getSoftScore())},
				myScore<=mtp.getTotalScore()?WHO_WIN_PKER:WHO_WIN_MYSELF).start();
	}
	/**
	 * Loads one page of ranking records starting at offset. isPull is true for a pull-up refresh,
	 * which ends the list's refresh state; false is the first load, which shows and then closes a
	 * progress dialog.
	 */
	private void getPkList(final boolean isPull) {
		if(!isPull){
			showProgressDialog(false);
		}
		PKListHelper helper = new PKListHelper();
		helper.getPKList(getApplicationContext(), new PKListHelperListener() {
			@Override
			public void successed(List<PKRecord> newlist) {
				// New records are appended, never replacing earlier ones, so each page extends the
				// list.
				pkRecordList.addAll(newlist);
				adapter.notifyDataSetChanged();
				offset = pkRecordList.size();
				// the list arms its pull-up only with the item count it shows
				mlv.setCount(offset);
				if(isPull){
					mlv.onRefreshComplete();
				}else{
					closeProgressDialog();
				}
			}

			@Override
			public void failed() {
				// Any failure shows the "no more data" message; the list and offset stay as they
				// were, so the next pull retries the same offset.
				toast(R.string.str_no_more_data,ActivityPK.this);
				if(isPull){
					mlv.onRefreshComplete();
				}else{
					closeProgressDialog();
				}
			}
		}, offset,testType);
	}

	@Override
	protected void finishActivity() {
		// From the ranking list (child 1), back returns to the result page and restores the title
		// and the version text; only from the result page does the activity close.
		if(vf.getDisplayedChild()==1){
			tvTitle.setText("PK");
			vf.setDisplayedChild(0);
			tv01.setVisibility(View.VISIBLE);
		}else if(vf.getDisplayedChild()==0){
			// Result code 900 tells the calling screen that the comparison screen closed.
			setResult(900);
			ActivityPK.this.finish();
			overridePendingTransition(R.anim.base_slide_in, R.anim.base_slide_right_out);
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if(event.getAction() == KeyEvent.ACTION_DOWN){
				// If the title bar's menu is open, back only dismisses it and leaves the page as
				// it is.
				if(menu!=null &&menu.isShowing()){
					menu.dismiss();
					return false;
				}
				finishActivity();
			}
			// Handled here, so the key going up does not close the screen from the ranking list.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	private void showPKList(){
		vf.setDisplayedChild(1);
		// Records are fetched only while the list is empty, so coming back to the list keeps the
		// pages already loaded.
		if(pkRecordList.size()==0){
			getPkList(false);
		}
	}
	/**
	 * Values carried in Message.arg1 from the progress thread to the handler, and used by
	 * showResult to pick the images.
	 */
	final static int WHO_WIN_MYSELF	 =1;
	final static int WHO_WIN_PKER	 =2;
	/**
	 * Created while the activity is being constructed, so it is bound to that thread's looper and
	 * its messages update views on it.
	 */
	private Handler handler = new Handler(){
		@Override
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
				// Sent once the last progress bar is filled; the scores are written only now, so
				// they appear after the animation.
				case 100:{
					tvMyScore.setText(getString(R.string.str_score,myScore));
					tvPkerScore.setText(getString(R.string.str_score,pkerScore));
					pkResult = msg.arg1;
					if(!isRestorData){
						showResult(pkResult);
					}else{
						showPkButtons();
					}
					break;
				}
				default:{
					break;
				}
			}
		};
	};
	/** Shows the ranking-list and share buttons, with their click handler. */
	private void showPkButtons() {
		btnSeePKList.setOnClickListener(onClickListener);
		btnShare.setOnClickListener(onClickListener);
		btnSeePKList.setVisibility(View.VISIBLE);
		btnShare.setVisibility(View.VISIBLE);
		tv02.setVisibility(View.VISIBLE);
	}

	/**
	 * The win images are used only for WHO_WIN_MYSELF; for any other value the last line sets the
	 * lost medal, while the result image keeps its current drawable.
	 */
	private void showResult(int winSide) {
		switch (winSide) {
			case WHO_WIN_MYSELF:
				ivPKResult.setImageResource(R.drawable.pk_win);
				ivMedal.setImageResource(R.drawable.pk_medal_win);
				break;
			case WHO_WIN_PKER:
				ivPKResult.setImageResource(R.drawable.pk_lost);
				ivMedal.setImageResource(R.drawable.pk_medal_lost);
				break;

			default:
				break;
		}

		AlphaAnimation a0 = new AlphaAnimation(0, 1);
		a0.setDuration(500);
		// Grows from nothing to full size around the centre of the parent while fading in over the
		// same 500 ms.
		ScaleAnimation s0 = new ScaleAnimation(0, 1, 0, 1, Animation.RELATIVE_TO_PARENT,0.5f, Animation.RELATIVE_TO_PARENT, 0.5f);
		s0.setDuration(500);
		AnimationSet set = new AnimationSet(false);
		set.addAnimation(a0);
		set.addAnimation(s0);
		ivPKResult.startAnimation(set);
		ivPKResult.setVisibility(View.VISIBLE);
		set.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationEnd(Animation animation) {
			}
			@Override
			public void onAnimationRepeat(Animation animation) {
			}
			@Override
			public void onAnimationStart(Animation animation) {
			}
		});
		ivMedal.setImageResource(winSide==WHO_WIN_MYSELF? R.drawable.pk_medal_win:R.drawable.pk_medal_lost);
	}
	/**
	 * Shrinks and fades the pop-up over 500 ms; it is hidden, and the medal shown, only when the
	 * animation ends.
	 */
	private void hideResult(){
		AlphaAnimation a1 = new AlphaAnimation(1f, 0);
		a1.setDuration(500);
		ScaleAnimation s1 = new ScaleAnimation(1, 0, 1, 0, Animation.RELATIVE_TO_PARENT,0.5f, Animation.RELATIVE_TO_PARENT, 0.5f);
		s1.setDuration(500);
		AnimationSet set = new AnimationSet(false);
		set.addAnimation(a1);
		set.addAnimation(s1);
		ivPKResult.startAnimation(set);
		set.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}
			@Override
			public void onAnimationRepeat(Animation animation) {
			}
			@Override
			public void onAnimationEnd(Animation animation) {
				ivPKResult.setVisibility(View.GONE);
				ivMedal.setVisibility(View.VISIBLE);
			}
		});
	}
	/**
	 * Fills the bars one after another on its own thread, then reports the winner to the handler.
	 * progress must have at least as many entries as list, matched by index.
	 */
	class ProgressBarAnimation extends Thread{
		ArrayList<ProgressBar> list;
		int[] progress;
		int whoWin;
		public ProgressBarAnimation(ArrayList<ProgressBar> list,int[] progress,int whoWin) {
			this.list = list;
			this.progress = progress;
			this.whoWin = whoWin;
		}
		@Override
		public void run() {
			int num;
			ProgressBar bar;
			if(list!=null && list.size()>0){
				for(ProgressBar pb:list){
					pb.setMax(100);
					pb.setProgress(0);
				}
				num = list.size();
				for(int i = 0;i<num;i++){
					bar = list.get(i);
					// The loop always counts to 100 but sets and sleeps only up to progress[i], so
					// a value of 60 takes 61 steps of 40 ms, about 2.4 s.
					for(int j = 0;j<=100;j++){
						if(j<=progress[i]){
							bar.setProgress(j);
							SystemClock.sleep(40);
						}
					}
				}

			}
			// arg1 carries whoWin; the message is sent even when the list is empty.
			handler.sendMessage(Message.obtain(handler, 100,whoWin,0));
		}
	}
	/**
	 * One listener serves both buttons and tells them apart by view id.
	 */
	private View.OnClickListener onClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.btn_seePkList:
					// Opening the ranking list hides the version text and changes the title;
					// finishActivity restores both when going back.
					tv01.setVisibility(View.GONE);
					tvTitle.setText(R.string.str_pklist);
					showPKList();
					break;
				case R.id.btn_activitypk_share:
					// The share screen receives the displayed scores, so after a tie it gets the
					// lowered opponent score.
					Intent intent = new Intent(ActivityPK.this,ActivityShare.class);
					intent.putExtra("isFromPK", true);
					intent.putExtra("pkResult", pkResult);
					intent.putExtra("pkerName", pkerName);
					intent.putExtra("pkerBrandName", pkerBrandName);
					intent.putExtra("myScore", myScore);
					intent.putExtra("pkerScore", pkerScore);
					intent.putExtra("testType", testType);
					intent.putExtra("pkID", pkID);
					startActivity(intent);
					overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_out);
					break;

				default:
					break;
			}
		}
	};

}
