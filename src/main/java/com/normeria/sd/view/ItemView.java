package com.normeria.sd.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.normeria.sd.YZYAppWall;

/**
 * 列表的一行。子控件id：1图标，2名称和大小，3下载按钮，4大图，5类型，6下载次数
 */
public class ItemView extends LinearLayout {

	public ItemView(Context context) {
		super(context);
		setOrientation(VERTICAL);
		setPadding(10, 10, 10, 10);

		LinearLayout top = new LinearLayout(context);
		top.setGravity(Gravity.CENTER_VERTICAL);
		WallImageView icon = new WallImageView(context);
		icon.setId(1);
		icon.setBackgroundDrawable(new BitmapDrawable(getResources(), YZYAppWall.itemIconBg));
		top.addView(icon, new LayoutParams(72, 72));
		TextView name = new TextView(context);
		name.setId(2);
		top.addView(name, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		Button download = new Button(context);
		download.setId(3);
		download.setFocusable(false);
		top.addView(download);
		addView(top);

		FrameLayout bottom = new FrameLayout(context);
		WallImageView image = new WallImageView(context);
		image.setId(4);
		bottom.addView(image, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, 160));
		TextView type = new TextView(context);
		type.setId(5);
		type.setBackgroundDrawable(YZYAppWall.appTypeBg);
		bottom.addView(type, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.LEFT));
		TextView count = new TextView(context);
		count.setId(6);
		count.setBackgroundDrawable(YZYAppWall.downloadNumBg);
		bottom.addView(count, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.RIGHT));
		addView(bottom);
	}
}
