package com.normeria.sd.view;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.widget.TextView;

import com.normeria.sd.YZYAppWall;

/**
 * 加载提示：文字和加载动画帧
 */
public class WallLoadingView extends TextView {

	public WallLoadingView(Activity activity) {
		super(activity);
		setGravity(Gravity.CENTER);
		setText("正在加载...");
		// 资源在后台线程加载，帧全部读完时才显示动画
		if (YZYAppWall.frames != null && YZYAppWall.frames[YZYAppWall.frames.length - 1] != null) {
			AnimationDrawable animation = new AnimationDrawable();
			for (int i = 0; i < YZYAppWall.frames.length; i++) {
				animation.addFrame(YZYAppWall.frames[i], 50);
			}
			animation.setOneShot(false);
			setCompoundDrawablesWithIntrinsicBounds(null, animation, null, null);
			animation.start();
		}
	}
}
