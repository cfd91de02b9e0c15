/*
 * Upload request parameters in which infos is a single String, beside fingermark, op, releaseVer,
 * source and version; there are only accessors. As the MyHttpRequest entity, whatever text infos
 * holds goes into the request map unchanged under the key infos, and any field left null is
 * omitted.
 */
package com.sollalix.testonetest.model.http;

public class UpLoadAppInfosHPP {

	private String fingermark;
	private String infos;
	private String op;
	private String releaseVer;
	private String source;
	private String version;

	public String getFingermark() {
		return fingermark;
	}

	public String getInfos() {
		return infos;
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

	public void setInfos(String infos) {
		this.infos = infos;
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
