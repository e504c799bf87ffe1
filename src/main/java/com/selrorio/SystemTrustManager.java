/*
 * Wraps the platform's default X.509 trust manager. Null chains or auth types go to a
 * Preconditions check, and otherwise client and server checks pass straight to the wrapped
 * manager. The delegate is resolved once per instance when its field initialises. Construction
 * therefore fails with IllegalStateException if no default X509TrustManager can be obtained.
 */
package com.selrorio;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import com.ixverex.wifi_fast.StringDecoder;

public final class SystemTrustManager implements X509TrustManager {

    /**
     * This delegate is resolved during construction, and every check on this instance reuses it.
     */
    private final X509TrustManager delegate = findSystemTrustManager();

    SystemTrustManager() {
        super();
    }

    // Looks up the platform's default X.509 trust manager so certificates are actually verified.
    private static X509TrustManager findSystemTrustManager() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory load the system's default trusted certificates.
            factory.init((KeyStore) null);
            // The first X509TrustManager in the factory's list is used, and any later ones are
            // ignored.
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
        throw new IllegalStateException("No X509TrustManager available");
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        Preconditions.checkNotNull(
            chain,
            StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            )
        );

        Preconditions.checkNotNull(
            authType,
            StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            )
        );

        delegate.checkClientTrusted(chain, authType);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        Preconditions.checkNotNull(
            chain,
            StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            )
        );

        Preconditions.checkNotNull(
            authType,
            StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            )
        );

        // A chain the system store does not trust makes the delegate throw CertificateException,
        // which propagates up to the TLS handshake.
        delegate.checkServerTrusted(chain, authType);
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return new X509Certificate[0];
    }
}
