/*
 * Shows one app's details and its install, uninstall and run test results. process reads the app
 * id, device model and result category from the launching Intent, shows a progress dialog and, if
 * a network is available, requests the app info. When that succeeds, fillAppDetailUI fills the
 * logo and text fields and only then requests the test info, so the two requests run one after the
 * other. fillAppTestInfo sets the three pass/fail rows and closes the dialog. The share listener
 * copies the texts of those rows, so it reflects test results only once fillAppTestInfo has run.
 */
package com.sollalix.testonetest.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.sollalix.hawkeye.R;
import com.sollalix.testonetest.helper.AppInfoHelper;
import com.sollalix.testonetest.helper.AppInfoHelperListener;
import com.sollalix.testonetest.helper.AppTestInfoHelper;
import com.sollalix.testonetest.helper.AppTestInfoHelperListener;
import com.sollalix.testonetest.model.AppInfo;
import com.sollalix.testonetest.model.AppTestInfo;
import com.sollalix.testonetest.model.ModelInfo;
import com.sollalix.testonetest.util.AsynclmageLoader;
import com.sollalix.testonetest.util.DialogUtils;
import com.sollalix.testonetest.util.net.NetHelper;

import java.util.List;

public class ActivityAppDetail extends TitleBarActivity {

	/**
	 * Set in onDestroy so that a logo callback arriving after the activity is gone leaves the
	 * views alone.
	 */
	private boolean mIsDestroyed = false;
	/**
	 * App id from the "appId" extra (0 if absent); sent as the only id in the app info request and
	 * again in the test info request.
	 */
	private int id;
	private AppInfo appInfo;
	private TextView tvCategory;
	private TextView tvDesc;
	private TextView tvDeveloper;
	private TextView tvInstallStatus;
	private TextView tvInstallTime;
	private TextView tvName;
	private TextView tvCpu;
	private TextView tvNetFlow;
	private TextView tvRam;
	private TextView tvRunStatus;
	private TextView tvSize;
	private TextView tvStartUpTime;
	private TextView tvTestResult;
	private TextView tvUninstallStatus;
	private TextView tvVersion;
	private ImageView iv1;
	private ImageView iv2;
	private ImageView iv3;
	private ImageView[] ivs;
	private ImageView ivInstallStatus;
	private ImageView ivLogo;
	private ImageView ivRunStatus;
	private ImageView ivUninstallStatus;
	private DialogUtils dialogUtils;
	private ModelInfo modelInfo;
	private boolean isShare;
	/**
	 * Result category from the launching list: 0, 1 or 2, used to index arr in fillAppDetailUI and
	 * forwarded to the share screen.
	 */
	private int resultType;
	private ImageButton ibShare;

