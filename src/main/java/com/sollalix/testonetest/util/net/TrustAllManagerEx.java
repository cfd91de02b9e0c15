/*
 * Implements X509TrustManager for SSLSocketFactoryEx, keeping a reference to that factory, and
 * delegates client checks, server checks and the issuer list to the platform default trust manager
 * rebuilt on each call. Its results match the system key store.
 */
package com.sollalix.testonetest.util.net;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * SSLSocketFactoryEx使用的证书校验
 * 使用系统默认的证书校验
 */
final class TrustAllManagerEx implements X509TrustManager{
	final SSLSocketFactoryEx sslSocketFactory;
	TrustAllManagerEx(SSLSocketFactoryEx sslSocketFact){
		sslSocketFactory=sslSocketFact;
	}
	// 取得系统默认的X509TrustManager
	private static X509TrustManager defaultTrustManager() throws CertificateException {
		try {
			TrustManagerFactory factory=TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			// Initialising with a null KeyStore loads the system default store; the first
			// X509TrustManager found is returned.
			factory.init((KeyStore) null);
			for (TrustManager manager : factory.getTrustManagers()) {
				if (manager instanceof X509TrustManager) {
					return (X509TrustManager) manager;
				}
			}
		} catch (GeneralSecurityException e) {
			// Wrapping factory errors in CertificateException means checkClientTrusted and
			// checkServerTrusted throw whenever the default manager cannot be obtained.
			throw new CertificateException(e);
		}
		// Thrown when the factory supplies no X509TrustManager at all, so no check can succeed in
		// that case.
		throw new CertificateException("No default X509TrustManager");
	}
	public void checkClientTrusted(X509Certificate[] x509certificates, String s) throws CertificateException {
		defaultTrustManager().checkClientTrusted(x509certificates, s);
	}
	public void checkServerTrusted(X509Certificate[] x509certificates, String s) throws CertificateException {
		defaultTrustManager().checkServerTrusted(x509certificates, s);
	}
	public X509Certificate[] getAcceptedIssuers() {
		try {
			return defaultTrustManager().getAcceptedIssuers();
		} catch (CertificateException e) {
			// Because this method cannot throw a checked exception, the lookup failure is turned
			// into an empty issuer array.
			return new X509Certificate[0];
		}
	}
}
