/*
 * Shows the express layout as a plain screen that the title bar back image or the hardware Back
 * key closes with a slide-out animation. Resume and stop events are reported to TestinAgent.
 */
package com.sollalix.testonetest.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.sollalix.hawkeye.R;
import com.testin.agent.TestinAgent;

public class ExpressActivity extends Activity {
    private ImageView backButton;

    /* 类的初始化需要调用的一些函数和操作*/
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_express);
		// The click handler calls finish() first, then overrides the transition, so the slide
		// animations replace the default ones for this closing.
		findViewById(R.id.iv_titlebar_back).setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        finish();
                        overridePendingTransition(R.anim.base_slide_in,
                                R.anim.base_slide_right_out);
                    }
                });
	}

    /* 监听用户点击返回键 */
	@Override
	public boolean onKeyDown(int keyCode , KeyEvent event) {
		// Only the Back key triggers the animated close, but every key still reaches the
		// superclass handler, whose result is returned.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			finish();
			overridePendingTransition(R.anim.base_slide_in,
                    R.anim.base_slide_right_out);
		}
		return super.onKeyDown(keyCode, event);
	}

    /*监听和探针相关的各种参数*/
	@Override
	protected void onResume() {
		super.onResume();
		// Each lifecycle report follows the matching superclass call.
		TestinAgent.onResume(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		TestinAgent.onStop(this);
	}
}
