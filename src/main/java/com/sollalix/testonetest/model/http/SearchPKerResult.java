/*
 * Pairs a FromerInfo with a MatcherInfo under an int pkId and a pkResult, with plain accessors and
 * no logic.
 */
package com.sollalix.testonetest.model.http;

import com.sollalix.testonetest.model.FromerInfo;

public class SearchPKerResult {

	private int pkId;
	private FromerInfo fromerInfo;
	private MatcherInfo matcherInfo;
	/**
	 * pkResult starts at -1 rather than 0, so an instance whose result was never set reads -1.
	 */
	private int pkResult = -1;

	public FromerInfo getFromerInfo() {
		return fromerInfo;
	}

	public MatcherInfo getMatcherInfo() {
		return matcherInfo;
	}

	public int getPkId() {
		return pkId;
	}

	public int getPkResult() {
		return pkResult;
	}

	public void setFromerInfo(FromerInfo fromerInfo) {
		this.fromerInfo = fromerInfo;
	}

	public void setMatcherInfo(MatcherInfo matcherInfo) {
		this.matcherInfo = matcherInfo;
	}

	public void setPkId(int pkId) {
		this.pkId = pkId;
	}

	public void setPkResult(int pkResult) {
		this.pkResult = pkResult;
	}
}
