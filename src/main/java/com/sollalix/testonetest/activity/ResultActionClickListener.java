/*
 * Handles the share and retest buttons of a test result screen. Retest clears the have-result flag
 * for the test type (1 application, 2 hardware, 3 multiple), sets result code 201 and closes the
 * screen. For types 2 and 3 opened from the test process, it also opens MainActivity on index 1 or
 * 0 with a retest flag.
 */
package com.sollalix.testonetest.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.sollalix.hawkeye.R;

final class ResultActionClickListener implements OnClickListener
{
	final AbstractTestResult result;

	ResultActionClickListener(AbstractTestResult result)
	{
		this.result = result;
	}

	public final void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.btn_share:
				result.share();
				break;
			case R.id.ib_retest:
				// Built for every retest but started only in the from-test-process branches.
				Intent intent = new Intent(result, MainActivity.class);
				// Any other type value skips everything except the transition below.
				switch (result.testType)
				{
					case 1:
						CustomApplication.IS_HAVE_APPLICATION_TEST_RESULT = false;
						result.setResult(201);
						result.finish();
						break;
					case 2:
						CustomApplication.IS_HAVE_HARDWARE_TEST_RESULT = false;
						result.setResult(201);
						if (!result.isFromTestProcess)
						{
							result.finish();
						}
						else
						{
							// finish() comes before startActivity, yet MainActivity still starts
							// because the call is made from a live context.
							result.finish();
							intent.putExtra("current_index", 1);
							intent.putExtra("isTestAgain", true);
							result.startActivity(intent);
						}
						break;
					case 3:
						CustomApplication.IS_HAVE_MULTIPLE_TEST_RESULT = false;
						result.setResult(201);
						if (!result.isFromTestProcess)
						{
							result.finish();
						}
						else
						{
							result.finish();
							intent.putExtra("current_index", 0);
							intent.putExtra("isTestAgain", true);
							result.startActivity(intent);
						}
						break;
					default:
						break;
				}
				// This transition runs for every retest tap, including unmatched types.
				result.overridePendingTransition(R.anim.base_slide_in, R.anim.base_slide_right_out);
				break;
		}
	}
}
