/*
 * Shows the clear-input icon while the rank search field holds text and hides it when the field is
 * empty or null; only onTextChanged acts.
 */
package com.sollalix.testonetest.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

final class MultipleTestSearchTextWatcher implements TextWatcher {

	final ActivityMultipleTest activity;

	MultipleTestSearchTextWatcher(final ActivityMultipleTest activity) {

		this.activity = activity;

	}

	@Override
	public void afterTextChanged(final Editable s) {

	}

	@Override
	public void beforeTextChanged(final CharSequence s, final int start,
			final int count, final int after) {

	}

	@Override
	public void onTextChanged(final CharSequence s, final int start,
			final int before, final int count) {

		if (s != null && s.length() > 0) {
			this.activity.ivClearInput.setVisibility(View.VISIBLE);
		} else {
			// INVISIBLE rather than GONE keeps the icon's space, so the layout does not shift as
			// text comes and goes.
			this.activity.ivClearInput.setVisibility(View.INVISIBLE);
		}

	}

}
