package com.sollalix.testonetest.helper;

import com.sollalix.testonetest.util.LOG;
import com.sollalix.testonetest.util.SettingPrefrenceUtils;
import com.sollalix.testonetest.util.net.NetHelperListener;
import com.sollalix.testonetest.util.parse.ParseHelper;

/**
 * Stores the hardware-upload mark. It is "1" only when the server result is "1".
 */
final class UpLoadHardInfoListener implements NetHelperListener {
	final UpLoadHardInfoHelper upLoadHardInfoHelper;

	UpLoadHardInfoListener(UpLoadHardInfoHelper upLoadHardInfoHelper) {
		this.upLoadHardInfoHelper = upLoadHardInfoHelper;
	}

	@Override
	public final void getDataSuccessed(final String response) {
		try {

			final String result = ParseHelper.getResultStr(response);
			// Any other result, a parse error, or a network failure stores "0".
			if (result.equals("1")) {
				SettingPrefrenceUtils.saveMarkUpLoadHard(upLoadHardInfoHelper.context, "1");
			} else {
				SettingPrefrenceUtils.saveMarkUpLoadHard(upLoadHardInfoHelper.context, "0");
			}
		} catch (final Exception e) {
			LOG.e("upLoad 失败", e.toString());
			SettingPrefrenceUtils.saveMarkUpLoadHard(upLoadHardInfoHelper.context, "0");
		}
	}

	@Override
	public final void getDataFailed() {
		SettingPrefrenceUtils.saveMarkUpLoadHard(upLoadHardInfoHelper.context, "0");
	}
}
