/*
 * Click listener that runs the callback given to bind and does nothing until one is bound. The
 * handler is stored with it but never used here.
 */
package com.normeria.sd.listener;

import android.os.Handler;
import android.view.View;

import com.normeria.sd.callback.ActionCallback;

public class ClickActionListener implements View.OnClickListener{
	private ActionCallback callback;
	public Handler handler;
	public void bind(ActionCallback callback,Handler handler) {
		this.callback = callback;
		this.handler = handler;
    }
	@Override
	public void onClick(View v) {
        if(null != callback){
            callback.execute();
        }
	}
}
