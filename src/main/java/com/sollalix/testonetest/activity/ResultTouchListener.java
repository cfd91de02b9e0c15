/*
 * On a touch while the PK result image is visible, hides it, attaches the click listener to the
 * see-list and share buttons, shows them and tv02, then scrolls the list container down.
 */
package com.sollalix.testonetest.activity;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

final class ResultTouchListener implements OnTouchListener
{
	final ActivityPK activity;

	ResultTouchListener(ActivityPK activity)
	{
		this.activity = activity;
	}

	public final boolean onTouch(View v, MotionEvent event)
	{
		if (activity.ivPKResult.getVisibility() == View.VISIBLE)
		{
			activity.hideResult();
			// The buttons are wired only now, so taps before the result is dismissed do nothing.
			activity.btnSeePKList.setOnClickListener(activity.onClickListener);
			activity.btnShare.setOnClickListener(activity.onClickListener);
			activity.btnSeePKList.setVisibility(View.VISIBLE);
			activity.btnShare.setVisibility(View.VISIBLE);
			activity.tv02.setVisibility(View.VISIBLE);
			// Posting runs the scroll later on the handler's thread, after this touch is handled
			// and the newly shown views are in place.
			activity.handler.post(new ScrollToBottomRunnable(this));
		}
		// Returning false leaves the event unconsumed for other handlers.
		return false;
	}
}
