/*
 * Stand-in for the app's backend (stubs/server): a refused request, sent back as a non-zero "code"
 * with its "msg".
 */
package com.sollalix.backend;

final class ApiError extends Exception {
	final int code;

	ApiError(int code, String msg) {
		super(msg);
		this.code = code;
	}
}
