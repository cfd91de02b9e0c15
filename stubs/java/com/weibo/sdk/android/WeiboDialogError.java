// Stand-in for the Sina Weibo Android SDK's WeiboDialogError (old com.weibo.sdk.android API).
package com.weibo.sdk.android;

public class WeiboDialogError extends Throwable {
}
