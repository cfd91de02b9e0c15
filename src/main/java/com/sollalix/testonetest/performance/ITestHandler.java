/*
 * Gives TestItem access to the one shared handler that carries its result messages.
 */
package com.sollalix.testonetest.performance;

public interface ITestHandler {
	public TestHandler getTestHandler();
}
