/*
 * Starts a world-rank search from the keyword field, or shows a prompt toast when the field is
 * empty.
 */
package com.sollalix.testonetest.activity;

import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;

final class KeywordSearchClickListener implements OnClickListener 
{
	final ActivityMultipleTest activity;
	private EditText keywordEditText;
	
	
	public KeywordSearchClickListener(ActivityMultipleTest activity, EditText keywordEditText) {
		this.activity = activity;
		this.keywordEditText = keywordEditText;
	}
	

	public final void onClick(View v)
	{
		// Text made only of spaces is not empty and goes on to the search.
		if (TextUtils.isEmpty(keywordEditText.getText().toString()))
			activity.toast("请输入关键词", activity);
		else{
			// No keyword is passed: the call gets null and the activity's current whichShow value.
			activity.getWorldRank(null, true, false, activity.whichShow);
		}				
	}
}
