/*
 * Shows one saved test result as a five-digit animated score, a certificate badge and a "defeated
 * others" line, and lets the user retest or share it. init takes the result object out of the
 * launching Intent according to testType (1 app, 2 hardware, 3 multiple), fills the views, then
 * starts ScoreChangingAnimationThread. That thread counts the digit images up through handler,
 * which applies each change on the thread that built the activity. When the count ends it reveals
 * the certificate and finally sets isScoreShowOver. Subclasses supply testType and share().
 */
package com.sollalix.testonetest.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sollalix.hawkeye.R;
import com.sollalix.testonetest.helper.ScoreLevelHelper;
import com.sollalix.testonetest.model.AppTestResult;
import com.sollalix.testonetest.model.HardwareTestResult;
import com.sollalix.testonetest.model.ModelInfo;
import com.sollalix.testonetest.model.MultipleTestResult;
import com.sollalix.testonetest.model.ScoreLevel;
import com.sollalix.testonetest.util.CommonUtil;
import com.sollalix.testonetest.util.DeviceHelper;
import com.sollalix.testonetest.util.LOG;

public abstract class AbstractTestResult extends TitleBarActivity {
	private static final String TAG = "AbstractTestResult";

	protected TextView tvModelName;
	protected TextView tvDate;

	/**
	 * The five digit views, filled in order from arrScores[0] to arrScores[4] by the animation
	 * thread.
	 */
	private ImageView ivScore1;
	private ImageView ivScore2;
	private ImageView ivScore3;
	private ImageView ivScore4;
	private ImageView ivScore5;
	private ImageView ivHandOrCry;
	/** 成就 */
	private ImageView ivCertificate;
	protected TextView tvDefeatRate;
	private ImageButton ibShare;
	private ImageButton ibRetest;

