/*
 * Apache SSLSocketFactory whose sockets come from its own TLS SSLContext rather than from the
 * truststore handed to super.
 */
package com.sollalix.testonetest.util.net;

import java.io.IOException;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

import org.apache.http.conn.ssl.SSLSocketFactory;

public class SSLSocketFactoryEx extends SSLSocketFactory {

	SSLContext sslContext = SSLContext.getInstance("TLS");

	public SSLSocketFactoryEx(KeyStore truststore) throws KeyManagementException, KeyStoreException, NoSuchAlgorithmException, UnrecoverableKeyException {
		super(truststore);

		// Null key managers, trust managers and random source make the context use the installed
		// providers' defaults.
		sslContext.init(null, (TrustManager[]) null, null);

	}

	@Override
	public Socket createSocket() throws IOException {
		return sslContext.getSocketFactory().createSocket();
	}

	/**
	 * Wraps an already connected plain socket in TLS; autoClose decides whether closing the TLS
	 * socket also closes the wrapped one.
	 */
	@Override
	public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
		return sslContext.getSocketFactory().createSocket(socket, host, port, autoClose);
	}
}
