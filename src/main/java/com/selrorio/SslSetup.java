/*
 * Builds an SSLContext for a protocol the caller chooses and initialises it with a trust manager
 * that defers to the platform default. It installs the context's socket factory as the
 * process-wide default for HttpsURLConnection and returns that factory. Any failure, including
 * checked exceptions from getInstance or init, is rethrown unchecked.
 */
package com.selrorio;

import java.security.SecureRandom;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

import com.ixverex.wifi_fast.StringDecoder;

public final class SslSetup {

    /**
     * This is the single shared instance; the private constructor stops others from being made.
     */
    public static final SslSetup instance = new SslSetup();

    public final SSLSocketFactory createSocketFactory(String protocol) {
        try {
            Preconditions.checkNotNull(
                protocol,
                StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
                )
            );

            SSLContext sslContext = SSLContext.getInstance(protocol);
            TrustManager[] trustManagers = new TrustManager[]{new SystemTrustManager()};

            if (sslContext != null) {
                sslContext.init(null, trustManagers, new SecureRandom());
            }

            // This changes the default for every HttpsURLConnection created afterwards in the
            // process, not only for this caller.
            HttpsURLConnection.setDefaultSSLSocketFactory(sslContext.getSocketFactory());

            SSLSocketFactory socketFactory = sslContext.getSocketFactory();
            Preconditions.checkNotNullExpressionValue(
                socketFactory,
                StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
                )
            );

            return socketFactory;
        } catch (Throwable thrown) {
            // NoSuchAlgorithmException for an unknown protocol name, or KeyManagementException
            // from init, surfaces here unchanged.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private SslSetup() {}
}
