/*
 * Builds the share text for a test result, a PK match or an app detail page, shows it, and offers
 * binding to Sina Weibo, Tencent Weibo or QQ Zone. init reads the intent extras "isFromPK" and
 * "testType" to pick a title and a content builder, and the builders read cached results from
 * CustomApplication, loading them from preferences only when the cache is null. Each binding
 * method uses the platform SDK when its client app is installed and otherwise opens
 * BindingAccountActivity. SDK authorization results come back through onActivityResult, which
 * forwards them to whichever SDK object a binding call created.
 */
package com.sollalix.testonetest.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.sollalix.hawkeye.R;
import com.sollalix.testonetest.helper.GetInstallAppHelper;
import com.sollalix.testonetest.helper.ScoreLevelHelper;
import com.sollalix.testonetest.model.ScoreLevel;
import com.sollalix.testonetest.util.CommonUtil;
import com.sollalix.testonetest.util.LOG;
import com.sollalix.testonetest.util.SettingPrefrenceUtils;
import com.sollalix.testonetest.util.share.BindingAccountActivity;
import com.sollalix.testonetest.util.share.ShareHelper;
import com.sollalix.testonetest.util.share.ShareHelperListener;
import com.tencent.weibo.sdk.android.component.sso.AuthHelper;
import com.weibo.sdk.android.Weibo;
import com.weibo.sdk.android.sso.SsoHandler;

/**
 * Builds all share text in init, so every view used there must already be found by findViews; the
 * package-private final methods can be called by classes in this package, such as the listeners
 * created with this activity.
 */
public class ActivityShare extends TitleBarActivity {
	/**
	 * One request code shared by all three API-binding launches; onActivityResult does not check
	 * it and forwards every result to the SDK objects.
	 */
	private final static int REQUESTCODE = 9999;

	/**
	 * Created lazily on first use and then shared by the Sina and QQ Zone client checks.
	 */
	private GetInstallAppHelper getInstallAppHelper;

	private ImageView ivSina;
	private ImageView ivTencent;
	private ImageView ivQQZone;

	private ImageView ivWeiXin;
	TextView tvShareContent;
	private TextView tvShare01;
	/**
	 * Text built once in init and shown in tvShareContent.
	 */
	private String strSharedContent;
	String textShared = "";
	/**
	 * True when started from a PK page; then PK wording is used and testType selects the PK kind
	 * instead of a result builder.
	 */
	private boolean isFromPK;
	private ImageView ivSharePic;
	/**
	 * File name for the cached share picture; set only for test types 1 to 3 and left null for
	 * type 4 or any other value.
	 */
	String sharePicName;
	/**
	 * 1 = app test, 2 = hardware test, 3 = combined test, 4 = app detail; defaults to 1 when the
	 * extra is missing.
	 */
	private int testType;

	ShareHelper shareHelper;

	/**
	 * Field initializers run before the constructor body, so the listener holds this activity
	 * before any lifecycle method runs.
	 */
	ShareHelperListener shareHelperListener = new ShareResultListener(this);

	/**
	 * Non-null only after binding2SinaByClient found the client installed; onActivityResult needs
	 * it to finish SSO.
	 */
	private SsoHandler ssoHandler;

	/**
	 * Non-null only after binding2QQZoneByClient found QQ installed; onActivityResult forwards
	 * results to it.
	 */
	private com.tencent.tauth.Tencent mTencent;

	/**
	 * Set as a side effect of getPKShareContent from the "pkerName" extra.
	 */
	String pkerName;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Both forwards run for every result, including ones launched with REQUESTCODE, so each
		// SDK gets the chance to claim its callback.
		if (ssoHandler != null) {
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}

