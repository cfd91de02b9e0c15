/*
 * Callbacks a binder uses to report that account authorization succeeded or failed.
 */
package com.sollalix.testonetest.util.share;

@SuppressWarnings("unused")
public interface BindingAccountListener {
	void successed( );
	void failed ( );
	
}
