/*
 * Routes per-thread share results to ShareHelper's listener. A thread id equal to threadIDs[0] is
 * Sina and threadIDs[1] is Tencent; any other id is QQ Zone. These are reported as channels 0, 1
 * and 2. Each result clears that channel's static waiting flag, and once no channel is waiting a
 * final callback with -1 is sent.
 */
package com.sollalix.testonetest.util.share;

/**
 * classname:ShareResultListener <br/>
 * Function: Receives the share results and passes them to ShareHelper's listener. <br/>
 */
final class ShareResultListener implements ShareListener {
	final ShareHelper helper;

	ShareResultListener(ShareHelper helper) {
		this.helper = helper;
	}

	/** The result which is failed to send information. */
	public final void failed(long threadID, String error) {
		if (threadID == helper.threadIDs[0]) {
			ShareHelper.isShare2SinaSuccessed = false;

			// On this code the Sina binding is removed, and tokenExpired(0) is reported instead of
			// shareFailed(0).
			if (error.equals("21315")) {// Authorization invalid error
				helper.unBindingSina();
				helper.shareHelperListener.tokenExpired(0);
			} else
				helper.shareHelperListener.shareFailed(0);
			ShareHelper.IS_WAITING_SINA = false;
		} else if (threadID == helper.threadIDs[1]) {
			ShareHelper.isShare2TencentSuccessed = false;
			if (error.equals("37")) {// Authorization invalid error
				helper.unBindingTencent();
				helper.shareHelperListener.tokenExpired(1);
			} else
				helper.shareHelperListener.shareFailed(1);
			ShareHelper.IS_WAITING_TENCENT = false;
		} else {
			helper.shareHelperListener.shareFailed(2);
			ShareHelper.IS_WAITING_QQZONE = false;
		}

		// The final -1 fires only after the last waiting flag clears. For example, if Sina fails
		// while Tencent still waits, nothing more is sent until Tencent reports.
		if (!ShareHelper.IS_WAITING_TENCENT && !ShareHelper.IS_WAITING_SINA
				&& !ShareHelper.IS_WAITING_QQZONE) {
			helper.shareHelperListener.shareFailed(-1);
		}
	}

	/** The result which is successfully to send information. */
	public final void successed(long threadID) {
		if (threadID == helper.threadIDs[0]) {
			ShareHelper.isShare2SinaSuccessed = true;
			helper.shareHelperListener.shareSuccessed(0);
			ShareHelper.IS_WAITING_SINA = false;
		} else if (threadID == helper.threadIDs[1]) {
			ShareHelper.isShare2TencentSuccessed = true;
			helper.shareHelperListener.shareSuccessed(1);
			ShareHelper.IS_WAITING_TENCENT = false;
		} else {
			helper.shareHelperListener.shareSuccessed(2);
			ShareHelper.IS_WAITING_QQZONE = false;
		}
		
		// Whether the final -1 goes out as shareSuccessed or shareFailed depends only on the last
		// channel to report. The per-channel success flags keep the individual outcomes.
		if (!ShareHelper.IS_WAITING_TENCENT && !ShareHelper.IS_WAITING_SINA
				&& !ShareHelper.IS_WAITING_QQZONE) {
			helper.shareHelperListener.shareSuccessed(-1);
		}
	}
}
