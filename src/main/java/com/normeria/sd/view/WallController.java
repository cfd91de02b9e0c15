package com.normeria.sd.view;

import android.graphics.drawable.StateListDrawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.normeria.sd.YZYAppWall;
import com.normeria.sd.activity.WallPage;
import com.normeria.sd.activity.YZYAppWallActivity;

/**
 * 标题栏（返回、刷新）和当前的列表页
 */
public class WallController extends LinearLayout implements View.OnClickListener {

	private YZYAppWallActivity activity;
	private Button back;
	private WallPage page;

	public WallController(YZYAppWallActivity activity) {
		super(activity);
		this.activity = activity;
		setOrientation(VERTICAL);

		LinearLayout titleBar = new LinearLayout(activity);
		titleBar.setGravity(Gravity.CENTER_VERTICAL);
		titleBar.setBackgroundDrawable(YZYAppWall.titleBarBg);
		back = new Button(activity);
		back.setText("返回");
		StateListDrawable backBg = new StateListDrawable();
		backBg.addState(new int[] { android.R.attr.state_pressed }, YZYAppWall.backPressedBg);
		backBg.addState(new int[0], YZYAppWall.backNormalBg);
		back.setBackgroundDrawable(backBg);
		back.setOnClickListener(this);
		titleBar.addView(back);
		TextView title = new TextView(activity);
		title.setText("精品推荐");
		title.setGravity(Gravity.CENTER);
		titleBar.addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		Button refresh = new Button(activity);
		refresh.setText("刷新");
		refresh.setBackgroundDrawable(YZYAppWall.refreshBg);
		refresh.setOnClickListener(this);
		titleBar.addView(refresh);
		addView(titleBar);

		page = new WallPage(activity);
		addView(page, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public WallPage getActivePage() {
		return page;
	}

	public void onClick(View v) {
		if (v == back) {
			activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		} else {
			activity.refresh(10000);
		}
	}
}
