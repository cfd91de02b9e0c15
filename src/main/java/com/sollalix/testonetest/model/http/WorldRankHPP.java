/*
 * World-ranking request parameters: the paging ints max and offset, an int rankingType, and the
 * Strings fingermark, op, querysth, source and version, with only accessors. As the MyHttpRequest
 * entity, the three ints are always sent, at 0 if never set, and each String only if non-null,
 * under a key equal to the field name.
 */
package com.sollalix.testonetest.model.http;

public class WorldRankHPP {

	private String fingermark;
	private int max;
	private int offset;
	private String op;
	private String querysth;
	private int rankingType;
	private String source;
	private String version;

	public String getFingermark() {
		return fingermark;
	}

	public int getMax() {
		return max;
	}

	public int getOffset() {
		return offset;
	}

	public String getOp() {
		return op;
	}

	public String getQuerysth() {
		return querysth;
	}

	public int getRankingType() {
		return rankingType;
	}

	public String getSource() {
		return source;
	}

	public String getVersion() {
		return version;
	}

	public void setFingermark(String fingermark) {
		this.fingermark = fingermark;
	}

	public void setMax(int max) {
		this.max = max;
	}

	public void setOffset(int offset) {
		this.offset = offset;
	}

	public void setOp(String op) {
		this.op = op;
	}

	public void setQuerysth(String querysth) {
		this.querysth = querysth;
	}

	public void setRankingType(int rankingType) {
		this.rankingType = rankingType;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public void setVersion(String version) {
		this.version = version;
	}
}
