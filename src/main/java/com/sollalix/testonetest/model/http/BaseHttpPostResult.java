package com.sollalix.testonetest.model.http;

/**
 * 后台返回结果: the code of the code/msg/data reply envelope.
 */
public class BaseHttpPostResult {
	private int code;

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}
}
