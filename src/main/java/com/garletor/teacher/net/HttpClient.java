package com.garletor.teacher.net;

import android.text.TextUtils;

import com.garletor.teacher.util.SPUtils;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit behind ApiStore: Gson bodies, rx.Observable results, the saved login token
 * in the "token" header. The system property school.base.url, when set, replaces the base URL.
 */
public class HttpClient {

    static final Interceptor TOKEN = chain -> {
        String token = SPUtils.getInstance().getString("token");
        return chain.proceed(TextUtils.isEmpty(token) ? chain.request()
                : chain.request().newBuilder().header("token", token).build());
    };

    public static Retrofit getRetrofit(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("school.base.url", baseUrl))
                .client(new OkHttpClient.Builder().addInterceptor(TOKEN).build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }
}
