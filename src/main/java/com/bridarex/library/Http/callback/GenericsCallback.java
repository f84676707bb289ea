/*
 * OkHttp callback base class. OkHttp calls onResponse or onFailure on its own thread, and both
 * paths post the abstract callbacks to the main looper, so subclass code may touch views. The id
 * passed on is always 0.
 */
package com.bridarex.library.Http.callback;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Parses a 2xx body with Gson into T (the raw body when T is String) and delivers the result, or
 * any failure, on the main thread.
 */
public abstract class GenericsCallback<T> implements Callback {

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);

    @Override
    public void onFailure(Call call, IOException e) {
        error(call, e);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onResponse(Call call, Response response) {
        try {
            // A non-2xx status becomes an IOException such as HTTP 404 and reaches onError just
            // like a network failure.
            if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
            String body = response.body().string();
            // T is read from the direct superclass, so the subclass must extend GenericsCallback
            // with a concrete type such as GenericsCallback<User>. Otherwise the cast or index
            // fails and the exception goes to onError.
            Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
            T t = type == String.class ? (T) body : (T) new Gson().fromJson(body, type);
            new Handler(Looper.getMainLooper()).post(() -> onResponse(t, 0));
        } catch (Exception e) {
            error(call, e);
        } finally {
            // Closes the response on every path, including parse failures.
            response.close();
        }
    }

    private void error(Call call, Exception e) {
        new Handler(Looper.getMainLooper()).post(() -> onError(call, e, 0));
    }
}
