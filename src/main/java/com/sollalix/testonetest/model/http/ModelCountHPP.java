/*
 * Request parameters made of a device fingermark, an op string, a relation id, a release version,
 * a source and a version, with plain accessors. When an instance is handed to MyHttpRequest as its
 * entity, each field name becomes a request key. relationId is an int, so it is always sent, even
 * as 0, while null String fields are left out.
 */
package com.sollalix.testonetest.model.http;

public class ModelCountHPP {

	private String fingermark;
	private String op;
	private int relationId;
	private String releaseVer;
	private String source;
	private String version;

	public String getFingermark() {
		return fingermark;
	}

	public String getOp() {
		return op;
	}

	public int getRelationId() {
		return relationId;
	}

	public String getReleaseVer() {
		return releaseVer;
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

	public void setRelationId(int relationId) {
		this.relationId = relationId;
	}

	public void setReleaseVer(String releaseVer) {
		this.releaseVer = releaseVer;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public void setVersion(String version) {
		this.version = version;
	}

}
