package com.sollalix.testonetest.helper;

import android.os.Handler;
import android.os.Message;

/**
 * Runs once the upload thread has collected the installed apps, then uploads them.
 */
final class UpLoadAppInfosHandler extends Handler {
	final UpLoadAppInfosHelper upLoadAppInfosHelper;

	UpLoadAppInfosHandler(UpLoadAppInfosHelper upLoadAppInfosHelper) {
		this.upLoadAppInfosHelper = upLoadAppInfosHelper;
	}

	@Override
	public final void handleMessage(final Message msg) {
		// System apps come first, with user apps appended after them.
		upLoadAppInfosHelper.appInfos = upLoadAppInfosHelper.getInstallAppHelper.getSystemAppInfo();
		upLoadAppInfosHelper.appInfos.addAll(upLoadAppInfosHelper.getInstallAppHelper.getUserAppInfo());

		if (upLoadAppInfosHelper.appInfos == null) {
			upLoadAppInfosHelper.threadID = new long[1];
		} else {
			final int iTotal = upLoadAppInfosHelper.appInfos.size();
			int i;
			// Upload the app infos in chunks of 100, the remainder in a last chunk
			if (iTotal >= 100) {
				final int count = iTotal / 100;
				// For example, 250 apps give count 2 and three slots: 0–99, 100–199, then 200–249.
				// With exactly 200 apps the last slot stays 0.
				upLoadAppInfosHelper.threadID = new long[count + 1];
				for (i = 0; i < count; ++i) {
					upLoadAppInfosHelper.threadID[i] = upLoadAppInfosHelper.upLoad(upLoadAppInfosHelper.context,
							upLoadAppInfosHelper.appInfos.subList(i * 100, (i + 1) * 100));
				}
				if (iTotal > count * 100) {
					upLoadAppInfosHelper.threadID[count] = upLoadAppInfosHelper.upLoad(upLoadAppInfosHelper.context,
							upLoadAppInfosHelper.appInfos.subList(count * 100, iTotal));
				}
			} else {
				// With fewer than 100 apps there is a single upload and a single id.
				upLoadAppInfosHelper.threadID = new long[] { upLoadAppInfosHelper.upLoad(upLoadAppInfosHelper.context,
						upLoadAppInfosHelper.appInfos) };
			}
		}
		super.handleMessage(msg);
	}
}
