/*
 * Abstract base activity that adds a title bar with back, game and "more" icons, plus a popup menu
 * inflated from its own layout. findViews looks up the title bar views and the menu buttons, init
 * wraps the menu view in a PopupWindow, and setListeners attaches one shared click listener that
 * dispatches on view id; init and setListeners read fields set by findViews, so findViews has to
 * run first. Subclasses supply finishActivity, which the back icon and the back key call. onResume
 * and onStop also report to TestinAgent.
 */
package com.sollalix.testonetest.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.sollalix.hawkeye.R;
import com.sollalix.testonetest.util.net.NetHelper;
import com.sollalix.testonetest.util.net.UpdateHelper;
import com.sollalix.testonetest.util.net.UpdateListener;
import com.sollalix.testonetest.view.MyTextView;
import com.testin.agent.TestinAgent;

public abstract class TitleBarActivity extends BaseActivity {
	protected PopupWindow menu;
	protected ImageView ivBack, ivMore, ivGame;
	protected MyTextView tvTitle;
	protected View viewMenu;
	protected Button btnAbout, btnTransparent, btnExit, btnUpdate, btnFeedback,
			btnAgreement, btnRecommand;

	@Override
	protected void findViews() {
		ivBack = (ImageView) findView(R.id.iv_titlebar_back);
		tvTitle = (MyTextView) findView(R.id.tv_titleBar_text);
		ivMore = (ImageView) findView(R.id.iv_titlebar_more);
		// The menu layout is inflated with no parent, so its buttons are found inside viewMenu
		// rather than in the activity's content view.
		viewMenu = View.inflate(this, R.layout.layout_popupwindow_more, null);
		btnTransparent = (Button) findView(viewMenu, R.id.btn_transparent);
		btnAbout = (Button) findView(viewMenu, R.id.btn_about);
		btnRecommand = (Button) findView(viewMenu, R.id.btn_recommand_app);
		btnUpdate = (Button) findView(viewMenu, R.id.btn_update);
		btnExit = (Button) findView(viewMenu, R.id.btn_exit);
		btnFeedback = (Button) findView(viewMenu, R.id.btn_feedback);
		btnAgreement = (Button) findView(viewMenu, R.id.btn_agreement);
		ivGame = (ImageView) findView(R.id.iv_titlebar_game);
	}

