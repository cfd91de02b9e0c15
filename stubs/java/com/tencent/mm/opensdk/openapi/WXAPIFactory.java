// Stand-in for the WeChat SDK's (com.tencent.mm.opensdk) WXAPIFactory. The served SDK is an AAR
// this Maven build can't put on the class path. The stand-in talks to the WeChat app
// (com.tencent.mm) through the package manager and a plain share intent: installed means that
// package is there, and it then supports sharing to moments; sendReq() hands a text message to
// it (ACTION_SEND, EXTRA_TEXT, the scene under "scene") and answers false when it is absent.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;

public class WXAPIFactory {

	private static final String WECHAT = "com.tencent.mm";

	public static IWXAPI createWXAPI(final Context context, String appId, boolean checkSignature) {
		return new IWXAPI() {

			@Override
			public boolean registerApp(String appId) {
				return isWXAppInstalled();
			}

			@Override
			public boolean isWXAppInstalled() {
				try {
					context.getPackageManager().getPackageInfo(WECHAT, 0);
					return true;
				} catch (PackageManager.NameNotFoundException e) {
					return false;
				}
			}

			@Override
			public int getWXAppSupportAPI() {
				return isWXAppInstalled() ? Build.TIMELINE_SUPPORTED_SDK_INT : 0;
			}

			@Override
			public boolean sendReq(BaseReq req) {
				if (!isWXAppInstalled()) {
					return false;
				}
				SendMessageToWX.Req message = (SendMessageToWX.Req) req;
				Intent intent = new Intent(Intent.ACTION_SEND);
				intent.setPackage(WECHAT);
				intent.setType("text/plain");
				intent.putExtra(Intent.EXTRA_TEXT, ((WXTextObject) message.message.mediaObject).text);
				intent.putExtra("scene", message.scene);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
				return true;
			}
		};
	}
}
