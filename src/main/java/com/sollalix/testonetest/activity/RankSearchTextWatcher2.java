/*
 * Watches the rank search field and shows the clear icon while it has text. When the field is
 * empty it hides the icon as INVISIBLE, so the icon keeps its space.
 */
package com.sollalix.testonetest.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * rankSearch输入框监听
 */
final class RankSearchTextWatcher2 implements TextWatcher {

	final ActivityAppTest activity;

	RankSearchTextWatcher2(ActivityAppTest activity) {
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable s) {

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// A null value counts as empty.
		if (null != s && s.length() > 0) {
			activity.ivClearInput.setVisibility(View.VISIBLE);
		} else {
			activity.ivClearInput.setVisibility(View.INVISIBLE);
		}
	}
}
