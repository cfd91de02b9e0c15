package com.sollalix.testonetest.helper;

import com.sollalix.testonetest.model.http.SearchPKerResult;
import com.sollalix.testonetest.util.LOG;
import com.sollalix.testonetest.util.net.NetHelperListener;
import com.sollalix.testonetest.util.parse.ParseHelper;

/**
 * Parses a PK search result and converts it through the helper.
 */
final class PKerListener2 implements NetHelperListener {
	final PKerHelper pkerHelper;

	PKerListener2(PKerHelper pkerHelper) {
		this.pkerHelper = pkerHelper;
	}

	@Override
	public final void getDataSuccessed(final String response) {
		if (pkerHelper.pKerListener != null) {
			SearchPKerResult result = new SearchPKerResult();
			try {
				// The parsed value replaces the empty initial object.
				result = (SearchPKerResult) ParseHelper.strJSONtoObject(response, SearchPKerResult.class);
				// A pkResult of -1 calls neither successed nor failed.
				if (result.getPkResult() != -1) {
					pkerHelper.pKerListener.successed(pkerHelper.getPKerResult(result));
				}
			} catch (final Exception e) {
				pkerHelper.pKerListener.failed();
				LOG.e("SearchPkerHelper", e.toString());
			}
		}
	}

	@Override
	public final void getDataFailed() {
		if (pkerHelper.pKerListener != null) {
			pkerHelper.pKerListener.failed();
		}
	}
}
