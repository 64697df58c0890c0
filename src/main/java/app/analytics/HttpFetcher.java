/*
 * Supplies network helpers to the measurement service: a connectivity check, a factory for HTTP
 * connections with fixed timeouts and no redirect following, and a reader that drains a
 * connection's response body into a byte array.
 */
package app.analytics;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import androidx.annotation.WorkerThread;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

public final class HttpFetcher extends BaseTaskHost {
    // Only set on devices below API level 19.
    public final SSLSocketFactory sslSocketFactory;

    /**
     * KITKAT is API level 19, so older devices get a LegacySslSocketFactory and newer ones keep
     * the field null.
     */
    public HttpFetcher(AppMeasurementService service) {
        super(service);
        LegacySslSocketFactory factory = null;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            factory = new LegacySslSocketFactory();
        }
        sslSocketFactory = factory;
    }

    /**
     * The body is read in 1024-byte chunks until read returns zero or -1, and the stream is closed
     * in the finally block even when reading throws; the connection itself is not disconnected
     * here.
     */
    public static byte[] readFully(HttpURLConnection connection) throws IOException {
        InputStream inputStream = null;
        try {
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            inputStream = connection.getInputStream();
            byte[] b = new byte[1024];
            while (true) {
                int n = inputStream.read(b);
                if (n <= 0) {
                    break;
                }
                buffer.write(b, 0, n);
            }
            return buffer.toByteArray();
        } finally {
            if (inputStream != null) {
                inputStream.close();
            }
        }
    }

    public final boolean isNetworkConnected() {
        checkInitialized();
        boolean connected = false;
        // A SecurityException from the lookup is swallowed, which leaves networkInfo null, so the
        // method then reports no connection.
        ConnectivityManager connectivity = (ConnectivityManager) service.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = null;
        try {
            networkInfo = connectivity.getActiveNetworkInfo();
        } catch (SecurityException ignore) {
        }
        if (networkInfo != null && networkInfo.isConnected()) {
            connected = true;
        }
        return connected;
    }

    @WorkerThread
    public final HttpURLConnection openConnection(URL url) throws IOException {
        URLConnection urlConnection = url.openConnection();
        // A URL whose connection is not HTTP, for example a file: URL, falls through to the
        // IOException below.
        if (urlConnection instanceof HttpURLConnection) {
            // The custom factory is applied only to HTTPS connections and only when one was
            // created, which happens on devices below API level 19.
            if (sslSocketFactory != null && urlConnection instanceof HttpsURLConnection) {
                ((HttpsURLConnection) urlConnection).setSSLSocketFactory(sslSocketFactory);
            }
            HttpURLConnection uc = (HttpURLConnection) urlConnection;
            uc.setDefaultUseCaches(false);
            // Connect timeout is 60 s and read timeout 61 s, both in milliseconds; redirects are
            // returned to the caller, not followed.
            uc.setConnectTimeout(60000);
            uc.setReadTimeout(61000);
            uc.setInstanceFollowRedirects(false);
            uc.setDoInput(true);
            return uc;
        }
        throw new IOException("Failed to obtain HTTP connection");
    }

    @Override
    public final boolean isRetryable() {
        return false;
    }
}
