/*
 * Holds the scored data in obj and the sending TestItem in msgOwner, so the manager can route the
 * message back to that item.
 */
package com.sollalix.testonetest.performance;

public class TestMessage {
	public Object obj = new Object();
	public Object msgOwner = null;
}
