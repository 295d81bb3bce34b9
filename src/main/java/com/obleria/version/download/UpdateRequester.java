/*
 * Fetches an update description over HTTP, parses it into UpdateInfo and reports back through
 * ResultCallback. request calls onChecking at once on the caller's thread, then OkHttp runs the
 * call on its own thread. Each handled outcome (network failure, non-success status, read or parse
 * error, or a parsed result) is posted to the main looper, so callbacks after onChecking run
 * there. The one shared instance reuses a single OkHttpClient and Handler for every request.
 */
package com.obleria.version.download;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.obleria.version.bean.UpdateInfo;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Fetches the version JSON; results come back on the main thread.
 */
public class UpdateRequester {

    public interface ResultCallback {
        void onChecking();

        void onResult(UpdateInfo info);

        void onError(String err);
    }

    private static final UpdateRequester instance = new UpdateRequester();
    private final OkHttpClient client = new OkHttpClient();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static UpdateRequester getInstance() {
        return instance;
    }

    public void request(String url, final ResultCallback callback) {
        // Runs synchronously on the calling thread, before the request is queued.
        callback.onChecking();
        client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mainHandler.post(() -> callback.onError(e.toString()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // A non-success status ends here, reporting for example "HTTP 404". The
                    // finally block still closes the response.
                    if (!response.isSuccessful()) {
                        final String err = "HTTP " + response.code();
                        mainHandler.post(() -> callback.onError(err));
                        return;
                    }
                    // string() consumes the body stream, so it is read once here. A malformed body
                    // raises a JsonParseException, which is caught below and reported through
                    // onError.
                    final UpdateInfo info = new Gson().fromJson(response.body().string(), UpdateInfo.class);
                    mainHandler.post(() -> callback.onResult(info));
                } catch (JsonParseException | IOException e) {
                    mainHandler.post(() -> callback.onError(e.toString()));
                } finally {
                    response.close();
                }
            }
        });
    }
}
