package com.sollalix.testonetest.helper;

import com.sollalix.testonetest.model.ModelInfo;
import com.sollalix.testonetest.util.LOG;
import com.sollalix.testonetest.util.net.NetHelperListener;
import com.sollalix.testonetest.util.parse.ParseHelper;

/**
 * Parses the matched model and passes it to the helper's listener.
 */
final class MatchModelListener implements NetHelperListener {
	final MatchModelHelper matchModelHelper;

	MatchModelListener(MatchModelHelper matchModelHelper) {
		this.matchModelHelper = matchModelHelper;
	}

	@Override
	public final void getDataSuccessed(final String response) {
		// With no listener the response is neither parsed nor logged.
		if (matchModelHelper.matchModelHelperListener != null) {
			try {
				final ModelInfo result = (ModelInfo) ParseHelper.strJSONtoObject(response, ModelInfo.class);
				matchModelHelper.matchModelHelperListener.successed(result);
				LOG.i("MatchModelHelper", "机型匹配成功");
			} catch (final Exception e) {
				matchModelHelper.matchModelHelperListener.failed();
				LOG.e("MatchModelHelper", "机型匹配失败" + e.toString());
			}
		}
	}

	@Override
	public final void getDataFailed() {
		// The failure is logged even when no listener is waiting.
		LOG.e("MatchModelHelper", "机型匹配失败");
		if (matchModelHelper.matchModelHelperListener != null) {
			matchModelHelper.matchModelHelperListener.failed();
		}
	}
}
