/*
 * Screen shown when the app test found no result for this phone, with two pages in a ViewFlipper:
 * page 0 names the phone and explains the miss, and page 1 is a pull-up list of other models. The
 * "type" extra picks the flow. Type 1 loads this model's release versions up front, then the
 * button opens a version dialog. Any other type flips to the list, which fills page by page
 * through listOffset. Both flows end in getModelCount, which opens the result screen for the
 * chosen model.
 */
package com.sollalix.testonetest.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.sollalix.hawkeye.R;
import com.sollalix.testonetest.adapter.RankListAdapter;
import com.sollalix.testonetest.helper.MatchOtherModelHelper;
import com.sollalix.testonetest.helper.MatchOtherModelHelperListener;
import com.sollalix.testonetest.helper.ModelCountHelper;
import com.sollalix.testonetest.helper.ModelCountHelperListener;
import com.sollalix.testonetest.model.AppTestResult;
import com.sollalix.testonetest.model.ModelInfo;
import com.sollalix.testonetest.model.OtherModelInfo;
import com.sollalix.testonetest.model.SoftInfo;
import com.sollalix.testonetest.model.http.WorldRankingItem;
import com.sollalix.testonetest.util.CommonUtil;
import com.sollalix.testonetest.util.HardwareInfoUtil;
import com.sollalix.testonetest.util.SettingPrefrenceUtils;
import com.sollalix.testonetest.util.net.NetHelper;
import com.sollalix.testonetest.view.MyPullUpListView;

import java.util.ArrayList;
import java.util.List;

public class ActivityAppTestNoResult extends TitleBarActivity {

	private ViewFlipper vf;
	// first page

	private TextView tvModleName, tvErrorDesc;
	private ImageButton ibSeeOthers;

	// second page
	private MyPullUpListView lv;
	private RankListAdapter listAdapter;

	private TextView tvScreenSize, tvCPUModel, tvReleaseVer;
	private ImageButton ibToTestHardware;

	private List<WorldRankingItem> otherModelInfos;

	/**
	 * Number of list items loaded so far, sent as the offset of the next request. Zero means
	 * nothing has loaded yet.
	 */
	private int listOffset;

	private int type;

	private AlertDialog chooseDialog;

	/**
	 * Release versions appended by every successed callback and never cleared. The dialog adapter
	 * reads it live, and a dialog index maps straight into it.
	 */
	private List<String> releaseVers;

	@Override
	protected void findViews() {
		super.findViews();
		vf = findView(R.id.vf);

		tvModleName = findView(R.id.tvModelName);
		tvErrorDesc = findView(R.id.tvErrorDesc);
		ibSeeOthers = findView(R.id.ibSeeOthers);

		tvScreenSize = findView(R.id.tvScreenSize);
		tvCPUModel = findView(R.id.tvCPUModel);
		tvReleaseVer = findView(R.id.tvReleaseVer);
		ibToTestHardware = findView(R.id.ibToTestHardware);
		lv = findView(R.id.lv);
	}

	@Override
	protected void finishActivity() {
		finish();
		overridePendingTransition(R.anim.base_slide_in,
				R.anim.base_slide_right_out);
	}

