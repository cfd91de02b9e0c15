package com.sollalix.testonetest.helper;

import com.sollalix.testonetest.model.PKRecord;
import com.sollalix.testonetest.util.LOG;
import com.sollalix.testonetest.util.net.NetHelperListener;
import com.sollalix.testonetest.util.parse.ParseHelper;

import java.util.List;

/**
 * Parses the PK record list for the helper's listener.
 */
final class PKListListener implements NetHelperListener {
	final PKListHelper pkListHelper;

	PKListListener(PKListHelper pkListHelper) {
		this.pkListHelper = pkListHelper;
	}

	@Override
	public final void getDataSuccessed(final String response, int taskId) {
		// With no listener the response is dropped silently.
		if(pkListHelper.pKListHelperListener!=null){
			try {
				// The catch covers parse errors and any exception thrown by successed.
				final List<PKRecord> result = ParseHelper.strJSONtoListObject(response, PKRecord.class);
				pkListHelper.pKListHelperListener.successed(result);
			} catch (final Exception e) {
				pkListHelper.pKListHelperListener.failed();
				LOG.e("getPKList 失败", e.toString());
			}
		}
	}

	@Override
	public final void getDataFailed(int taskId) {
		if(pkListHelper.pKListHelperListener!=null){
			pkListHelper.pKListHelperListener.failed();
		}
	}
}
