package com.velmerex.heymoto.retrofit;

import android.os.Handler;
import android.os.Looper;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the TingoService for a base URL. The session token (tokenJwt) goes with every call as a
 * bearer Authorization header; callers pass "" before a session exists, and then none is sent.
 */
public class Cliente {

    // Callers build a client for every call; they share one connection pool and dispatcher.
    private static final OkHttpClient BASE = new OkHttpClient();

    public static TingoService getClient(String baseUrl, String token) {
        OkHttpClient cliente = BASE.newBuilder()
                .addInterceptor(chain -> chain.proceed(token.isEmpty() ? chain.request()
                        : chain.request().newBuilder().header("Authorization", "Bearer " + token).build()))
                .build();
        Handler principal = new Handler(Looper.getMainLooper());
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(cliente)
                // Callbacks touch views, so they run on the main thread (as Retrofit does on a phone).
                .callbackExecutor(principal::post)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(TingoService.class);
    }
}