	@Override
	protected void init() {
		super.init();

		// A missing extra counts as type 1.
		type = getIntent().getIntExtra("type", 1);
		// The model info is reloaded from preferences when the shared static is empty, because
		// every later step reads it.
		if (CustomApplication.myModel == null) {
			CustomApplication.myModel = SettingPrefrenceUtils
					.getModelInfo(getApplicationContext());
		}
		if (type == 1) {
			tvModleName.setText(CustomApplication.myModel.getBrandName() + " "
					+ CustomApplication.myModel.getModelName());
			tvErrorDesc.setText(getString(R.string.appTestFailErrorDesc2,
					CustomApplication.myModel.getBrandName(), CustomApplication.myModel
							.getModelName(),
							CustomApplication.myModel.getReleaseVer()));
			ibSeeOthers
					.setBackgroundResource(R.drawable.btn_see_otherversion_testresult_selector);
		} else {

			// Avoids repeating the brand when the model string already holds it. For example,
			// brand "X" and model "X 10" show as "X 10", not "X X 10".
			if (CommonUtil.getModel() != null
					&& CommonUtil.getModel().contains(CommonUtil.getBrand())) {
				tvModleName.setText(CommonUtil.getModel());
			} else {
				tvModleName.setText(CommonUtil.getBrand() + " "
						+ CommonUtil.getModel());
			}
			tvErrorDesc.setText(R.string.appTestFailErrorDesc1);
			ibSeeOthers
					.setBackgroundResource(R.drawable.btn_see_sameversion_testresult_selector);
		}
		tvScreenSize.setText(CommonUtil.getScreenDPI(this));
		tvCPUModel.setText(HardwareInfoUtil.getPhoneCpuModel(this));
		tvReleaseVer.setText(CommonUtil.getReleaseVer());

		otherModelInfos = new ArrayList<WorldRankingItem>();
		listAdapter = new RankListAdapter(this, otherModelInfos, lv);
		lv.setAdapter(listAdapter);

		releaseVers = new ArrayList<String>();

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		boolean result = true;

		// Back is handled in order: close the menu, then go from the list page back to page 0,
		// then finish. Each of the first two stops there and consumes the key.
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& (event.getAction() == KeyEvent.ACTION_DOWN)) {
			if (menu != null && menu.isShowing()) {
				menu.dismiss();
				return result;
			}

			if (vf.getDisplayedChild() == 1) {
				vf.setDisplayedChild(0);
				return result;
			}
			finishActivity();
		}
		// Non-back keys, and a back press that has already finished the activity, still reach the
		// superclass handler.
		result = super.onKeyDown(keyCode, event);
		return result;
	}

	@Override
	protected void process() {
		super.process();
		// Only type 1 fetches data on start. The other type waits for the user to open the list.
		if (type == 1) {
			getSameModel();
		}
	}

	private void getSameModel() {
		OtherModelInfo omi = new OtherModelInfo();
		omi.setBrandId(CustomApplication.myModel.getBrandId());
		omi.setModelId(CustomApplication.myModel.getModelId());
		omi.setReleaseVer(CustomApplication.myModel.getReleaseVer());
		// Arguments 1 and 0 select the mode and offset. Only the version callback is used here, so
		// the other model data and failures are ignored.
		new MatchOtherModelHelper().startMatch(this,
				new MatchOtherModelHelperListener() {

					@Override
					public void successed(List<String> releaseVersions) {
						releaseVers.addAll(releaseVersions);
					}

					@Override
					public void getOtherModelInfo(List<WorldRankingItem> data) {

					}

					@Override
					public void failed() {

					}
				}, omi, 1, 0);
	}

	@Override
	protected void restorData(Bundle bundle) {

	}

	@Override
	protected void setActivityView() {
		setContentView(R.layout.activity_apptest_seeothers);
	}

	private View.OnClickListener onClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.ibSeeOthers:
				// Both flows need the network; without it the user only gets a toast.
				if (NetHelper.networkState(getApplicationContext())) {
					if (type == 1) {
						chooseReleaseVer();
					} else {
						vf.setDisplayedChild(1);
						// The first page loads only on the first visit. Later pages come from
						// pull-up refresh, so flipping back and forth does not reload.
						if (listOffset == 0) {
							getOtherModel(false);
						}
					}
				} else {
					toast(R.string.net_error, getApplicationContext());
				}

				break;

			case R.id.ibToTestHardware:
				// Result code 202 tells the caller to go test the hardware instead.
				setResult(202);
				finish();
				break;
			default:
				break;
			}
		}
	};

	private void chooseReleaseVer() {
		// The dialog is built once and reused. Versions that arrive after it is built still show,
		// because the adapter reads releaseVers when it renders.
		if (chooseDialog == null) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(getString(R.string.str_chose_version));
			builder.setAdapter(new DialogListAdapter(),
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int index) {
							chooseDialog.dismiss();

							ModelInfo modelInfo = new ModelInfo();
							// The click index matches the adapter position, which indexes
							// releaseVers directly.
							modelInfo.setReleaseVer(releaseVers.get(index));
							modelInfo.setBrandId(CustomApplication.myModel.getBrandId());
							modelInfo.setModelId(CustomApplication.myModel.getModelId());
							// The result screen names the phone from these.
							modelInfo.setBrandName(CustomApplication.myModel.getBrandName());
							modelInfo.setModelName(CustomApplication.myModel.getModelName());
							getModelCount(modelInfo);
						}
					});
			chooseDialog = builder.create();
		}
		// Showing a dialog for an activity that is finishing can throw, so it is skipped then.
		if (!isFinishing()) {
			chooseDialog.show();
		}
	}

	private class DialogListAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return releaseVers.size();
		}

		@Override
		public Object getItem(int position) {
			return releaseVers.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View view, ViewGroup viewGroup) {
			// A new TextView is made on every call and the recycled view is ignored, which is
			// cheap enough for a short version list.
			TextView tv = new TextView(ActivityAppTestNoResult.this);
			// Brand and model are joined with no space, then two spaces come before the version.
			tv.setText(CustomApplication.myModel.getBrandName() + CustomApplication.myModel.getModelName()
					+ "  " + releaseVers.get(position));
			tv.setTextSize(22);
			tv.setPadding(15, 20, 15, 20);
			return tv;
		}

	}

	/**
	 * On success the SoftInfo and the given ModelInfo are wrapped in an AppTestResult. It goes to
	 * the result screen with "miss" set to true. Failure only shows a toast.
	 */
	private void getModelCount(final ModelInfo modelInfo) {
		new ModelCountHelper().getModelCount(this,
				new ModelCountHelperListener() {

					@Override
					public void successed(SoftInfo softInfo) {
						AppTestResult appTestResult = new AppTestResult();
						appTestResult.setSoftInfo(softInfo);
						appTestResult.setModelInfo(modelInfo);

						Intent intent = new Intent(ActivityAppTestNoResult.this,
								ActivityAppTestResult.class);
						intent.putExtra("miss", true);
						intent.putExtra("testResult", appTestResult);
						startActivity(intent);
						overridePendingTransition(R.anim.base_slide_right_in,
								R.anim.base_slide_out);
					}

					@Override
					public void failed() {
						toast(R.string.str_getversion_failure, ActivityAppTestNoResult.this);
					}
				}, modelInfo, 1);
	}

	@Override
	protected void setListeners() {
		super.setListeners();

		ibSeeOthers.setOnClickListener(onClickListener);
		ibToTestHardware.setOnClickListener(onClickListener);

		lv.setonRefreshListener(new MyPullUpListView.OnRefreshListener() {

			// A pull-up loads the next page with isPull true, so the refresh indicator is closed
			// when the request ends.
			public void onRefresh() {
				getOtherModel(true);
			}
		});
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View itemView, int index,
					long id) {

				// The tapped row's ranking item becomes the model whose counts are fetched.
				ModelInfo modelInfo = new ModelInfo(
						otherModelInfos.get(index));
				getModelCount(modelInfo);

			}
		});
	}

	private void getOtherModel(final boolean isPull) {
		OtherModelInfo omi = new OtherModelInfo();
		// Other models are matched by this phone's release version alone. Brand and model are left
		// unset, unlike getSameModel.
		omi.setReleaseVer(CustomApplication.myModel.getReleaseVer());
		new MatchOtherModelHelper().startMatch(this,
				new MatchOtherModelHelperListener() {

					@Override
					public void successed(List<String> releaseVersions) {
						releaseVers.addAll(releaseVersions);
					}

					@Override
					public void getOtherModelInfo(List<WorldRankingItem> data) {
						otherModelInfos.addAll(data);
						listAdapter.notifyDataSetChanged();
						// The offset becomes the total loaded. For example, if the first page
						// returns 20 items, the next pull asks from offset 20.
						listOffset = otherModelInfos.size();
						lv.setCount(listOffset);
						if (isPull) {
							lv.onRefreshComplete();
						}
					}

					@Override
					public void failed() {
						// On failure only the indicator is reset. listOffset is unchanged, so the
						// next pull asks for the same page again.
						if (isPull) {
							lv.onRefreshComplete();
						}
					}
				}, omi, 2, listOffset);
	}
}
