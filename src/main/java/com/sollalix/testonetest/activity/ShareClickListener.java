/*
 * Dispatches taps on the share icons. It creates the share helper on first use and reads the
 * trimmed share text. WeChat gets a direct share, while Sina, Tencent and QQ Zone share under a
 * progress dialog when an account is bound, or start client binding when it is not. Results come
 * back through the activity's share helper listener.
 */
package com.sollalix.testonetest.activity;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import com.sollalix.hawkeye.R;
import com.sollalix.testonetest.util.LOG;
import com.sollalix.testonetest.util.share.ShareHelper;

final class ShareClickListener implements OnClickListener 
{
	final ActivityShare activity;

	ShareClickListener(ActivityShare activity) 
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) 
	{
		// Created on the first tap and reused for the later ones.
		if (activity.shareHelper == null)
			activity.shareHelper = new ShareHelper(activity, activity.shareHelperListener, activity.sharePicName);
		// Read again on every tap so the latest edits are shared.
		activity.textShared = activity.tvShareContent.getText().toString().trim();
		
		switch (v.getId()) 
		{
			// WeChat shares to a chat (type 0) without a progress dialog or binding check.
			case R.id.iv_layoutshare_weixin:
				Bundle data = new Bundle();
				data.putString("text", activity.textShared);
				activity.shareHelper.share2WeiXin(data, 0);
				LOG.d("share2WX", "share2WX:share2WX");
				break;
				
			case R.id.iv_layoutshare_sina:				
				// The progress dialog opens only when a share is actually sent; an unbound account
				// goes to binding with no dialog.
				if (activity.shareHelper.isBindingSina()) 
				{
						activity.showProgressDialog();
						// Sina and Tencent also receive the opponent name, while QQ Zone gets the
						// text only.
						activity.shareHelper.share2Sina(activity.textShared, activity.pkerName);
				} 
				else 
					activity.binding2SinaByClient();
				 
				break;
				
			case R.id.iv_layoutshare_tencent:
				if (activity.shareHelper.isBindingTencent()) 
				{
						activity.showProgressDialog();
						activity.shareHelper.share2Tencent(activity.textShared, activity.pkerName);
				}
				else
					activity.binding2TencentByClient();
				break;
				
			case R.id.iv_layoutshare_qqzone:
				if (activity.shareHelper.isBindingQQZone()) 
				{
					activity.showProgressDialog();
					activity.shareHelper.share2QQZone(activity.textShared);
				}else
					activity.binding2QQZoneByClient();
				break;
		}
	}
}
