package com.gardenex.easunmr.engine;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.GsonBuilder;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit client for the backend at baseUrl, a setting that points at this machine.
 */
public class RetroFitEngine {

    /** Ends with "/": screens append "public/..." paths to it. */
    public static String baseUrl = System.getProperty("easunmr.baseUrl", "http://localhost:8080/");

    /**
     * Built on each call, so a changed baseUrl takes effect at once. Callbacks run on the main
     * thread, as Retrofit does on a device, also where it cannot detect Android.
     */
    public static Retrofit getRetrofit() {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().setLenient().create()))
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build();
    }
}
