/*
 * Full-screen image pager: reads the "imagePaths" string array from the intent, builds one
 * ImageView per entry, and asks AsynclmageLoader for each bitmap at screen width in both
 * dimensions. The adapter serves these prebuilt views, and the starting page comes from
 * "initIndex". onDestroy clears the bitmaps and sets a flag so that late load callbacks do
 * nothing.
 */
package com.sollalix.testonetest.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.sollalix.hawkeye.R;
import com.sollalix.testonetest.util.AsynclmageLoader;
import com.sollalix.testonetest.util.CommonUtil;

import java.util.ArrayList;

public class ActivityImage extends Activity {

	private ArrayList<ImageView> views;
	private ViewPager vp;
	private MyViewPagerAdapter pageAdapter;
	/**
	 * Set in onDestroy and checked by every load callback before it touches a view.
	 */
	private boolean mIsDestroyed = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		CustomApplication.addActivity(this);
		setContentView(R.layout.activity_image);
		views = new ArrayList<ImageView>();
		vp = (ViewPager) findViewById(R.id.vp);
		Intent i = getIntent();
		String[] imagepaths = i.getStringArrayExtra("imagePaths");
		// With no paths the activity shows a toast and returns before creating an adapter; views
		// stays empty, so the loop in onDestroy does nothing.
		if (imagepaths == null || imagepaths.length == 0) {
			Toast.makeText(this, "没有图片", Toast.LENGTH_SHORT).show();
			return;
		}

		android.view.ViewGroup.LayoutParams lps = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

		for (String hashkey : imagepaths) {
			ImageView imageView = new ImageView(this);
			imageView.setLayoutParams(lps);
			// Whatever loadImage returns is shown at once; the callback replaces it when a bitmap
			// arrives and refreshes the adapter.
			imageView
					.setImageBitmap(AsynclmageLoader.getInstance().loadImage(
							hashkey, new AsynclmageLoader.ImageCallback() {
								@Override
								public void loadImage(Bitmap bitmap, String key,
										ImageView imageView) {
									if (mIsDestroyed) {
										return;
									}
									if (bitmap != null) {
										imageView.setImageBitmap(bitmap);
									}
									pageAdapter.notifyDataSetChanged();
								}
							}, CommonUtil.getScreenWidth(ActivityImage.this),
							CommonUtil.getScreenWidth(ActivityImage.this),
							imageView));
			views.add(imageView);
		}
		pageAdapter = new MyViewPagerAdapter();
		vp.setAdapter(pageAdapter);
		int initIndex = i.getIntExtra("initIndex", 0);
		// An initIndex at or past the view count is ignored, leaving the pager on page 0.
		if (initIndex < views.size()) {
			vp.setCurrentItem(initIndex);
		}
	}

	@Override
	protected void onDestroy() {
		for (int i = 0; i < views.size(); i++) {
			views.get(i).setImageBitmap(null);
		}
		mIsDestroyed = true;
		super.onDestroy();
	}

	/**
	 * Pages are the prebuilt ImageViews. instantiateItem adds the view for a position and returns
	 * that same view as the page key, which isViewFromObject matches by identity.
	 */
	private final class MyViewPagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return views.size();
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == (arg1);
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			((ViewPager) container).removeView(views.get(position));
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			((ViewPager) container).addView(views.get(position));
			return views.get(position);
		}
	}

}
