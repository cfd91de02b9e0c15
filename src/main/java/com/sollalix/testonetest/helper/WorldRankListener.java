package com.sollalix.testonetest.helper;

import com.sollalix.testonetest.model.http.WorldRankingItem;
import com.sollalix.testonetest.util.LOG;
import com.sollalix.testonetest.util.net.NetHelperListener;
import com.sollalix.testonetest.util.parse.ParseHelper;

import java.util.List;

/**
 * Parses the world ranking list for the helper's listener.
 */
final class WorldRankListener implements NetHelperListener {
    final WorldRankHelper worldRankHelper;

    WorldRankListener(WorldRankHelper worldRankHelper) {
        this.worldRankHelper = worldRankHelper;
    }

    @Override
    public final void getDataSuccessed(final String response, int taskId) {
        // With no listener the response is neither parsed nor logged.
        if (worldRankHelper.worldRankHelperListener != null) {
        	try {
				// Parse errors, and exceptions thrown from successed, end in failed.
				List<WorldRankingItem> result = ParseHelper.strJSONtoListObject(response, WorldRankingItem.class);
				worldRankHelper.worldRankHelperListener.successed(result);
				// The logged count is the number of parsed items.
				LOG.i("WorldRankHelper","get WorldRank 成功"+result.size());
			} catch (final Exception e) {
					worldRankHelper.worldRankHelperListener.failed();
					LOG.e("WorldRankHelper","get WorldRank失败"+ e.toString());
			}
        }
    }

    @Override
    public final void getDataFailed(int taskId) {
        if (worldRankHelper.worldRankHelperListener != null) {
        	worldRankHelper.worldRankHelperListener.failed();
        }
    }
}
