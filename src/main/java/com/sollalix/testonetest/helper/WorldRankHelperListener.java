/*
 * Callback contract for a ranking request: ranking items on success, otherwise failed.
 */
package com.sollalix.testonetest.helper;

import com.sollalix.testonetest.model.http.WorldRankingItem;

import java.util.List;

public interface WorldRankHelperListener {

	public void successed(List<WorldRankingItem> infos);

	public void failed();
}
