/*
 * HTTP helper over one shared OkHttpClient. The static factories create a RequestBuilder tagged
 * with a method string, and the caller chains url, content, params and files onto it. execute
 * turns that into an OkHttp request and queues it on the shared client with the callback.
 * Cancelling by tag searches the same client's dispatcher for queued and running calls.
 */
package com.bridarex.library.Http;

import com.bridarex.library.Http.callback.GenericsCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Builder-style HTTP entry: postString() sends a JSON text body, post() a form (multipart when a
 * file is added), get() a plain GET. Responses go to a GenericsCallback.
 */
public class OkHttpUtils {
    private static final OkHttpUtils instance = new OkHttpUtils();
    private final OkHttpClient client = new OkHttpClient();

    public static OkHttpUtils getInstance() {
        return instance;
    }

    public static RequestBuilder postString() {
        return new RequestBuilder("POST_STRING");
    }

    public static RequestBuilder post() {
        return new RequestBuilder("POST");
    }

    public static RequestBuilder get() {
        return new RequestBuilder("GET");
    }

    public void cancelTag(Object tag) {
        // Copies the queued calls first and then adds the running ones, so the loop works on a
        // snapshot while the dispatcher keeps changing.
        List<Call> calls = new ArrayList<>(client.dispatcher().queuedCalls());
        calls.addAll(client.dispatcher().runningCalls());
        for (Call call : calls) {
            if (tag.equals(call.request().tag())) call.cancel();
        }
    }

    public static class RequestBuilder {
        private final String method;
        private String url;
        private String content;
        private final FormBody.Builder form = new FormBody.Builder();
        private final MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
        private boolean hasFile;

        RequestBuilder(String method) {
            this.method = method;
        }

        public RequestBuilder url(String url) {
            this.url = url;
            return this;
        }

        public RequestBuilder content(String content) {
            this.content = content;
            return this;
        }

        public RequestBuilder addParams(String key, String value) {
            // Each pair goes into both bodies, so the choice between form and multipart can wait
            // until execute, where hasFile decides.
            form.add(key, value);
            multipart.addFormDataPart(key, value);
            return this;
        }

        public RequestBuilder addFile(String name, String filename, File file) {
            // Files are sent with the generic octet-stream type whatever their content.
            multipart.addFormDataPart(name, filename, RequestBody.create(MediaType.parse("application/octet-stream"), file));
            hasFile = true;
            return this;
        }

        /**
         * Returns the same builder; it only lets calls chain as build().execute().
         */
        public RequestBuilder build() {
            return this;
        }

        public void execute(GenericsCallback<?> callback) {
            // For GET neither branch adds a body, so the builder's default GET method is used.
            Request.Builder request = new Request.Builder().url(url);
            if (method.equals("POST_STRING")) {
                request.post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), content));
            } else if (method.equals("POST")) {
                request.post(hasFile ? multipart.build() : form.build());
            }
            instance.client.newCall(request.build()).enqueue(callback);
        }
    }
}