	/**
	 * Per-digit targets from CommonUtil.parseNumber2Array(score); init reads five entries, one per
	 * digit view, so the array must hold at least five.
	 */
	private int[] arrScores;
	/**
	 * Goes through handler so the image change runs on the handler's thread even when called from
	 * the animation thread; changes run in the order they are posted.
	 */
	private void changeScore(final ImageView view, final int score) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				// digit drawables num_0..num_9 are consecutive resource ids
				view.setImageResource(R.drawable.num_0 + score);
			}
		});
	}

	/**
	 * Selects which result init reads and onSaveInstanceState stores: 1 app, 2 hardware, 3
	 * multiple. Any other value leaves score 0 and modelInfo and koRate null, so the name falls
	 * back to brand plus model.
	 */
	protected int testType;

	protected ModelInfo modelInfo;
	/**
	 * Null means there is no ranking comparison; init then hides the hand icon and shows the
	 * certification text instead.
	 */
	private String koRate;
	protected int score;

	protected AppTestResult appTestResult;
	protected MultipleTestResult multipleTestResult;
	protected HardwareTestResult hardwareTestResult;

	/**
	 * Read from the "isFromTestProcess" extra; when true, retest also reopens MainActivity.
	 */
	protected boolean isFromTestProcess = false;

	/**
	 * Read from the "miss" extra; when true, the share row and the retest and share buttons are
	 * hidden.
	 */
	protected boolean isFromRankList = false;

	@Override
	protected void findViews() {
		super.findViews();

		tvModelName = (TextView) findView(R.id.tv_modelName);
		tvDate = (TextView) findView(R.id.tv_date);

		ivScore1 = (ImageView) findView(R.id.iv_score1);
		ivScore2 = (ImageView) findView(R.id.iv_score2);
		ivScore3 = (ImageView) findView(R.id.iv_score3);
		ivScore4 = (ImageView) findView(R.id.iv_score4);
		ivScore5 = (ImageView) findView(R.id.iv_score5);

		ivHandOrCry = (ImageView) findView(R.id.iv_handOrCry);
		tvDefeatRate = (TextView) findView(R.id.tv_defeatRate);

		// Every digit starts at 0 so the count-up begins from a zero score.
		ivScore1.setImageResource(R.drawable.num_0);
		ivScore2.setImageResource(R.drawable.num_0);
		ivScore3.setImageResource(R.drawable.num_0);
		ivScore4.setImageResource(R.drawable.num_0);
		ivScore5.setImageResource(R.drawable.num_0);

		ibShare = (ImageButton) findView(R.id.btn_share);
		ibRetest = (ImageButton) findView(R.id.ib_retest);

		ivCertificate = (ImageView) findView(R.id.ic_result_public_cer);
	}

	@Override
	protected void finishActivity() {
		finish();
		this.overridePendingTransition(R.anim.base_slide_in,
				R.anim.base_slide_right_out);
	}

	/**
	 * 由于内存不够，系统可能会杀掉该activity，这时调用次函数保存用户操作信息
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Only the result matching testType is saved, each under its own key; other types add
		// nothing to the bundle.
		switch (testType) {
		case 1:
			LOG.I(TAG, "onSaveInstanceState save appTestResult");
			outState.putSerializable("appresult", appTestResult);
			break;
		case 3:
			LOG.I(TAG, "onSaveInstanceState save multipleTestResult");
			outState.putSerializable("multipleresult", multipleTestResult);
			break;
		case 2:
			LOG.I(TAG, "onSaveInstanceState save hardwareTestResult");
			outState.putSerializable("hardwareTestResult", hardwareTestResult);
			break;

		}
		super.onSaveInstanceState(outState);
	}

	/**
	 * 字符串拼接手机信息
	 */
	private String phoneName = "";

	@Override
	protected void init() {
		super.init();
		// The displayed time is the moment the screen opens, formatted through str_test_time.
		String currentData = CommonUtil.getCurrentDateAndTime();
		String strDate = getString(R.string.str_test_time, currentData);
		tvDate.setText(strDate);

		// 这里只有在从排行榜跳转过来才会有
		isFromRankList = getIntent().getBooleanExtra("miss", false);
		isFromTestProcess = getIntent().getBooleanExtra("isFromTestProcess",
				false);
		// Each branch casts the "testResult" extra to its type's class, so testType and the
		// extra's class must agree or the cast throws.
		switch (testType) {
		case 1:
			appTestResult = (AppTestResult) getIntent().getSerializableExtra(
					"testResult");

			modelInfo = appTestResult.getModelInfo();

			score = appTestResult.getSoftInfo().getSoftScore();
			koRate = appTestResult.getKoRate();
			break;

		case 2:
			hardwareTestResult = (HardwareTestResult) getIntent()
					.getSerializableExtra("testResult");
			modelInfo = hardwareTestResult.getModelInfo();
			score = hardwareTestResult.getHardInfo().getHardScore();
			koRate= hardwareTestResult.getKoRate();

			break;

		case 3:
			multipleTestResult = (MultipleTestResult) getIntent()
					.getSerializableExtra("testResult");

			score = multipleTestResult.getTotalScore();
			modelInfo = multipleTestResult.getModelInfo();
			koRate = multipleTestResult.getKoRate();
			break;
		}
		// A non-blank brand in the result selects DeviceHelper's localized phone name (Chinese or
		// English by locale); otherwise the name is built as brand, a space, then model.
		if (modelInfo != null && modelInfo.getBrandName().trim().length() > 0) {
			if (CommonUtil.isChinese(getApplicationContext())) {
				phoneName = DeviceHelper.getInstance(getApplicationContext()).phoneName;
			} else {
				phoneName = DeviceHelper.getInstance(getApplicationContext()).enPhoneName;
			}
		} else {
			phoneName = CommonUtil.getBrand() + " " + CommonUtil.getModel();
		}
		LOG.E(TAG, "phoneName is " + phoneName);

		tvModelName.setText(phoneName);

		arrScores = CommonUtil.parseNumber2Array(score);
		// The certificate depends on both score and test type; its image is set here, but the
		// handler makes the view visible only after the count ends.
		ScoreLevel scoreLevel = ScoreLevelHelper.
				getScoreLevelByScore(score, testType);
		ivCertificate.setImageResource(scoreLevel.getCertificationLevel());
		// Without a defeat rate, Chinese locales show "your phone" plus the certification text,
		// and other locales hide the line entirely.
		if(null == koRate) {
			ivHandOrCry.setVisibility(View.GONE);
			if(CommonUtil.isChinese(AbstractTestResult.this)) {
				tvDefeatRate.setText(getString(
						R.string.str_your_phone)
						+ 	scoreLevel.getStrCertification());
			} else {
				tvDefeatRate.setVisibility(View.GONE);
			}
		}else {
			// With a rate, Chinese locales append the certification text after the formatted
			// defeat line; other locales show only the defeat line.
			if(CommonUtil.isChinese(AbstractTestResult.this)) {
				tvDefeatRate.setText(Html.fromHtml(getString(
						R.string.test_result_defeatOthers, koRate)) +
						scoreLevel.getStrCertification());
			}else {
				tvDefeatRate.setText(Html.fromHtml(getString(
						R.string.test_result_defeatOthers, koRate)));
			}
			ivHandOrCry.setImageResource(R.drawable.hand);
		}

		// Opened from the rank list the screen is view-only; INVISIBLE keeps the buttons' space,
		// so the layout does not shift.
		if (isFromRankList) {
			((LinearLayout) findViewById(R.id.ll_layout_result_share))
					.setVisibility(View.GONE);
			ibRetest.setVisibility(View.INVISIBLE);
			ibShare.setVisibility(View.INVISIBLE);
			ivHandOrCry.setVisibility(View.GONE);
		}

		ScoreChangingAnimationThread thread = new ScoreChangingAnimationThread(
				arrScores[0], arrScores[1], arrScores[2], arrScores[3],
				arrScores[4]);
		thread.start();
	}

	/**
	 * Counts all five digits up at once in the background, then signals the handler to reveal the
	 * certificate.
	 */
	private class ScoreChangingAnimationThread extends Thread {
		private int s1, s2, s3, s4, s5;
		private int maxS;

		public ScoreChangingAnimationThread(int s1, int s2, int s3, int s4,
				int s5) {
			this.s1 = s1;
			this.s2 = s2;
			this.s3 = s3;
			this.s4 = s4;
			this.s5 = s5;
			// maxS is the largest target, so the loop runs until the slowest digit reaches its
			// value.
			maxS = Math.max(
					Math.max(Math.max(Math.max(this.s1, this.s2), this.s3),
							this.s4), this.s5);
		}

		@Override
		public void run() {
			SystemClock.sleep(500);
			// Step i shows i on every digit whose target is at least i, so smaller digits stop
			// early. Example: targets 0,0,3,1,8 stop the third view after step 3, while the fifth
			// keeps going to 8, and the run lasts 500 + 9×300 = 3200 ms.
			for (int i = 0; i <= maxS; i++) {
				if (i <= s1) {
					changeScore(ivScore1, i);
				}
				if (i <= s2) {
					changeScore(ivScore2, i);
				}
				if (i <= s3) {
					changeScore(ivScore3, i);
				}
				if (i <= s4) {
					changeScore(ivScore4, i);
				}
				if (i <= s5) {
					changeScore(ivScore5, i);
				}
				SystemClock.sleep(300);
			}

			// Sent only after the last step, so the certificate appears once every digit has
			// reached its target.
			handler.sendEmptyMessage(0);
		}
	}

	protected boolean isScoreShowOver = false;
	/**
	 * Created without a Looper, the handler binds to the thread constructing the activity, so both
	 * posted digit changes and message 0 run there.
	 */
	protected Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				// Fade from 0 to 1 together with a shrink from 1.5× to normal size about the
				// view's centre, both over 500 ms; AnimationSet(false) keeps each animation's own
				// interpolator.
				AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
				alphaAnimation.setDuration(500);

				ScaleAnimation scaleAnimation = new ScaleAnimation(1.5f, 1,
						1.5f, 1, Animation.RELATIVE_TO_SELF, 0.5f,
						Animation.RELATIVE_TO_SELF, 0.5f);
				scaleAnimation.setDuration(500);

				AnimationSet animationSet = new AnimationSet(false);
				animationSet.addAnimation(alphaAnimation);
				animationSet.addAnimation(scaleAnimation);

				ivCertificate.startAnimation(animationSet);
				ivCertificate.setVisibility(View.VISIBLE);
				animationSet.setAnimationListener(new Animation.AnimationListener() {
					@Override
					public void onAnimationStart(Animation animation) {
					}

					@Override
					public void onAnimationRepeat(Animation animation) {
					}

					@Override
					public void onAnimationEnd(Animation animation) {
						// Becomes true only when the certificate reveal ends, and stays false if
						// message 0 never arrives.
						isScoreShowOver = true;
					}
				});
				break;
			}
		};
	};

	/**
	 * Called when the share button is tapped.
	 */
	abstract void share();

	private View.OnClickListener mClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.ib_retest:
				Intent intent = new Intent(AbstractTestResult.this,
						MainActivity.class);
				intent.putExtra("isFromLogo", false);
				// Types 3 and 2 clear their app-wide result flag, return 201 and finish; when
				// opened from the test process they also reopen MainActivity with current_index 0
				// or 1 and isTestAgain. Type 1 only clears its flag, returns 201 and finishes.
				switch (testType) {
				case 3:
					CustomApplication.IS_HAVE_MULTIPLE_TEST_RESULT = false;
					AbstractTestResult.this.setResult(201);

					if (!isFromTestProcess) {
						AbstractTestResult.this.finish();
					} else {
						AbstractTestResult.this.finish();
						intent.putExtra("current_index", 0);
						intent.putExtra("isTestAgain", true);
						startActivity(intent);
					}
					break;

				case 1:
					CustomApplication.IS_HAVE_APPLICATION_TEST_RESULT = false;
					AbstractTestResult.this.setResult(201);
					AbstractTestResult.this.finish();
					break;

				case 2:

					CustomApplication.IS_HAVE_HARDWARE_TEST_RESULT = false;
					AbstractTestResult.this.setResult(201);

					if (!isFromTestProcess) {
						AbstractTestResult.this.finish();
					} else {
						AbstractTestResult.this.finish();
						intent.putExtra("current_index", 1);
						intent.putExtra("isTestAgain", true);
						startActivity(intent);
					}

					break;
				}
				// Runs for every test type, including values with no case, where the activity is
				// not finished.
				AbstractTestResult.this.overridePendingTransition(
						R.anim.base_slide_in, R.anim.base_slide_right_out);
				break;
			case R.id.btn_share:
				share();
				break;
			}
		}
	};

	@Override
	protected void setListeners() {
		super.setListeners();
		ibRetest.setOnClickListener(mClickListener);
		ibShare.setOnClickListener(mClickListener);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	};

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {

			// A back press first closes an open menu and consumes the key; otherwise it finishes
			// with the slide transition and still passes the key on to super.
			if (menu != null && menu.isShowing()) {
				menu.dismiss();
				return true;
			}
			finishActivity();
		}
		return super.onKeyDown(keyCode, event);
	};
}
