/*
 * Builds a single Retrofit-backed ApiStore and shares it across the process. Every request goes
 * through the HttpClient.TOKEN interceptor, retries when a connection fails, and is decoded with
 * Gson. The RxJava call adapter lets ApiStore methods return Observables. Callers go through
 * getInstance() and then getRetrofitApi().
 */
package com.garletor.teacher.net;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitHelper {
    private ApiStore mRetrofitApi;
    private static RetrofitHelper mInstance;
    /**
     * Applies only to connecting; OkHttp's own defaults govern read and write timeouts.
     */
    private static final int DEFAULT_TIMEOUT = 6;

    private RetrofitHelper() {

        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(HttpClient.TOKEN)
                .retryOnConnectionFailure(true)
                .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .build();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("school.base.url", "https://school.example"))
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        mRetrofitApi = retrofit.create(ApiStore.class);
    }

    /**
     * Synchronized so two first calls on different threads cannot each build an instance.
     */
    public static synchronized RetrofitHelper getInstance(){
        if (mInstance == null){
            mInstance = new RetrofitHelper();
        }
        return mInstance;
    }

    public ApiStore getRetrofitApi(){
        return mRetrofitApi;
    }

}
