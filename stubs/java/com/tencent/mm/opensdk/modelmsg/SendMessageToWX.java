// Stand-in for the WeChat SDK's (com.tencent.mm.opensdk) SendMessageToWX.Req: the message and the
// scene it goes to (a chat or moments).
package com.tencent.mm.opensdk.modelmsg;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public class SendMessageToWX {

	public static class Req extends BaseReq {

		public static final int WXSceneSession = 0;
		public static final int WXSceneTimeline = 1;

		public WXMediaMessage message;
		public int scene;
	}
}
