/*
 * Holds five String parameters, fingermark, op, releaseVer, source and version, with plain
 * accessors. Because every field is a String, only those set to non-null values become keys when
 * the object is the MyHttpRequest entity.
 */
package com.sollalix.testonetest.model.http;

public class RegisterHPP {

	private String fingermark;
	private String op;
	private String releaseVer;
	private String source;
	private String version;

	public String getFingermark() {
		return fingermark;
	}

	public String getOp() {
		return op;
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
