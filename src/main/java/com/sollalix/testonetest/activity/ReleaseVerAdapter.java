/*
 * Shows the release versions of the user's own model, reading straight from the activity's live
 * releaseVers list. Each row is a new TextView containing brand name, model name, two spaces and
 * the version. For example, brand "A", model "B" and version "2.1" give "AB  2.1".
 */
package com.sollalix.testonetest.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * 其他版本机型Adapter
 */
final class ReleaseVerAdapter extends BaseAdapter {
	final ActivityAppTestNoResult activity;

	private ReleaseVerAdapter(ActivityAppTestNoResult activity) {
		super();
		this.activity = activity;
	}

	/**
	 * The byte parameter is ignored; this constructor only calls the private one.
	 */
	ReleaseVerAdapter(ActivityAppTestNoResult activity, byte b) {
		this(activity);
	}

	@Override
	public final int getCount() {
		return this.activity.releaseVers.size();
	}

	@Override
	public final Object getItem(int position) {
		return this.activity.releaseVers.get(position);
	}

	@Override
	public final long getItemId(int position) {
		// The id is the position itself, so ids change whenever releaseVers is reordered or items
		// are inserted.
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// convertView is never reused; each call builds a fresh TextView with 22-unit text and
		// padding of 15 horizontally and 20 vertically.
		TextView releaseVer = new TextView(this.activity);
		releaseVer.setText(CustomApplication.myModel.getBrandName()
				+ CustomApplication.myModel.getModelName() + "  "
				+ (String) this.activity.releaseVers.get(position));
		releaseVer.setTextSize(22);
		releaseVer.setPadding(15, 20, 15, 20);
		return releaseVer;
	}

}