	@Override
	protected void init() {
		menu = new PopupWindow(viewMenu, ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		// The PopupWindow gets a background drawable together with setOutsideTouchable, so that
		// taps outside the menu dismiss it; on older Android versions a popup without a background
		// does not close on an outside tap.
		menu.setBackgroundDrawable(new BitmapDrawable());
		menu.setOutsideTouchable(true);
		menu.setAnimationStyle(R.style.mypopwindow_anim_style);
	}

	@Override
	protected void process() {

	}

	@Override
	protected void setListeners() {
		ivBack.setOnClickListener(mClickListener);
		ivMore.setOnClickListener(mClickListener);
		btnAbout.setOnClickListener(mClickListener);
		btnTransparent.setOnClickListener(mClickListener);
		btnExit.setOnClickListener(mClickListener);
		btnUpdate.setOnClickListener(mClickListener);
		btnFeedback.setOnClickListener(mClickListener);
		btnAgreement.setOnClickListener(mClickListener);
		btnRecommand.setOnClickListener(mClickListener);
		ivGame.setOnClickListener(mClickListener);
	}

	// 点击事件监听
	private android.view.View.OnClickListener mClickListener = new android.view.View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// One listener serves every title bar icon and menu button, so a new button needs both
			// a setOnClickListener call above and a case here.
			switch (v.getId()) {

			case R.id.iv_titlebar_game:
				Intent intent = new Intent();
				// The target activity lives in another package and is named explicitly, so it only
				// resolves when that app is installed.
				intent.setClassName("com.sollalix.gamecloud",
						"com.sollalix.gamecloud.activity.MainActivityGroup");
				try {
					startActivity(intent);
				} catch (ActivityNotFoundException e) {
					// Companion game app is not installed; the tap does nothing.
				}
				break;
			case R.id.iv_titlebar_more:
				// The "more" icon toggles the popup and anchors it to the top right of the window.
				if (!menu.isShowing()) {
					menu.showAtLocation(ivMore, Gravity.RIGHT | Gravity.TOP, 0,
							0);
				} else {
					menu.dismiss();
				}
				break;
			case R.id.btn_transparent:// 空白区域
				menu.dismiss();
				break;

			case R.id.btn_about:// 关于
				menu.dismiss();
				startActivity(new Intent(TitleBarActivity.this,
						ActivityAboutYingYan.class));
				overridePendingTransition(R.anim.base_slide_right_in,
						R.anim.base_slide_out);
				// The current page is finished only when one of the other menu items is GONE. For
				// example, a screen that hides Feedback starts About and closes itself, so
				// pressing back in About skips that screen.
				if (btnFeedback.getVisibility() == View.GONE
						|| btnAgreement.getVisibility() == View.GONE
						|| btnRecommand.getVisibility() == View.GONE)// 有菜单项被隐藏时关闭当前页面
					finish();
				break;
			case R.id.btn_exit: // 退出
				menu.dismiss();
				CustomApplication.exitApplication();
				break;
			case R.id.btn_feedback: // 留言反馈
				menu.dismiss();
				startActivity(new Intent(TitleBarActivity.this,
						FeedbackActivity.class));
				overridePendingTransition(R.anim.base_slide_right_in,
						R.anim.base_slide_out);
				if (btnAgreement.getVisibility() == View.GONE
						|| btnAbout.getVisibility() == View.GONE
						|| btnRecommand.getVisibility() == View.GONE)// 有菜单项被隐藏时关闭当前页面
					finish();
				break;
			case R.id.btn_agreement: // 用户协议
				menu.dismiss();
				startActivity(new Intent(TitleBarActivity.this,
						AgreementActivity.class));
				overridePendingTransition(R.anim.base_slide_right_in,
						R.anim.base_slide_out);
				if (btnFeedback.getVisibility() == View.GONE
						|| btnAbout.getVisibility() == View.GONE
						|| btnRecommand.getVisibility() == View.GONE)// 有菜单项被隐藏时关闭当前页面
					finish();
				break;
			case R.id.btn_update: // 检查升级
				// The progress dialog is shown before the network check, so each exit path must
				// close it: all four UpdateListener callbacks and the offline branch do.
				showProgressDialog(false);
				menu.dismiss();
				if (NetHelper.networkState(getApplicationContext())) {
					new UpdateHelper(TitleBarActivity.this,
							new UpdateListener() {

								@Override
								public void runNoUpdate() {
									closeProgressDialog();
								}

								@Override
								public void runAfterUpdate() {
									closeProgressDialog();
								}

								@Override
								public void runBackstage() {
									closeProgressDialog();
								}

								@Override
								public void error() {
									toast(R.string.net_timeout,
											TitleBarActivity.this);
									closeProgressDialog();
								}
							}, true).checkUpdate();
				} else {
					closeProgressDialog();
					toast(R.string.net_error, TitleBarActivity.this);
				}
				break;
			case R.id.btn_recommand_app: // 推荐软件
				menu.dismiss();
				startActivity(new Intent(TitleBarActivity.this,
						RecommandAppActivity.class));
				overridePendingTransition(R.anim.base_slide_right_in,
						R.anim.base_slide_out);
				// This check looks only at Feedback and Agreement, not at About.
				if (btnFeedback.getVisibility() == View.GONE
						|| btnAgreement.getVisibility() == View.GONE)
					finish();
				break;

			case R.id.iv_titlebar_back:
				// The back icon leaves closing to the subclass, as the back key does below.
				finishActivity();
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Called by both the back icon and the back key; each subclass decides how its page closes.
	 */
	protected abstract void finishActivity();

	@Override
	protected void onResume() {
		super.onResume();
		// Each visible activity is reported to TestinAgent, paired with the onStop call below.
		TestinAgent.onResume(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		TestinAgent.onStop(this);
	}

	/**
	 * 返回键和菜单键事件
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A back press while the menu is showing only dismisses it and consumes the event.
		// Otherwise finishActivity runs and the event still reaches super.onKeyDown, so the
		// default back handling also runs.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			if (menu != null && menu.isShowing()) {
				menu.dismiss();
				return true;
			}
			finishActivity();
		}
		// The menu key toggles the popup the same way the "more" icon does, and the event is still
		// passed on to super.
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			if (menu.isShowing()) {
				menu.dismiss();
			} else {
				menu.showAtLocation(ivMore, Gravity.RIGHT | Gravity.TOP, 0, 0);
			}
		}
		return super.onKeyDown(keyCode, event);
	}
}
