/*
 * Extends TextView so that it always reports itself focused and catches any exception thrown while
 * handling a touch event.
 */
package com.sollalix.testonetest.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

public class MyTextView extends TextView {

	public MyTextView(Context context) {
		super(context);
	}
	
	public MyTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public boolean isFocused() {
		return true;
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		
		// On an exception the result stays false, so the event is reported as not consumed.
		boolean result = false;
		try {
			result = super.onTouchEvent(event);
		} catch (Exception e) {
		}
		return result;
	}
}
