package com.sollalix.testonetest.util.share.wechat;

import android.content.Context;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Hands the text under "text" in data to WeChat: shareType 1 to moments, any other to a chat.
 */
public class Share2WeChat {
	private IWXAPI api;
	private Bundle data;
	private int shareType;

	public Share2WeChat(Context context, Bundle data, int shareType) {
		this.data = data;
		this.shareType = shareType;
		api = WXAPIFactory.createWXAPI(context, "", false);
		api.registerApp("");
	}

	/**
	 * Whether the installed WeChat can share to moments.
	 */
	public boolean checkWxSdkVersion() {
		return api.getWXAppSupportAPI() >= Build.TIMELINE_SUPPORTED_SDK_INT;
	}

	public boolean isWxAppInstalled() {
		return api.isWXAppInstalled();
	}

	public void share() {
		String text = data.getString("text");
		WXMediaMessage message = new WXMediaMessage(new WXTextObject(text));
		message.description = text;
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = String.valueOf(System.currentTimeMillis());
		req.message = message;
		req.scene = shareType == 1 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
		api.sendReq(req);
	}
}
