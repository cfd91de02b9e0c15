/*
 * Paging request parameters: the ints max and offset, with pkType, op, fingermark, source and
 * version, and nothing but accessors. When passed to MyHttpRequest as its entity, the int fields
 * are always sent, at 0 when never set, while String fields left null are omitted. Renaming a
 * field renames its request key.
 */
package com.sollalix.testonetest.model.http;

public class PKListHPP {

	private String fingermark;
	private int max;
	private int offset;
	private String op;
	private int pkType;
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

	public int getPkType() {
		return pkType;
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

	public void setPkType(int pkType) {
		this.pkType = pkType;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public void setVersion(String version) {
		this.version = version;
	}
}