		if (mTencent != null) {
			mTencent.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	protected void onDestroy() {
		// 删除分享的临时图片
		if (shareHelper != null) {
			// Runs only when shareHelper was assigned; the null check keeps a screen that never
			// shared from failing on destroy.
			shareHelper.destroyedImage();
		}

		LOG.e("onDestroy", "ActivityShare:onDestroy");
		super.onDestroy();
	}

	@Override
	protected void finishActivity() {
		// Uses the slide-right-out transition, the mirror of the slide-right-in used when opening
		// the binding screen.
		finish();
		overridePendingTransition(R.anim.base_slide_in,
				R.anim.base_slide_right_out);
	}

	@Override
	protected void init() {
		super.init();
		// Both extras are read before any content is built, because the PK builder and the result
		// builders both depend on testType.
		isFromPK = getIntent().getBooleanExtra("isFromPK", false);
		testType = getIntent().getIntExtra("testType", 1);

		if (isFromPK) {// 来自PK页面
			this.tvTitle.setText(getString(R.string.str_title_share02));
			tvShare01.setText(getString(R.string.str_tv_share02));
			strSharedContent = getPKShareContent();
		} else {
			this.tvTitle.setText(getString(R.string.str_title_share));
			tvShare01.setText(getString(R.string.str_tv_share));

			// Any testType other than 1 to 4 leaves strSharedContent null.
			switch (testType) {
			case 1:
				sharePicName = "share_apptest.cache";
				strSharedContent = initAppTestResultShareContent(this, testType);
				break;
			case 2:
				sharePicName = "share_hardtest.cache";
				strSharedContent = initHardwareTestResultShareContent(this,
						testType);
				break;
			case 3:
				sharePicName = "share_multitest.cache";
				strSharedContent = initMultipleTestResultShareContent(this,
						testType);
				break;
			case 4:// 应用详情-->分享
				strSharedContent = initAppShareContent(this);
				break;
			default:
				break;
			}

		}

		// 如果不存在数据库，先建立数据库
		if (CustomApplication.DBHelper == null) {
			// A failure to open the database is logged and swallowed, so the share text is still
			// shown.
			try {
				CustomApplication.openDB(this);
			} catch (Exception e) {
				LOG.e("ActivityShare", "openDB:" + e.toString());
			}
		}

		// Needs tvShareContent from findViews; called before findViews it would throw.
		tvShareContent.setText(strSharedContent);
	}

	@Override
	protected void findViews() {
		super.findViews();
		this.ivSina = (ImageView) findView(R.id.iv_layoutshare_sina);
		this.ivTencent = (ImageView) findView(R.id.iv_layoutshare_tencent);
		this.ivQQZone = (ImageView) findView(R.id.iv_layoutshare_qqzone);
		this.ivWeiXin = (ImageView) findView(R.id.iv_layoutshare_weixin);

		this.tvShareContent = (TextView) findView(R.id.tv_share_content);
		this.tvShare01 = (TextView) findView(R.id.tv_layout_share_01);
		this.ivSharePic = (ImageView) findView(R.id.iv_sharepic);
	}

	@Override
	protected void process() {
		super.process();
	}

	@Override
	protected void restorData(Bundle savedInstanceState) {

	}

	@Override
	protected void setActivityView() {
		setContentView(R.layout.activity_share);
	}

	@Override
	protected void setListeners() {
		super.setListeners();
		ivSina.setOnClickListener(mClickListener);
		ivTencent.setOnClickListener(mClickListener);
		ivQQZone.setOnClickListener(mClickListener);
		ivWeiXin.setOnClickListener(mClickListener);
	}

	/**
	 * Declared after the methods but still a field initializer, so it exists by the time
	 * setListeners attaches it to the four icons.
	 */
	private View.OnClickListener mClickListener = new ShareClickListener(this);

	/**
	 * 绑定新浪微博(API方式)
	 */
	final void binding2SinaByAPI() {
		Intent intent = new Intent(ActivityShare.this,
				BindingAccountActivity.class);
		intent.putExtra("title", getString(R.string.str_sina_weibo));
		// The result returns through onActivityResult, which passes it to the SDK handlers.
		startActivityForResult(intent, REQUESTCODE);
		overridePendingTransition(R.anim.base_slide_right_in,
				R.anim.base_slide_out);
	}

	/**
	 * 绑定新浪微博（通过客户端方式）
	 */
	final void binding2SinaByClient() {
		if (getInstallAppHelper == null) {
			getInstallAppHelper = new GetInstallAppHelper(this);
		}
		// Uses SSO only when the client package is installed; otherwise falls back to the in-app
		// binding screen.
		if (getInstallAppHelper.isInstall("com.sina.weibo")) {
			ssoHandler = new SsoHandler(ActivityShare.this,
					Weibo.getInstance("",
							"http://www.share-portal.example"));
			// Stores the handler first so onActivityResult can forward the SSO callback.
			ssoHandler.authorize(new SinaAuthListener(this));
		} else {
			binding2SinaByAPI();
		}

	}

	/**
	 * 绑定腾讯微博(API方式)
	 */
	final void binding2TencentByAPI() {
		Intent intent = new Intent(ActivityShare.this,
				BindingAccountActivity.class);
		intent.putExtra("title", getString(R.string.str_tencent_weibo));
		startActivityForResult(intent, REQUESTCODE);
		overridePendingTransition(R.anim.base_slide_right_in,
				R.anim.base_slide_out);
	}

	/**
	 * 绑定腾讯微博客户端
	 */
	final void binding2TencentByClient() {
		// The listener gets the application context, which outlives this activity.
		Context context = ActivityShare.this.getApplicationContext();

		/** 设置 Appkey (blank; as a number 0, since Long.valueOf("") throws) */
		AuthHelper.register(this, 0L, "",
				new TencentAuthListener(this, context));
		/** 发起授权 */
		AuthHelper.auth(this, "");
	}

	/**
	 * 绑定QQ空间(API方式)
	 */
	final void binding2QQZoneByAPI() {
		Intent intent = new Intent(ActivityShare.this,
				BindingAccountActivity.class);
		intent.putExtra("title", getString(R.string.str_qqzone));
		startActivityForResult(intent, REQUESTCODE);
		overridePendingTransition(R.anim.base_slide_right_in,
				R.anim.base_slide_out);
	}

	/**
	 * 绑定QQ空间(客户端方式)
	 */
	final void binding2QQZoneByClient() {
		// 判断客户端是否安装
		if (getInstallAppHelper == null) {
			getInstallAppHelper = new GetInstallAppHelper(this);
		}
		// Falls back to the API binding screen when QQ is not installed, matching the Sina logic.
		if (getInstallAppHelper.isInstall("com.tencent.mobileqq")) {
			QQZoneAuthListener qqZoneAuthListener = new QQZoneAuthListener(
					this);
			mTencent = com.tencent.tauth.Tencent.createInstance("",
					getApplicationContext());
			// The second argument is the comma-separated permission scope requested at login.
			mTencent
					.login(
							this,
							"get_user_info,get_simple_userinfo,get_user_profile,get_app_friends,add_share,add_topic,list_album,upload_pic,add_album,set_user_face,get_vip_info,get_vip_rich_info,get_intimate_friends_weibo,match_nick_tips_weibo",
							qqZoneAuthListener);
		} else {
			binding2QQZoneByAPI();
		}
	}

	/**
	 * Closes the screen with the same transition as finishActivity.
	 */
	final void successed() {
		finish();
		overridePendingTransition(R.anim.base_slide_in,
				R.anim.base_slide_right_out);
	}

	/**
	 * Shows a toast with the application context and leaves the screen open so the user can retry.
	 */
	final void failed() {
		Toast.makeText(getApplicationContext(),
				getString(R.string.str_share_failed), Toast.LENGTH_SHORT)
				.show();
	}

	/**
	 * 初始化PK分享时的内容
	 */
	private String getPKShareContent() {
		// A missing "pkResult" extra counts as 1, so the win wording is used; missing scores count
		// as 0.
		int result = getIntent().getIntExtra("pkResult", 1);
		pkerName = getIntent().getStringExtra("pkerName");
		int myScore = getIntent().getIntExtra("myScore", 0);
		int pkerScore = getIntent().getIntExtra("pkerScore", 0);
		StringBuffer sBuffer = new StringBuffer();

		// The three cases differ only in the PK kind named in the text; the win or loss suffix
		// depends on result == 1. Other testType values add nothing before the URL.
		switch (testType) {
		case 3:// 综合PK
			sBuffer.append("");
			sBuffer.append(CommonUtil.getModel());
			sBuffer.append("使用#鹰眼手机评测#和"
					+ pkerName
					+ " 进行综合PK，我的手机以"
					+ myScore
					+ ""
					+ pkerScore);
			if (result == 1) {
				sBuffer.append("分绝对优势战胜对手。不要迷信我，哥只是个传说。想跟我PK，猛戳");
			} else {
				sBuffer.append("分战败。你能战胜我么？想来试试，猛戳");
			}

			break;
		case 2:// 硬件PK
			sBuffer.append("");
			sBuffer.append(CommonUtil.getModel());
			sBuffer.append("使用#鹰眼手机评测#和"
					+ pkerName
					+ " 进行硬件PK，我的手机以"
					+ myScore
					+ ""
					+ pkerScore);
			if (result == 1) {
				sBuffer.append("分绝对优势战胜对手。不要迷信我，哥只是个传说。想跟我PK，猛戳");
			} else {
				sBuffer.append("分战败。你能战胜我么？想来试试，猛戳");
			}
			break;
		case 1:// 软件PK
			sBuffer.append("");
			sBuffer.append(CommonUtil.getModel());
			sBuffer.append("使用#鹰眼手机评测#和"
					+ pkerName
					+ " 进行应用PK，我的手机以"
					+ myScore
					+ ""
					+ pkerScore);
			if (result == 1) {
				sBuffer.append("分绝对优势战胜对手。不要迷信我，哥只是个传说。想跟我PK，猛戳");
			} else {
				sBuffer.append("分战败。你能战胜我么？想来试试，猛戳");
			}
			break;
		default:
			break;
		}

		// The share URL is always appended, so the default case returns just the URL.
		sBuffer.append(getApplicationContext().getString(R.string.str_share_url));

		return sBuffer.toString();
	}

	/**
	 * 初始化应用分享时的内容
	 */
	public static String initAppShareContent(Activity aty) {
		// Reads the app data from the passed activity's intent, so it only works for an intent
		// that carries "appName", "appVersion", "appInfo" and "appType".
		StringBuffer sbBuffer = new StringBuffer();

		sbBuffer.append(aty
				.getString(R.string.str_share_content_appdetail_01_01));
		sbBuffer.append(aty.getIntent().getStringExtra("appName"));
		sbBuffer.append("(");
		sbBuffer.append(aty.getIntent().getStringExtra("appVersion"));
		sbBuffer.append(")");
		sbBuffer.append(aty
				.getString(R.string.str_share_content_appdetail_01_02));
		sbBuffer.append(CommonUtil.getModel());
		sbBuffer.append(aty.getIntent().getStringExtra("appInfo"));

		// appType 0, 1 and 2 each add their own closing string; any other value adds none. For
		// example, appName "X" and appVersion "1.2" give the first string, then "X(1.2)", the
		// second string, the model and appInfo, then the suffix.
		switch (aty.getIntent().getIntExtra("appType", 0)) {
		case 0: {
			sbBuffer.append(aty
					.getString(R.string.str_share_content_appdetail_01_03));
			break;
		}
		case 1: {
			sbBuffer.append(aty
					.getString(R.string.str_share_content_appdetail_02_03));
			break;
		}
		case 2: {
			sbBuffer.append(aty
					.getString(R.string.str_share_content_appdetail_03_03));
			break;
		}
		default:
			break;
		}

		// Unlike the result builders, this text gets no share URL.
		return sbBuffer.toString();
	}

	/**
	 * 
	 * 应用评测结果分享内容
	 */
	public static String initAppTestResultShareContent(Context ctx, int testType) {
		// Loads the app test result from preferences only on first use; later calls reuse the
		// static cache in CustomApplication.
		if (CustomApplication.appTestResult == null) {
			CustomApplication.appTestResult = SettingPrefrenceUtils
					.getAppTestResult(ctx, "apptestresult");
		}

		// The level is picked from the soft score for this testType; the branches below compare
		// its certification drawable ID, not a number.
		ScoreLevel level = com.sollalix.testonetest.helper.ScoreLevelHelper
				.getScoreLevelByScore(CustomApplication.appTestResult
						.getSoftInfo().getSoftScore(), testType);

		StringBuffer sBuffer = new StringBuffer();

		// A null KO rate switches each branch to wording that has no rate.
		String level0Rate = CustomApplication.appTestResult.getKoRate();

		// Each of the four drawables picks its own wording, with model and score inserted; a level
		// matching none of them adds nothing before the URL.
		if (level.getCertificationLevel() == R.drawable.ic_certification_level04) {
			sBuffer.append("我正在手机上使用#鹰眼手机评测#, 虽然我的手机");
			sBuffer.append(CommonUtil.getModel());
			sBuffer.append("获得应用评测得分");

			sBuffer.append(CustomApplication.appTestResult.getSoftInfo()
					.getSoftScore());

			if (level0Rate != null) {
				sBuffer.append("分，但不屈不挠，依然击败全国")
						.append(level0Rate).append("的手机。点击下载");
			} else {
				sBuffer.append("分，但我依然被肯定。点击下载");
			}
		} else if (level.getCertificationLevel() == R.drawable.ic_certification_level03) {
			sBuffer.append("我正在手机上使用#鹰眼手机评测#, 我的手机");
			sBuffer.append(CommonUtil.getModel());
			sBuffer.append("获得应用评测得分");

			sBuffer.append(CustomApplication.appTestResult.getSoftInfo()
					.getSoftScore());

			if (level0Rate != null) {
				sBuffer.append("分，击败全国").append(level0Rate)
						.append("的手机，荣获三星级战机称号。想看看你的爱机如何？猛戳");
			} else {
				sBuffer.append("分，荣获三星级战机称号。想看看你的爱机如何？猛戳");
			}

		} else if (level.getCertificationLevel() == R.drawable.ic_certification_level02) {
			sBuffer.append("我正在手机上使用#鹰眼手机评测#, 我的手机");
			sBuffer.append(CommonUtil.getModel());
			sBuffer.append("获得应用评测得分");
			sBuffer.append(CustomApplication.appTestResult.getSoftInfo()
					.getSoftScore());

			if (level0Rate != null) {
				sBuffer.append("分，击败全国").append(level0Rate)
						.append("的手机，荣获四星级战机称号。我证明了我的实力，我骄傲。点击下载");
			} else {
				sBuffer.append("分，荣获四星级战机称号。我证明了我的实力，我骄傲。点击下载");
			}
		} else if (level.getCertificationLevel() == R.drawable.ic_certification_level01) {
			sBuffer.append("我正在手机上使用#鹰眼手机评测#, 不鸣则已，一鸣惊人。 我的手机");
			sBuffer.append(CommonUtil.getModel());
			sBuffer.append("获得应用评测得分");
			sBuffer.append(CustomApplication.appTestResult.getSoftInfo()
					.getSoftScore());
			if (level0Rate != null) {
				sBuffer.append("分，击败全国").append(level0Rate)
						.append("的手机，荣获五星级战机称号。当今热机，舍我其谁？点击下载");
			} else {
				sBuffer.append("");
			}
		}

		// The URL is appended in every case, after whichever branch ran.
		sBuffer.append(ctx.getString(R.string.str_share_url));

		return sBuffer.toString();
	}

	/**
	 * 
	 * 硬件评测结果分享内容
	 */
	public static String initHardwareTestResultShareContent(Context ctx,
			int testType) {
		// 取得保存在本地文件中的硬件测试结果
		if (CustomApplication.hardwareTestResult == null) {
			// Same lazy cache as the app builder, but for the hardware result and its own
			// preference key.
			CustomApplication.hardwareTestResult = SettingPrefrenceUtils
					.getHardwareTestResult(ctx, "hardwaretestresult");
		}

		// The level comes from the hard score; the branches mirror the app builder with "hardware"
		// wording.
		ScoreLevel level = com.sollalix.testonetest.helper.ScoreLevelHelper
				.getScoreLevelByScore(CustomApplication.hardwareTestResult
						.getHardInfo().getHardScore(), testType);

		StringBuffer sBuffer = new StringBuffer();

		String level0Rate = CustomApplication.hardwareTestResult.getKoRate();

		if (level.getCertificationLevel() == R.drawable.ic_certification_level04) {
			sBuffer.append("我正在手机上使用#鹰眼手机评测#, 虽然我的手机");
			sBuffer.append(CommonUtil.getModel());
			sBuffer.append("获得硬件评测得分");

			sBuffer.append(CustomApplication.hardwareTestResult.getHardInfo()
					.getHardScore());

			if (level0Rate != null) {
				sBuffer.append("分，但不屈不挠，依然击败全国")
						.append(level0Rate).append("的手机。点击下载");
			} else {
				sBuffer.append("分，但我依然被肯定。点击下载");
			}
		} else if (level.getCertificationLevel() == R.drawable.ic_certification_level03) {
			sBuffer.append("我正在手机上使用#鹰眼手机评测#, 我的手机");
			sBuffer.append(CommonUtil.getModel());
			sBuffer.append("获得硬件评测得分");
			sBuffer.append(CustomApplication.hardwareTestResult.getHardInfo()
					.getHardScore());

			if (level0Rate != null) {
				sBuffer.append("分，击败全国").append(level0Rate)
						.append("的手机，荣获三星级战机称号。想看看你的爱机如何？猛戳");
			} else {
				sBuffer.append("分，荣获三星级战机称号。想看看你的爱机如何？猛戳");
			}
		} else if (level.getCertificationLevel() == R.drawable.ic_certification_level02) {
			sBuffer.append("我正在手机上使用#鹰眼手机评测#, 我的手机");
			sBuffer.append(CommonUtil.getModel());
			sBuffer.append("获得硬件评测得分");
			sBuffer.append(CustomApplication.hardwareTestResult.getHardInfo()
					.getHardScore());

			if (level0Rate != null) {
				sBuffer.append("分，击败全国").append(level0Rate)
						.append("的手机，荣获四星级战机称号。我证明了我的实力，我骄傲。点击下载");
			} else {
				sBuffer.append("分，荣获四星级战机称号。我证明了我的实力，我骄傲。点击下载");
			}
		} else if (level.getCertificationLevel() == R.drawable.ic_certification_level01) {
			sBuffer.append("我正在手机上使用#鹰眼手机评测#, 不鸣则已，一鸣惊人。 我的手机");
			sBuffer.append(CommonUtil.getModel());
			sBuffer.append("获得硬件评测得分");
			sBuffer.append(CustomApplication.hardwareTestResult.getHardInfo()
					.getHardScore());
			if (level0Rate != null) {
				sBuffer.append("分，击败全国").append(level0Rate)
						.append("的手机，荣获五星级战机称号。当今热机，舍我其谁？点击下载");
			} else {
				sBuffer.append("");
			}
		}

		sBuffer.append(ctx.getString(R.string.str_share_url));

		return sBuffer.toString();
	}

	/**
	 * 
	 * 综合评测结果分享内容
	 */
	public static String initMultipleTestResultShareContent(Context ctx,
			int testType) {
		// Loads the combined result without a key argument, unlike the app and hardware loaders.
		if (CustomApplication.multipleTestResult == null) {
			CustomApplication.multipleTestResult = SettingPrefrenceUtils
					.getMultipleTestResult(ctx);
		}

		StringBuffer sBuffer = new StringBuffer();

		// Uses the total score, both to choose the level and in the text.
		ScoreLevel level = com.sollalix.testonetest.helper.ScoreLevelHelper
				.getScoreLevelByScore(
						CustomApplication.multipleTestResult.getTotalScore(),
						testType);

		String level0Rate = CustomApplication.multipleTestResult.getKoRate();
		if (level.getCertificationLevel() == R.drawable.ic_certification_level04) {
			sBuffer.append("我正在手机上使用#鹰眼手机评测#, 虽然我的手机");
			sBuffer.append(CommonUtil.getModel());
			sBuffer.append("获得综合评测得分");

			sBuffer.append(CustomApplication.multipleTestResult.getTotalScore());

			if (level0Rate != null) {
				sBuffer.append("分，但不屈不挠，依然击败全国")
						.append(level0Rate).append("的手机。点击下载");
			} else {
				sBuffer.append("分，但我依然被肯定。点击下载");
			}
		} else if (level.getCertificationLevel() == R.drawable.ic_certification_level03) {
			sBuffer.append("我正在手机上使用#鹰眼手机评测#, 我的手机");
			sBuffer.append(CommonUtil.getModel());
			sBuffer.append("获得综合评测得分");
			sBuffer.append(CustomApplication.multipleTestResult.getTotalScore());

			if (level0Rate != null) {
				sBuffer.append("分，击败全国").append(level0Rate)
						.append("的手机，荣获三星级战机称号。想看看你的爱机如何？猛戳");
			} else {
				sBuffer.append("分，荣获三星级战机称号。想看看你的爱机如何？猛戳");
			}
		} else if (level.getCertificationLevel() == R.drawable.ic_certification_level02) {
			sBuffer.append("我正在手机上使用#鹰眼手机评测#, 我的手机");
			sBuffer.append(CommonUtil.getModel());
			sBuffer.append("获得综合评测得分");
			sBuffer.append(CustomApplication.multipleTestResult.getTotalScore());

			if (level0Rate != null) {
				sBuffer.append("分，击败全国").append(level0Rate)
						.append("的手机，荣获四星级战机称号。我证明了我的实力，我骄傲。点击下载");
			} else {
				sBuffer.append("分，荣获四星级战机称号。我证明了我的实力，我骄傲。点击下载");
			}
		} else if (level.getCertificationLevel() == R.drawable.ic_certification_level01) {
			sBuffer.append("我正在手机上使用#鹰眼手机评测#, 不鸣则已，一鸣惊人。 我的手机");
			sBuffer.append(CommonUtil.getModel());
			sBuffer.append("获得综合评测得分");
			sBuffer.append(CustomApplication.multipleTestResult.getTotalScore());
			if (level0Rate != null) {
				sBuffer.append("分，击败全国").append(level0Rate)
						.append("的手机，荣获五星级战机称号。当今热机，舍我其谁？点击下载");
			} else {
				sBuffer.append("");
			}
		}

		// Appended after every branch, so even an unmatched level still yields the URL.
		sBuffer.append(ctx.getString(R.string.str_share_url));

		return sBuffer.toString();
	}
}
