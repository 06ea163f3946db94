/*
 * Shared HTTP client singleton. init builds an OkHttpClient that uses the OkgoCookieManage jar,
 * and it must run before any post, since the client is created only there. post encodes the params
 * as a form and enqueues the call on OkHttp's threads. The response is read there, then exactly
 * one of onSuccess or onError is posted to the main looper.
 */
package com.zyt.resources.okgo;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The app's HTTP client (OkHttp with the OkgoCookieManage cookie jar). Requests run
 * asynchronously; the callback runs on the main thread.
 */
public class OkgoBase {

    private static final OkgoBase INSTANCE = new OkgoBase();

    private OkHttpClient client;

    public static OkgoBase getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        client = new OkHttpClient.Builder()
                .cookieJar(OkgoCookieManage.getInstance())
                .build();
    }

    /**
     * POST of the params as an application/x-www-form-urlencoded body.
     */
    public void post(String url, Map<String, String> params, StringCallback callback) {
        // Null params give an empty form body; FormBody URL-encodes each key and value.
        FormBody.Builder body = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                body.add(e.getKey(), e.getValue());
            }
        }
        enqueue(new Request.Builder().url(url).post(body.build()).build(), callback);
    }

    private void enqueue(Request request, final StringCallback callback) {
        // Built per request so both outcomes can post back to the main thread.
        final Handler main = new Handler(Looper.getMainLooper());
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(e);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                // The body is read here on OkHttp's worker thread because string() does blocking
                // I/O.
                String body = null;
                IOException error = null;
                try {
                    if (response.isSuccessful()) {
                        body = response.body().string();
                    } else {
                        // A non-2xx status becomes an error such as "HTTP 404", so onSuccess only
                        // ever receives the body of a successful response.
                        error = new IOException("HTTP " + response.code());
                    }
                } catch (IOException e) {
                    error = e;
                } finally {
                    // Closing in finally releases the connection whether reading succeeded, threw,
                    // or was skipped for a bad status.
                    response.close();
                }
                // Copied into final locals so the main-thread Runnable can capture them.
                final String result = body;
                final IOException failure = error;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (failure == null) {
                            callback.onSuccess(result);
                        } else {
                            callback.onError(failure);
                        }
                    }
                });
            }
        });
    }

    /**
     * Result of a request, called on the main thread: the response body, or the failure
     * (network error or a non-2xx status).
     */
    public interface StringCallback {
        void onSuccess(String body);

        void onError(Exception e);
    }
}
