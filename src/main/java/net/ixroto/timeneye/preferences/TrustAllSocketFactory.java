/*
 * An Apache SSLSocketFactory that makes its sockets from its own TLS SSLContext. The context is
 * initialised with a TrustAllManager as its only trust manager and no key managers, and both
 * createSocket overrides call that context's socket factory.
 */
package net.ixroto.timeneye.preferences;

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

public class TrustAllSocketFactory extends SSLSocketFactory {
	
	/**
	 * Field initialisers run after super(truststore) and before the rest of the constructor, so
	 * the context already exists when init is called on it.
	 */
	SSLContext sslContext = SSLContext.getInstance("TLS");

	  public TrustAllSocketFactory(KeyStore truststore) throws KeyManagementException, KeyStoreException, NoSuchAlgorithmException, UnrecoverableKeyException {
	    super(truststore);
	    TrustAllManager tm = new TrustAllManager(this);
	    sslContext.init(null, new TrustManager[] { tm }, null);
	  } 

	  @Override 
	  public Socket createSocket() throws IOException {
	    return sslContext.getSocketFactory().createSocket();
	  }

	  @Override 
	  public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
	    return sslContext.getSocketFactory().createSocket(socket, host, port, autoClose);
	  }
	}
