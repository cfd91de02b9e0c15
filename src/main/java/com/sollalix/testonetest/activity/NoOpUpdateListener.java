package com.sollalix.testonetest.activity;

import com.sollalix.testonetest.util.net.UpdateListener;

/**
 * The Empty Update Listener. all operation do nothing.
 */
final class NoOpUpdateListener implements UpdateListener {
	
    /**
     * The Empty Update Listener. all operation do nothing.
     * @param updateCheckHandler The UpdateCheckHandler
     */
    NoOpUpdateListener(UpdateCheckHandler updateCheckHandler) {
        this.handler = updateCheckHandler;
    }
    
    /** The UpdateCheckHandler. */
    final UpdateCheckHandler handler;
	
	/**
	 * All four update outcomes are ignored; the handler field is held but never used.
	 */
	@Override
	public final void runBackstage() {
	}

	@Override
	public final void runNoUpdate() {
	}

	@Override
	public final void runAfterUpdate() {
	}

	@Override
	public final void error() {
	}
}
