/*
 * Supplies a HostnameVerifier whose verify hands every hostname check to the platform default
 * verifier from HttpsURLConnection, so it accepts exactly what that default accepts.
 */
package com.sollalix.testonetest.util.net;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/**
 * 使用系统默认的hostname校验
 */
final class AcceptAllHostnameVerifier implements HostnameVerifier {
	final NetHelper netHelper;
	AcceptAllHostnameVerifier(NetHelper helper){
		netHelper=helper;
	}
	public boolean verify(String s, SSLSession sslsession) {
		return HttpsURLConnection.getDefaultHostnameVerifier().verify(s, sslsession);
	}
}
