package com.sollalix.testonetest.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

/**
 * 测试步骤列表: each row is a step view the test screen built itself.
 */
public class TestStepsAdapter extends BaseAdapter {

	private ArrayList<View> stepViews;

	public TestStepsAdapter(ArrayList<View> stepViews) {
		this.stepViews = stepViews;
	}

	public int getCount() {
		return stepViews.size();
	}

	public Object getItem(int i) {
		return stepViews.get(i);
	}

	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int i, View convertView, ViewGroup viewGroup) {
		return stepViews.get(i);
	}
}
