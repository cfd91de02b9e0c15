// Stand-in for the WeChat SDK's (com.tencent.mm.opensdk) WXMediaMessage.
package com.tencent.mm.opensdk.modelmsg;

public final class WXMediaMessage {

	public String description;
	public IMediaObject mediaObject;

	public WXMediaMessage(IMediaObject mediaObject) {
		this.mediaObject = mediaObject;
	}

	public interface IMediaObject {
	}
}
