package com.sollalix.testonetest.helper;

import com.sollalix.testonetest.model.RankItem;
import com.sollalix.testonetest.util.LOG;
import com.sollalix.testonetest.util.net.NetHelperListener;
import com.sollalix.testonetest.util.parse.ParseHelper;

import java.util.List;

/**
 * Joins two ranking lists from one response into a single list.
 */
final class RankListListener implements NetHelperListener {
    final RankListHelper rankListHelper;

    RankListListener(RankListHelper rankListHelper) {
        this.rankListHelper = rankListHelper;
    }

    @Override
    public final void getDataSuccessed(final String response, int taskId) {
        try {
            // The response must split into exactly two parts: the brand items first, then the
            // rest.
            final String[] results = ParseHelper.getResultsStr(response);
            if (results != null && results.length == 2) {
                final List<RankItem> rankItems = ParseHelper.strJSON2ListObject(results[0], RankItem.class);
                // brandcount marks where the second list starts. For example, 5 brand items plus 8
                // others give 13 items with brandcount 5.
                final int brandcount = rankItems.size();
                rankItems.addAll(ParseHelper.strJSON2ListObject(results[1], RankItem.class));
                this.rankListHelper.rankListHelperListener.successed(rankItems, brandcount);
                LOG.i("RankListHelper", "获取RankItem成功" + rankItems.size());
            } else {
                LOG.e("RankListHelper", "获取RankItem失败");
            }
        } catch (final Exception e) {
            this.rankListHelper.rankListHelperListener.failed();
            LOG.e("RankListHelper", "获取RankItem失败" + e.toString());
        }
    }

    @Override
    public final void getDataFailed(int taskId) {
        this.rankListHelper.rankListHelperListener.failed();
        LOG.e("RankListHelper", "getRankList 失败");
    }
}
