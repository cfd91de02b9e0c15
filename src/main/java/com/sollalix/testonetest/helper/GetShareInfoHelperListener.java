/*
 * Receives the result of a share link request: the URL on success, or a failure signal with no
 * details.
 */
package com.sollalix.testonetest.helper;

public interface GetShareInfoHelperListener {
	void successed(String sharedURL);
	void failed();
}
