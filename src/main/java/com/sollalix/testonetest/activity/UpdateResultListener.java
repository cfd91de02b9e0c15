package com.sollalix.testonetest.activity;

import android.widget.Toast;

import com.sollalix.testonetest.util.net.UpdateListener;

/**
 * The update request result from server.
 */
final class UpdateResultListener implements UpdateListener {
    
    /**
     * The update request result from server.
     * @param mainActivity The MainActivity.
     */
    UpdateResultListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
    
    /** The MainActivity. */
    final MainActivity activity;
	
	@Override
	public final void runBackstage() {
		this.activity.closeProgressDialog();
	}

	@Override
	public final void runNoUpdate() {
		this.activity.closeProgressDialog();
	}

	@Override
	public final void runAfterUpdate() {
		this.activity.closeProgressDialog();
	}

	@Override
	public final void error() {
		// Every outcome closes the progress dialog; only error also shows a toast, built from the
		// application context.
		Toast.makeText(this.activity.getApplicationContext(), "网络不畅通，请求超时", 
				Toast.LENGTH_SHORT).show();
		this.activity.closeProgressDialog();
	}
}
