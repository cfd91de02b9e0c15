package com.normeria.http;

import java.util.Comparator;

/**
 * 签名参数名按字典序排列
 */
class SignatureComparator implements Comparator {

	final HttpClient2 client;

	SignatureComparator(HttpClient2 client) {
		this.client = client;
	}

	public int compare(Object lhs, Object rhs) {
		return ((String) lhs).compareTo((String) rhs);
	}
}
