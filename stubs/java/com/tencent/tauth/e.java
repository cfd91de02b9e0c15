// Stand-in for the Tencent Open SDK's (tauth) sign-in error, under the SDK's own (obfuscated) name.
package com.tencent.tauth;

public class e {
}
