package com.normeria.sd.view;

import android.app.Activity;
import android.graphics.Color;
import android.widget.FrameLayout;

/**
 * 积分墙外层容器：加载提示在下，列表在上
 */
public class WallLayout extends FrameLayout {

	public WallLayout(Activity activity) {
		super(activity);
		setBackgroundColor(Color.WHITE);
	}
}
