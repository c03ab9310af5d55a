/*
 * An X509TrustManager whose server check is handed to the platform's default trust manager, which
 * is taken from the default TrustManagerFactory. It also keeps a reference to the
 * TrustAllSocketFactory that creates it.
 */
package net.ixroto.timeneye.preferences;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

class TrustAllManager implements X509TrustManager {

	final TrustAllSocketFactory socketFactory;
	// The platform's trust manager, over the system's trusted certificates
	private final X509TrustManager platformManager;

	TrustAllManager(TrustAllSocketFactory socketFactory) throws NoSuchAlgorithmException, KeyStoreException {
		this.socketFactory = socketFactory;
		// Initialising with a null KeyStore selects the default trust source; the cast assumes the
		// first manager returned is an X509TrustManager and throws ClassCastException if it is
		// not.
		TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		factory.init((KeyStore) null);
		platformManager = (X509TrustManager) factory.getTrustManagers()[0];
	}

	@Override
	public void checkClientTrusted(X509Certificate[] chain, String authType) {
	}

	@Override
	public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
		// A chain the platform rejects raises CertificateException here, which fails the TLS
		// handshake.
		platformManager.checkServerTrusted(chain, authType);
	}

	@Override
	public X509Certificate[] getAcceptedIssuers() {
		return null;
	}
}
