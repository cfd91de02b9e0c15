// Stand-in for the Sina Weibo Android SDK's sign-in callback (old com.weibo.sdk.android API).
package com.weibo.sdk.android;

import android.os.Bundle;

public interface WeiboAuthListener {

	void onComplete(Bundle values);

	void onError(WeiboDialogError e);

	void onWeiboException(WeiboException e);

	void onCancel();
}
