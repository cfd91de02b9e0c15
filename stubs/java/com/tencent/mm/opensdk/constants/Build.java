// Stand-in for the WeChat SDK's (com.tencent.mm.opensdk) Build constants: the support level that
// sharing to moments needs.
package com.tencent.mm.opensdk.constants;

public final class Build {

	public static final int TIMELINE_SUPPORTED_SDK_INT = 0x21020001;
}