	/** 分享按钮 */
	private View.OnClickListener mClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.ib:
				if (appInfo != null) {

					// Builds a summary from a fixed prefix followed by the install, uninstall and
					// run status texts, separated by full-width commas, e.g. prefix + install +
					// "，" + uninstall + "，" + run.
					StringBuffer sb = new StringBuffer();
					sb.append("，上");
					sb.append(tvInstallStatus.getText().toString()).append("，");
					sb.append(tvUninstallStatus.getText().toString()).append("，");
					sb.append(tvRunStatus.getText().toString());

					Intent intent = new Intent(ActivityAppDetail.this, ActivityShare.class);
					intent.putExtra("testType", 1);
					intent.putExtra("appName", appInfo.getAppName());
					intent.putExtra("appVersion", appInfo.getAppVersion());
					intent.putExtra("appType", resultType);
					intent.putExtra("appInfo", sb.toString());
					startActivity(intent);
					ActivityAppDetail.this.overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_out);
				}
				break;
			default:
				break;
			}
		}
	};

	@Override
	protected void onDestroy() {
		// ivs is built in findViews, so this assumes findViews has run; the three indicator images
		// are cleared before the flag is set.
		for (int i = 0; i < ivs.length; i++) {
			ivs[i].setImageBitmap(null);
		}
		mIsDestroyed = true;
		super.onDestroy();
	}

	@Override
	protected void setActivityView() {
		setContentView(R.layout.activity_appdetail);
	}

	@Override
	protected void findViews() {
		super.findViews();
		ivLogo = (ImageView) findView(R.id.ivLogo);
		tvName = (TextView) findView(R.id.tvAPPName);
		tvDeveloper = (TextView) findView(R.id.tvDeveloper);
		tvSize = (TextView) findView(R.id.tvSize);
		tvVersion = (TextView) findView(R.id.tvVersion);
		tvCategory = (TextView) findView(R.id.tvCategory);
		tvTestResult = (TextView) findView(R.id.tvTestResult);
		tvDesc = (TextView) findView(R.id.tvAppDesc);
		tvInstallTime = (TextView) findView(R.id.tvInstallTime);
		tvStartUpTime = (TextView) findView(R.id.tvStartUpTime);
		tvCpu = (TextView) findView(R.id.tvCpu);
		tvRam = (TextView) findView(R.id.tvRam);
		tvNetFlow = (TextView) findView(R.id.tvNetFlow);
		ivInstallStatus = (ImageView) findView(R.id.ivInstallStatus);
		tvInstallStatus = (TextView) findView(R.id.tvInstallStatus);
		ivUninstallStatus = (ImageView) findView(R.id.ivUninstallStatus);
		tvUninstallStatus = (TextView) findView(R.id.tvUninstallStatus);
		ivRunStatus = (ImageView) findView(R.id.ivRunStatus);
		tvRunStatus = (TextView) findView(R.id.tvRunStatus);
		// 指示图标
		iv1 = (ImageView) findView(R.id.iv1);
		iv2 = (ImageView) findView(R.id.iv2);
		iv3 = (ImageView) findView(R.id.iv3);

		ivs = new ImageView[] { iv1, iv2, iv3 };
		ibShare = (ImageButton) findView(R.id.ib);
	}

	@Override
	protected void setListeners() {
		super.setListeners();
		ibShare.setOnClickListener(mClickListener);
	}

	@Override
	protected void process() {
		super.process();
		Intent intent = getIntent();
		id = intent.getIntExtra("appId", 0);
		isShare = intent.getBooleanExtra("isShare", true);
		// The share button is hidden here whatever the "isShare" extra holds, so its listener only
		// fires if something else makes it visible.
		ibShare.setVisibility(View.GONE);
		modelInfo = (ModelInfo) intent.getSerializableExtra("modelInfo");
		resultType = intent.getIntExtra("resultType", 0);
		// Without a network no request is made and only the error dialog is shown, so the views
		// keep their layout defaults.
		if (NetHelper.networkState(getApplicationContext())) {
			showProgressDialog(false);
			sendRequest2AppInfo();
		} else {
			dialogUtils = new DialogUtils();
			dialogUtils.showNetErrorDialog(this);
		}
	}

	@Override
	protected void finishActivity() {
		finish();
		overridePendingTransition(R.anim.base_slide_in, R.anim.base_slide_right_out);
	}

	@Override
	protected void restorData(Bundle savedInstanceState) {
	}

	/**
	 * 像后台发送请求，获取app简介，公司名称，logo
	 */
	private void sendRequest2AppInfo() {
		AppInfoHelper helper = new AppInfoHelper();
		helper.getAppInfo(this, new AppInfoHelperListener() {

			@Override
			public void successed(List<AppInfo> appList) {
				// Only the first element is used; the helper is given a one-element id array and a
				// successful reply is expected to hold at least one app.
				appInfo = appList.get(0);
				fillAppDetailUI();
			}

			@Override
			public void failed() {
				// A failed app info request ends the screen with the same back animation as
				// finishActivity.
				closeProgressDialog();
				toast(R.string.str_loading_data_failed, ActivityAppDetail.this);
				finish();
				overridePendingTransition(R.anim.base_slide_in, R.anim.base_slide_right_out);
			}
		}, new int[] { id });
	}

	/**
	 * 后台发送请求获取app测试结果数据
	 */
	private void sendRequest2AppTestInfo() {
		AppTestInfoHelper helper = new AppTestInfoHelper();
		helper.getAppTestInfo(this, new AppTestInfoHelperListener() {

			@Override
			public void successed(AppTestInfo appTestInfo) {
				fillAppTestInfo(appTestInfo);
			}

			@Override
			public void failed() {
				// On failure the dialog is closed but the status rows keep their layout defaults.
				closeProgressDialog();
			}
		}, id, modelInfo);
	}

	/**
	 * 填充app简介信息
	 */
	private void fillAppDetailUI() {

		ivLogo = (ImageView) findView(R.id.ivLogo);

		// 设置图片
		Bitmap bt = AsynclmageLoader.getInstance().loadImage(appInfo.getAppLogo(), new AsynclmageLoader.ImageCallback() {

			@Override
			public void loadImage(Bitmap bit, String urlString, ImageView imageView) {
				// 如果已销毁，回调返回的图像将不再显示
				if (!mIsDestroyed) {
					if (bit != null) {
						ivLogo.setImageBitmap(bit);
					} else {
						ivLogo.setImageResource(R.drawable.loading_fail_pic);
					}
				}
			}
		}, 0, 0, ivLogo);

		// Placeholder image shown while the asynchronous load is still pending.
		if (bt != null) {
			ivLogo.setImageBitmap(bt);
		} else {
			ivLogo.setImageResource(R.drawable.loading_pic);
		}

		// 设置字符串
		tvName.setText(Html.fromHtml(getString(R.string.appdetail_appNameIs, appInfo.getAppName())));
		tvDeveloper.setText(Html.fromHtml(getString(R.string.appdetail_appDeveloperIs, appInfo.getCorpName())));
		tvSize.setText(Html.fromHtml(getString(R.string.appdetail_appSizeIs, appInfo.getAppSize())));
		tvVersion.setText(Html.fromHtml(getString(R.string.appdetail_appVersionIs, appInfo.getAppVersion())));
		tvCategory.setText(Html.fromHtml(getString(R.string.appdetail_appCategoryIs, appInfo.getCategory())));
		// Order matches resultType: 0 picks str_good_app, 1 str_general_app, 2 str_bad_app; any
		// other value would be outside the array.
		arr = new String[] { getString(R.string.str_good_app), getString(R.string.str_general_app),
				getString(R.string.str_bad_app) };
		tvTestResult.setText(Html.fromHtml(getString(R.string.appdetail_appTestResultIs, arr[resultType])));
		tvDesc.setText(appInfo.getDescr());

		// 请求测试结果
		sendRequest2AppTestInfo();

	}

	private String[] arr;

	/**
	 * 填充app测试结果数据
	 */
	private void fillAppTestInfo(AppTestInfo appTestInfo) {

		// 安装状态
		if (appTestInfo.getInstallStatus() == 1) {
			ivInstallStatus.setImageResource(R.drawable.tick);
			tvInstallStatus.setText(R.string.str_install_pass);
		} else {
			ivInstallStatus.setImageResource(R.drawable.fork);
			tvInstallStatus.setText(R.string.str_install_unpass);
		}

		// 卸载状态
		if (appTestInfo.getUninstallStatus() == 1) {
			ivUninstallStatus.setImageResource(R.drawable.tick);
			tvUninstallStatus.setText(R.string.str_uninstall_pass);
		} else {
			ivUninstallStatus.setImageResource(R.drawable.fork);
			tvUninstallStatus.setText(R.string.str_uninstall_unpass);
		}

		// 运行状态
		if (appTestInfo.getRunStatus() == 1) {
			ivRunStatus.setImageResource(R.drawable.tick);
			tvRunStatus.setText(R.string.str_run_pass);
		} else {
			ivRunStatus.setImageResource(R.drawable.fork);
			tvRunStatus.setText(R.string.str_run_unpass);
		}
		// Closes the dialog opened in process, ending the chain of both requests.
		closeProgressDialog();

	}

}
