/*
 * Scrolls the PK screen's scroll view down by its own height toward the bottom. It reaches the
 * activity through the touch listener that posted it.
 */
package com.sollalix.testonetest.activity;

final class ScrollToBottomRunnable implements Runnable
{
	final ResultTouchListener owner;

	ScrollToBottomRunnable(ResultTouchListener listener)
	{
		this.owner = listener;
	}

	public final void run()
	{
		int h = owner.activity.scrollSeePkList.getHeight();
		owner.activity.scrollSeePkList.scrollTo(0, h);
	}
}
