/*
 * Sends form and multipart POSTs through one shared OkHttp client and reports each result to a
 * StringCallBack on the main thread. post and upload only build the request body; both hand off to
 * enqueue, which runs the call asynchronously and turns the outcome into one of three callbacks:
 * onResponse for status 200, onError for any other status, onNetError when the call or reading the
 * body fails. The body is read as a string on OkHttp's thread before the main-thread callback
 * runs.
 */
package com.wt.jwproject.httpfactory;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.wt.jwproject.httpfactory.callback.StringCallBack;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The app's single HTTP client (OkHttp). Calls run on OkHttp's threads; callbacks come on the main thread.
 */
public class HttpRequest {

    private static final HttpRequest INSTANCE = new HttpRequest();
    /**
     * Shared by every request, so its connection pool and dispatcher are reused across calls.
     */
    private static final OkHttpClient client = new OkHttpClient();
    /**
     * Created at class load on whichever thread first touches the class; Looper.getMainLooper()
     * makes it target the main thread regardless.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private HttpRequest() {
    }

    public static HttpRequest instance() {
        return INSTANCE;
    }

    /** MyApplication calls this at start; OkHttp needs no context, so none is kept. */
    public void initializeContext(Context context) {
    }

    /** Form-encoded POST of fields to url. */
    public void post(String url, Map<String, String> fields, StringCallBack cb) {
        // Fields are added in the map's iteration order; an empty map gives an empty form body.
        FormBody.Builder builder = new FormBody.Builder();
        for (Map.Entry<String, String> entry : fields.entrySet()) {
            builder.add(entry.getKey(), entry.getValue());
        }
        Request request = new Request.Builder().url(url).post(builder.build()).build();
        enqueue(request, cb);
    }

    /** Multipart POST with one file part named "file" whose filename is fileName. */
    public static void upload(String url, String filePath, String fileName, StringCallBack cb) throws Exception {
        // The file is only opened when OkHttp writes the body, so an unreadable path shows up as
        // onNetError rather than as an exception thrown here.
        RequestBody fileBody = RequestBody.create(MediaType.parse("application/octet-stream"), new File(filePath));
        MultipartBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", fileName, fileBody)
                .build();
        Request request = new Request.Builder().url(url).post(body).build();
        enqueue(request, cb);
    }

    private static void enqueue(Request request, final StringCallBack cb) {
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        cb.onNetError(e);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Copied into finals because the Runnables read them later on the main thread,
                // after the response has been closed.
                final int status = response.code();
                final String body;
                try {
                    body = response.body().string();
                } catch (final IOException e) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            cb.onNetError(e);
                        }
                    });
                    return;
                } finally {
                    // Closing here releases the connection on every path, including after a failed
                    // read.
                    response.close();
                }
                // Only exactly 200 counts as success; a 204 or any other code that reaches here
                // goes to onError.
                if (status == 200) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            cb.onResponse(body);
                        }
                    });
                } else {
                    // For a 404 whose reason phrase is Not Found this gives HTTP 404 Not Found.
                    final String msg = "HTTP " + status + " " + response.message();
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            cb.onError(status, msg);
                        }
                    });
                }
            }
        });
    }
}
