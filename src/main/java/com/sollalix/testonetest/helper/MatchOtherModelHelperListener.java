/*
 * Callbacks for other-model matching: ranking items for list requests, release version strings for
 * type 1, or a failure signal.
 */
package com.sollalix.testonetest.helper;

import com.sollalix.testonetest.model.http.WorldRankingItem;

import java.util.List;

/**
 * 功能:
 * helper调用监听器
 */
public interface MatchOtherModelHelperListener {
    public void getOtherModelInfo(List<WorldRankingItem> modelList);
    public void successed(List<String> modelList);
    public void failed();
}
