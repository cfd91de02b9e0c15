/*
 * Search request parameters holding a PositionInfo object, an int pkType, a long testId and four
 * Strings, with only accessors.
 */
package com.sollalix.testonetest.model.http;

import com.sollalix.testonetest.model.PositionInfo;

public class SearchPKerHPP {

	private String fingermark;
	private String op;
	private int pkType;
	/**
	 * When this is the MyHttpRequest entity, positionInfo's class lies outside the java packages.
	 * Its non-null fields are therefore sent as a nested JSON object under the key positionInfo,
	 * and a null positionInfo is left out.
	 */
	private PositionInfo positionInfo;
	private String source;
	private long testId;
	private String version;

	public String getFingermark() {
		return fingermark;
	}

	public String getOp() {
		return op;
	}

	public int getPkType() {
		return pkType;
	}

	public PositionInfo getPositionInfo() {
		return positionInfo;
	}

	public String getSource() {
		return source;
	}

	public long getTestId() {
		return testId;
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

	public void setPkType(int pkType) {
		this.pkType = pkType;
	}

	public void setPositionInfo(PositionInfo positionInfo) {
		this.positionInfo = positionInfo;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public void setTestId(long testId) {
		this.testId = testId;
	}

	public void setVersion(String version) {
		this.version = version;
	}
}
