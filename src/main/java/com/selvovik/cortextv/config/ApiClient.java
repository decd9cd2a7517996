/*
 * Keeps one shared Retrofit instance with a Gson converter, built lazily from BASE_URL by
 * getClient or rebuilt by setUrl, and hands out ApInterface proxies from it.
 */
package com.selvovik.cortextv.config;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

   public static String BASE_URL = "";

    private static Retrofit retrofit;


    public static ApInterface getClient() {
        if (retrofit == null)
            setUrl(BASE_URL);
        return retrofit.create(ApInterface.class);
    }

    /**
     * The builder throws IllegalArgumentException for an unparseable URL or one whose path lacks a
     * trailing slash; then false is returned and the previous instance and BASE_URL stay
     * unchanged.
     */
    public static boolean setUrl(String url){
        try {
            retrofit = new Retrofit.Builder()
                    .baseUrl(url)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            BASE_URL = url;
            return true;
        }catch (IllegalArgumentException ex){
            ex.printStackTrace();
            return false;
        }

    }


}
