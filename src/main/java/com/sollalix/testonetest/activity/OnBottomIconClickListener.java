/*
 * Declares a single-method callback whose implementers receive an integer id when invoked.
 */
package com.sollalix.testonetest.activity;

public interface OnBottomIconClickListener {
	public void onClicked(int id);

}
