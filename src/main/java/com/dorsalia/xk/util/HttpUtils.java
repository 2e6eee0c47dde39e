/*
 * get and download each start a new Thread per call. The thread opens the connection through open,
 * which rejects any status outside 200 to 299 before the body is read, then copies the body and
 * hands the result to success or failure. Those two post the callback through a Handler on the
 * main looper. Nothing is queued or cancelled, so overlapping requests run side by side and their
 * callbacks arrive in the order they finish.
 */
package com.dorsalia.xk.util;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Plain HTTP GET and download. The request runs on its own thread; the callback runs on the main
 * thread. onSuccess gets the response code and then the body (for a download, the saved path);
 * a non-2xx answer or an I/O error goes to onFailure.
 */
public class HttpUtils {

    public interface OnRequest {
        void onSuccess(Object... params);

        void onFailure(Object params);
    }

    /**
     * Bound to the main looper once, so callbacks posted through it run on the UI thread whichever
     * worker thread posts them.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void get(final String url, final OnRequest onRequest) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection connection = open(url);
                    ByteArrayOutputStream body = new ByteArrayOutputStream();
                    try (InputStream in = connection.getInputStream()) {
                        copy(in, body);
                    }
                    // The body is always decoded as UTF-8. The status passed on is the one open
                    // already read, so it is between 200 and 299.
                    success(onRequest, connection.getResponseCode(), new String(body.toByteArray(), StandardCharsets.UTF_8));
                } catch (Exception e) {
                    failure(onRequest, e);
                }
            }
        }).start();
    }

    public static void download(final String url, final String path, final OnRequest onRequest) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                File file = new File(path);
                try {
                    HttpURLConnection connection = open(url);
                    // For a bare file name such as "a.apk", getParentFile returns null and this
                    // line throws; the catch below then reports the error through onFailure.
                    file.getParentFile().mkdirs();
                    try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                        copy(in, out);
                    }
                    success(onRequest, connection.getResponseCode(), path);
                } catch (Exception e) {
                    // The file at path is deleted on any failure, including one before anything
                    // was written, so a file that already existed there is removed as well.
                    file.delete();
                    failure(onRequest, e);
                }
            }
        }).start();
    }

    private static HttpURLConnection open(String url) throws IOException, URISyntaxException {
        // non-ASCII characters (a hero's name) are sent percent-encoded as UTF-8
        HttpURLConnection connection = (HttpURLConnection) new URL(new URI(url).toASCIIString()).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(15000);
        // Reading the status sends the request, so a connect or read timeout surfaces as an
        // exception from this line.
        int code = connection.getResponseCode();
        // Example: a 404 answer throws "HTTP 404 " plus the url; the worker catches it, and
        // onFailure receives e.toString(), which starts with "java.io.IOException: HTTP 404".
        if (code < 200 || code > 299) {
            throw new IOException("HTTP " + code + " " + url);
        }
        return connection;
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
    }

    private static void success(final OnRequest onRequest, final int code, final String result) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                onRequest.onSuccess(code, result);
            }
        });
    }

    private static void failure(final OnRequest onRequest, final Exception e) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Only the exception's toString reaches the callback, never the exception itself.
                onRequest.onFailure(e.toString());
            }
        });
    }
}
