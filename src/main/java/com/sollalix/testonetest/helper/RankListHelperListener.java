package com.sollalix.testonetest.helper;

import com.sollalix.testonetest.model.RankItem;

import java.util.List;

/**
 * 更新排行榜回调
 */
public interface RankListHelperListener {
    /**
     * 更新失败
     */
    void failed();

    /**
     * 更新成功
     * @param listData 排行榜数据
     * @param sererCount 排行榜数据中第一部分的数据个数
     */
    void successed(List<RankItem> listData, int sererCount);
}
