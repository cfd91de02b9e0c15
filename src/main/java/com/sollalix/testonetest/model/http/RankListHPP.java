/*
 * Ranking request parameters holding rankingType and score as ints beside fingermark, op,
 * releaseVer, source and version, with only accessors. MyHttpRequest turns each non-null field of
 * such an entity into a key of the same name. Both int fields are therefore always present,
 * defaulting to 0, whereas unset Strings are absent.
 */
package com.sollalix.testonetest.model.http;

public class RankListHPP {

	private String fingermark;
	private String op;
	private int rankingType;
	private String releaseVer;
	private int score;
	private String source;
	private String version;

	public String getFingermark() {
		return fingermark;
	}

	public String getOp() {
		return op;
	}

	public int getRankingType() {
		return rankingType;
	}

	public String getReleaseVer() {
		return releaseVer;
	}

	public int getScore() {
		return score;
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

	public void setOp(String op) {
		this.op = op;
	}

	public void setRankingType(int rankingType) {
		this.rankingType = rankingType;
	}

	public void setReleaseVer(String releaseVer) {
		this.releaseVer = releaseVer;
	}

	public void setScore(int score) {
		this.score = score;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public void setVersion(String version) {
		this.version = version;
	}
}
