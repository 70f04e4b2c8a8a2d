package com.garletor.teacher.net;

import android.util.Log;

import org.json.JSONObject;

import java.io.IOException;

import retrofit2.HttpException;
import rx.Subscriber;

/**
 * Subscriber for ApiStore calls. Every failure reaches onFailed with a non-null code: a response
 * the server refused with its JSON body becomes "2000" with that body (the presenters read its
 * "msg"), a refusal without one becomes the HTTP status, no connection or a timeout becomes
 * "1000", anything else (a body that cannot be read as the expected type) becomes "1001".
 */
public abstract class BaseSubscriber<T> extends Subscriber<T> {

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        Log.e("BaseSubscriber", "request failed", e);
        // retrofit2.adapter.rxjava.HttpException extends retrofit2.HttpException.
        if (e instanceof HttpException) {
            HttpException http = (HttpException) e;
            String body;
            try {
                body = http.response().errorBody().string();
                new JSONObject(body).getString("msg");
            } catch (Exception notServerJson) {
                body = null;
            }
            if (body != null) {
                onFailed("2000", body);
            } else {
                onFailed(String.valueOf(http.code()), "请求失败(" + http.code() + ")");
            }
        } else if (e instanceof IOException) {
            onFailed("1000", "网络连接失败");
        } else {
            onFailed("1001", "数据解析失败");
        }
    }

    public abstract void onFailed(String code, String msg);
}
