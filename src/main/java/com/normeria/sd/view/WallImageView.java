package com.normeria.sd.view;

import android.content.Context;
import android.widget.ImageView;

public class WallImageView extends ImageView {

	public WallImageView(Context context) {
		super(context);
		setScaleType(ScaleType.FIT_CENTER);
	}
}
