/*
 * Shows apps tested on a device model in three tabs, index 0, 1 and 2, matching the pass, optimize
 * and fail totals of the SoftInfo extra. findViews builds, for each tab, a page view, view
 * flipper, pull-up list, adapter and backing list, stored in parallel lists at the tab index. A
 * tab is selected by its header switcher or by swiping, and both paths meet in switchRankList.
 * getAppList loads pages of 40 apps starting at the tab's offset, appending to that tab's list,
 * while inits records which tabs have loaded or are loading. Each flipper shows child 0 for the
 * list, 1 while a request runs and 2 when nothing is loaded.
 */
package com.sollalix.testonetest.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.sollalix.hawkeye.R;
import com.sollalix.testonetest.adapter.ApplistAdapter;
import com.sollalix.testonetest.helper.AppListHelper;
import com.sollalix.testonetest.helper.AppListHelperListener;
import com.sollalix.testonetest.model.AppInfo;
import com.sollalix.testonetest.model.ModelInfo;
import com.sollalix.testonetest.model.SoftInfo;
import com.sollalix.testonetest.view.MyPullUpListView;
import com.sollalix.testonetest.view.MyTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ActivityAppList extends TitleBarActivity {

	private TextView tvSwitcher1;
	private TextView tvSwitcher2;
	private TextView tvSwitcher3;
	private View vSwitcher1;
	private View vSwitcher2;
	private View vSwitcher3;

	private View vSwitcherView1;
	private View vSwitcherView2;
	private View vSwitcherView3;

	private ArrayList<ViewFlipper> viewFlippers;

	/**
	 * Count headers, one per tab, filled by initPagerView at the tab index.
	 */
	private TextView tvAppCounts[] = new TextView[3];

	private int appCount = 0;

	private ViewPager vp;
	private ArrayList<View> views;

	private ArrayList<MyPullUpListView> lvs;

	private ArrayList<ApplistAdapter> adapters;

	private HashMap<Integer, List<AppInfo>> mapAppList;

	private ArrayList<AppInfo> appList1;
	private ArrayList<AppInfo> appList2;
	private ArrayList<AppInfo> appList3;

	private View[] arrSwitcherViews;
	private TextView[] arrSwitcherTextViews;

	private SoftInfo softInto;

	/**
	 * Per-tab number of apps already loaded, sent as the offset of the next request so each call
	 * fetches the following page.
	 */
	private int[] offsets = new int[3];

	/**
	 * True once a tab has requested or received data. Unset tabs load when their page is selected.
	 */
	private boolean[] inits = new boolean[3];

	/**
	 * Tab to open first, from the "initIndex" extra (default 0).
	 */
	private int initIndex;

	private ModelInfo modelInfo;
	private LinearLayout llClick2Load;
	private boolean isShare;

	/** 切换应用列表 */
	private View.OnClickListener onClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.vSwitcher1:
				switchRankList(0);
				break;
			case R.id.vSwitcher2:
				switchRankList(1);
				break;
			case R.id.vSwitcher3:
				switchRankList(2);
				break;
			default:
				break;
			}
		}
	};

	/** 监听列表item的点击事件 */
	private ApplistAdapter.OnItemClickListener onItemClickListener = new ApplistAdapter.OnItemClickListener() {

		@Override
		public void onItemClick(AppInfo appInfo) {
			// Passes the app's result as "resultType", which the detail screen uses to index its
			// good/general/bad labels.
			Intent intent = new Intent(ActivityAppList.this, ActivityAppDetail.class);
			intent.putExtra("appId", appInfo.getAppId());
			intent.putExtra("modelInfo", modelInfo);
			intent.putExtra("resultType", appInfo.getResult());
			intent.putExtra("isShare", isShare);
			startActivity(intent);

			ActivityAppList.this.overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_out);

		}
	};

	@Override
	protected void setActivityView() {
		setContentView(R.layout.activity_applist);
	}

	@Override
	protected void findViews() {
		super.findViews();

		tvTitle = (MyTextView) findView(R.id.tv_titleBar_text);

		tvSwitcher1 = (TextView) findView(R.id.tv_switcher1);
		tvSwitcher2 = (TextView) findView(R.id.tv_switcher2);
		tvSwitcher3 = (TextView) findView(R.id.tv_switcher3);

		vSwitcherView1 = findView(R.id.vSwitcher1);
		vSwitcherView2 = findView(R.id.vSwitcher2);
		vSwitcherView3 = findView(R.id.vSwitcher3);

		arrSwitcherTextViews = new TextView[] { tvSwitcher1, tvSwitcher2, tvSwitcher3 };

		vSwitcher1 = findView(R.id.v_switcher1);
		vSwitcher2 = findView(R.id.v_switcher2);
		vSwitcher3 = findView(R.id.v_switcher3);

		arrSwitcherViews = new View[] { vSwitcher1, vSwitcher2, vSwitcher3 };

		// 用于viePager适配器，管理界面
		vp = (ViewPager) findView(R.id.vp);

		this.views = new ArrayList<View>();
		this.lvs = new ArrayList<MyPullUpListView>();
		this.adapters = new ArrayList<ApplistAdapter>();

		this.appList1 = new ArrayList<AppInfo>();
		this.appList2 = new ArrayList<AppInfo>();
		this.appList3 = new ArrayList<AppInfo>();

		mapAppList = new HashMap<Integer, List<AppInfo>>();

		mapAppList.put(0, appList1);
		mapAppList.put(1, appList2);
		mapAppList.put(2, appList3);

		viewFlippers = new ArrayList<ViewFlipper>();

		initPagerView(getString(R.string.str_applist_apptypeinfo_01), appList1, 0);
		initPagerView(getString(R.string.str_applist_apptypeinfo_02), appList2, 1);
		initPagerView(getString(R.string.str_applist_apptypeinfo_03), appList3, 2);

		/** 添加适配器，多个界面 */
		vp.setAdapter(new MyViewPagerAdapter());
	}

	@Override
	protected void setListeners() {
		super.setListeners();

		vSwitcherView1.setOnClickListener(onClickListener);
		vSwitcherView2.setOnClickListener(onClickListener);
		vSwitcherView3.setOnClickListener(onClickListener);

		vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageSelected(int arg0) {

				switchRankList(arg0);

				// Loads a tab only the first time it is shown or after a first load left it empty;
				// getAppList marks it before the request returns, so swiping back and forth during
				// a load does not start a second request.
				if (!inits[arg0]) {
					getAppList(arg0, offsets[arg0], false);
					viewFlippers.get(arg0).setDisplayedChild(1);
				}

				setAppCount(arg0);
			}
		});
	}

	@Override
	protected void process() {
		super.process();
		// setAppCount reads the totals from softInto, so the counts are only set when the extra is
		// present.
		if (softInto == null) {
			toast(R.string.str_loading_data_failed, this);
			finish();
			overridePendingTransition(R.anim.base_slide_in, R.anim.base_slide_right_out);
		} else {
			vp.setCurrentItem(initIndex);
			setAppCount(initIndex);
		}

		viewFlippers.get(initIndex).setDisplayedChild(1);

		// For tab 0 the pager is already on the initial page, so setCurrentItem selects no new
		// page and the first load has to be started here.
		if (initIndex == 0) {
			getAppList(initIndex, offsets[initIndex], false);
		}
	}

	@Override
	protected void init() {
		super.init();

		tvTitle.setText(R.string.str_title_applist);
		softInto = (SoftInfo) getIntent().getSerializableExtra("softInto");
		initIndex = getIntent().getIntExtra("initIndex", 0);
		modelInfo = (ModelInfo) getIntent().getSerializableExtra("modelInfo");
		isShare = getIntent().getBooleanExtra("isShare", false);
	}

	@Override
	protected void restorData(Bundle savedInstanceState) {
	}

	@Override
	protected void finishActivity() {
		finish();
		overridePendingTransition(R.anim.base_slide_in, R.anim.base_slide_right_out);
	}

	/**
	 * Must be called for indexes 0, 1, 2 in that order, because viewFlippers, adapters, views and
	 * lvs are appended and later looked up by tab index.
	 */
	private void initPagerView(String apptype, ArrayList<AppInfo> appList, final int index) {

		// 当前手机地区
		String region = getResources().getConfiguration().locale.getCountry();
		String defaultLanguage = getResources().getConfiguration().locale.getLanguage();

		View v = View.inflate(this, R.layout.layout_applist, null);
		TextView tvAppCount = (TextView) v.findViewById(R.id.tv_layout_applist_appcount);
		TextView tvAppTypeInfo = (TextView) v.findViewById(R.id.tv_layout_applist_apptypeinfo);

		// Smaller text sizes for UK or US country settings or an English language setting.
		if (region.equals("UK") || region.equals("US") || defaultLanguage.equals("en")) {
			tvAppCount.setTextSize(14);
			tvAppTypeInfo.setTextSize(12);

		}
		tvAppTypeInfo.setText(apptype);
		tvAppCounts[index] = tvAppCount;

		final ViewFlipper vf = (ViewFlipper) v.findViewById(R.id.vf);
		// A new tab starts on child 2 until it is selected and loading begins.
		vf.setDisplayedChild(2);
		// The field is overwritten on each call, so it ends up holding the last tab's view; each
		// tab's listener is bound to its own index.
		llClick2Load = (LinearLayout) v.findViewById(R.id.ll_click2load);
		llClick2Load.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.ll_click2load:

					viewFlippers.get(index).setDisplayedChild(1);
					// All three cases retry the same way, loading from the tab's current offset.
					switch (index) {
					case 0:
						getAppList(index, offsets[index], false);
						break;
					case 1:
						getAppList(index, offsets[index], false);
						break;
					case 2:
						getAppList(index, offsets[index], false);
						break;
					default:
						break;
					}
					break;

				default:
					break;
				}

			}
		});
		this.viewFlippers.add(vf);
		MyPullUpListView lv = (MyPullUpListView) vf.findViewById(R.id.lv);
		lv.setonRefreshListener(new MyPullUpListView.OnRefreshListener() {

			@Override
			public void onRefresh() {
				// Pull-up passes the current offset, so it appends the next page rather than
				// reloading the tab.
				getAppList(index, offsets[index], true);
			}
		});
		ApplistAdapter adapter = new ApplistAdapter(this, appList, lv);
		adapter.setOnItemClickListener(onItemClickListener);
		lv.setAdapter(adapter);
		adapters.add(adapter);
		views.add(v);
		lvs.add(lv);
	}

	/**
	 * 显示应用总数
	 */
	private void setAppCount(int index) {

		// Builds HTML with the total as a big bold coloured number, e.g. a pass total of 12 gives
		// the count text followed by " 12" in green and the good-app label; tab 1 uses orange and
		// the optimize total, tab 2 red and the fail total.
		StringBuffer sb = new StringBuffer();
		sb.append(getString(R.string.str_have_total));

		switch (index) {
		case 0:
			appCount = softInto.getPassTotal();
			sb.append("<font color=\"#8FC31F\"><big><b> " + appCount + "</b></big></font>");
			sb.append(" " + getString(R.string.str_good_app_count));
			break;
		case 1:
			appCount = softInto.getOptimizeTotal();
			sb.append("<font color=\"#F39800\"><big><b> " + appCount + "</b></big></font>");
			sb.append(" " + getString(R.string.str_general_app_count));
			break;
		case 2:
			appCount = softInto.getFailTotal();
			sb.append("<font color=\"#E60012\"><big><b> " + appCount + "</b></big></font>");
			sb.append(" " + getString(R.string.str_bad_app_count));
		default:
			break;
		}

		tvAppCounts[index].setText(Html.fromHtml(sb.toString()));

	}

	private void getAppList(final int appType, int offset, final boolean isPullRefresh) {
		// Marked before the request so onPageSelected will not request this tab again while the
		// reply is pending.
		inits[appType] = true;
		AppListHelper helper = new AppListHelper();
		helper.getAppList(this, new AppListHelperListener() {

			@Override
			public void successed(List<AppInfo> appList) {
				if (appList.size() == 0) {
					// An empty first page resets the tab to unloaded and child 2, so selecting it
					// or clicking to load tries again.
					if (offsets[appType] == 0) {
						inits[appType] = false;
						viewFlippers.get(appType).setDisplayedChild(2);
					} else {
						mapAppList.get(appType).addAll(appList);
						adapters.get(appType).notifyDataSetChanged();
						// The offset becomes the total loaded count, e.g. two full pages of 40
						// give 80 as the next offset; an empty later page leaves it unchanged.
						offsets[appType] = mapAppList.get(appType).size();
						// Passes the adapter's item count to the list view after each change.
						lvs.get(appType).setCount(adapters.get(appType).getCount());
						inits[appType] = true;
						viewFlippers.get(appType).setDisplayedChild(0);
					}
				} else {
					mapAppList.get(appType).addAll(appList);
					adapters.get(appType).notifyDataSetChanged();
					offsets[appType] = mapAppList.get(appType).size();
					lvs.get(appType).setCount(adapters.get(appType).getCount());
					inits[appType] = true;
					viewFlippers.get(appType).setDisplayedChild(0);
				}

				// Ends the pull-up indicator on success or failure, only for pull-triggered loads.
				if (isPullRefresh) {
					lvs.get(appType).onRefreshComplete();
				}
			}

			@Override
			public void failed() {
				// A failed first load returns the tab to unloaded; a failed later page keeps the
				// rows already shown.
				if (offsets[appType] == 0) {
					inits[appType] = false;
					viewFlippers.get(appType).setDisplayedChild(2);
				} else {
					viewFlippers.get(appType).setDisplayedChild(0);
				}
				if (isPullRefresh) {
					lvs.get(appType).onRefreshComplete();
				}
			}
		}, modelInfo, appType, offset, 40);
	}

	private void switchRankList(int index) {
		// Resets all three headers to white with hidden underlines, then highlights the chosen
		// one.
		tvSwitcher1.setTextColor(Color.WHITE);
		tvSwitcher2.setTextColor(Color.WHITE);
		tvSwitcher3.setTextColor(Color.WHITE);

		vSwitcher1.setVisibility(View.GONE);
		vSwitcher2.setVisibility(View.GONE);
		vSwitcher3.setVisibility(View.GONE);

		arrSwitcherTextViews[index].setTextColor(getResources().getColor(R.color.blue_text));
		arrSwitcherViews[index].setVisibility(View.VISIBLE);

		// Only moves the pager when needed, so the call from onPageSelected, which passes the
		// current page, does not select the page again.
		if (vp.getCurrentItem() != index) {
			vp.setCurrentItem(index);
		}
	}

	/**
	 * Serves the three prebuilt tab views; each page's key object is its view, so isViewFromObject
	 * compares identity.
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
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}
	}

}
