/*
 * Native entry points that GlRender calls: nativeInit takes a texture id, nativeRender draws one
 * frame.
 */
package com.sollalix.testonetest.performance.testitems;

public class Natives {
	public static native int nativeRender();
	public static native int nativeInit(int texId);
}
