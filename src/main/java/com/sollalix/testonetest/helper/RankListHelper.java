package com.sollalix.testonetest.helper;

import android.content.Context;

import com.sollalix.hawkeye.R;
import com.sollalix.testonetest.model.RankItem;
import com.sollalix.testonetest.model.http.MyHttpRequest;
import com.sollalix.testonetest.model.http.RankListHPP;
import com.sollalix.testonetest.util.CommonUtil;
import com.sollalix.testonetest.util.LOG;
import com.sollalix.testonetest.util.net.NetHelper;
import com.sollalix.testonetest.util.net.NetHelperListener;
import com.sollalix.testonetest.util.parse.ParseHelper;

import java.util.List;

/**
 * 排行榜类
 */
public class RankListHelper {
    private RankListHPP rankListHPP;
    private NetHelper netHelper;
    RankListHelperListener rankListHelperListener;
    /**
     * Holds 0 when the last request could not be posted.
     */
    private long threadID;

    /**
     * 网络回调
     */
    private NetHelperListener netHelperListener = new NetHelperListener() {
        @Override
        public void getDataFailed(int threadId) {
            rankListHelperListener.failed();
            LOG.E("RankListHelper", "getRankList 失败");
        }

        @Override
        public void getDataSuccessed(String responseData, int threadId) {
            try {
                String[] results = ParseHelper.getResultsStr(responseData);
                // The response must split into exactly two parts: the first list, then the second.
                // Any other shape only logs, and neither callback is made.
                if (null != results && results.length == 2) {
                    List dataList = ParseHelper.strJSON2ListObject(results[0], RankItem.class);
                    // Size of the first part, taken before the lists are joined, so the listener
                    // can split the combined list.
                    int count = dataList.size();
                    List clientDataList = ParseHelper.strJSON2ListObject(results[1],
                            RankItem.class);
                    dataList.addAll(clientDataList);
                    rankListHelperListener.successed((List<RankItem>) dataList, count);
                    LOG.I("RankListHelper", "获取RankItem成功" + dataList.size());
                } else {
                    LOG.E("RankListHelper", "获取RankItem失败");
                }
            } catch (Exception e) {
                rankListHelperListener.failed();
                LOG.E("RankListHelper", "获取RankItem失败" + e.toString());
            }
        }
    };

    /**
     * 排行榜请求参数
     *
     * @param rankingType  排名类型
     * @param score        得分
     */
    private void initHttpPostParam(Context context, int rankingType, int score) {
        rankListHPP = new RankListHPP();
        rankListHPP.setOp(context.getString(R.string.op_fingerRanking));
        rankListHPP.setFingermark(CommonUtil.getIMEI(context));
        rankListHPP.setRankingType(rankingType);
        rankListHPP.setVersion(CommonUtil.getAppVersionName(context));
        rankListHPP.setScore(score);
        rankListHPP.setSource(CommonUtil.getMetaDataValue("source", "TestIn",
                context));
        rankListHPP.setReleaseVer(CommonUtil.getReleaseVer());
    }

    /**
     * 获取排行榜数据
     *
     * @param rankingType 排名类型
     * @param score 得分
     * @return 网络请求线程id
     */
    public long getRankList(Context context, RankListHelperListener listener, int rankingType, int score) {
        this.rankListHelperListener = listener;
        initHttpPostParam(context, rankingType, score);
        netHelper = new NetHelper(context, netHelperListener);
        try {
            MyHttpRequest httpRequestParam = new MyHttpRequest(rankListHPP,
                    context.getString(R.string.url_fingerRanking));
            threadID = netHelper.post2Server(httpRequestParam);
        } catch (Exception e) {
            LOG.E("getRankList 失败", e.toString());
            threadID = 0;
        }
        return threadID;
    }
}
