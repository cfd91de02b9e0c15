/*
 * Holds a score and two SoftInfo objects, gameInfo and softInfo, which share one type but sit in
 * separate fields; it has only plain accessors and no logic.
 */
package com.sollalix.testonetest.model.http;

import com.sollalix.testonetest.model.SoftInfo;

public class ModelCountResult {

	private SoftInfo gameInfo;
	private int score;
	private SoftInfo softInfo;

	public SoftInfo getGameInfo() {
		return gameInfo;
	}

	public int getScore() {
		return score;
	}

	public SoftInfo getSoftInfo() {
		return softInfo;
	}

	public void setGameInfo(SoftInfo gameInfo) {
		this.gameInfo = gameInfo;
	}

	public void setScore(int score) {
		this.score = score;
	}

	public void setSoftInfo(SoftInfo softInfo) {
		this.softInfo = softInfo;
	}
}
