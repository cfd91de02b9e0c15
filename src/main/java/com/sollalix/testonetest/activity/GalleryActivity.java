package com.sollalix.testonetest.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.sollalix.hawkeye.R;
import com.testin.agent.TestinAgent;

public class GalleryActivity extends Activity {
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		this.finish();
		overridePendingTransition(R.anim.base_slide_in,
				R.anim.base_slide_right_out);
	}
	/**
	 * Position of the image shown first, read from the "index" extra and defaulting to 0.
	 */
	private int index=0;
	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setContentView(R.layout.activity_gallery);
		// The entry animation plays when the gallery opens; closing uses the slide-out pair
		// instead.
		overridePendingTransition(R.anim.popshow_anim, R.anim.pophidden_anim);
		Intent i=getIntent();
		index= i.getIntExtra("index", 0);
		
		// 声明定义Integer型的数组作为图片源
		Integer[] images = {
				 R.drawable.store,
				R.drawable.store1, R.drawable.kc,R.drawable.kc1
				};
		// Find the Gallery view定义Gallery
		Gallery g = (Gallery) findViewById(R.id.gallery);
		// Set the adapter to our custom adapter (below)设置Adapter
		ImageAdapter adapter = new ImageAdapter(this, images);
		g.setFadingEdgeLength(0);
		g.setAdapter(adapter);
		// The index must lie within 0 to 3, because the images array holds four drawables.
		g.setSelection(index);
		// 设置单击事件
		g.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			// Tapping any image closes the gallery; which position was tapped makes no difference.
			public void onItemClick(AdapterView<?> parent, View v, int position,
					long id) {
				GalleryActivity.this.finish();
				overridePendingTransition(R.anim.base_slide_in,
						R.anim.base_slide_right_out);
			}
		});
	}

	/* 类的初始化需要调用的一些函数和操作*/
	@Override
	protected void onResume() {
		super.onResume();
		TestinAgent.onResume(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		TestinAgent.onStop(this);
	}

	// 定义图片适配器ImageAdapter
	public class ImageAdapter extends BaseAdapter {
		int mGalleryItemBackground;

		// 构造函数
		public ImageAdapter(Context c, Integer[] images) {
			// Get the context
			mContext = c;
			// Set the image IDs for access later
			mImageIds = images;
			// Create the array to hold ImageView objects
			mImages = new ImageView[mImageIds.length];

			// Create the ImageViews
			for (int i = 0; i < mImageIds.length; i++) {
				// One ImageView is built per image up front, and getView hands these back instead
				// of reusing convertView.
				mImages[i] = new ImageView(mContext);
				mImages[i].setImageResource(mImageIds[i]);
				mImages[i].setLayoutParams(new Gallery.LayoutParams(
						ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
				mImages[i].setScaleType(ImageView.ScaleType.FIT_XY);
			}
		}

		private Resources getResources() {
			return null;
		}

		// Return the number of items in the Adapter 填写Gallery中的项目个数
		public int getCount() {
			return mImageIds.length;
		}

		// Return the data item at position with the specified id.
		public Object getItem(int position) {
			// The item is its position, so getItem and getItemId always return the same number.
			return position;
		}

		// Return the id for the item 会返回此项在列表中的position
		public long getItemId(int position) {
			return position;
		}

		// 返回一个View
		public View getView(int position, View convertView, ViewGroup parent) {
			return mImages[position];
		}

		/**
		 * Scale halves per step away from the centre: offset 0 gives 1, offset 1 or -1 gives 0.5,
		 * offset 2 gives 0.25.
		 */
		public float getScale(boolean focused, int offset) {
			/* Formula: 1 / (2 ^ offset) */
			return Math.max(0, 1.0f / (float) Math.pow(2, Math.abs(offset)));
		}

		// 私有变量
		private Context mContext;
		// 私有变量，Image IDs
		private Integer[] mImageIds;
		// 填数据用的图像View数组
		private ImageView[] mImages;
	}
}
