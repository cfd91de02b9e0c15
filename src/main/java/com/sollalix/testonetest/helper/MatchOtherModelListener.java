package com.sollalix.testonetest.helper;

import com.sollalix.testonetest.model.OtherModelInfo;
import com.sollalix.testonetest.model.http.WorldRankingItem;
import com.sollalix.testonetest.util.LOG;
import com.sollalix.testonetest.util.net.NetHelperListener;
import com.sollalix.testonetest.util.parse.ParseHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Converts other-model results into ranking items for the helper's listener.
 */
final class MatchOtherModelListener implements NetHelperListener {
    final MatchOtherModelHelper matchOtherModelHelper;

    MatchOtherModelListener(MatchOtherModelHelper matchOtherModelHelper) {
        this.matchOtherModelHelper = matchOtherModelHelper;
    }

    @Override
    public final void getDataSuccessed(final String response, int taskId) {
        // When the request type is 1, no callback is made at all. matchOtherModelHPP must be
        // non-null here.
        if (this.matchOtherModelHelper.matchOtherModelHelperListener != null && this.matchOtherModelHelper.matchOtherModelHPP.getType() != 1) {
            try {
                // Each OtherModelInfo is wrapped in a WorldRankingItem, keeping the server order.
                final List<OtherModelInfo> result = ParseHelper.strJSONtoListObject(response, OtherModelInfo.class);
                final List<WorldRankingItem> basictestitems = new ArrayList<>();
                for (OtherModelInfo item2 : result) {
                    final WorldRankingItem basictestitem = new WorldRankingItem(item2);
                    basictestitems.add(basictestitem);
                }
                this.matchOtherModelHelper.matchOtherModelHelperListener.getOtherModelInfo(basictestitems);
                LOG.i("MatchModelHelper", "匹配其它机型成功");
            } catch (final Exception e) {
                this.matchOtherModelHelper.matchOtherModelHelperListener.failed();
                LOG.e("MatchModelHelper", "匹配其它机型失败" + e.toString());
            }
        }
    }

    /**
     * This does not check the type, so failed is sent even when the type is 1.
     */
    @Override
    public final void getDataFailed(int taskId) {
        LOG.e("MatchModelHelper", "匹配其它机型失败");
        if (this.matchOtherModelHelper.matchOtherModelHelperListener != null) {
            this.matchOtherModelHelper.matchOtherModelHelperListener.failed();
        }
    }
}
