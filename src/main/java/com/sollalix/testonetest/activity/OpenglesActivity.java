/*
 * Runs one GPU test item and hands its scores back to the calling activity. onCreate picks the
 * item from the PerformanceTestManager list using the "typeInt" extra, shows the item's own view
 * if it needs one, and starts it with a callback. Each step callback adds the whole-number part of
 * the value stored under the "typeStr" key to steps. The end callback puts steps and the cut-down
 * "total" into a result Intent and finishes the activity.
 */
package com.sollalix.testonetest.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.sollalix.hawkeye.R;
import com.sollalix.testonetest.performance.ITestItem;
import com.sollalix.testonetest.performance.ITestItemResultCallback;
import com.sollalix.testonetest.performance.PerformanceTestManager;
import com.sollalix.testonetest.util.LOG;

import java.util.ArrayList;
import java.util.HashMap;

public class OpenglesActivity extends Activity {
	
	/**
	 * Whole-number parts of the step scores, kept in the order they arrive; returned as the
	 * "steps" extra.
	 */
	private ArrayList<String> steps;
	private View view;
	private String typeStr;
	private int typeInt;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		steps = new ArrayList<String>();
		Intent intent = getIntent();
		typeStr = intent.getStringExtra("typeStr");
		// 2 = 2D test, 3 = 3D test
		typeInt = intent.getIntExtra("typeInt", 2);
		if (typeInt == 2) {
			Toast.makeText(getApplicationContext(), R.string.str_remind_2d, Toast.LENGTH_LONG).show();
		} else if (typeInt == 3) {
			Toast.makeText(getApplicationContext(), R.string.str_remind_3d, Toast.LENGTH_LONG).show();
		}
		// The list index is typeInt + 2, so the 2D test (2) picks index 4 and the 3D test (3)
		// picks index 5.
		ITestItem item = (ITestItem) PerformanceTestManager.getInstance()
				.getTestItems().get(typeInt + 2);
		if (item.needView()) {
			view = item.createTestView(this);
			setContentView(view);
		}
		item.start(OpenglesActivity.this, new ITestItemResultCallback() {

			@Override
			public void step(HashMap<String, String> map, int position) {
				LOG.E("GPU-" + typeStr + "-step", String.valueOf(map));
				if (map != null) {
					if (map.containsKey(typeStr)) {
						String string = map.get(typeStr);
						// Keeps only the text before the first dot, so "1234.56" is stored as
						// "1234".
						steps.add(string.substring(0, string.indexOf(".")));
					}
				}
			}

			@Override
			public void end(HashMap<String, String> result, int position) {
				LOG.E("GPU-" + typeStr + "-end", String.valueOf(result));
				Intent intent = new Intent();
				intent.putExtra("steps", steps);
				if (result != null) {
					String string = result.get("total");
					intent.putExtra("total", string.substring(0, string.indexOf(".")));
				}
				// The result code is typeInt (2 or 3), not RESULT_OK, so the caller can tell which
				// test finished.
				OpenglesActivity.this.setResult(typeInt, intent);
				OpenglesActivity.this.finish();
				CustomApplication.removeActivityByName(OpenglesActivity.this);
			}
		}, CustomApplication.mSerial);
	}

	@Override
	protected void onDestroy() {
		if (typeInt == 3) {
			setContentView(R.layout.layout_temp);
		}
		super.onDestroy();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returns without calling super, so the default back handling is skipped and the running
		// test is not left midway.
		if(keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN){
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

}
