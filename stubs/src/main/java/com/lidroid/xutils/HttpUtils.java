// Stand-in for com.lidroid.xutils.HttpUtils (xUtils, not served by a registry): sends a request
// with HttpURLConnection on a background thread and reports the outcome on the main thread.
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Each send runs on a pooled daemon thread with HttpURLConnection, and its outcome is posted to
 * the main looper as onSuccess or onFailure. xUtils itself sends through Apache HttpClient.
 */
public class HttpUtils {
    private static final int DEFAULT_TIMEOUT = 15 * 1000;

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "HttpUtils");
        thread.setDaemon(true);
        return thread;
    });

    private int connectTimeout = DEFAULT_TIMEOUT;
    private int soTimeout = DEFAULT_TIMEOUT;

    public HttpUtils() {
    }

    public void configTimeout(int timeout) {
        this.connectTimeout = timeout;
    }

    public void configSoTimeout(int timeout) {
        this.soTimeout = timeout;
    }

    /**
     * Sends params' headers, and for POST its body, to url. A 2xx answer reaches onSuccess with the
     * body as text; any other status, or an I/O error, reaches onFailure.
     */
    public void send(final HttpRequest.HttpMethod method, final String url, final RequestParams params,
                     final RequestCallBack<String> callBack) {
        // This send returns nothing and calls only onSuccess or onFailure. xUtils' own send
        // returns an HttpHandler that can cancel the request, and it also calls onStart and
        // onLoading on the callback.
        final int connect = connectTimeout;
        final int read = soTimeout;
        EXECUTOR.execute(() -> {
            Handler main = new Handler(Looper.getMainLooper());
            try {
                final ResponseInfo<String> info = new ResponseInfo<>(request(method, url, params, connect, read));
                main.post(() -> callBack.onSuccess(info));
            } catch (final HttpResponseException e) {
                main.post(() -> callBack.onFailure(e.error, e.body));
            } catch (IOException | RuntimeException e) {
                String message = e.getMessage() != null ? e.getMessage() : e.toString();
                final HttpException error = new HttpException(message, e);
                main.post(() -> callBack.onFailure(error, message));
            }
        });
    }

    private static String request(HttpRequest.HttpMethod method, String url, RequestParams params,
                                  int connectTimeout, int readTimeout) throws IOException, HttpResponseException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setConnectTimeout(connectTimeout);
            conn.setReadTimeout(readTimeout);
            conn.setRequestMethod(method.name());
            if (params != null) {
                for (Map.Entry<String, String> header : params.getHeaders().entrySet()) {
                    conn.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            byte[] body = params != null && method == HttpRequest.HttpMethod.POST ? params.getBody() : null;
            if (body != null) {
                String contentType = params.getContentType();
                if (contentType != null) {
                    conn.setRequestProperty("Content-Type", contentType);
                }
                conn.setDoOutput(true);
                conn.setFixedLengthStreamingMode(body.length);
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(body);
                }
            }
            int code = conn.getResponseCode();
            InputStream in = code >= 400 ? conn.getErrorStream() : conn.getInputStream();
            String text = in == null ? "" : readText(in, charsetOf(conn.getContentType()));
            if (code < 200 || code >= 300) {
                String message = code + " " + (conn.getResponseMessage() != null ? conn.getResponseMessage() : "");
                throw new HttpResponseException(new HttpException(message.trim()), text.isEmpty() ? message.trim() : text);
            }
            return text;
        } finally {
            conn.disconnect();
        }
    }

    private static String charsetOf(String contentType) {
        if (contentType != null) {
            for (String part : contentType.split(";")) {
                part = part.trim();
                if (part.regionMatches(true, 0, "charset=", 0, 8)) {
                    return part.substring(8).replace("\"", "").trim();
                }
            }
        }
        return "UTF-8";
    }

    private static String readText(InputStream in, String charset) throws IOException {
        try (InputStream stream = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = stream.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString(charset);
        }
    }

    /** A non-2xx answer: the failure and the text to hand to onFailure. */
    private static final class HttpResponseException extends Exception {
        final HttpException error;
        final String body;

        HttpResponseException(HttpException error, String body) {
            super(error.getMessage());
            this.error = error;
            this.body = body;
        }
    }
}
