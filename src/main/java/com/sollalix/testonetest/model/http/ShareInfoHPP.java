/*
 * Share request parameters: the ints shareId and type plus the Strings fingermark, op, source and
 * version, with only accessors. When given to MyHttpRequest as its entity, shareId and type are
 * always sent, at 0 if never set, and each String only when it is non-null.
 */
package com.sollalix.testonetest.model.http;

public class ShareInfoHPP {

	private String fingermark;
	private String op;
	private int shareId;
	private String source;
	private int type;
	private String version;

	public String getFingermark() {
		return fingermark;
	}

	public String getOp() {
		return op;
	}

	public int getShareId() {
		return shareId;
	}

	public String getSource() {
		return source;
	}

	public int getType() {
		return type;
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

	public void setShareId(int shareId) {
		this.shareId = shareId;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setVersion(String version) {
		this.version = version;
	}
	
}
