/*
 * Builds a TLS SSLContext from optional X.509 certificate streams and an optional BKS client key
 * store. createSslSettings turns the certificates into a trust manager backed by an in-memory key
 * store, wraps it in CompositeTrustManager so the platform's default trust store is checked first
 * and the custom certificates only after that check fails, and pairs it with client key managers.
 * The resulting socket factory and trust manager are handed to SslSettings. Certificate-loading
 * failures are logged and give an empty trust manager array, while client key store failures end
 * in an exception.
 */
package com.misanix.common.http;

import android.util.Log;

import com.misanix.common.log.LogUtils;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * 配置HTTPS
 *
 */
public class HttpsUtils {

    /**
     * The certificate streams are consumed and closed by this call. Algorithm, key management and
     * key store failures here are rethrown as AssertionError; key store problems inside
     * createKeyManagers arrive as IllegalStateException instead.
     */
    public static SslSettings createSslSettings(InputStream[] certificates,
                                                InputStream bksFile, String password) {
        SslSettings sslParams = new SslSettings();
        try {
            // createTrustManagers returns an empty array rather than null when no certificates are
            // given or loading fails.
            TrustManager[] trustManagers = createTrustManagers(certificates);
            KeyManager[] keyManagers = createKeyManagers(bksFile, password);

            SSLContext sslContext = SSLContext.getInstance("TLS");
            // 优先使用本地和自定义的证书
            X509TrustManager trustManager;
            if (trustManagers != null) {
                // With an empty array findX509TrustManager yields null, and the composite then
                // relies on the platform trust check alone.
                trustManager = new CompositeTrustManager(findX509TrustManager(trustManagers));
            } else {
                trustManager = new TrustAllManager();
            }

            // keyManagers may be empty when no BKS file or password was given; a null SecureRandom
            // lets the provider pick its default source.
            sslContext.init(keyManagers, new TrustManager[]{trustManager}, null);
            sslParams.setSocketFactory(sslContext.getSocketFactory());
            sslParams.setTrustManager(trustManager);
            return sslParams;
        } catch (NoSuchAlgorithmException e) {
            throw new AssertionError(e);
        } catch (KeyManagementException e) {
            throw new AssertionError(e);
        } catch (KeyStoreException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * 根据证书流生成TrustManager
     */
    private static TrustManager[] createTrustManagers(InputStream... certificates) {
        // Each stream becomes one certificate entry in an in-memory key store of the platform
        // default type, under aliases "0", "1", and so on in array order; the factory is then
        // initialized from that store, so its trust managers accept only chains anchored in these
        // certificates.
        if (certificates != null && certificates.length > 0) {
            try {
                CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
                KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
                // load(null) creates an empty store; it must run before any entry can be set.
                keyStore.load(null);
                int index = 0;
                for (InputStream inputStream : certificates) {
                    // generateCertificate parses one certificate from the stream; a parse failure
                    // leaves the loop and is caught below.
                    keyStore.setCertificateEntry(Integer.toString(index++), certificateFactory
                            .generateCertificate(inputStream));
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (IOException e) {
                            LogUtils.e("HttpsUtils", Log.getStackTraceString(e));
                        }
                    }
                }
                TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(
                        TrustManagerFactory.getDefaultAlgorithm());
                trustManagerFactory.init(keyStore);
                return trustManagerFactory.getTrustManagers();
            } catch (NoSuchAlgorithmException e) {
                LogUtils.e("HttpsUtils", Log.getStackTraceString(e));
            } catch (CertificateException e) {
                LogUtils.e("HttpsUtils", Log.getStackTraceString(e));
            } catch (KeyStoreException e) {
                LogUtils.e("HttpsUtils", Log.getStackTraceString(e));
            } catch (IOException e) {
                LogUtils.e("HttpsUtils", Log.getStackTraceString(e));
            } finally {
                // Runs on success and on failure, so every non-null stream is closed even when
                // parsing stopped partway through the array.
                for (InputStream inputStream : certificates) {
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (IOException e) {
                            LogUtils.e("HttpsUtils", Log.getStackTraceString(e));
                        }
                    }
                }
            }
            // Reached after a logged failure: callers get an empty array, not null.
            return new TrustManager[0];
        }
        // Null or empty input also gives an empty array.
        return new TrustManager[0];
    }

    /**
     * Returns the first X509TrustManager in the array, or null when there is none, which includes
     * an empty array.
     */
    private static X509TrustManager findX509TrustManager(TrustManager[] trustManagers) {
        for (TrustManager trustManager : trustManagers) {
            if (trustManager instanceof X509TrustManager) {
                return (X509TrustManager) trustManager;
            }
        }
        return null;
    }

    /**
     * Loads a BKS client key store with the password and uses the same password to unlock its
     * private keys. Without both file and password an empty array is returned; any load or key
     * failure is wrapped in IllegalStateException.
     */
    private static KeyManager[] createKeyManagers(InputStream bksFile, String password) {
        try {
            if (bksFile != null && password != null) {
                KeyStore clientKeyStore = KeyStore.getInstance("BKS");
                clientKeyStore.load(bksFile, password.toCharArray());
                KeyManagerFactory keyManagerFactory =
                        KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
                keyManagerFactory.init(clientKeyStore, password.toCharArray());
                return keyManagerFactory.getKeyManagers();
            }
        } catch (KeyStoreException e) {
            throw new IllegalStateException(e);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        } catch (UnrecoverableKeyException e) {
            throw new IllegalStateException(e);
        } catch (CertificateException e) {
            throw new IllegalStateException(e);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return new KeyManager[0];
    }

    /**
     * 信任所有证书
     */
    private static class TrustAllManager implements X509TrustManager {

        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType)
                throws CertificateException {
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType)
                throws CertificateException {
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return new X509Certificate[0];
        }
    }

    /**
     * 首先使用默认的X509TrustManager验证证书是否有效，如果失败再使用自定义的X509TrustManager验证
     * 本地和自定义的证书配合使用
     */
    private static class CompositeTrustManager implements X509TrustManager {

        /**
         * Built from the platform default trust store and consulted first.
         */
        private X509TrustManager systemTrustManager;
        /**
         * Trust manager over the caller's certificates; null when none were loaded, in which case
         * only the system check applies.
         */
        private X509TrustManager customTrustManager;

        CompositeTrustManager(X509TrustManager customTrustManager)
                throws NoSuchAlgorithmException, KeyStoreException {
            TrustManagerFactory trustManagerFactory = TrustManagerFactory
                    .getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // Initializing with a null KeyStore makes the factory use the platform's default
            // trusted certificates.
            trustManagerFactory.init((KeyStore) null);
            systemTrustManager = findX509TrustManager(trustManagerFactory.getTrustManagers());
            this.customTrustManager = customTrustManager;
        }

        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType)
                throws CertificateException {
            // 不校验客户端证书
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType)
                throws CertificateException {
            // A chain the system store accepts returns at once; on rejection the custom manager
            // gets a second check, and its own CertificateException propagates if it also rejects.
            try {
                systemTrustManager.checkServerTrusted(chain, authType);
            } catch (CertificateException ce) {
                if (customTrustManager == null) {
                    throw ce;
                }
                customTrustManager.checkServerTrusted(chain, authType);
            }
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return new X509Certificate[0];
        }
    }

    public static class SslSettings {
        public void setSocketFactory(SSLSocketFactory socketFactory) {

        }

        public void setTrustManager(X509TrustManager trustManager) {
        }
    }
}
