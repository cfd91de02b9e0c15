/*
 * Result callback for one post, identified by the id its share() call returned.
 */
package com.sollalix.testonetest.util.share;

public interface ShareListener {
	void successed(long threadID);
	void failed (long threadID,String errCode);
	
}
