// Stand-in for the WeChat SDK's (com.tencent.mm.opensdk) BaseReq.
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {

	public String transaction;
}
